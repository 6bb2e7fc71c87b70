/*
 * Sets or shifts the hour on the Calendar from a time-of-day expression. Group 1 is an optional
 * period word, group 2 the number and group 3 the unit. A unit containing 点 sets a clock hour,
 * adjusted toward 24-hour time by the period. An empty unit sets the hour derived from the period
 * word alone. Any other unit adds hours to the current time.
 */
package com.norbevik.extractor.date;

import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HourMatcher extends AbstractDateMatcher {

	private static final HashMap<String, Integer> private_map = new HashMap<String, Integer>();// 时段对应的小时
	static {
		private_map.put("凌晨", 0);
		private_map.put("清晨", 7);
		private_map.put("上午", 10);
		private_map.put("早上", 8);
		private_map.put("早晨", 8);
		private_map.put("中午", 12);
		private_map.put("下午", 15);
		private_map.put("午后", 13);
		private_map.put("傍晚", 18);
		private_map.put("晚上", 20);
		private_map.put("夜间", 21);
		private_map.put("夜里", 21);
		private_map.put("深夜", 23);
	}

	private static final Pattern[] match_pattern = {// group1：取值范围，group2：取值，group3：单位
		Pattern.compile("(凌晨|清晨|上午|早上|早晨|中午|下午|午后|傍晚|晚上|夜间|夜里|深夜|)([0-9]|[1][0-9]|[2][0-4])" +
				"(点半?|点半?钟)(.*)"),
		Pattern.compile("(清晨|上午|早上|早晨|中午|下午|午后|傍晚|晚上|夜间|夜里|凌晨|深夜|)([零一二两三四五六七八九十]|[十][一二三四五六七八九]|" + "[一][十][一二三四五六七八九]|[二][十][一二三四]|二十)" + "(点半?|点半?钟)(.*)"),
		Pattern.compile("(清晨|上午|早上|早晨|中午|下午|午后|傍晚|晚上|夜间|夜里|凌晨|深夜)()()(.*)"),// 允许没有单位，用其范围确定
		Pattern.compile("(\\D|)(^[1-9][0-9]*)(个半小时|个半钟头)(后|以后)(.*)"),
		Pattern.compile("(\\D|)(^[1-9][0-9]*)(个?小时|个?钟头)(后|以后)(.*)"),
		Pattern.compile("(\\D|)(两)(个半小时|个半钟头)(后|以后)(.*)"),
		Pattern.compile("(\\D|)(两[百千万亿]?)(个?小时|个?钟头)(后|以后)(.*)"),
		Pattern.compile("()()(半个?小时|半个?钟头)(后|以后)(.*)") };

	/**
	 * Returns 0 for null or blank input, which occurs when group 2 is empty, so the period-only
	 * and 半个小时 patterns start from hour 0.
	 */
	private int formatHour(final String src) {// 这个是字符串转时间数字
		int hour = 0;
		if (src != null && !src.trim().equals("")) {// 为空返回
			hour = getValue(src);
		}
		return hour;
	}

	/**
	 * Clears minute and second so a set hour lands exactly on the hour.
	 */
	private void setHour(final Calendar date, final int hour) {
		date.set(Calendar.HOUR_OF_DAY, hour);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
	}

	@Override
	protected boolean addTime(final DateInfo dateInfo, final Calendar date,
			final Matcher m) {
		final String range = m.group(1);
		int hour = formatHour(m.group(2));
		final String unit = m.group(3);
		int minute = 0;
		// A 半 anywhere in the unit adds thirty minutes, as in 3点半 or 两个半小时后.
		if (unit.contains("半")) {
			minute = 30;
		}
		if (unit.contains("点")) {
			if (range.equals("中午")) {
				// At noon, hours below 4 count as afternoon: 中午1点 becomes 13, while 中午12点 stays
				// 12.
				if (hour < 4) {
					hour += 12;
				}
			} else if (range.equals("下午") || range.equals("午后")
					|| range.equals("傍晚")) {
				// Afternoon periods add 12 to hours up to 12; for example, 下午3点 gives 15.
				if (hour <= 12) {
					hour += 12;
				}
			} else if (range.equals("晚上") || range.equals("夜间")
					|| range.equals("夜里")) {
				// Evening periods shift only hours 6 to 12: 晚上8点 gives 20, while 晚上2点 stays 2.
				if (hour > 5 && hour <= 12) {
					hour += 12;
				}
			}
			setHour(date, hour);
			date.set(Calendar.MINUTE, minute);
		} else if (unit.equals("")) {// 只有时段，没有单位
			hour = formatHour(range);
			setHour(date, hour);
		} else {// 后面的相对模式
			// Relative patterns such as 3个小时后 add to the current time without clearing minutes or
			// seconds.
			date.add(Calendar.HOUR_OF_DAY, hour);
			date.add(Calendar.MINUTE, minute);
		}
		dateInfo.setHour(date.get(Calendar.HOUR_OF_DAY));
		return true;
	}
}
