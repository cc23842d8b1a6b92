package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A class to represent <code>&lt;table_reference&gt;</code>
 * 
 * @see PLSQLText
 * @see Visitable
 */
public class SqlTableReference implements PLSQLText, Visitable {

	/** Query table expression, must be both PLSQLText and Visitable */
	protected Object queryTableExpression;

	/** Alias name */
	protected String alias;

	/** Flashback clause */
	protected SqlFlashbackClause flashbackClause;

	/** Flashback versions clause */
	protected SqlFlashbackVersionsClause flashbackVersionsClause;

	/** True if ONLY is used */
	protected boolean viewOnly = false;

	/** True if THE is used */
	protected boolean castThe = false;

	/** Query partition clause */
	protected SqlQueryPartitionClause queryPartitionClause;

	/** Pivot clause */
	protected SqlPivotClause pivotClause;

	/** Unpivot clause */
	protected SqlUnpivotClause unpivotClause;

	/**
	 * Set alias name
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * Get alias name
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * Set flashback clause
	 */
	public void setFlashbackClause(SqlFlashbackClause flashbackClause) {
		this.flashbackClause = flashbackClause;
	}

	/**
	 * Get flashback clause
	 */
	public SqlFlashbackClause getFlashbackClause() {
		return flashbackClause;
	}

	/**
	 * Set add ONLY to expression
	 */
	public void setViewOnly(boolean viewOnly) {
		this.viewOnly = viewOnly;
	}

	/**
	 * Check if ONLY added
	 */
	public boolean isViewOnly() {
		return viewOnly;
	}

	/**
	 * Set query table expression
	 */
	public void setQueryTableExpression(Object queryTableExpression) {
		this.queryTableExpression = queryTableExpression;
	}

	/**
	 * Get query table expression
	 */
	public Object getQueryTableExpression() {
		return queryTableExpression;
	}

	/**
	 * Set cast the expression
	 */
	public void setCastThe(boolean castThe) {
		this.castThe = castThe;
	}

	/**
	 * Get cast the expression
	 */
	public boolean isCastThe() {
		return castThe;
	}

	/**
	 * Set query partition clause
	 */
	public void setQueryPartitionClause(SqlQueryPartitionClause queryPartitionClause) {
		this.queryPartitionClause = queryPartitionClause;
	}

	/**
	 * Get query partition clause
	 */
	public SqlQueryPartitionClause getQueryPartitionClause() {
		return queryPartitionClause;
	}

	/**
	 * Set flashback versions clause
	 */
	public void setFlashbackVersionsClause(SqlFlashbackVersionsClause flashbackVersionsClause) {
		this.flashbackVersionsClause = flashbackVersionsClause;
	}

	/**
	 * Get flashback versions clause
	 */
	public SqlFlashbackVersionsClause getFlashbackVersionsClause() {
		return flashbackVersionsClause;
	}

	/**
	 * Set pivot clause
	 */
	public void setPivotClause(SqlPivotClause pivotClause) {
		this.pivotClause = pivotClause;
	}

	/**
	 * Get pivot clause
	 */
	public SqlPivotClause getPivotClause() {
		return pivotClause;
	}

	/**
	 * Set unpivot clause
	 */
	public void setUnpivotClause(SqlUnpivotClause unpivotClause) {
		this.unpivotClause = unpivotClause;
	}

	/**
	 * Get unpivot clause
	 */
	public SqlUnpivotClause getUnpivotClause() {
		return unpivotClause;
	}

	/**
	 *  @see PLSQLText#getPLSQLText() */
	public StringBuffer getPLSQLText() {
		// Print order is ONLY/THE + expression, flashback, pivot/unpivot, alias, then partition
		// clause. queryTableExpression must implement PLSQLText and Visitable, or the casts throw
		// ClassCastException.
		StringBuffer code = new StringBuffer();

		// Add ONLY or THE as necessary
		if(viewOnly) {
			code.append(FormatUtil.formatKeyWord("ONLY"));
			code.append("(");
			code.append(((PLSQLText) queryTableExpression).getPLSQLText());
			code.append(")");
		}
		else if(castThe) {
			// Nothing is inserted between THE and the expression text.
			code.append(FormatUtil.formatKeyWord("THE"));
			code.append(((PLSQLText) queryTableExpression).getPLSQLText());
		}
		else
			code.append(((PLSQLText) queryTableExpression).getPLSQLText());

		// Append Flashback clause if present
		if(flashbackClause!=null) {
			// The flashback clause takes precedence over the versions clause. If both are set,
			// only the first is printed and visited.
			code.append(" ");
			code.append(flashbackClause.getPLSQLText());
		}
		else if(flashbackVersionsClause!=null) {
			code.append(" ");
			code.append(flashbackVersionsClause.getPLSQLText());
		}

		// Append pivot/unpivot clause
		if(pivotClause!=null) {
			// Pivot takes precedence over unpivot. The width of the current last line is passed so
			// that following lines of the clause can line up with where it starts.
			code.append(" ");
			code.append(FormatUtil.indentTextIFL(pivotClause.getPLSQLText(),FormatUtil.getLastLineLength(code)));
		}
		else if(unpivotClause!=null) {
			code.append(" ");
			code.append(FormatUtil.indentTextIFL(unpivotClause.getPLSQLText(),FormatUtil.getLastLineLength(code)));
		}

		// Append alias if present
		if(alias!=null) {
			// The alias follows any pivot/unpivot clause and precedes the partition clause.
			code.append(" ");
			code.append(FormatUtil.formatIdentifier(alias));
		}

		// Append query partition clause if necessary
		if(queryPartitionClause!=null) {
			code.append(" ");
			code.append(FormatUtil.indentTextIFL(queryPartitionClause.getPLSQLText(),FormatUtil.getLastLineLength(code)));
		}

		return code;
	}

	/**
	 * @see Visitable#visitor(VisitorContext)
	 */
	public void visitor(VisitorContext context) {
		// Visit order matches print order. The alias is a plain string and is not visited.
		context.notifyVisit(this);
		// Notify visitor of visiting query table expression
		((Visitable) queryTableExpression).visitor(context);
		// Visit flashback clause
		if(flashbackClause!=null){
			flashbackClause.visitor(context);
		}
		else if(flashbackVersionsClause!=null) {
			flashbackVersionsClause.visitor(context);
		}
		// Visit pivot/unpivot clause
		if(pivotClause!=null){
			pivotClause.visitor(context);
		}
		else if(unpivotClause!=null) {
			unpivotClause.visitor(context);
		}
		// Visit query partition clause
		if(queryPartitionClause!=null){
			queryPartitionClause.visitor(context);
		}
	}
}
