package com.calvevik.apps.cnv.common.utils.java.printing.formatoptions;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a format options definition.
 * 
 * <pre>
 * &lt;format-options>
 *   &lt;option name="java.fmt.indent.size" type="INT" value="4"/>
 * &lt;/format-options>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "option" })
@XmlRootElement(name = "format-options")
public class FormatOptions {

	@XmlElement(name = "option")
	protected List<Option> option;

	/**
	 * Returns the live list; adding to it adds to the definition.
	 */
	public List<Option> getOption() {
		if (option == null) {
			option = new ArrayList<Option>();
		}
		return this.option;
	}

}
