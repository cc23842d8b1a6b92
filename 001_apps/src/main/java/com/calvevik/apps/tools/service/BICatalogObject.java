package com.calvevik.apps.tools.service;

/**
 * Catalog entry whose full path is derived as folder + "/" + name + "." + type. For example,
 * "/Custom/Rpt", "Sales" and "xdm" give "/Custom/Rpt/Sales.xdm".
 */
public class BICatalogObject {
	
	private String objectFolderPath;
	private String objectName;
	private String objectType;
	private String objectVersion;
	private String objectData;
	private String objectAbsoluteFullPath;
	private String encodedObjectData;
	
	/**
	 * @param objectFolderPath
	 */
	public void setObjectFolderPath(String objectFolderPath) {
		this.objectFolderPath = objectFolderPath;
		// Any part not yet set appears as "null" in the rebuilt path until it is set.
		this.setObjectAbsoluteFullPath();
	}
	/**
	 * @return the objectFolderPath
	 */
	public String getObjectFolderPath() {
		return objectFolderPath;
	}
	/**
	 * @param objectName
	 */
	public void setObjectName(String objectName) {
		this.objectName = objectName;
		this.setObjectAbsoluteFullPath();
	}
	/**
	 * @return the objectName
	 */
	public String getObjectName() {
		return objectName;
	}
	/**
	 * @param objectType
	 */
	public void setObjectType(String objectType) {
		this.objectType = objectType;
		this.setObjectAbsoluteFullPath();
	}
	/**
	 * @return the objectType
	 */
	public String getObjectType() {
		return objectType;
	}
	/**
	 * @param objectVersion
	 */
	public void setObjectVersion(String objectVersion) {
		this.objectVersion = objectVersion;
	}
	/**
	 * @return the objectVersion
	 */
	public String getObjectVersion() {
		return objectVersion;
	}
	/**
	 * @param objectData
	 */
	public void setObjectData(String objectData) {
		this.objectData = objectData;
	}
	/**
	 * @return the objectData
	 */
	public String getObjectData() {
		return objectData;
	}
	/**
	 * @param objectAbsoluteFullPath
	 */
	public void setObjectAbsoluteFullPath(String objectAbsoluteFullPath) {
		// Stored as given. The next folder, name or type setter overwrites it.
		this.objectAbsoluteFullPath = objectAbsoluteFullPath;
	}
	/**
	 * Rebuilds the full path from folder, name and type.
	 */
	private void setObjectAbsoluteFullPath() {
		this.objectAbsoluteFullPath = this.objectFolderPath + "/" + this.objectName + "." + this.objectType;
	}
	/**
	 * @return the objectAbsoluteFullPath
	 */
	public String getObjectAbsoluteFullPath() {
		return objectAbsoluteFullPath;
	}
	/**
	 * @return the objectAbsoluteFullPathWithoutExtension
	 */
	public String getObjectAbsoluteFullPathWithoutExtension() {
		// Built from folder and name on each call, so it ignores the type and any path set through
		// setObjectAbsoluteFullPath.
		return this.objectFolderPath + "/" + this.objectName;
	}
	/**
	 * @param encodedObjectData
	 */
	public void setEncodedObjectData(String encodedObjectData) {
		this.encodedObjectData = encodedObjectData;
	}
	/**
	 * @return the encodedObjectData
	 */
	public String getEncodedObjectData() {
		return encodedObjectData;
	}

	
}
