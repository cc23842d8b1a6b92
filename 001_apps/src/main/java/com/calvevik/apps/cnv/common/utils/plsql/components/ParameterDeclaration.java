/*
 * Describes one formal parameter in a PL/SQL subprogram header and renders it as name, mode
 * keywords, type and an optional default. The mode starts as IN, and NOCOPY is printed only for
 * OUT and IN OUT. visitor notifies the context, then visits the type and then the default value if
 * there is one, in the same order as the text.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class ParameterDeclaration implements Constants, PLSQLText, Visitable {
	protected String parameterName;
	/**
	 * Starts as IN, so a declaration whose mode is never set still prints IN explicitly.
	 */
	protected ParameterMode parameterMode = ParameterMode.IN;
	protected boolean nocopy;
	protected TypeSpecification parameterType;
	protected PlsqlExpression defaultValue;
	
	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}
	
	public String getParameterName() {
		return parameterName;
	}
	
	public void setParameterMode(ParameterMode parameterMode) {
		this.parameterMode = parameterMode;
	}
	
	public ParameterMode getParameterMode() {
		return parameterMode;
	}
	
	public void setNocopy(boolean nocopy) {
		this.nocopy = nocopy;
	}
	
	public boolean isNocopy() {
		return this.nocopy;
	}
	
	public void setParameterType(TypeSpecification parameterType) {
		this.parameterType = parameterType;
	}
	
	public TypeSpecification getParameterType() {
		return parameterType;
	}
	
	public void setDefaultValue(PlsqlExpression defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	public PlsqlExpression getDefaultValue() {
		return defaultValue;
	}
	
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatIdentifier(this.parameterName));
		// IN prints IN, OUT prints OUT and INOUT prints IN OUT; the nocopy flag is ignored for IN.
		// For example, INOUT with nocopy true gives "<name> IN OUT NOCOPY <type>" before keyword
		// formatting. A null mode makes the switch throw.
		switch (this.parameterMode) {
		case IN:
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("IN"));
			break;
		case OUT:
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("OUT"));
			if (this.nocopy) {
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("NOCOPY"));
			}
			break;
		case INOUT:
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("IN"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("OUT"));
			if (this.nocopy) {
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("NOCOPY"));
			}
			break;
		// A mode without a case here adds no keyword, leaving only the name, a space and the type.
		default:
			//Nothing to do
		}
		code.append(" ");
		// parameterType is required, because neither this method nor visitor checks it for null.
		code.append(this.parameterType.getPLSQLText());
		if (this.defaultValue != null) {
			code.append(" := ");
			code.append(this.defaultValue.getPLSQLText());
		}
		return code;
	}
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		this.parameterType.visitor(context);
		if (this.defaultValue != null) {
			this.defaultValue.visitor(context);
		}
	}
}
