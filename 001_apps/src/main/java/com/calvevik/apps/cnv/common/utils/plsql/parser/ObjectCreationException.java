/*
 * An unchecked exception whose message names the object type and class that could not be
 * instantiated, keeping the underlying cause.
 */
package com.calvevik.apps.cnv.common.utils.plsql.parser;

public class ObjectCreationException extends RuntimeException {
	
	public ObjectCreationException(String objectType, String className, Throwable throwable) {
		super("Unable to create instance of object type " + objectType + " and class " + className, throwable);
	}

}
