/*
 * Exposes Author.encrypt as an IOperator; non-String input fails the cast.
 */
package com.norbevik.author;

import com.norbevik.operator.IOperator;

public class OperatorEncrypt implements IOperator {

	@Override
	public Object operator(Object input) {
		return Author.encrypt((String) input);
	}

}
