package com.calvevik.apps.tools.sqlshell.ui.regexsc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of the shortcuts file: a list of shortcut elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "shortcut" })
@XmlRootElement(name = "shortcuts")
public class Shortcuts {

	@XmlElement(name = "shortcut")
	protected List<Shortcut> shortcut;

	/**
	 * Returns the live list, created on first use, so callers add, remove and sort in place.
	 */
	public List<Shortcut> getShortcut() {
		if (shortcut == null) {
			shortcut = new ArrayList<Shortcut>();
		}
		return this.shortcut;
	}

}
