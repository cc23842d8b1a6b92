package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * MULTISET Set operator in PL/SQL.
 * @see BinaryOperator
 * @see MemberOperator
 * @see RangeOperator
 * @see MultisetOperator
 * @see SetOperator
 */
public class MultisetOperator implements PLSQLText, Visitable {
	/**
	 * Types for multiset union operator
	 */
	public enum MultiSetType {
		EXCEPT,
		UNION,
		INTERSECT;
	}
	
	/**
	 * Types for selection of multiset
	 */
	public enum SelectionType {
		ALL,
		DISTINCT
	}
	
	/** left side expression */
	protected Object lcollection;
	
	/** right side expression */
	protected Object rcollection;
	
	/** The Multiset operator to use in this operator */
	protected MultiSetType setType;
	
	/** Type of selection */
	protected SelectionType selectionType;
	
	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		// Both collections must be PLSQLText and Visitable; null or another type fails here or in
		// visitor.
		code.append(((PLSQLText)lcollection).getPLSQLText());
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("MULTISET"));
		
		code.append(" ");
		// setType must be set, because switching on null throws NullPointerException. The output
		// has the form "a MULTISET UNION b".
		switch (setType) {
			case EXCEPT:
				code.append(FormatUtil.formatKeyWord("EXCEPT"));
				
				break;
			case UNION:
				code.append(FormatUtil.formatKeyWord("UNION"));
				
				break;
			case INTERSECT:
				code.append(FormatUtil.formatKeyWord("INTERSECT"));
				
				break;
		}
		
		// selectionType is optional. When it is set, it follows the set keyword, as in "a MULTISET
		// EXCEPT DISTINCT b".
		if(selectionType != null) {
			code.append(" ");
			switch (selectionType) {
				case ALL:
					code.append(FormatUtil.formatKeyWord("ALL"));
					
					break;
				case DISTINCT:
					code.append(FormatUtil.formatKeyWord("DISTINCT"));
					
					break;
			}
		}

		code.append(" ");
		code.append(((PLSQLText)rcollection).getPLSQLText());
		
		return code;
	}

	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		// Only the two collections are visited; setType and selectionType are plain enums.
		context.notifyVisit(this);
		((Visitable)lcollection).visitor(context);
		((Visitable)rcollection).visitor(context);
	}
	
	/**
	 * @param lcollection the lcollection to set
	 */
	public void setLcollection(Object lcollection) {
		this.lcollection = lcollection;
	}
	
	/**
	 * @return the lcollection
	 */
	public Object getLcollection() {
		return lcollection;
	}

	/**
	 * @param rcollection the rcollection to set
	 */
	public void setRcollection(Object rcollection) {
		this.rcollection = rcollection;
	}

	/**
	 * @return the rcollection
	 */
	public Object getRcollection() {
		return rcollection;
	}

	/**
	 * @param setType the setType to set
	 */
	public void setSetType(MultiSetType setType) {
		this.setType = setType;
	}

	/**
	 * @return the setType
	 */
	public MultiSetType getSetType() {
		return setType;
	}

	/**
	 * @param selectionType the selectionType to set
	 */
	public void setSelectionType(SelectionType selectionType) {
		this.selectionType = selectionType;
	}

	/**
	 * @return the selectionType
	 */
	public SelectionType getSelectionType() {
		return selectionType;
	}
}
