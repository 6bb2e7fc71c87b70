/*
 * Contract for a single step that maps an input object to a result.
 */
package com.norbevik.operator;

public interface IOperator {
	
	public Object operator(Object input);
	
}
