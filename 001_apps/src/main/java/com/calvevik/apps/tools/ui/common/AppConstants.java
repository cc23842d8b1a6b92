/*
 * Shared string and empty-array constants, implicitly public static final.
 */
package com.calvevik.apps.tools.ui.common;

public interface AppConstants {

    String NEWLINE = "\n";
    
    String TAB = "\t";
    
    String CARRIAGE_RETURN = "\r";
	
    int[] EMPTY_INT_ARRAY = new int[] { 
		
    };
	
}
