/*
 * Models a REF CURSOR type declaration, printed as TYPE name IS REF CURSOR, an optional RETURN
 * clause and a semicolon; the visitor reports this node and then the return type if one is set.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * REF_CURSOR type definition.
 */
public class RefCursorTypeDefinition extends TypeDefinition {

	protected TypeSpecification returnType;
	
	public RefCursorTypeDefinition(){
		super(Type.REF_CURSOR);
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
		code.append(FormatUtil.formatKeyWord("TYPE"));
		code.append(" ");
		code.append(FormatUtil.formatIdentifier(name));
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IS"));
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("REF"));
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("CURSOR"));
		
		// A null return type gives a weak cursor declaration with no RETURN clause; otherwise the
		// return type's own text follows RETURN.
		if(returnType!=null){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("RETURN"));
			
			code.append(" ");
			code.append(returnType.getPLSQLText());
		}
		code.append(";");
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if(returnType!=null) returnType.visitor(context);
	}
}
