/*
 * Base for predicates answered through isTrue; the constructor discards its argument.
 */
package com.norbevik.predicate;

public abstract class AbstractPredicate {
	
	protected AbstractPredicate(Object obj) {
		
	}
	
	public abstract boolean isTrue();
}
