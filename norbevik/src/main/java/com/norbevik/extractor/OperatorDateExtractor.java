/*
 * Resolves a DateInfo's text to a Date. It starts from the current time and runs each date matcher
 * in a fixed order over the input, each adjusting one shared Calendar. It returns the adjusted
 * time only when at least one matcher found a match, and it also stores that time back into the
 * DateInfo.
 */
package com.norbevik.extractor;

import com.norbevik.extractor.date.AbstractDateMatcher;
import com.norbevik.extractor.date.DateInfo;
import com.norbevik.extractor.date.DayMatcher;
import com.norbevik.extractor.date.HolidayMatcher;
import com.norbevik.extractor.date.HourMatcher;
import com.norbevik.extractor.date.MinuteMatcher;
import com.norbevik.extractor.date.MonthMatcher;
import com.norbevik.extractor.date.SecondMatcher;
import com.norbevik.extractor.date.WeekMatcher;
import com.norbevik.extractor.date.YearMatcher;
import com.norbevik.operator.IOperator;

import java.util.Calendar;

public class OperatorDateExtractor implements IOperator {

	private static final String[] mDateList = new String[] {};
	/**
	 * Matchers run in this order, and one returning false from handle stops the chain, so the
	 * later ones are skipped.
	 */
	private static final AbstractDateMatcher[] mMatchers = new AbstractDateMatcher[] {
			new HourMatcher(), new MinuteMatcher(), new SecondMatcher(), new DayMatcher(), new WeekMatcher(),
			new MonthMatcher(), new YearMatcher(), new HolidayMatcher() };
	/**
	 * Reset to now on every operator call and read by parseResult, so it must be set before
	 * parseResult runs.
	 */
	private Calendar mCalendar;

	private boolean parseResult(DateInfo date) {
		System.out.println("input:" + date.getInput());
		System.out.println("Now:" + mCalendar.getTime());
		// Cleared so that a flag left from an earlier run on the same DateInfo does not count; any
		// matching matcher sets it back to true.
		date._isProcessed = false;

		for (AbstractDateMatcher dateMatcher : mMatchers) {
			if (!dateMatcher.handle(date, mCalendar)) {
				break;
			}
		}
		return date._isProcessed;
	}

	@Override
	public Object operator(Object input) {
		DateInfo date = (DateInfo) input;
		mCalendar = Calendar.getInstance();
		if (date == null) {
			return null;
		}

		// Null or whitespace-only text returns null without running any matcher.
		if (date.isEmpty()) {
			return null;
		} else if (parseResult(date)) {
			date.setDate(mCalendar.getTime());
			return mCalendar.getTime();
		} else {
			return null;
		}
	}
}
