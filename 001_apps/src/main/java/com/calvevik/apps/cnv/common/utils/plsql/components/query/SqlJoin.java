/*
 * Models one join step of a FROM clause (the join kind, the joined table, and an optional ON
 * condition and/or USING column list) and prints it as PL/SQL text. getPLSQLText emits the join
 * keywords, then the table, then the ON part, then the USING part, reading three formatting
 * settings from the shared PLSQLFormat instance on every call. visitor walks the same children in
 * the same order. The table must be set before printing or visiting, since both call it without a
 * null check.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlJoin implements Visitable,PLSQLText {
	
	protected SqlTableReference table;
	protected SqlCondition condition;
	/**
	 * Starts as an empty list, so a join with no USING columns prints no USING clause.
	 */
	protected ArrayList<SqlExpression> usingColumnList = new ArrayList<SqlExpression>();
	protected SqlJoinType joinType;
	
	/**
	 * With a null joinType only the JOIN keyword is emitted; for example LEFT_OUTER with no line
	 * breaks and a condition gives "LEFT OUTER JOIN t ON c", while CROSS_APPLY gives "CROSS APPLY
	 * t".
	 */
	public StringBuffer getPLSQLText(){
		StringBuffer code = new StringBuffer();
		
		if(this.joinType!=null){
			switch(this.joinType){
			 case INNER: code.append(FormatUtil.formatKeyWord("INNER")); break;
			 case LEFT_OUTER : code.append(FormatUtil.formatKeyWord("LEFT OUTER")); break;
			 case RIGHT_OUTER: code.append(FormatUtil.formatKeyWord("RIGHT OUTER")); break;
			 case FULL_OUTER: code.append(FormatUtil.formatKeyWord("FULL OUTER")); break;
			 case CROSS: code.append(FormatUtil.formatKeyWord("CROSS")); break;
			 case NATURAL_INNER: code.append(FormatUtil.formatKeyWord("NATURAL")); break;
			 case NATURAL_LEFT_OUTER: code.append(FormatUtil.formatKeyWord("NATURAL LEFT OUTER")); break;
			 case NATURAL_RIGHT_OUTER: code.append(FormatUtil.formatKeyWord("NATURAL RIGHT OUTER")); break;
			 case NATURAL_FULL_OUTER: code.append(FormatUtil.formatKeyWord("NATURAL FULL OUTER")); break;
			 case CROSS_APPLY: code.append(FormatUtil.formatKeyWord("CROSS APPLY")); break;
			 case OUTER_APPLY: code.append(FormatUtil.formatKeyWord("OUTER APPLY")); break;
			default: break;
			}
			// The separating space is only needed when JOIN follows; APPLY kinds go straight to
			// the table, whose own leading space or newline comes next.
			if(this.joinType!=SqlJoinType.CROSS_APPLY
					&& this.joinType!=SqlJoinType.OUTER_APPLY)
				code.append(" ");
		}
		
		// APPLY joins carry no JOIN keyword
		if(this.joinType!=SqlJoinType.CROSS_APPLY
				&& this.joinType!=SqlJoinType.OUTER_APPLY)
			code.append(FormatUtil.formatKeyWord("JOIN"));
		
		// When this setting is on, the table goes on its own indented line under the keywords;
		// otherwise it follows them after one space.
		UserSetting breakAfterJoin = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_JOIN);
		if(breakAfterJoin.booleanValue()){
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.indent(this.table.getPLSQLText()));
		}else{
			code.append(" ");
			code.append(this.table.getPLSQLText());
		}
		
		// This setting is read once and governs both ON and USING, so both either start on a new
		// aligned line or continue the current line.
		UserSetting breakBeforeOnUsing = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_ON_USING);
		if(this.condition!=null){
			if(breakBeforeOnUsing.booleanValue()){
				code.append(FormatUtil.newLine());
				code.append(FormatUtil.formatAndAlignKeyWord("ON"));
				code.append(" ");
				code.append(this.condition.getPLSQLText());
			}else{
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("ON"));
				code.append(" ");
				// The length of the last line is measured after "ON " is appended, so the value
				// passed along is the column at which the condition text begins.
				code.append(FormatUtil.indentTextIFL(this.condition.getPLSQLText(), FormatUtil.getLastLineLength(code)));
			}
		}
		
		// ON and USING are not exclusive here: if both a condition and columns are set, both are
		// printed, ON first.
		if(this.usingColumnList.size()>0){
			UserSetting spaceSettings = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
			BracketSpaceSettings space = (BracketSpaceSettings)spaceSettings.getValue();
			
			if(breakBeforeOnUsing.booleanValue()){
				code.append(FormatUtil.newLine());
				code.append(FormatUtil.formatAndAlignKeyWord("USING"));
				
				// The bracket setting is applied by hand: ONE_SPACE_AROUND gives "USING ( cols )",
				// ONE_SPACE_OUTSIDE gives "USING (cols)" with a space only before the bracket,
				// ONE_SPACE_INSIDE gives "USING( cols )", and any other value gives "USING(cols)".
				if(space==BracketSpaceSettings.ONE_SPACE_AROUND
						|| space==BracketSpaceSettings.ONE_SPACE_OUTSIDE){
					code.append(" ");
				}
				code.append("(");
				if(space==BracketSpaceSettings.ONE_SPACE_AROUND
						|| space==BracketSpaceSettings.ONE_SPACE_INSIDE){
					code.append(" ");
				}
				
				// The column where the list starts is measured after the opening bracket and any
				// inner space, and is passed with the list.
				code.append(FormatUtil.formatList(this.usingColumnList,FormatUtil.getLastLineLength(code)));
				
				if(space==BracketSpaceSettings.ONE_SPACE_AROUND
						|| space==BracketSpaceSettings.ONE_SPACE_INSIDE){
					code.append(" ");
				}
				code.append(")");				
			}else{
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("USING"));
				if(space==BracketSpaceSettings.ONE_SPACE_AROUND
						|| space==BracketSpaceSettings.ONE_SPACE_OUTSIDE){
					code.append(" ");
				}
				code.append("(");
				if(space==BracketSpaceSettings.ONE_SPACE_AROUND
						|| space==BracketSpaceSettings.ONE_SPACE_INSIDE){
					code.append(" ");
				}
				code.append(FormatUtil.formatList(this.usingColumnList,FormatUtil.getLastLineLength(code)));
				
				if(space==BracketSpaceSettings.ONE_SPACE_AROUND
						|| space==BracketSpaceSettings.ONE_SPACE_INSIDE){
					code.append(" ");
				}
				code.append(")");
			}
		}
		
		return code;
	}
	
	/**
	 * Notifies the context about this join before its children, then visits the table, the
	 * condition if present, and each USING column in list order.
	 */
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		this.table.visitor(context);
		if(this.condition!=null)
			this.condition.visitor(context);
		for(SqlExpression expr:usingColumnList){
			expr.visitor(context);
		}
	}

	public void setTable(SqlTableReference table) {
		this.table = table;
	}

	public SqlTableReference getTable() {
		return table;
	}

	public void setCondition(SqlCondition condition) {
		this.condition = condition;
	}

	public SqlCondition getCondition() {
		return condition;
	}

	/**
	 * Stores the given list itself; a null list would make printing fail at the size check.
	 */
	public void setUsingColumnList(ArrayList<SqlExpression> columnList) {
		this.usingColumnList = columnList;
	}

	public ArrayList<SqlExpression> getUsingColumnList() {
		return usingColumnList;
	}

	public void setJoinType(SqlJoinType joinType) {
		this.joinType = joinType;
	}

	public SqlJoinType getJoinType() {
		return joinType;
	}

}
