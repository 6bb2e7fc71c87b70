package com.norbevik.predicate;

import com.norbevik.operator.IOperator;

public class OperatorRatiocination implements IOperator {

	@Override
	public Object operator(Object input) {
		return null;
	}

}
