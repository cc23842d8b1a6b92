/*
 * Renders the SET part of an UPDATE, either as a single VALUE clause or as a list of assignments.
 * A non-null valueClause wins and the assignment list is then not printed, although visitor still
 * walks both, assignments first.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlUpdateSetClause implements PLSQLText, Visitable {

	/**
	 * Starts empty so that visitor can iterate it even when a value clause is used instead.
	 */
	protected ArrayList<SqlUpdateSetClauseAssignment> assignments =
		new ArrayList<SqlUpdateSetClauseAssignment>();
	protected SqlValueClause valueClause;

	public void setAssignments(ArrayList<SqlUpdateSetClauseAssignment>
	assignments) {
		this.assignments = assignments;
	}

	public ArrayList<SqlUpdateSetClauseAssignment> getAssignments() {
		return assignments;
	}

	public void setValueClause(SqlValueClause valueClause){
		this.valueClause = valueClause;
	}

	public SqlValueClause getValueClause(){
		return valueClause;
	}

	@Override
	public StringBuffer getPLSQLText(){
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatAndAlignKeyWord("SET"));
		code.append(" ");
		// At this point code holds only the formatted SET keyword and one space, so its length
		// equals the width of the current line. That length is the indent for the continuation
		// lines of the value text or the assignment list, which places them after SET.
		if(valueClause != null){
			code.append(FormatUtil.indentTextIFL(valueClause.getPLSQLText(),
					code.length()));
		}
		else{
			code.append(FormatUtil.formatList(assignments, code.length()));
		}

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for( SqlUpdateSetClauseAssignment assignment : assignments) {
			assignment.visitor(context);
		}
		if(valueClause != null){
			valueClause.visitor(context);
		}
	}
}
