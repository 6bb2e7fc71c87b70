/*
 * Accumulates strings into one text, appending each with a trailing semicolon.
 */
package com.norbevik.predicate;

public class DataEntity {
    private String mData;
    
    public void addData(String data) {
    	if (mData == null) {
    		mData = "";
    	}
    	mData += data + ";";
    }
    
    public void deleteData() {
    	
    }
}
