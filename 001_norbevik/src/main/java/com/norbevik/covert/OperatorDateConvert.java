package com.norbevik.covert;

import com.norbevik.operator.IOperator;

public class OperatorDateConvert implements IOperator {

	@Override
	public Object operator(Object input) {
		return null;
	}

}
