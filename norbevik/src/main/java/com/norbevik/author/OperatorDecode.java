package com.norbevik.author;

import com.norbevik.operator.IOperator;

public class OperatorDecode implements IOperator {

	@Override
	public Object operator(Object input) {
		String str = (String) input;
		String decoded = Author.decipher(str);
		return decoded;
	}

}
