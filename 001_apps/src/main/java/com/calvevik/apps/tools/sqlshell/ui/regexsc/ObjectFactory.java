/*
 * Gives JAXB factory methods for creating empty Shortcuts and Shortcut objects during
 * unmarshalling.
 */
package com.calvevik.apps.tools.sqlshell.ui.regexsc;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
		super();
	}

	public Shortcuts createShortcuts() {
		return new Shortcuts();
	}

	public Shortcut createShortcut() {
		return new Shortcut();
	}

}
