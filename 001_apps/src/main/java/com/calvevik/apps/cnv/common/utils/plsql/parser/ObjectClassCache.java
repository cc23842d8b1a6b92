/*
 * A cache that maps each ComponentClass to a Class, with operations to look up, store, test for,
 * remove one entry, or empty the whole cache.
 */
package com.calvevik.apps.cnv.common.utils.plsql.parser;

public interface ObjectClassCache {
	
	@SuppressWarnings("unchecked")
	public Class getClass(ComponentClass objectType);
	
	@SuppressWarnings("unchecked")
	public void putClass(ComponentClass objectType, Class clz);
	
	public boolean hasClass(ComponentClass objectType);
	
	public void removeClass(ComponentClass objectType);
	
	public void clear();

}
