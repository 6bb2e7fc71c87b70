/*
 * Matches day expressions, such as relative words like 明天, phrases like "N days later" and
 * day-of-month forms like 15号, and moves the Calendar's day or sets it.
 */
package com.norbevik.extractor.date;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DayMatcher extends AbstractDateMatcher {

	/**
	 * The first matching pattern wins. "3日后" hits the second pattern and adds 3 days before the
	 * fifth pattern could set the day to 3. Group 3 is empty in the patterns without a suffix.
	 */
	private static final Pattern[] match_pattern = new Pattern[] {
			Pattern.compile("(大前|前|昨|今|明|后|大后)(天|日)()(.*)"),
			Pattern.compile("([1-9][0-9]*)([天日])(以后|之?后)(.*)"),
			Pattern.compile("([一二两三四五六七八九十]+)([天日])(以后|之?后)(.*)"),
			Pattern.compile("([1-2][0-9]|3[0-1])([日号])()(.*)"),
			Pattern.compile("([0-9])([日号])()(.*)"),
			Pattern.compile("(一?[十][一二三四五六七八九]|[二][十][一二三四五六七八九]|十|二十|三十|三十一)(" + "[日号])()(.*)") };

	@Override
	protected boolean addTime(DateInfo dateInfo, Calendar date, Matcher m) {

		String src = m.group(1);
		String flag = m.group(3);

		// Traces: "昨天" gives -1, and the negative value makes it an add; "15号" gives 15 with an
		// empty flag, so the day is set to 15.
		int value = getValue(src);

		// 相对日期按偏移累加，否则直接设为当月某日
		if (isAddMode(src + flag) || value < 0) {

			date.add(Calendar.DATE, value);
		} else {
			date.set(Calendar.DATE, value);
		}
		// Records the day after rollover: adding 3 to day 30 of a 31-day month gives 2.
		dateInfo.setDay(date.get(Calendar.DATE));
		// Always true, so the later matchers still run.
		return true;
	}
}
