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

/**
 * 
 * <code>SqlRegExpLike</code>
 * 
 * <pre>
 * regexp_like_condition:  
 * REGEXP_LIKE (source_string, pattern[, match_parameter]) 
 * </pre> 
 * 
 * Here source_string, pattern and match_parameter can be expressions.
 */
public class SqlRegExpLike implements PLSQLText, Visitable {
	/** The source string expression.*/
	protected SqlExpression sourceString; 
	
	/** The pattern expression */
	protected SqlExpression pattern;
	
	/** The optional match parameter expression */
	protected SqlExpression matchParameter;
	
	/**
	 * Sets the source string expression
	 * 
	 * @param operand the new source string expression
	 */
	public void setSourceString(SqlExpression operand) {
		this.sourceString = operand;
	}
	/**
	 * Gets the source string expression
	 * 
	 * @return the sourceString the source string expression
	 */
	public SqlExpression getSourceString() {
		return this.sourceString;
	}
	
	/**
	 * Sets the pattern expression
	 * 
	 * @param pattern the new pattern expression
	 */
	public void setPattern(SqlExpression pattern) {
		this.pattern = pattern;
	}
	
	/**
	 * Gets the pattern expression
	 * 
	 * @return the pattern expression
	 */
	public SqlExpression getPattern() {
		return this.pattern;
	}
	
	/**
	 * Sets the optional match parameter expression
	 * 
	 * @param escapePattern the new optional match parameter expression
	 */
	public void setMatchParameter(SqlExpression escapePattern) {
		this.matchParameter = escapePattern;
	}
	
	/**
	 * Gets the optional match parameter expression
	 * 
	 * @return the optional match parameter expression
	 */
	public SqlExpression getMatchParameter() {
		return this.matchParameter;
	}
	/**
	 * Gets the PLSQLText.
	 * 
	 * @return the PL/SQL text
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		// ONE_SPACE_AROUND puts spaces both outside and inside the brackets, ONE_SPACE_OUTSIDE
		// only before "(" and after ")", ONE_SPACE_INSIDE only just inside them; any other value
		// adds none. With AROUND the result has the shape "REGEXP_LIKE ( args ) ".
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();
		
		code.append(FormatUtil.formatKeyWord("REGEXP_LIKE"));
		if ((space == BracketSpaceSettings.ONE_SPACE_AROUND) || (space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)) {
			code.append(" ");
		}
		code.append("(");
		
		if ((space == BracketSpaceSettings.ONE_SPACE_AROUND) || (space == BracketSpaceSettings.ONE_SPACE_INSIDE)) {
			code.append(" ");
		}
		// Source and pattern are always added, even when null; the match parameter is added only
		// when set, so the list holds two or three entries.
		ArrayList<SqlExpression> parameterList = new ArrayList<SqlExpression>();
		parameterList.add(this.sourceString);
		parameterList.add(this.pattern);
		if (this.matchParameter != null) {
			parameterList.add(this.matchParameter);
		}
		
		// The length of the text so far, including any bracket spacing, is passed as the starting
		// offset for the parameter list.
		code.append(FormatUtil.formatParameterList(parameterList, code.length()));
		
		if ((space == BracketSpaceSettings.ONE_SPACE_AROUND) || (space == BracketSpaceSettings.ONE_SPACE_INSIDE)) {
			code.append(" ");
		}
		code.append(")");
		// In OUTSIDE and AROUND modes the text ends with a space after ")", which the caller
		// receives as part of the condition.
		if ((space == BracketSpaceSettings.ONE_SPACE_AROUND) || (space == BracketSpaceSettings.ONE_SPACE_OUTSIDE)) {
			code.append(" ");
		}
		return code;
	}
	
	/**
	 * Visitor Pattern Implementation
	 * 
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// sourceString and pattern must be non-null before visiting; only the match parameter is
		// optional here.
		this.sourceString.visitor(context);
		this.pattern.visitor(context);
		if (this.matchParameter != null) {
			this.matchParameter.visitor(context);
		}
	}
}
