/*
 * Pulls the first number out of a string. It tries Arabic digits without a leading zero, then a
 * lone zero, then Chinese numerals, and returns the first pattern's match as a string. Chinese
 * numerals become digits through a fixed table, and text not in the table is returned as written.
 */
package com.norbevik.extractor;

import com.norbevik.operator.IOperator;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OperatorDigitExtractor implements IOperator {

	/**
	 * Maps Chinese numeral words for 0 to 39, plus some 两 multiples, to digit strings; 日 maps to
	 * 7.
	 */
	private static final HashMap<String, String> integer_map = new HashMap<>();

	private static final Pattern[] match_pattern;

	static {
		integer_map.put("两", "2");
		integer_map.put("两百", "200");
		integer_map.put("两千", "2000");
		integer_map.put("两万", "20000");
		integer_map.put("两百万", "200000");
		integer_map.put("两千万", "2000000");
		integer_map.put("两亿", "20000000");

		integer_map.put("日", "7");
		integer_map.put("零", "0");
		integer_map.put("一", "1");
		integer_map.put("二", "2");
		integer_map.put("三", "3");
		integer_map.put("四", "4");
		integer_map.put("五", "5");
		integer_map.put("六", "6");
		integer_map.put("七", "7");
		integer_map.put("八", "8");
		integer_map.put("九", "9");
		integer_map.put("十", "10");

		integer_map.put("一十", "10");
		integer_map.put("一十一", "11");
		integer_map.put("一十二", "12");
		integer_map.put("一十三", "13");
		integer_map.put("一十四", "14");
		integer_map.put("一十五", "15");
		integer_map.put("一十六", "16");
		integer_map.put("一十七", "17");
		integer_map.put("一十八", "18");
		integer_map.put("一十九", "19");

		integer_map.put("十一", "11");
		integer_map.put("十二", "12");
		integer_map.put("十三", "13");
		integer_map.put("十四", "14");
		integer_map.put("十五", "15");
		integer_map.put("十六", "16");
		integer_map.put("十七", "17");
		integer_map.put("十八", "18");
		integer_map.put("十九", "19");
		integer_map.put("二十", "20");
		integer_map.put("二十一", "21");
		integer_map.put("二十二", "22");
		integer_map.put("二十三", "23");
		integer_map.put("二十四", "24");
		integer_map.put("二十五", "25");
		integer_map.put("二十六", "26");
		integer_map.put("二十七", "27");
		integer_map.put("二十八", "28");
		integer_map.put("二十九", "29");
		integer_map.put("三十", "30");
		integer_map.put("三十一", "31");
		integer_map.put("三十二", "32");
		integer_map.put("三十三", "33");
		integer_map.put("三十四", "34");
		integer_map.put("三十五", "35");
		integer_map.put("三十六", "36");
		integer_map.put("三十七", "37");
		integer_map.put("三十八", "38");
		integer_map.put("三十九", "39");

		// Group 1 holds the number. The patterns are unanchored, so find takes the first
		// occurrence anywhere in the text.
		match_pattern = new Pattern[] { Pattern.compile("([1-9][0-9]*)(.*)"), Pattern.compile("(0)(.*)"),
				Pattern.compile("([一二两三四五六七八九十]+)(.*)") };
	}

	/**
	 * Null gives null, and a numeral missing from the table, such as 四十, comes back unchanged.
	 */
	protected String formatInteger(String intSrc) {
		String value = null;
		if (intSrc != null) {
			value = integer_map.get(intSrc);
		}
		if (value == null) {
			return intSrc;
		}

		return value;
	}

	/**
	 * The first pattern that finds anything wins, so "第05号" yields "5" from the first pattern, and
	 * the zero pattern only runs when no 1-9 digit exists. Returns null when nothing matches.
	 */
	private String getValue(CharSequence text) {
		String ret = null;
		Pattern[] patterns = getPatternList();
		for (Pattern pattern : patterns) {
			Matcher m = pattern.matcher(text);
			if (m.find()) {
				String src = m.group(1);
				ret = formatInteger(src);
				break;
			}
		}
		return ret;
	}

	private Pattern[] getPatternList() {
		return match_pattern;
	}

	@Override
	public Object operator(Object input) {
		String src = (String) input;
		return getValue(src);
	}
}
