/*
 * Implements ObjectClassCache over one HashMap keyed by ComponentClass, so each key holds at most
 * one Class and putClass replaces any earlier entry.
 */
package com.calvevik.apps.cnv.common.utils.plsql.parser;

import java.util.HashMap;

public class DefaultObjectClassCache implements ObjectClassCache {
	
	private HashMap<ComponentClass, Class> classCache = new HashMap<ComponentClass, Class>(); 

	/**
	 * Returns null both for an unknown key and for a key stored with a null class; hasClass tells
	 * the two apart.
	 */
	@SuppressWarnings("unchecked")
	public Class getClass(ComponentClass objectType) {
		return classCache.get(objectType);
	}

	@SuppressWarnings("unchecked")
	public void putClass(ComponentClass objectType, Class clz) {
		classCache.put(objectType, clz);
	}

	public boolean hasClass(ComponentClass objectType) {
		return classCache.containsKey(objectType);
	}
	
	public void removeClass(ComponentClass objectType) {
		classCache.remove(objectType);
	}

	public void clear() {
		classCache.clear();
	}

}
