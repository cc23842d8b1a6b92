/*
 * Models a PL/SQL record type, printed as TYPE name IS RECORD (fields); the visitor reports the
 * record and then each field declaration in list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class RecordTypeDefinition extends TypeDefinition {

	protected ArrayList<FieldDeclaration> fields = new ArrayList<FieldDeclaration>();
	
	public RecordTypeDefinition(){
		super(Type.RECORD);
	}
	
	public void setFields(ArrayList<FieldDeclaration> fields) {
		this.fields = fields;
	}
	
	public void addField(FieldDeclaration field) {
		this.fields.add(field);
	}

	public ArrayList<FieldDeclaration> getFields() {
		return fields;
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
		code.append(FormatUtil.formatKeyWord("RECORD"));
		code.append(" ");
		code.append("(");
		
		// The last line so far ends right after the opening parenthesis, and its length lets the
		// field formatter line the fields up from that column. The parentheses and closing
		// semicolon are printed whatever the number of fields.
		code.append(FormatUtil.formatFieldDeclarations(fields,FormatUtil.getLastLineLength(code)));
		
		code.append(");");
		return code;
	}

	@Override
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		for(FieldDeclaration decl: fields){
			decl.visitor(context);
		}
	}
}
