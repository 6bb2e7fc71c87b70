/*
 * Checks that EXTRACTOR_DATE turns Chinese date phrases into Dates. Expected values for relative
 * phrases are built from the current clock.
 */
package com.norbevik.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norbevik.extractor.date.DateInfo;
import com.norbevik.operator.OperatorServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class OperatorDateExtractorTest {

	private static final String DAY = "yyyy-MM-dd";
	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	/**
	 * The result is cast to Date and formatted with the given pattern, so only the fields in that
	 * pattern are compared.
	 */
	private static String extract(String text, String pattern) {
		Date date = (Date) OperatorServer.getData(OperatorServer.EXTRACTOR_DATE, new DateInfo(text));
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Moves today by the given Calendar field and amount. For example, (Calendar.MONTH, 1) on the
	 * 10th gives the same day one month later, as yyyy-MM-dd.
	 */
	private static String fromToday(int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(field, amount);
		return new SimpleDateFormat(DAY).format(calendar.getTime());
	}

	@Test
	public void extractsTomorrowAfternoon() {
		assertEquals(fromToday(Calendar.DATE, 1) + " 15:00:00", extract("明天下午3点", TIME));
	}

	@Test
	public void emptyTextGivesNull() {
		assertNull(OperatorServer.getData(OperatorServer.EXTRACTOR_DATE, new DateInfo("")));
	}

	/**
	 * Midnight words give 00:00 and noon gives 12:00; an hour after noon is read as afternoon, so
	 * 中午1点 becomes 13:00.
	 */
	@Test
	public void hourMatcherReadsMidnightAndNoon() {
		assertEquals(fromToday(Calendar.DATE, 0) + " 00:00:00", extract("凌晨", TIME));
		assertEquals(fromToday(Calendar.DATE, 1) + " 00:00:00", extract("明天凌晨", TIME));
		assertEquals(fromToday(Calendar.DATE, 0) + " 00:00:00", extract("零点", TIME));
		assertEquals(fromToday(Calendar.DATE, 0) + " 12:00:00", extract("中午", TIME));
		assertEquals(fromToday(Calendar.DATE, 0) + " 13:00:00", extract("中午1点", TIME));
		assertEquals(fromToday(Calendar.DATE, 0) + " 11:00:00", extract("十一点", TIME));
		// The relative-hour case is compared only to the hour, since minutes and seconds pass
		// between the two calls.
		Calendar later = Calendar.getInstance();
		later.add(Calendar.HOUR_OF_DAY, 10);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH").format(later.getTime()), extract("10小时后", "yyyy-MM-dd HH"));
	}

	@Test
	public void holidayMatcherFindsEveryWordItAccepts() {
		// Each holiday's short and long names must give the same month and day; the first name is
		// the assertion message.
		String[][] pairs = { { "五一", "五一节" }, { "六一", "六一节" }, { "新年", "元旦" }, { "重阳", "重阳节" },
				{ "清明", "清明节" }, { "元宵", "元宵节" }, { "端午", "端午节" } };
		for (String[] pair : pairs) {
			assertEquals(pair[0], extract(pair[1], "MM-dd"), extract(pair[0], "MM-dd"));
		}
		assertEquals("01-01", extract("新年", "MM-dd"));
		// With an explicit year, lunar holidays resolve to the fixed calendar dates of that year.
		assertEquals("2026-06-19", extract("2026年端午节", DAY));
		assertEquals("2027-02-06", extract("2027年春节", DAY));
		assertEquals("2026-04-05", extract("2026年清明节", DAY));
	}

	@Test
	public void monthMatcherMovesByRelativeWords() {
		assertEquals(fromToday(Calendar.MONTH, 1), extract("下个月", DAY));
		assertEquals(fromToday(Calendar.MONTH, -1), extract("上个月", DAY));
		assertEquals(fromToday(Calendar.MONTH, 0), extract("本月", DAY));
		assertEquals("03", extract("3月", "MM"));
	}

	@Test
	public void relativeCountsReadWholeChineseNumerals() {
		assertEquals(fromToday(Calendar.DATE, 15), extract("十五天后", DAY));
		assertEquals(fromToday(Calendar.MONTH, 12), extract("十二个月后", DAY));
		assertEquals(fromToday(Calendar.DATE, 0) + " 03:15:00", extract("三点十五分", TIME));
	}

	@Test
	public void yearMatcherKeepsCenturyForTwoDigitYearsOnly() {
		// Relative year words and counts are checked against today shifted by the same number of
		// years.
		assertEquals(fromToday(Calendar.YEAR, -3), extract("大前年", DAY));
		assertEquals(fromToday(Calendar.YEAR, 10), extract("10年后", DAY));
		assertEquals(fromToday(Calendar.YEAR, 15), extract("十五年后", DAY));
		// A two-digit year is placed in the current century, so 08 becomes 2008.
		assertEquals("2008", extract("08年", "yyyy"));
	}
}
