/*
 * EXTRACTOR_INT returns the number in the text as a String of Arabic digits, or null when there is
 * none. Chinese numerals are read whole, so 二十五 becomes "25".
 */
package com.norbevik.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norbevik.operator.OperatorServer;

import org.junit.Test;

public class OperatorDigitExtractorTest {

	private static Object extract(String text) {
		return OperatorServer.getData(OperatorServer.EXTRACTOR_INT, text);
	}

	@Test
	public void extractsDigitsOrNull() {
		assertEquals("35", extract("我有35个苹果"));
		assertNull(extract("abc"));
	}

	@Test
	public void readsTheWholeChineseNumeral() {
		assertEquals("25", extract("二十五个人"));
		assertEquals("3", extract("三个人"));
	}
}
