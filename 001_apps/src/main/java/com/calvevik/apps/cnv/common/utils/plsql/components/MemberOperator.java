package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * MEMBER OF operator in PL/SQL.
 * @see BinaryOperator
 * @see MemberOperator
 * @see RangeOperator
 * @see MultisetOperator
 * @see SetOperator
 */
public class MemberOperator implements PLSQLText, Visitable {
	/** left side expression */
	protected Object lcollection;
	
	/** right side expression */
	protected Object rcollection;

	/** is NOT inverted ? */
	protected boolean inverted = false;
	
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
	 * @param inverted the inverted to set
	 */
	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	/**
	 * @return the inverted
	 */
	public boolean isInverted() {
		return inverted;
	}
	
	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		// Both collections must be PLSQLText and Visitable; null or another type fails here or in
		// visitor.
		code.append(((PLSQLText)lcollection).getPLSQLText());
		
		// inverted defaults to false. When true the output reads "l NOT MEMBER OF r".
		if(inverted) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
		}
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("MEMBER"));
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("OF"));
		
		code.append(" ");
		code.append(((PLSQLText)rcollection).getPLSQLText());
		
		return code;
	}

	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		// The node is visited first, then the left collection, then the right.
		context.notifyVisit(this);
		((Visitable)lcollection).visitor(context);
		((Visitable)rcollection).visitor(context);
	}
}
