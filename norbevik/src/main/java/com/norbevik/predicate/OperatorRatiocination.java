/*
 * Adapts the question-answering data manager to the operator interface; a non-String input fails
 * the cast.
 */
package com.norbevik.predicate;

import com.norbevik.operator.IOperator;

public class OperatorRatiocination implements IOperator {

	private DataManager mDataManager = new DataManager();

	@Override
	public Object operator(Object input) {
		return mDataManager.getAnswer((String) input);
	}

}
