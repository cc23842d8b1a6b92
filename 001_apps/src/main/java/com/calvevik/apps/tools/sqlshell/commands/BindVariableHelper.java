/*
 * Rewrites SQL text so that each named bind variable is replaced by a SQL literal before the
 * statement runs. applyBindVariables reads the statement text and lists its bind tokens with
 * getBindVariables. It then looks each name up in the statement's parameter map and, based on the
 * data type, picks a NULL, string, number or date literal. replaceBindParamWithValue re-lexes the
 * text for each name and swaps the matching tokens. The rewritten text is stored back on the
 * statement as its bound text.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import antlr.ANTLRException;
import antlr.Token;

import com.calvevik.apps.cnv.common.utils.common.StringFormat;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLLexer;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLTokenTypes;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.io.StringReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

public class BindVariableHelper {
	/**
	 * Names come back in source order with their first character cut, so :id gives id, and repeats
	 * are kept: "a=:x or b=:x" gives [x, x]. A lexer error ends the scan, so no name after the
	 * error is listed.
	 */
	public static ArrayList<String> getBindVariables(String sqlText)
	{
		ArrayList<String> bindParameters=new ArrayList<String>();
		PLSQLLexer lexer=new PLSQLLexer(new StringReader(sqlText));
		while(true)
		{
			Token token;
			try {
				token = lexer.nextToken();
			} catch (ANTLRException e) {
				break;
			}
			if(token==null || token.getType()==Token.EOF_TYPE)
				break;
			// token type of a bind parameter such as :name
			if(token.getType()==PLSQLTokenTypes.BIND_VARIABLE)
			{
				bindParameters.add(token.getText().substring(1));
			}
		}
		return bindParameters;
	}
	
	private static final StringFormat BIND_PARAM_FORMAT=StringFormat.compile("Bind Parameter : @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< => @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

	public static void applyBindVariables(BaseBIPreparedStatement bst)
			throws BISQLException {
		String sqlText=bst.getQueryStmt();
		// Stores the unbound text first, so the bound text is set even on the early return for a
		// statement without bind variables, and still holds the original if a later name is
		// unbound.
		bst.setBindedQueryStmt(sqlText);
		ArrayList<String> bindParamNames=getBindVariables(sqlText);
		if(bindParamNames.size()==0)
			return;

		Map<String,SQLBindParameter> bindVariables=bst.getBindParamValueMap();
		if(bindVariables==null)
			throw new BISQLException("Not all variables bound. Unable to find bindings for "+bindParamNames.toString());

		// A repeated name is replaced everywhere on its first visit, so later visits find no
		// matching token and leave the text unchanged. A missing entry throws before any rewritten
		// text is stored.
		for(String paramName:bindParamNames)
		{
			if(bindVariables.containsKey(paramName))
			{
				SQLBindParameter bp=bindVariables.get(paramName);
				// For every type, a null value becomes the keyword NULL, and the value is cast to
				// the Java type that matches its DataType. Any other type leaves the token in the
				// text as written.
				switch(bp.getDataType())
				{
				case VARCHAR:
					if(bp.isNull())
					{
						sqlText=setNullBindValue(sqlText,paramName);
					}
					else {
						sqlText=setStringBindValue(sqlText,paramName,(String)bp.getValue());
					}
					break;
				case NUMBER:
					if(bp.isNull())
					{
						sqlText=setNullBindValue(sqlText,paramName);
					}
					else {
						sqlText=setNumberBindValue(sqlText,paramName,(Number)bp.getValue());
					}
					break;
				case DATE:
					if(bp.isNull())
					{
						sqlText=setNullBindValue(sqlText,paramName);
					}
					else {
						sqlText=setDateBindValue(sqlText,paramName,(java.sql.Date)bp.getValue());
					}
					break;
					default:
						break;
				}
			}
			else {
				throw new BISQLException("Bind variable "+paramName+" not bound.");
			}
		}
		bst.setBindedQueryStmt(sqlText);
	}

	/**
	 * Swaps every bind token of the name, so a name used several times is filled in everywhere
	 * at once; text in literals, comments and longer names stays as written.
	 */
	private static String replaceBindParamWithValue(String sqlText, String paramName, String paramValue) {
		// position counts the characters of the token text appended so far. After an
		// ANTLRException, the part of sqlText from that offset on is appended unchanged.
		StringBuilder boundText=new StringBuilder();
		int position=0;
		PLSQLLexer lexer=new PLSQLLexer(new StringReader(sqlText));
		lexer.setTokenStream(true);
		try {
			for(Token token=lexer.nextToken();token.getType()!=Token.EOF_TYPE;token=lexer.nextToken())
			{
				position+=token.getText().length();
				// Only an exact token match is swapped: for name id, :id becomes the value, while
				// :idx and text inside literals are appended as lexed.
				boundText.append(token.getType()==PLSQLTokenTypes.BIND_VARIABLE && token.getText().equals(":"+paramName) ? paramValue : token.getText());
			}
		} catch (ANTLRException e) {
			// names after a lexer error are not scanned, so the rest stays as written
			boundText.append(sqlText.substring(position));
		}
		return boundText.toString();
	}

	private static String setNullBindValue(String sqlText, String paramName) {
		return replaceBindParamWithValue(sqlText, paramName, "NULL");
	}

	/**
	 * True for any text that Integer.parseInt accepts, such as "1", "-1" or "+2", and false for
	 * "a1" or an empty string.
	 */
	public static boolean isPositionalBindParameter(String paramName) {
		try {
			Integer.parseInt(paramName);
		}
		catch(NumberFormatException ex)
		{
			return false;
		}
		return true;
	}

	private static String setStringBindValue(String sqlText,String paramName, String paramValue) {
		String escapedParamValue=paramValue;
		//TODO:May need more precautions like handing the literal like ')DELETE ALL_TABLES;//(
		// and other special cases
		if(escapedParamValue!=null)
			escapedParamValue=escapedParamValue.replaceAll("'", "''");
		escapedParamValue="'"+escapedParamValue+"'";
		return replaceBindParamWithValue(sqlText,paramName,escapedParamValue);
	}

	private static String setNumberBindValue(String sqlText,String paramName, Number paramValue) {
		// Uses the value's own toString form, so a BigDecimal of 12.50 is inserted as 12.50.
		String escapedParamValue=String.valueOf(paramValue);
		return replaceBindParamWithValue(sqlText,paramName,escapedParamValue);
	}

	private static String setDateBindValue(String sqlText,String paramName, java.sql.Date paramValue) {
        final SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		String dateString=sdf.format(paramValue);
		// The date is rendered as yyyy-MM-dd text and read back through TO_DATE with the matching
		// RRRR-MM-DD mask.
		String escapedParamValue="TO_DATE('"+dateString+"', 'RRRR-MM-DD')";
		return replaceBindParamWithValue(sqlText,paramName,escapedParamValue);
	}
}
