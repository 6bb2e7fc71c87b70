/*
 * Resolves a matched holiday name to a month and day on the Calendar being built. The name
 * captured as group 1 is the key into a static table of MonthDay entries. Fixed-date entries
 * overwrite only month and day. Lunar entries are converted to the solar date in the Calendar's
 * current year. The resulting day and month are then copied into DateInfo.
 */
package com.norbevik.extractor.date;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HolidayMatcher extends AbstractDateMatcher {

	/**
	 * Holds a holiday's 1-based month and day and whether they are lunar; setDate writes them into
	 * a Calendar.
	 */
	private static class MonthDay {
		private int mMonth;
		private int mDay;
		private int mWeek;
		private int mDayOfWeek;
		private boolean mIsLunar;

		public MonthDay(final int month, final int day) {
			this(month, day, 0, 0, false);
		}

		public MonthDay(final int month, final int day, final boolean isLunar) {
			this(month, day, 0, 0, isLunar);
		}

		public MonthDay(final int month, final int day, final int week,
				final int dayOfWeek, final boolean isLunar) {
			mMonth = month;
			mDay = day;
			mWeek = week;
			mDayOfWeek = dayOfWeek;
			mIsLunar = isLunar;
		}

		public void setDate(final Calendar date) {
			if (mIsLunar) {// 农历节日换算为当年的公历日期
				// Takes the Calendar's current year as the lunar year, so the year must already be
				// set; lunar-dated holidays fall on a different solar day each year.
				final Solar solar = Lunar.fromYmd(date.get(Calendar.YEAR), mMonth, mDay).getSolar();
				// The solar month is 1-based and Calendar's is 0-based, hence the minus one; the
				// year is also rewritten from the conversion result.
				date.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
				return;
			}
			// Fixed-date holidays keep the Calendar's year and only shift the 1-based month to
			// Calendar's 0-based MONTH.
			date.set(Calendar.MONTH, mMonth - 1);
			date.set(Calendar.DATE, mDay);
		}
	}

	/**
	 * Keyed by the exact text of group 1, so every alternative in the patterns needs a key here,
	 * because addTime calls setDate on the lookup result directly.
	 */
	private static final HashMap<String, MonthDay> holiday_map = new HashMap<String, MonthDay>();

	static {
		holiday_map.put("五一节", new MonthDay(5, 1));
		holiday_map.put("劳动节", new MonthDay(5, 1));
		holiday_map.put("六一节", new MonthDay(6, 1));
		holiday_map.put("儿童节", new MonthDay(6, 1));
		holiday_map.put("七一", new MonthDay(7, 1));
		holiday_map.put("八一", new MonthDay(8, 1));
		holiday_map.put("建军节", new MonthDay(8, 1));
		holiday_map.put("十一", new MonthDay(10, 1));
		holiday_map.put("国庆节", new MonthDay(10, 1));
		holiday_map.put("元旦", new MonthDay(1, 1));
		holiday_map.put("圣诞", new MonthDay(12, 25));
		holiday_map.put("平安夜", new MonthDay(12, 24));
		holiday_map.put("情人节", new MonthDay(2, 14));
		holiday_map.put("教师节", new MonthDay(9, 10));
		holiday_map.put("重阳节", new MonthDay(9, 9, true));
		holiday_map.put("元宵节", new MonthDay(1, 15, true));
		holiday_map.put("端午节", new MonthDay(5, 5, true));
		holiday_map.put("清明节", new MonthDay(4, 5));
		holiday_map.put("春节", new MonthDay(1, 1, true));
		// Aliases share one MonthDay instance, and put order matters because an alias reads an
		// entry that must already exist.
		holiday_map.put("新年", holiday_map.get("元旦"));
		// Reuses each full entry for its short form without the trailing 节; for example, 端午 maps
		// to the same lunar 5/5 as 端午节.
		for (String holiday : new String[] { "五一", "六一", "重阳", "元宵", "端午", "清明" }) {
			holiday_map.put(holiday, holiday_map.get(holiday + "节"));// 节字可省略
		}
	}

	/**
	 * Group 1 is the map key. The second pattern takes 十一 only when followed by a non-unit
	 * character, so 十一月 or 十一点 go to other matchers.
	 */
	private static final Pattern[] match_pattern = {
			Pattern.compile("(五一节?|六一节?|七一|八一|建军节|国庆节|元旦|春节|新年|圣诞|平安夜|儿童节|情人节|教师节|劳动节|重阳节?|清明节?|元宵节?|端午节?)(.*)"),// 元旦、春节、五一节
			Pattern.compile("(十一)([^年月周天日号时分秒点个])(.*)"),// 单独的“十一”，后面不能跟时间单位
	};

	@Override
	protected boolean addTime(final DateInfo dateInfo, final Calendar date,
			final Matcher m) {
		final String holiday = m.group(1);
		final MonthDay md = holiday_map.get(holiday);
		md.setDate(date);
		dateInfo.setDay(date.get(Calendar.DATE));
		dateInfo.setMonth(date.get(Calendar.MONTH) + 1);
		return false;
	}
}
