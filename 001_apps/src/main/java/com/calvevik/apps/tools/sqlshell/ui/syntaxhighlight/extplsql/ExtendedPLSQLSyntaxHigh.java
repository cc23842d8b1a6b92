package com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.extplsql;

import antlr.Token;

import com.calvevik.apps.tools.editor.synhigh.CommonSynHigh;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighScanner;
import com.calvevik.apps.tools.editor.synhigh.SynHighCategory;
import com.calvevik.apps.tools.editor.synhigh.SynHighOverride;
import com.calvevik.apps.tools.editor.synhigh.SynHighOverrideCallback;
import com.calvevik.apps.tools.editor.synhigh.SynHighProperties;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.plsql.PLSQLSyntaxHigh;

import java.util.HashMap;

/* ExtendedPLSQLSyntaxHigh represents the syntax highlighting definitions for SQL and PL/SQL with the
 * keywords of the ExtendedPLSQLLexer, which include the DDL and administration commands */
public class ExtendedPLSQLSyntaxHigh implements CommonSynHigh, ExtendedPLSQLTokenTypes {

	/**
	 * First and last token type of the lexer's literals table.
	 */
	private static final int FIRST_LITERAL = 218;
	private static final int LAST_LITERAL = 712;

	/**
	 * null, true and false.
	 */
	private static final int[] CONSTANTS = new int[]{279, 280, 281};

	/**
	 * date, timestamp, sysdate, rowtype, xmltype, rowid and clob.
	 */
	private static final int[] DATA_TYPES = new int[]{274, 275, 278, 300, 451, 462, 505};

	/**
	 * Quotes and comments are written as in PL/SQL, so the properties are those of PLSQLSyntaxHigh.
	 */
	private SynHighProperties p = new PLSQLSyntaxHigh().getProperties();

	public String getLanguage() {
		return "Extended PL/SQL";
	}

	public Class<? extends CommonSynHighScanner> getScannerClass() {
		return ExtendedPLSQLLexer.class;
	}

	/**
	 * The names are those the themes style. The override below can move an identifier into
	 * "DataType" by using that name.
	 */
	public SynHighCategory[] getCategories() {
		return new SynHighCategory[]{
				new Comment(),
				new Keyword(),
				new Constant(),
				new Identifier(),
				new QuotedString(),
				new Number(),
				new Operator(),
				new Whitespace(),
				new Error(),
				new DataType()
		};
	}

	public class Error implements SynHighCategory{
		public String getName() {
			return "Error";}
		public int[] getTokenTypes() {
			return new int[]{ERRORCHAR};
		}
	}

	public class Comment implements SynHighCategory{
		public String getName() {
			return "Comment";}
		public int[] getTokenTypes() {
			return new int[]{HINT_TEXT, MULTI_LINE_COMMENT, SINGLE_LINE_COMMENT}; }
	}

	public class Keyword implements SynHighCategory{
		public String getName() {
			return "Keyword";}
		public int[] getTokenTypes() {
			// Every literal of the lexer is a keyword, except the constants and data types.
			int[] types = new int[LAST_LITERAL - FIRST_LITERAL + 1 - CONSTANTS.length - DATA_TYPES.length];
			int index = 0;
			for (int type = FIRST_LITERAL; type <= LAST_LITERAL; type++) {
				if (!contains(CONSTANTS, type) && !contains(DATA_TYPES, type)) {
					types[index++] = type;
				}
			}
			return types;
		}
	}

	public class DataType implements SynHighCategory{
		public String getName() {
			return "DataType";}
		public int[] getTokenTypes() {
			return DATA_TYPES;
		}
	}

	public class Constant implements SynHighCategory{
		public String getName() {
			return "Constant";}
		public int[] getTokenTypes() {
			return CONSTANTS;
		}
	}

	public class Identifier implements SynHighCategory{
		public String getName() {
			return "Identifier";}
		public int[] getTokenTypes() {
			// IDENTIFIER is also the only type routed through the override callback.
			return new int[]{IDENTIFIER, QUOTED_IDENTIFIER, BIND_VARIABLE};
		}
	}

	public class QuotedString implements SynHighCategory{
		public String getName() {
			return "Quoted String";}
		public int[] getTokenTypes() {
			return new int[]{QUOTED_STRING};
		}
	}

	public class Number implements SynHighCategory{
		public String getName() {
			return "Number";}
		public int[] getTokenTypes() {
			return new int[]{INTEGER, NUMBER};
		}
	}

	public class Operator implements SynHighCategory{
		public String getName() {
			return "Operator";}
		public int[] getTokenTypes() {
			return new int[]{RANGE, DOT, LT, GT, LE, HASH, PLUS, MINUS, MULTIPLY, DIVIDE, CONCAT,
					SEMI_COLON, COLON, AT, EQ, NE, GE, COMMA, OPEN_PARAN, CLOSE_PARAN, ATTRIBUTE,
					EXPONENT, ASSOCIATION, START_LABEL, END_LABEL, ASSIGN};
		}
	}

	public class Whitespace implements SynHighCategory{
		public String getName() {
			return "Whitespace";}
		public int[] getTokenTypes() {
			return new int[]{WHITE_SPACE};
		}
	}

	private static boolean contains(int[] types, int type) {
		for (int t : types) {
			if (t == type) {
				return true;
			}
		}
		return false;
	}

	public SynHighProperties getProperties() {
		return p;
	}

	@Override
	public SynHighOverride getOverride() {
		return new ExtendedPLSQLOverride();
	}

	private class ExtendedPLSQLOverride implements SynHighOverride{

		@Override
		public SynHighOverrideCallback getCallback() {
			return new ExtendedPLSQLOverrideCallback();
		}

		@Override
		public int[] getOverridenTypes() {
			return new int[]{IDENTIFIER};
		}

	}

	/**
	 * The built-in types and names that the lexer returns as identifiers take the DataType style.
	 */
	private class ExtendedPLSQLOverrideCallback implements SynHighOverrideCallback{

		private HashMap<String, String> dataTypes = new HashMap<String, String>();

		public ExtendedPLSQLOverrideCallback() {
			String[] names = new String[]{"CHAR", "VARCHAR", "VARCHAR2", "NCHAR", "NVARCHAR",
					"NVARCHAR2", "INTEGER", "NUMBER", "BOOLEAN", "BINARY_INTEGER", "PLS_INTEGER",
					"FLOAT", "BLOB", "NCLOB", "BFILE", "RAW", "LONG", "SQLCODE", "SQLERRM", "SQL",
					"ROWNUM", "TOO_MANY_ROWS", "NO_DATA_FOUND", "OTHERS"};
			for (String name : names) {
				dataTypes.put(name, name);
			}
		}

		@Override
		public String getCategory(Token token) {
			if(token.getText().length() > 20)
				return null;
			if(dataTypes.containsKey(token.getText().toUpperCase())){
				return "DataType";
			}
			return null;
		}

	}
}
