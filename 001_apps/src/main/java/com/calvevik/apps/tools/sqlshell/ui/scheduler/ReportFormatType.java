/*
 * Lists the output formats for a scheduled report, stored in XML as the constant name; fromValue
 * rejects any other text.
 */
package com.calvevik.apps.tools.sqlshell.ui.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ReportFormatType")
@XmlEnum
public enum ReportFormatType {

	EXCEL,
	CSV;

	public String value() {
		return name();
	}

	public static ReportFormatType fromValue(String v) {
		return valueOf(v);
	}

}
