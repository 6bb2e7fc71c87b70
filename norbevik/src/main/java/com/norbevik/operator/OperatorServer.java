/*
 * Routes a request to one of several operators by integer id. The class initializer builds one
 * instance of each operator when the class loads and stores it in a static map keyed by the id
 * constants. Every call with the same id therefore reaches the same object and any state it keeps.
 * getData looks up the operator and runs it on the input.
 */
package com.norbevik.operator;

import com.norbevik.author.OperatorDecode;
import com.norbevik.author.OperatorEncrypt;
import com.norbevik.covert.OperatorDateConvert;
import com.norbevik.extractor.OperatorDateExtractor;
import com.norbevik.extractor.OperatorDigitExtractor;
import com.norbevik.predicate.OperatorRatiocination;

import java.util.HashMap;

public class OperatorServer {
	public static final int EXTRACTOR_DATE = 0;
	public static final int EXTRACTOR_INT = EXTRACTOR_DATE + 1;
	public static final int AUTHOR_ENCRYPT = 100;
	public static final int AUTHOR_DECODE = AUTHOR_ENCRYPT + 1;
	public static final int CONVERTOR_DATE = 200;
	public static final int RATIOCINATION_ANSWER = 300;
	
	private static HashMap<Integer, IOperator> mOperatorMap;
	
	static {
		mOperatorMap = new HashMap<Integer, IOperator>();
		mOperatorMap.put(RATIOCINATION_ANSWER, new OperatorRatiocination());
		mOperatorMap.put(EXTRACTOR_DATE, new OperatorDateExtractor());
		mOperatorMap.put(EXTRACTOR_INT, new OperatorDigitExtractor());
		mOperatorMap.put(AUTHOR_ENCRYPT, new OperatorEncrypt());
		mOperatorMap.put(AUTHOR_DECODE, new OperatorDecode());
		mOperatorMap.put(CONVERTOR_DATE, new OperatorDateConvert());

	}
	
	/**
	 * Returns null when the id has no registered operator, for example getData(2, x), and also
	 * when the operator itself returns null.
	 */
	public static Object getData(int id, Object input) {
		IOperator operator = mOperatorMap.get(id);
		Object result = null;
		if (operator != null) {
			result = operator.operator(input);
		}
		return result;
	}
	
}
