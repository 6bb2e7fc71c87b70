/*
 * Base class for the date matchers. handle tries the subclass's patterns in order against the
 * input and passes the first match to the subclass's addTime, which adjusts the shared Calendar.
 * The patterns and an optional word map are read by reflection from fields named match_pattern and
 * private_map on the concrete class, so a subclass supplies them by declaring those fields.
 * Numbers are looked up in the subclass map first, then in a shared table of relative-day words
 * and Chinese numerals, then parsed as Arabic digits.
 */
package com.norbevik.extractor.date;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractDateMatcher {

	/**
	 * These names must match the subclass field names exactly; a missing field yields an empty
	 * result, not an error.
	 */
	private static final String PRIVATE_MAP = "private_map";
	private static final String PRIVATE_PATTERN = "match_pattern";

	/**
	 * Relative words map to day offsets from today, for example 昨 to -1 and 大后 to 3; the rest are
	 * Chinese numerals.
	 */
	private static final HashMap<String, Integer> integer_map = new HashMap<>();

	static {
		integer_map.put("大前", -3);
		integer_map.put("前", -2);
		integer_map.put("昨", -1);
		integer_map.put("今", 0);
		integer_map.put("明", 1);
		integer_map.put("后", 2);
		integer_map.put("大后", 3);

		integer_map.put("两", 2);
		integer_map.put("两百", 200);
		integer_map.put("两千", 2000);
		integer_map.put("两万", 20000);
		integer_map.put("两百万", 200000);
		integer_map.put("两千万", 2000000);
		integer_map.put("两亿", 20000000);

		integer_map.put("日", 7);
		integer_map.put("零", 0);
		integer_map.put("一", 1);
		integer_map.put("二", 2);
		integer_map.put("三", 3);
		integer_map.put("四", 4);
		integer_map.put("五", 5);
		integer_map.put("六", 6);
		integer_map.put("七", 7);
		integer_map.put("八", 8);
		integer_map.put("九", 9);
		integer_map.put("十", 10);

		integer_map.put("一十", 10);
		integer_map.put("一十一", 11);
		integer_map.put("一十二", 12);
		integer_map.put("一十三", 13);
		integer_map.put("一十四", 14);
		integer_map.put("一十五", 15);
		integer_map.put("一十六", 16);
		integer_map.put("一十七", 17);
		integer_map.put("一十八", 18);
		integer_map.put("一十九", 19);

		integer_map.put("十一", 11);
		integer_map.put("十二", 12);
		integer_map.put("十三", 13);
		integer_map.put("十四", 14);
		integer_map.put("十五", 15);
		integer_map.put("十六", 16);
		integer_map.put("十七", 17);
		integer_map.put("十八", 18);
		integer_map.put("十九", 19);
		integer_map.put("二十", 20);
		integer_map.put("二十一", 21);
		integer_map.put("二十二", 22);
		integer_map.put("二十三", 23);
		integer_map.put("二十四", 24);
		integer_map.put("二十五", 25);
		integer_map.put("二十六", 26);
		integer_map.put("二十七", 27);
		integer_map.put("二十八", 28);
		integer_map.put("二十九", 29);
		integer_map.put("三十", 30);
		integer_map.put("三十一", 31);
		integer_map.put("三十二", 32);
		integer_map.put("三十三", 33);
		integer_map.put("三十四", 34);
		integer_map.put("三十五", 35);
		integer_map.put("三十六", 36);
		integer_map.put("三十七", 37);
		integer_map.put("三十八", 38);
		integer_map.put("三十九", 39);
	}

	protected static HashMap<String, Integer> getIntegerMap() {
		return integer_map;
	}

	/**
	 * Returning false stops every later matcher in the extractor's chain.
	 */
	protected abstract boolean addTime(DateInfo dateInfo, Calendar date, Matcher m);

	/**
	 * Null or unknown non-digit text gives 0. Text starting with a digit is parsed whole, so "12a"
	 * throws NumberFormatException.
	 */
	protected int formatInteger(String intSrc) {
		Integer value = 0;
		if (intSrc != null) {
			value = integer_map.get(intSrc);
			if (value == null) {
				if (intSrc.length() > 0 && intSrc.charAt(0) >= '0' && intSrc.charAt(0) <= '9') {
					value = Integer.parseInt(intSrc);
				} else {
					value = 0;
				}
			}
		}
		return value;
	}

	/**
	 * Only the first matching pattern is used, and _isProcessed is set even when addTime returns
	 * false. With no match it returns true, so the chain continues.
	 */
	public boolean handle(DateInfo dateInfo, Calendar date) {
		boolean isContinue = true;
		Pattern[] patterns = getPatternList();
		for (Pattern pattern : patterns) {
			Matcher m = pattern.matcher(dateInfo.getInput());
			if (m.find()) {
				isContinue = addTime(dateInfo, date, m);
				dateInfo._isProcessed = true;
				break;
			}
		}
		return isContinue;
	}

	private Pattern[] getPatternList() {
		Pattern[] patternList = null;
		try {
			// getDeclaredField looks only at the runtime class, not superclasses; f.get(this) also
			// reads static fields, whose instance argument is ignored.
			Field f = getClass().getDeclaredField(PRIVATE_PATTERN);
			f.setAccessible(true);
			patternList = (Pattern[]) f.get(this);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			System.err.println("Not declared match_pattern field!");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		if (patternList == null) {
			return new Pattern[0];
		}

		return patternList;
	}

	/**
	 * A subclass without private_map, such as DayMatcher, prints a message to stderr and gets an
	 * empty map on every call.
	 */
	private HashMap<String, Integer> getPrivateMap() {
		HashMap<String, Integer> map = null;
		try {
			Field f = getClass().getDeclaredField(PRIVATE_MAP);
			f.setAccessible(true);
			map = (HashMap<String, Integer>) f.get(this);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			System.err.println("Not declared private_map field!");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		if (map == null) {
			return new HashMap<>();
		}

		return map;
	}

	/**
	 * For example, "明" falls through to the shared table and gives 1, while "15" is parsed as 15.
	 */
	protected int getValue(String src) {
		Integer value = 0;
		if (src != null) {
			value = getPrivateMap().get(src);
			if (value == null) {
				value = formatInteger(src);
			}
		}
		return value;
	}

	/**
	 * True when the flag contains 今, 前, 明 or 后, which includes the suffixes 以后 and 之后. "昨" alone
	 * gives false.
	 */
	protected boolean isAddMode(String flag) {
		if (flag == null || flag.equals("")) {
			return false;
		}

		if (flag.contains("今") || flag.contains("前") || flag.contains("明") || flag.contains("后")) {
			return true;
		}

		return false;
	}

}
