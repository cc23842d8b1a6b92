/*
 * Lists the kinds of scheduled job, written to XML as the constant name; fromValue throws
 * IllegalArgumentException for any other or differently cased string.
 */
package com.calvevik.apps.tools.sqlshell.ui.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SchJobType")
@XmlEnum
public enum SchJobType {

	BULK_EXPORT,
	SESSION_MGMT,
	LOAD_LOCAL_DB;

	public String value() {
		return name();
	}

	public static SchJobType fromValue(String v) {
		return valueOf(v);
	}

}
