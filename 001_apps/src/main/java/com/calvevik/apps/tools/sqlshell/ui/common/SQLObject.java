/*
 * Identifies a database object by owner, name and type, with its id and validity state. The name
 * changes through setName and the other fields through setDetails.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

public class SQLObject {
	
	private String name;
	private String owner;
	private SQLObjectType type;
	private SQLObjectState state;
	private long objectId;

	public SQLObject(long objectId, SQLObjectType type, String name, String owner, SQLObjectState state) {
		super();
		this.type = type;
		this.name = name;
		this.objectId = objectId;
		this.owner = owner;
		this.state = state;
	}
	
	/**
	 * Objects built without an id get -1 and state UNKNOWN.
	 */
	public SQLObject(SQLObjectType type, String name, String owner) {
		this(-1, type, name, owner, SQLObjectState.UNKNOWN);
	}

	public SQLObject(SQLObjectType type, String name) {
		this(-1, type, name, null, SQLObjectState.UNKNOWN);
	}

	public String getName() {
		return name;
	}

	public String getOwner() {
		return owner;
	}

	public SQLObjectType getType() {
		return type;
	}

	public void setName(String name) {
		this.name = name;
		
	}

	public SQLObjectState getState() {
		return state;
	}

	public long getObjectId() {
		return objectId;
	}

	/**
	 * Example: owner HR, name EMP, type TABLE gives HR.EMP(Table); a null owner drops the prefix
	 * and UNKNOWN drops the suffix.
	 */
	@Override
	public String toString() {
		return (owner != null ? owner + "." : "") + name + (type == SQLObjectType.UNKNOWN ? "" : "("+type+")");
	}

	/**
	 * Package-private, so only classes in this package can change these fields.
	 */
	void setDetails(SQLObjectType type, long objectId, String owner, SQLObjectState state) {
		this.type = type;
		this.objectId = objectId;
		this.owner = owner;
		this.state = state;
	}

}
