/*
 * Sets or shifts the month on the Calendar. Relative words such as 上个月 or 下月 match with an empty
 * unit and are applied as offsets. The same offset path handles phrases meaning some months later.
 * A numeral followed by 月 with no after-word sets the month directly.
 */
package com.norbevik.extractor.date;

import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MonthMatcher extends AbstractDateMatcher {

	private static final HashMap<String, Integer> private_map = new HashMap<String, Integer>();
	static {
		private_map.put("上个月", -1);
		private_map.put("本月", 0);
		private_map.put("这个月", 0);
		private_map.put("来月", 1);
		private_map.put("下个月", 1);
		private_map.put("下月", 1);
		private_map.put("下下月", 2);
	}

	private static final Pattern[] match_pattern = {
			Pattern.compile("(上个月|本月|这个月|来月|下个?月)()()(.*)"),
			Pattern.compile("([一二三四五六七八九十]|十一|十二|[1-9]|1[0-2])(月)()(.*)"),
			Pattern.compile("([1-9][0-9]*)(个半?[月])(以后|之?后)(.*)"),
			Pattern.compile("([1-9][0-9]*)(个?[月])(以后|之?后)(.*)"),
			Pattern.compile("([一二两三四五六七八九十]+)(个半?[月])(以后|之?后)(.*)"),
			Pattern.compile("([一二两三四五六七八九十]+)(个?[月])(以后|之?后)(.*)"),
			Pattern.compile("()(半个?[月])(以后|之?后)(.*)") };

	@Override
	protected boolean addTime(final DateInfo dateInfo, final Calendar date,
			final Matcher m) {
		final String src = m.group(1);
		final String unit = m.group(2);
		final String flag = m.group(3);
		int day = 0;
		// In the offset path, 半 adds 15 days after the months; for example, 1个半月后 adds one month
		// and then 15 days.
		if (unit.contains("半")) {
			day = 15;
		}
		final int value = getValue(src);
		if (isAddMode(flag) || unit.equals("")) {// 上个月、本月、下个月等没有单位，按偏移计算
			date.add(Calendar.MONTH, value);
			date.add(Calendar.DATE, day);
		} else {
			// An absolute month converts to Calendar's 0-based field, so 3月 sets MONTH to 2; the
			// year and day of month are kept.
			date.set(Calendar.MONTH, value - 1);
		}
		dateInfo.setMonth(date.get(Calendar.MONTH) + 1);
		return true;
	}
}
