/*
 * Describes one configured database connection as the XML element connection-type. It carries a
 * name, a description, a JDBC driver class and a connect string, plus an optional alternate
 * connect string, each as an attribute.
 */
package com.calvevik.apps.cnv.common.utils.db.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings("all")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "connection-type")
public class ConnectionType {

	/**
	 * With no explicit name, this attribute and name below use the field name as the XML attribute
	 * name.
	 */
	@XmlAttribute(required = true)
	protected String description;
	/**
	 * Only attribute not marked required, so it stays null when the XML omits it.
	 */
	@XmlAttribute(name = "jdbc-alternate-connect-string")
	protected String jdbcAlternateConnectString;
	@XmlAttribute(name = "jdbc-connect-string", required = true)
	protected String jdbcConnectString;
	/**
	 * Stored as plain text; nothing here loads or checks the named class.
	 */
	@XmlAttribute(name = "jdbc-driver-class", required = true)
	protected String jdbcDriverClass;
	@XmlAttribute(required = true)
	protected String name;

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public String getJdbcAlternateConnectString() {
		return jdbcAlternateConnectString;
	}

	public void setJdbcAlternateConnectString(final String value) {
		this.jdbcAlternateConnectString = value;
	}

	public String getJdbcConnectString() {
		return jdbcConnectString;
	}

	public void setJdbcConnectString(final String value) {
		this.jdbcConnectString = value;
	}

	public String getJdbcDriverClass() {
		return jdbcDriverClass;
	}

	public void setJdbcDriverClass(final String value) {
		this.jdbcDriverClass = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

}
