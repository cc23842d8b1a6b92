/*
 * Root XML element connection-config, holding any number of connection-type entries that JAXB
 * binds through the field.
 */
package com.calvevik.apps.cnv.common.utils.db.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings({ "all" })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "connectionType" })
@XmlRootElement(name = "connection-config")
public class ConnectionConfig {

	@XmlElement(name = "connection-type")
	protected List<ConnectionType> connectionType;

	// Creates the list on first call, so it never returns null, and hands back the live list.
	// There is no setter, so callers add or remove entries through the returned list.
	public List<ConnectionType> getConnectionType() {
		if (this.connectionType == null) {
			this.connectionType = new ArrayList<ConnectionType>();
		}
		return this.connectionType;
	}

}
