/*
 * Holds one search-and-replace shortcut mapped to the attributes of a shortcut XML element, and
 * JAXB reads and writes the protected fields directly because access is by field. The three flags
 * are Boolean objects, so an absent attribute stays null, and each is-getter turns that null into
 * false. The name, search text and replace text are marked required.
 */
package com.calvevik.apps.tools.sqlshell.ui.regexsc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "shortcut")
public class Shortcut {

	@XmlAttribute(name = "case-sensitive")
	protected Boolean caseSensitive;
	/**
	 * The attribute name is spelled as in the XML, and ShortcutsUtil uses only its first character
	 * as the menu mnemonic.
	 */
	@XmlAttribute(name = "mneumonic-key")
	protected String mneumonicKey;
	@XmlAttribute(required = true)
	protected String name;
	@XmlAttribute(name = "regular-expression")
	protected Boolean regularExpression;
	@XmlAttribute(name = "replace-text", required = true)
	protected String replaceText;
	@XmlAttribute(name = "search-text", required = true)
	protected String searchText;
	@XmlAttribute(name = "whole-document")
	protected Boolean wholeDocument;

	/**
	 * A missing attribute reads as false here, so callers never unbox null.
	 */
	public boolean isCaseSensitive() {
		if (caseSensitive == null) {
			return false;
		}
		return caseSensitive;
	}

	public void setCaseSensitive(Boolean value) {
		this.caseSensitive = value;
	}

	public String getMneumonicKey() {
		return mneumonicKey;
	}

	public void setMneumonicKey(String value) {
		this.mneumonicKey = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public boolean isRegularExpression() {
		if (regularExpression == null) {
			return false;
		}
		return regularExpression;
	}

	public void setRegularExpression(Boolean value) {
		this.regularExpression = value;
	}

	public String getReplaceText() {
		return replaceText;
	}

	public void setReplaceText(String value) {
		this.replaceText = value;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String value) {
		this.searchText = value;
	}

	/**
	 * False when absent, and the menu action then limits a replace to a non-empty selection.
	 */
	public boolean isWholeDocument() {
		if (wholeDocument == null) {
			return false;
		}
		return wholeDocument;
	}

	public void setWholeDocument(Boolean value) {
		this.wholeDocument = value;
	}

}
