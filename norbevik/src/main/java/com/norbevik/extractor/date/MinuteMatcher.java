/*
 * Sets or adds minutes: group 1 is the number, group 2 the unit, and group 3 the after-word that
 * isAddMode checks. In add mode, a 半 in the unit adds thirty extra seconds. In set mode only
 * MINUTE is replaced, so seconds keep their earlier value.
 */
package com.norbevik.extractor.date;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MinuteMatcher extends AbstractDateMatcher {

	private static final Pattern[] match_pattern = {
			Pattern.compile("([1-9][0-9]*)(分半?钟?)(以后|之?后)(.*)"),
			Pattern.compile("([一二两三四五六七八九十]+)(分半?钟?)(以后|之?后)(.*)"),
			Pattern.compile("([1-9][0-9]*)(分半?钟?)()(.*)"),
			Pattern.compile("([一二两三四五六七八九十]+)(分半?钟?)()(.*)"),
			Pattern.compile("()(半分钟)(以后|之?后)(.*)")

	};

	@Override
	protected boolean addTime(final DateInfo dateInfo, final Calendar date,
			final Matcher m) {
		final String src = m.group(1);
		final String unit = m.group(2);
		final String flag = m.group(3);
		int second = 0;
		if (unit.contains("半")) {
			second = 30;
		}
		final int value = getValue(src);
		if (isAddMode(flag)) {
			date.add(Calendar.MINUTE, value);
			date.add(Calendar.SECOND, second);
		} else {
			date.set(Calendar.MINUTE, value);
		}
		dateInfo.setMin(date.get(Calendar.MINUTE));
		return true;
	}
}
