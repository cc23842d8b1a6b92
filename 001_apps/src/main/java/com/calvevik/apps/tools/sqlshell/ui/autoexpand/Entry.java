package com.calvevik.apps.tools.sqlshell.ui.autoexpand;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One auto-expand entry: the key typed in the editor and the text it expands to. The expansion
 * is an element, so its line breaks survive a reload; "$CP$" in it marks the caret position.
 * Entries are equal only to themselves.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = { "expansion" } )
public class Entry
{
	@XmlAttribute( name = "key", required = true )
	protected String key;
	@XmlElement( name = "expansion", required = true )
	protected String expansion;

	public String
	getKey()
	{
		return key;
	}

	public void
	setKey( String value )
	{
		this.key = value;
	}

	public String
	getExpansion()
	{
		return expansion;
	}

	public void
	setExpansion( String value )
	{
		this.expansion = value;
	}
}
