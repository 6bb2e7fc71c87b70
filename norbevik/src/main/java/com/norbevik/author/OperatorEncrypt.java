package com.norbevik.author;

import com.norbevik.operator.IOperator;

public class OperatorEncrypt implements IOperator {

	@Override
	public Object operator(Object input) {
		String text = (String) input;
		String encrypted = Author.encrypt(text);
		return encrypted;
	}

}
