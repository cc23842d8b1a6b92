/*
 * A single factory method builds an object for a given ComponentClass and reports failure with
 * ObjectCreationException.
 */
package com.calvevik.apps.cnv.common.utils.plsql.parser;

public interface ComponentConstructor {
	
	public Object createObject(ComponentClass objectType) throws ObjectCreationException;
	
}
