/*
 * Holds one view's query text together with its schema and view names, mapped by JAXB to the XML
 * element view-query-info, with each value carried as an attribute.
 */
package com.calvevik.apps.cnv.common.utils.db.cache;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings({ "all" })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "view-query-info")
public class ViewQueryInfo {

	@XmlAttribute(name = "query-text", required = true)
	protected String queryText;
	@XmlAttribute(name = "schema-name", required = true)
	protected String schemaName;
	@XmlAttribute(name = "view-name", required = true)
	protected String viewName;

	
	public String getQueryText() {
		return queryText;
	}

	
	public void setQueryText(final String value) {
		this.queryText = value;
	}

	
	public String getSchemaName() {
		return schemaName;
	}

	
	public void setSchemaName(final String value) {
		this.schemaName = value;
	}

	
	public String getViewName() {
		return viewName;
	}

	
	public void setViewName(final String value) {
		this.viewName = value;
	}

}
