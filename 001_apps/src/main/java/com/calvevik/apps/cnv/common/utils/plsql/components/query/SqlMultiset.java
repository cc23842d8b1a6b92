/*
 * Models a MULTISET set operation (EXCEPT, UNION or INTERSECT), with an optional ALL or DISTINCT,
 * between two collection operands held as Object. Printing writes the left text, the keywords and
 * then the right text. Visiting notifies the context, then visits the left and right operands.
 * Both operands must implement PLSQLText and Visitable for the casts to succeed.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlMultiset implements PLSQLText,Visitable {

	protected Object lcollection;
	protected Object rcollection;
	/**
	 * Required: printing switches on this value, and a null enum in a switch throws.
	 */
	protected MultiSetType setType;
	/**
	 * Optional; when null, neither the extra space nor a qualifier is printed.
	 */
	protected SelectionType selectionType;
	
	/**
	 * For example, UNION with DISTINCT gives "a MULTISET UNION DISTINCT b", and UNION with no
	 * selection type gives "a MULTISET UNION b".
	 */
	public StringBuffer getPLSQLText(){
		StringBuffer code = new StringBuffer();
		code.append(((PLSQLText)lcollection).getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("MULTISET"));
		code.append(" ");
		switch(this.setType){
		 	case EXCEPT: code.append(FormatUtil.formatKeyWord("EXCEPT"));break;
		 	case UNION: code.append(FormatUtil.formatKeyWord("UNION"));break;
		 	case INTERSECT: code.append(FormatUtil.formatKeyWord("INTERSECT"));break;
		default:break;
		}
		if(this.selectionType != null){
			code.append(" ");
			switch(this.selectionType){
			 	case ALL: code.append(FormatUtil.formatKeyWord("ALL"));break;
			 	case DISTINCT: code.append(FormatUtil.formatKeyWord("DISTINCT"));break;
			default:break;
			}
		}
		code.append(" ");
		// The length of the last line is measured after the trailing space is appended, so the
		// right operand receives the column at which it begins.
		code.append(FormatUtil.indentTextIFL(((PLSQLText)rcollection).getPLSQLText(), FormatUtil.getLastLineLength(code)));
		
		return code;
	}
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		((Visitable)lcollection).visitor(context);
		((Visitable)rcollection).visitor(context);
	}

	public void setLcollection(Object lcollection) {
		this.lcollection = lcollection;
	}

	public Object getLcollection() {
		return lcollection;
	}

	public void setRcollection(Object rcollection) {
		this.rcollection = rcollection;
	}

	public Object getRcollection() {
		return rcollection;
	}

	public void setSelectionType(SelectionType selectionType) {
		this.selectionType = selectionType;
	}

	public SelectionType getSelectionType() {
		return selectionType;
	}

	public void setSetType(MultiSetType setType) {
		this.setType = setType;
	}

	public MultiSetType getSetType() {
		return setType;
	}
	
	public enum MultiSetType{
		EXCEPT,UNION,INTERSECT
	}
	public enum SelectionType{
		ALL,DISTINCT
	}
}
