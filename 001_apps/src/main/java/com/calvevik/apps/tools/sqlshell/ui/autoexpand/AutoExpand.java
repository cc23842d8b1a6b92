package com.calvevik.apps.tools.sqlshell.ui.autoexpand;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of the <code>autoexpand.xml</code> document: a list of entries.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = { "entry" } )
@XmlRootElement( name = "auto-expand" )
public class AutoExpand
{
	@XmlElement( name = "entry" )
	protected List<Entry> entry;

	/**
	 * Returns the live list, created on first use, so callers add, remove and sort in place.
	 */
	public List<Entry>
	getEntry()
	{
		if( entry == null ){
			entry = new ArrayList<Entry>();
		}
		return this.entry;
	}
}
