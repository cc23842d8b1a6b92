/*
 * Builds the WHEN MATCHED THEN UPDATE SET branch of a MERGE statement, followed by an optional
 * WHERE condition and an optional DELETE with its own WHERE clause. getPLSQLText writes the header
 * on its own line and lists the assignments after SET. Each optional clause then follows on a new
 * line. visitor reports this node, then the assignments, the WHERE clause and the delete WHERE
 * clause, in the same order as the text.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWhereClause;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlMergeUpdateClause implements PLSQLText, Visitable {

	/**
	 * Starts empty so both methods can iterate it without a null check; an empty list still prints
	 * the UPDATE SET keywords with nothing after them.
	 */
	protected ArrayList<SqlUpdateSetClauseAssignment> assignments =
		new ArrayList<SqlUpdateSetClauseAssignment>();
	protected SqlWhereClause whereClause;
	/**
	 * Condition printed after the DELETE keyword; while it is null, no DELETE part is written at
	 * all.
	 */
	protected SqlWhereClause deleteWhereClause;

	public void setAssignments(ArrayList<SqlUpdateSetClauseAssignment>
	assignments){
		this.assignments = assignments;
	}

	public ArrayList<SqlUpdateSetClauseAssignment> getAssignments(){
		return assignments;
	}

	public void setWhereClause(SqlWhereClause whereClause){
		this.whereClause = whereClause;
	}

	public SqlWhereClause getWhereClause(){
		return whereClause;
	}

	public void setDeleteWhereClause(SqlWhereClause deleteWhereClause) {
		this.deleteWhereClause = deleteWhereClause;
	}

	public SqlWhereClause getDeleteWhereClause() {
		return deleteWhereClause;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("WHEN"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("MATCHED"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("THEN"));
		code.append(FormatUtil.newLine());

		code.append(FormatUtil.formatAndAlignKeyWord("UPDATE"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("SET"));
		code.append(" ");
		// The indent passed here is the length of the current line, so the header line is not
		// counted.
		code.append(FormatUtil.formatList(assignments, FormatUtil.getLastLineLength(code)));
		// Each optional clause is preceded by an unconditional newline, so its text always begins
		// at the start of a line.
		if(whereClause != null){
			code.append(FormatUtil.newLine());
			code.append(whereClause.getPLSQLText());
		}
		// The delete condition comes after the update WHERE clause, with DELETE on a line of its
		// own between them, which is the order MERGE syntax requires.
		if (deleteWhereClause != null) {
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.formatAndAlignKeyWord("DELETE"));
			code.append(FormatUtil.newLine());
			code.append(deleteWhereClause.getPLSQLText());
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for(SqlUpdateSetClauseAssignment assignment : assignments){
			assignment.visitor(context);
		}
		if(whereClause != null){
			whereClause.visitor(context);
		}
		if(deleteWhereClause != null){
			deleteWhereClause.visitor(context);
		}
	}
}
