/*
 * Factory registered with JAXB for this package, creating empty ConnectionConfig and
 * ConnectionType instances.
 */
package com.calvevik.apps.cnv.common.utils.db.config;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ConnectionConfig createConnectionConfig() {
		return new ConnectionConfig();
	}

	public ConnectionType createConnectionType() {
		return new ConnectionType();
	}

}
