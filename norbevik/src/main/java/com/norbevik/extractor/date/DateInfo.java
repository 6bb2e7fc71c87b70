/*
 * Carries one input text through extraction, together with the resolved Date and per-field
 * results. Each numeric field starts at -1, meaning not set. _isProcessed is public and is written
 * directly by the extractor and the matchers.
 */
package com.norbevik.extractor.date;

import java.util.Date;

public class DateInfo {

	public boolean _isProcessed;
	private String mInput;
	private Date mDate;
	private int mYear;
	private int mDay;
	private int mMonth;
	private int mWeek;

	private int mSecond;
	private int mMin;
	private int mHour;

	public DateInfo(String input) {
		mInput = input;
		mDate = null;
		mYear = -1;
		mDay = -1;
		mMonth = -1;
		mWeek = -1;
		mSecond = -1;
		mMin = -1;
		mHour = -1;
	}

	/**
	 * Null or whitespace-only input counts as empty.
	 */
	public boolean isEmpty() {
		if (mInput == null || mInput.trim().equals("")) {
			return true;
		}
		return false;
	}

	public String getInput() {
		return mInput;
	}

	public Date getDate() {
		return mDate;
	}

	public void setDate(Date date) {
		mDate = date;
	}

	public int getYear() {
		return mYear;
	}

	public void setYear(int year) {
		mYear = year;
	}

	public int getDay() {
		return mDay;
	}

	public void setDay(int day) {
		mDay = day;
	}

	public int getMonth() {
		return mMonth;
	}

	public void setMonth(int month) {
		mMonth = month;
	}

	public int getWeek() {
		return mWeek;
	}

	public void setWeek(int week) {
		mWeek = week;
	}

	public int getSecond() {
		return mSecond;
	}

	public void setSecond(int second) {
		mSecond = second;
	}

	public int getMin() {
		return mMin;
	}

	public void setMin(int min) {
		mMin = min;
	}

	public int getHour() {
		return mHour;
	}

	public void setHour(int hour) {
		mHour = hour;
	}

}
