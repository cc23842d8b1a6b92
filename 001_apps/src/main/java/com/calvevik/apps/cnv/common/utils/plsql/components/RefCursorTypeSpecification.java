/*
 * Renders the REF CURSOR form used as a type specification: it starts at IS and prints only IS REF
 * CURSOR plus an optional RETURN clause, with no TYPE keyword, name or terminating semicolon,
 * unlike the type definition form.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class RefCursorTypeSpecification extends TypeSpecification {

	protected TypeSpecification returnType;
	
	public RefCursorTypeSpecification(){
		super(SpecificationType.REF_CURSOR);
	}
	
	public void setReturnType(TypeSpecification returnType) {
		this.returnType = returnType;
	}
	
	public TypeSpecification getReturnType() {
		return returnType;
	}
	
	@Override
	public StringBuffer getPLSQLText() {
		
		StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatKeyWord("IS"));
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("REF"));
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("CURSOR"));
		
		// The RETURN clause appears only when a return type is set, and the visitor likewise
		// descends into it only then.
		if(returnType!=null){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("RETURN"));
			
			code.append(" ");
			code.append(returnType.getPLSQLText());
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if(returnType!=null) returnType.visitor(context);
	}
}
