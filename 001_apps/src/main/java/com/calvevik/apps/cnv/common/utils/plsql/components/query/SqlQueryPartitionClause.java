package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * 
 * <code>SqlQueryPartitionClause</code>
 * 
 * <pre>
 * query_partition_clause:
 * PARTITION BY  expr [, expr ]... 
 * 
 * expr:
 * literal
 * | bind_variable
 * | variable_name
 * | function_call
 * | compound_expression
 * | case_statement
 * </pre>
 * 
 * @see com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlOverClause
 */
public class SqlQueryPartitionClause implements PLSQLText, Visitable {
	
	/** The list of partitioning expressions */
	protected ArrayList<SqlExpression> partitionExpression;

	/** 
	 * Instantiates a new SqlQueryPartitionClause.
	 */
	public SqlQueryPartitionClause() {
		// The list starts empty, so visiting works without a setter call, and an empty list still
		// prints the PARTITION BY keywords.
		this.partitionExpression = new ArrayList<SqlExpression>();
	}
	
	/**
	 * Sets the partitioning expressions.
	 * 
	 * @param expr
	 *            the new partition expression
	 */
	public void setPartitionExpression(ArrayList<SqlExpression> expr) {
		// The given list itself is kept, so later changes by the caller show up here; passing null
		// makes visitor throw.
		this.partitionExpression = expr;
	}

	/**
	 * Gets the partitioning expressions.
	 * 
	 * @return the partition expression
	 */
	public ArrayList<SqlExpression> getPartitionExpression() {
		return this.partitionExpression;
	}

	/**
	 * Gets the pLSQLText.
	 * 
	 * @return the PLSQL text
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		// The keywords are always printed, even with no expressions; the expressions follow after
		// one space.
		code.append(FormatUtil.formatKeyWord("PARTITION"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("BY"));
		code.append(" ");
		code.append(FormatUtil.formatList(this.partitionExpression));
		return code;
	}

	/**
	 * Visitor Pattern Implementation.
	 * 
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		// The clause is reported before its expressions, which are then visited in list order.
		context.notifyVisit(this);
		for (SqlExpression expression : this.partitionExpression) {
			expression.visitor(context);
		}
	}
}
