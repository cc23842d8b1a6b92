/*
 * Holds one database object's name, owner, type text, status text and numeric id, with no setters,
 * and turns them into a SQLObject on request.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectState;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;

public class ObjectDetail {

	private String name;
	private String owner;
	private String type;
	private String status;
	private long id;

	public ObjectDetail(String name, String owner, String type, String status, long id) {
		super();
		this.name = name;
		this.owner = owner;
		this.type = type;
		this.id = id;
		this.status=status;
	}

	public String getName() {
		return name;
	}

	public String getOwner() {
		return owner;
	}

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	public long getId() {
		return id;
	}
	
	public SQLObject toSQLObject() {
		// Each call builds a new SQLObject, parsing the type text with SQLObjectType.fromSQLText
		// and the status text with SQLObjectState.fromString, so the result depends on how those
		// two read the strings.
		return new SQLObject(id, SQLObjectType.fromSQLText(getType()), getName(), getOwner(), SQLObjectState.fromString(getStatus()));
	}
}
