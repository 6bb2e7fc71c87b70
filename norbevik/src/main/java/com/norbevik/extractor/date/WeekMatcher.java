/*
 * Moves the Calendar by whole weeks and optionally onto a weekday. Group 1 holds a count or
 * relative prefix, and the weekday comes from group 3 or group 6. Because isAddMode is overridden
 * to return true, every match takes the offset path. The resulting week of month is written to
 * DateInfo.
 */
package com.norbevik.extractor.date;

import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeekMatcher extends AbstractDateMatcher {

	private static final HashMap<String, Integer> private_map = new HashMap<String, Integer>();

	static {
		private_map.put("上个", -1);
		private_map.put("本", 0);
		private_map.put("这个", 0);
		private_map.put("这一", 0);
		private_map.put("来", 1);
		private_map.put("下个", 1);
		private_map.put("下一个", 1);
		private_map.put("下", 1);
		private_map.put("下下", 2);
		private_map.put("两个", 2);
	}

	private static final Pattern[] match_pattern = {
			Pattern.compile("([1-9][0-9]*)(个?周|个?礼拜|个?星期)(以后|之?后)(的?)(周|礼拜|星期)([一二三四五六七日1-6])(.*)"),
			Pattern.compile("([一二两三四五六七八九十]+)(个?周|个?礼拜|个?星期)(以后|之?后)(的?)(周|礼拜|星期)([一二三四五六七日1-6])(.*)"),
			Pattern.compile("(下下个?)(周|礼拜|星期)([一二三四五六七日1-6])()(.*)"),// 下下个
			Pattern.compile("(下下个?)(周|礼拜|星期)()()(.*)"),
			Pattern.compile("(上个?|本|这一?|下一?个?|来)(周|礼拜|星期)([一二三四五六七日1-6])()(.*)"), // 本周日
			Pattern.compile("(上个?|本|这一?|下一?个?|来)(周|礼拜|星期)()()(.*)"), // 本周,放在倒数第四
			Pattern.compile("([一二两三四五六七八九十]+)(个?周|个?礼拜|个?星期)()(以后|之?后)(.*)"),
			Pattern.compile("([1-9][0-9]*)(个?周|个?礼拜|个?星期)()(以后|之?后)(.*)"),
			Pattern.compile("(本|这个?|)(周|礼拜|星期)([一二三四五六七日1-6])()(.*)") // 周日，允许没有前缀
	};

	@Override
	protected boolean addTime(final DateInfo dateInfo, final Calendar date,
			final Matcher m) {
		int weekDay = 0;
		final String src = m.group(1);
		// In the first two patterns group 3 is the after-word and the weekday is in group 6; in
		// the other patterns group 3 is the weekday or empty.
		String unit = m.group(3);
		final String flag = m.group(4);
		if (unit.contains("后")) {
			unit = m.group(6);
		}
		weekDay = formatInteger(unit);
		int value = getValue(src);
		// A weekday value of 7 or more becomes Calendar.SUNDAY and adds one more week; with value
		// 0 and weekday 7, the date moves one week ahead and then to Sunday.
		if (weekDay >= 7) {// 周日算作下一个日历周的第一天
			weekDay = Calendar.SUNDAY;
			value++;
		} else if (weekDay > 0) {
			// For example, weekday 3 becomes 4, which is Calendar.WEDNESDAY.
			weekDay++;// 星期一到星期六对应2到7
		}
		if (isAddMode(flag)) {
			// Adds value weeks first, then sets the weekday within that week; with no weekday, the
			// day of week is left as it was.
			date.add(Calendar.WEEK_OF_MONTH, value);
			if (weekDay > 0) {
				date.set(Calendar.DAY_OF_WEEK, weekDay);
			}
		}
		dateInfo.setWeek(date.get(Calendar.WEEK_OF_MONTH));
		return false;
	}

	@Override
	protected boolean isAddMode(final String flag) {// 星期总是按相对模式计算
		return true;
	}
}
