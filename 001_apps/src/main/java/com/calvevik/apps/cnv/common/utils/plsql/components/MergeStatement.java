package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlErrorLoggingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlMergeInsertClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlMergeUpdateClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHint;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubSelect;
import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.HintFormatSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Merge SQL Statement for PLSQL
 */
public class MergeStatement extends Statement {
	/** Hint for this MERGE StatementType */
	protected SqlHint hint;
	
	/** The base table */
	protected Table table;
	
	/** Alias for the base table */
	protected String tableAlias;
	
	/** table to merge with the base table */
	protected Table otherTable;
	
	/** Sub-Query */
	protected SqlSubSelect subQuery;
	
	/** Alias for the other table/query */
	protected String otherAlias;

	/** The merge condition */
	protected SqlCondition condition;
	
	/** Update Clause for MERGE */
	protected SqlMergeUpdateClause updateClause;
	
	/** Insert Clause for MERGE */
	protected SqlMergeInsertClause insertClause;
	
	/** Error Logging clause for this MERGE */
	protected SqlErrorLoggingClause errorLoggingClause;
	
	/**
	 * Default constructor
	 */
	public MergeStatement() {
		super(StatementType.SQL_MERGE);
	}
	
	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.components.Statement#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		// Whatever the base Statement emits comes before MERGE.
		code.append(super.getPLSQLText());
		
		// MERGE
		code.append(FormatUtil.formatAndAlignKeyWord("MERGE"));
		
		// [hint]
		if(hint != null) {
			// The hint is printed unless the hint setting is REMOVE. The visitor still visits a
			// hint that is not printed.
			UserSetting reformatHint = PLSQLFormat.getInstance().getSetting(Setting.SQL_HINT_FORMATTING);
			if(reformatHint.getValue() != HintFormatSettings.REMOVE) {
				code.append(" ");
				code.append(hint.getPLSQLText());
			}
		}
		
		code.append(FormatUtil.newLine());

		// INTO
		code.append(FormatUtil.formatAndAlignKeyWord("INTO"));
		
		// table [alias]
		code.append(" ");
		// table must be set, since there is no null check here or in visitor.
		code.append(table.getPLSQLText());
		if(tableAlias != null) {
			code.append(" ");
			code.append(FormatUtil.formatIdentifier(tableAlias));
		}

		code.append(FormatUtil.newLine());
		
		// USING
		code.append(FormatUtil.formatAndAlignKeyWord("USING"));
		
		// (table|query) [alias]
		code.append(" ");
		// A sub-query takes precedence over otherTable. If both are null, printing throws
		// NullPointerException. The sub-query is indented, while a plain table is appended as is.
		if(subQuery != null) {
			code.append(FormatUtil.indent(subQuery.getPLSQLText()));
		}
		else {
			code.append(otherTable.getPLSQLText());
		}
		
		if(otherAlias != null) {
			code.append(" ");
			code.append(FormatUtil.formatIdentifier(otherAlias));
		}
		
		code.append(FormatUtil.newLine());
		
		// ON
		code.append(FormatUtil.formatAndAlignKeyWord("ON"));
		
		// (<conditional expression>)
		code.append(" ");
		
		// Retrieve the formatting settings for the condition formatting
		UserSetting breakBeforeOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_BEFORE_OPENBRACE);
		UserSetting breakBeforeClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_BEFORE_CLOSEBRACE);
		UserSetting breakAfterOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_AFTER_OPENBRACE);
		UserSetting breakAfterClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_AFTER_CLOSEBRACE);

		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings)spaceSetting.getValue();
		
		StringBuffer text = new StringBuffer();
		// Break settings win over bracket spacing. A space is added inside a bracket only when no
		// break is placed there.
		if(breakBeforeOpen.booleanValue()) {
			text.append(FormatUtil.newLine());
		}
		text.append("(");
		if(breakAfterOpen.booleanValue()) {
			text.append(FormatUtil.newLine());
		}
		else if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
			text.append(" ");
		}
		text.append(FormatUtil.indentFirst(condition.getPLSQLText()));
		// If the indented condition already ends in a line break, neither another break nor a
		// space is added before ")".
		if(breakBeforeClose.booleanValue() && !FormatUtil.hasEndBreak(text)) {
			text.append(FormatUtil.newLine());
		}
		else if(!FormatUtil.hasEndBreak(text) && (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE)) {
			text.append(" ");
		}
		text.append(")");
		if(breakAfterClose.booleanValue()) {
			text.append(FormatUtil.newLine());
		}
		
		// The bracketed condition is built separately so it can be indented as one block.
		code.append(FormatUtil.indentIFL(text));
		
		// <WHEN MATCHED THEN UPDATE SET Clause>
		if(updateClause != null) {
			// Each optional clause starts on a fresh line, but a newline is added only if the text
			// does not already end with one, which avoids blank lines.
			if(!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
			code.append(updateClause.getPLSQLText());
		}

		// <WHEN NOT MATCHED THEN INSERT Clause>
		if(insertClause != null) {
			if(!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
			code.append(insertClause.getPLSQLText());
		}

		// <LOG ERRORS Clause>
		if(errorLoggingClause != null) {
			if(!FormatUtil.hasEndBreak(code)) {
				code.append(FormatUtil.newLine());
			}
			code.append(errorLoggingClause.getPLSQLText());
		}
		
		// ;
		code.append(";");
		
		return code;
	}

	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.components.Statement#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if(hint != null) {
			hint.visitor(context);
		}
		
		// condition is null-checked here, but getPLSQLText requires it, so a printable MERGE must
		// have it set.
		table.visitor(context);
		
		if(otherTable != null) {
			otherTable.visitor(context);
		}
		if(subQuery != null) {
			subQuery.visitor(context);
		}
		
		if(condition != null) {
			condition.visitor(context);
		}
		
		if(updateClause != null) {
			updateClause.visitor(context);
		}
		
		if(insertClause != null) {
			insertClause.visitor(context);
		}
		
		if(errorLoggingClause != null) {
			errorLoggingClause.visitor(context);
		}
	}

	/**
	 * @param hint the hint to set
	 */
	public void setHint(SqlHint hint) {
		this.hint = hint;
	}

	/**
	 * @return the hint
	 */
	public SqlHint getHint() {
		return hint;
	}

	/**
	 * @param table the table to set
	 */
	public void setTable(Table table) {
		this.table = table;
	}

	/**
	 * @return the table
	 */
	public Table getTable() {
		return table;
	}

	/**
	 * @param tableAlias the tableAlias to set
	 */
	public void setTableAlias(String tableAlias) {
		this.tableAlias = tableAlias;
	}

	/**
	 * @return the tableAlias
	 */
	public String getTableAlias() {
		return tableAlias;
	}

	/**
	 * @param otherTable the otherTable to set
	 */
	public void setOtherTable(Table otherTable) {
		this.otherTable = otherTable;
	}

	/**
	 * @return the otherTable
	 */
	public Table getOtherTable() {
		return otherTable;
	}

	/**
	 * @param subQuery the subQuery to set
	 */
	public void setSubQuery(SqlSubSelect subQuery) {
		this.subQuery = subQuery;
	}

	/**
	 * @return the subQuery
	 */
	public SqlSubSelect getSubQuery() {
		return subQuery;
	}

	/**
	 * @param otherAlias the otherAlias to set
	 */
	public void setOtherAlias(String otherAlias) {
		this.otherAlias = otherAlias;
	}

	/**
	 * @return the otherAlias
	 */
	public String getOtherAlias() {
		return otherAlias;
	}

	/**
	 * @param condition the condition to set
	 */
	public void setCondition(SqlCondition condition) {
		this.condition = condition;
	}

	/**
	 * @return the condition
	 */
	public SqlCondition getCondition() {
		return condition;
	}

	/**
	 * @param updateClause the updateClause to set
	 */
	public void setUpdateClause(SqlMergeUpdateClause updateClause) {
		this.updateClause = updateClause;
	}

	/**
	 * @return the updateClause
	 */
	public SqlMergeUpdateClause getUpdateClause() {
		return updateClause;
	}

	/**
	 * @param insertClause the insertClause to set
	 */
	public void setInsertClause(SqlMergeInsertClause insertClause) {
		this.insertClause = insertClause;
	}

	/**
	 * @return the insertClause
	 */
	public SqlMergeInsertClause getInsertClause() {
		return insertClause;
	}

	/**
	 * @param errorLoggingClause the errorLoggingClause to set
	 */
	public void setErrorLoggingClause(SqlErrorLoggingClause errorLoggingClause) {
		this.errorLoggingClause = errorLoggingClause;
	}

	/**
	 * @return the errorLoggingClause
	 */
	public SqlErrorLoggingClause getErrorLoggingClause() {
		return errorLoggingClause;
	}
}
