/*
 * Sets or adds seconds: group 1 holds the number and group 3 the after-word. When isAddMode
 * accepts that flag, the value is added to SECOND, and Calendar carries any overflow into minutes.
 * Otherwise SECOND is set directly, and the result is copied into DateInfo.
 */
package com.norbevik.extractor.date;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SecondMatcher extends AbstractDateMatcher {

	private static final Pattern[] match_pattern = {
			Pattern.compile("([1-9][0-9]*)(秒钟?)(以后|之?后)(.*)"),
			Pattern.compile("([一二两三四五六七八九十]+)(秒钟?)(以后|之?后)(.*)"),
			Pattern.compile("([1-9][0-9]*)(秒钟?)()(.*)"),
			Pattern.compile("([一二两三四五六七八九十]+)(秒钟?)()(.*)") };

	@Override
	protected boolean addTime(final DateInfo dateInfo, final Calendar date,
			final Matcher m) {
		final String src = m.group(1);
		final String flag = m.group(3);
		final int value = getValue(src);
		if (isAddMode(flag)) {
			date.add(Calendar.SECOND, value);
		} else {
			date.set(Calendar.SECOND, value);
		}
		dateInfo.setSecond(date.get(Calendar.SECOND));
		return true;
	}
}
