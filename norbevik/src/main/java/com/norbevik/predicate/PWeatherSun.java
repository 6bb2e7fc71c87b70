/*
 * Predicate whose isTrue returns false; the constructor argument is ignored.
 */
package com.norbevik.predicate;

public class PWeatherSun extends AbstractPredicate {

	public PWeatherSun(Object obj) {
		super(obj);
	}
	
	public boolean isTrue() {
		return false;
	}
}
