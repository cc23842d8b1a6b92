/*
 * Gives the overall run status of a scheduled job, stored in XML as the constant name; fromValue
 * throws IllegalArgumentException for unknown text.
 */
package com.calvevik.apps.tools.sqlshell.ui.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SchStatus")
@XmlEnum
public enum SchStatus {

	NOT_STARTED,
	RUNNING,
	SUCCESS,
	ERROR;

	public String value() {
		return name();
	}

	public static SchStatus fromValue(String v) {
		return valueOf(v);
	}

}
