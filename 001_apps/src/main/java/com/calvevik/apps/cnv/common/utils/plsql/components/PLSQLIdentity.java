package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/***
 * This is the parent class for all PLSQL elements having a name like Package, SubProgramUnits, variables, parameters etc
 * 
 *  
 */
public abstract class PLSQLIdentity implements PLSQLText, Visitable {
	/**
	 * This is optional. When it is null, nothing is printed and nothing extra is visited.
	 */
	protected Comments preComments;
	/***
	 * Text of the leading comment
	 * 
	 * @return the PL/SQL text representation of structure in string form
	 */
	public StringBuffer getPLQLText() {
		// Returns only the leading comment text, or an empty buffer when there is none.
		StringBuffer code = new StringBuffer();
		
		if (preComments != null) {
			code.append(preComments.getPLSQLText());
		}
		
		return code;
	}
	
	/***
	 * Pass context to comments
	 * 
	 * @param context VisitorContext instance
	 */
	public void visit(VisitorContext context) {
		// This node is reported before its comments.
		context.notifyVisit(this);
		
		if (preComments != null) {
			preComments.visitor(context);
		}
	}

	/***
	 * Attaches a comment to be printed before the PlsqlIdentity element
	 * 
	 * @param preComments Pre defined comment to be inserted
	 */
	public void setPreComments(Comments preComments) {
		this.preComments = preComments;
	}
	
	/***
	 * 
	 * @return Pre defined comment to be inserted
	 */
	public Comments getPreComments() {
		return preComments;
	}
}
