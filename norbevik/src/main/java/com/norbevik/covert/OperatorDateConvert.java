/*
 * Formats a Date input as Chinese year-month-day with 24-hour time, using the default locale and
 * zone; non-Date input fails the cast.
 */
package com.norbevik.covert;

import com.norbevik.operator.IOperator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OperatorDateConvert implements IOperator {

	@Override
	public Object operator(Object input) {
		return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format((Date) input);
	}

}
