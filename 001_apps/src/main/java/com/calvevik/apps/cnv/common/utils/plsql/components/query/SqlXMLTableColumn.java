/*
 * Models one column definition inside an XMLTABLE COLUMNS list: a column name followed by exactly
 * one type form, then optional PATH and DEFAULT parts. getPLSQLText picks the type form from the
 * two flags, with forOrdinality taking precedence over xmlType, and otherwise falls back to
 * dataType. visitor walks the column, then the data type, path and default in that order, each
 * only when non-null; the column itself must always be set.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.components.TypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLTableColumn implements PLSQLText, Visitable {
	
	protected SqlColumn column;
	/**
	 * When true, the column prints FOR ORDINALITY, and xmlType, xmlTypeByReference and dataType
	 * are not printed.
	 */
	protected boolean forOrdinality = false;
	protected boolean xmlType = false;
	/**
	 * Has an effect only when xmlType is true and forOrdinality is false.
	 */
	protected boolean xmlTypeByReference = false;
	/**
	 * Required only when both flags are false; it is still visited whenever set, even if a flag
	 * keeps it out of the text.
	 */
	protected TypeSpecification dataType;
	protected SqlExpression path;
	protected SqlExpression defaultValue;
	
	public void setColumn(SqlColumn column) {
		this.column = column;
	}
	
	public SqlColumn getColumn() {
		return column;
	}
	
	public void setForOrdinality(boolean forOrdinality) {
		this.forOrdinality = forOrdinality;
	}
	
	public boolean isForOrdinality() {
		return forOrdinality;
	}
	
	public void setXmlType(boolean xmlType) {
		this.xmlType = xmlType;
	}
	
	public boolean isXmlType() {
		return xmlType;
	}
	
	public void setXmlTypeByReference(boolean xmlTypeByReference) {
		this.xmlTypeByReference = xmlTypeByReference;
	}
	
	public boolean isXmlTypeByReference() {
		return xmlTypeByReference;
	}
	
	public void setDataType(TypeSpecification dataType) {
		this.dataType = dataType;
	}
	
	public TypeSpecification getDataType() {
		return dataType;
	}
	
	public void setPath(SqlExpression path) {
		this.path = path;
	}
	
	public SqlExpression getPath() {
		return path;
	}
	
	public void setDefaultValue(SqlExpression defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	public SqlExpression getDefaultValue() {
		return defaultValue;
	}

	@Override
	public StringBuffer getPLSQLText() {
		final StringBuffer code = new StringBuffer();
		code.append(this.column.getPLSQLText());
		code.append(" ");
		if (forOrdinality) {
			code.append(FormatUtil.formatKeyWord("FOR"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("ORDINALITY"));
		} else if (this.xmlType) {
			code.append(FormatUtil.formatKeyWord("XMLTYPE"));
			// Gives for example c XMLTYPE(SEQUENCE) BY REF, with no spaces inside these brackets
			// whatever the bracket settings are.
			if (this.xmlTypeByReference) {
				code.append("(");
				code.append(FormatUtil.formatKeyWord("SEQUENCE"));
				code.append(")");
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("BY"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("REF"));
			}
		} else {
			code.append(this.dataType.getPLSQLText());
		}
		//// Path
		if (this.path != null) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("PATH"));
			code.append(" ");
			code.append(this.path.getPLSQLText());
		}
		
		/// DEFAULT
		if (this.defaultValue != null) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("DEFAULT"));
			code.append(" ");
			code.append(this.defaultValue.getPLSQLText());
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		this.column.visitor(context);
		if (this.dataType != null) this.dataType.visitor(context);
		if (this.path != null) this.path.visitor(context);
		if (this.defaultValue != null) this.defaultValue.visitor(context);
	}

}
