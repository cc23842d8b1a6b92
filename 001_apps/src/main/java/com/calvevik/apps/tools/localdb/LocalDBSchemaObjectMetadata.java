/*
 * Holds an object name and type pair, fixed at construction, with package-visible fields and
 * getters only.
 */
package com.calvevik.apps.tools.localdb;

public class LocalDBSchemaObjectMetadata {

	String objectName;
	String objectType;
	public LocalDBSchemaObjectMetadata(String objectName, String objectType) {
		this.objectName = objectName;
		this.objectType = objectType;
	}
	public String getObjectName() {
		return objectName;
	}
	public String getObjectType() {
		return objectType;
	}
}
