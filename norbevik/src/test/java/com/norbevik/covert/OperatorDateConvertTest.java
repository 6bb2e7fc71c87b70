/*
 * Chains two operators: EXTRACTOR_DATE parses the Chinese date, then CONVERTOR_DATE formats it
 * with zero-padded month and day and a 24-hour time.
 */
package com.norbevik.covert;

import static org.junit.Assert.assertEquals;

import com.norbevik.extractor.date.DateInfo;
import com.norbevik.operator.OperatorServer;

import org.junit.Test;

public class OperatorDateConvertTest {

	@Test
	public void turnsTheExtractedDateIntoText() {
		Object date = OperatorServer.getData(OperatorServer.EXTRACTOR_DATE, new DateInfo("2025年3月5日下午3点"));
		assertEquals("2025年03月05日 15:00:00", OperatorServer.getData(OperatorServer.CONVERTOR_DATE, date));
	}
}
