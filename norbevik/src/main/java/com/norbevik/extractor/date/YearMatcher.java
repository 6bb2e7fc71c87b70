/*
 * Sets or shifts the year on the Calendar. Group 1 is a number or relative word, group 2 the unit
 * and group 3 the after-word. isAddMode receives groups 1 and 3 joined, so the relative word
 * itself helps decide between adding and setting.
 */
package com.norbevik.extractor.date;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YearMatcher extends AbstractDateMatcher {

	private static final Pattern[] match_pattern = {
		Pattern.compile("(大前|前|今|明|后|大后)(年)()(.*)"),// 相对年份，如今年、明年
		Pattern.compile("([1-9][0-9]*)(年半?)(以后|之?后)(.*)"),
		Pattern.compile("([一二三四五六七八九十]+)(半?年)(以后|之?后)(.*)"),
		Pattern.compile("([0-9][0-9]*)(年)()(.*)"),
		Pattern.compile("([0-9][0-9])(年)()(.*)"),
		Pattern.compile("()(半年)(以后|之?后)(.*)")
	};

	@Override
	protected boolean addTime(final DateInfo dateInfo, final Calendar date, final Matcher m) {
		String src = m.group(1);
		final String unit = m.group(2);
		final String flag = m.group(3);
		int month = 0;
		if (unit.contains("半")) {
			month = 6;
		}
		// A two-digit absolute year gets a century prefix: 08年 becomes 2008 and 98年 becomes 1998.
		if (src != null && src.length() == 2 && !isAddMode(src + flag)) {// 两位年份：0打头补为20xx，否则补为19xx
			if (src.charAt(0) == '0') {
				src = "20" + src;
			} else {
				src = "19" + src;
			}
		}
		final int value = getValue(src);
		// The relative path adds value years, plus six months when the unit holds 半; for example,
		// 1年半后 adds 1 year and 6 months.
		if (isAddMode(src + flag)) {
			date.add(Calendar.YEAR, value);
			date.add(Calendar.MONTH, month);
		} else {// 绝对年份
			date.set(Calendar.YEAR, value);
		}
		dateInfo.setYear(date.get(Calendar.YEAR));
		return true;
	}
}
