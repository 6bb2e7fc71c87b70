/*
 * Exposes Author.decipher as an IOperator; non-String input fails the cast.
 */
package com.norbevik.author;

import com.norbevik.operator.IOperator;

public class OperatorDecode implements IOperator {

	@Override
	public Object operator(Object input) {
		return Author.decipher((String) input);
	}

}
