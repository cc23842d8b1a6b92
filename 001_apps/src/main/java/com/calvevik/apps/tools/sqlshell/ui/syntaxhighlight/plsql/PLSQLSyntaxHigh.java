/*
 * Supplies the editor's PL/SQL highlighting setup: the language name, the scanner class,
 * categories that map numeric token types to display names, quote and comment delimiters, and an
 * override. A category name is chosen by finding a token's type in a category's array. Tokens of
 * type 24, which Identifier also lists, are sent through an override callback. That callback
 * reports "DataType" when the token's upper-cased text is in a fixed word set, and null otherwise.
 */
package com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.plsql;

import antlr.Token;

import com.calvevik.apps.tools.editor.synhigh.CommonSynHigh;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighScanner;
import com.calvevik.apps.tools.editor.synhigh.SynHighCategory;
import com.calvevik.apps.tools.editor.synhigh.SynHighOverride;
import com.calvevik.apps.tools.editor.synhigh.SynHighOverrideCallback;
import com.calvevik.apps.tools.editor.synhigh.SynHighProperties;

import java.util.HashMap;

/* PLSQLSyntaxHigh represents the syntax highlighting definitions for Oracle PL/SQL */
public class PLSQLSyntaxHigh implements CommonSynHigh{
	
	/**
	 * Created once in the constructor, so every getProperties call returns the same instance.
	 */
	private PLSQLProperties p;
	
	public PLSQLSyntaxHigh() {
		p = new PLSQLProperties();
	}

	public String getLanguage() {
		return "PL/SQL";
	}
	
	public Class<? extends CommonSynHighScanner> getScannerClass() {
		// The unqualified name resolves within this package because no PLSQLLexer is imported. It
		// is therefore not the parser lexer that PLSQLCodeFoldHelper names with its full package.
		return PLSQLLexer.class;
	}

	public SynHighCategory[] getCategories() {
		// Builds a fresh array of new category instances on each call, with ten entries in this
		// fixed order.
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
			return new int[]{43};
		}
	}
	
	public class Comment implements SynHighCategory{
		public String getName() {
			return "Comment";}
		public int[] getTokenTypes() {
			return new int[]{9,10,11}; }
	}
	
	public class Keyword implements SynHighCategory{
		public String getName() {
			return "Keyword";}
		public int[] getTokenTypes() {
			return new int[]{225,226,332,350,372,328,328,312,311,307,290,308,317,316,352,285,262,293,
					374,320,289,292,298,291,306,319,286,351,288,287,227,228,229,230,231,232,233,234,
					235,237,238,239,240,241,242,243,244,245,246,248,249,251,252,253,254,255,256,257,
					259,260,261,263,264,265,266,267,268,269,270,271,272,273,274,275,278,279,280,283,
					284,301,297,302,296,295,294,327,333,334,335,336,337,338,339,340,341,342,343,358,
					360,361,362,363,364,365,366,367,368,369,370,371,344,386,353,354,355,356,347,348,
					375,376,377,378,373,305,318,379,359,380,381,382,383,384,385,349,387,388,389,390,
					391,324,392,393,394,395,396,397,326,398,345,346,399,400,315,401,299,304,325,402,
					310,303,403,300,404,247,405,406,407,408,331,409,410,411,412,413,414,415,416,417,
					418,419,420,421,422,329,330,423,424,425,426,431};
		}
	}
	
	public class DataType implements SynHighCategory{
		public String getName() {
			return "DataType";}
		//TODO check if only system types can be added here
		public int[] getTokenTypes() {
			// Each number here, as in the other categories, must match the type the scanner
			// assigns to the token.
			return new int[]{281,282,236,276,277,258,309,314,357,250,427,428,429,430};
		}
	}
	
	public class Constant implements SynHighCategory{
		public String getName() {
			return "Constant";}
		public int[] getTokenTypes() {
			return new int[]{321,322,323};
		}
	}
	
	public class Identifier implements SynHighCategory{
		public String getName() {
			return "Identifier";}
		public int[] getTokenTypes() {
			// Type 24 also appears in getOverridenTypes, so the callback can re-tag some of these
			// tokens as DataType.
			return new int[]{35,41,24,313};
		}
	}
	
	public class QuotedString implements SynHighCategory{
		public String getName() {
			return "Quoted String";}
		public int[] getTokenTypes() {
			return new int[]{13,14,15,16};
		}
	}
	
	public class Number implements SynHighCategory{
		public String getName() {
			return "Number";}
		public int[] getTokenTypes() {
			return new int[]{23};
		}
	}
	
	public class Operator implements SynHighCategory{
		public String getName() {
			return "Operator";}
		public int[] getTokenTypes() {
			return new int[]{4,5,6,7,8,18,19,20,21,25,26,27,28,29,30,31,32,33,34,36,37,38,39,40,
					42};
		}
	}
	
	public class Whitespace implements SynHighCategory{
		public String getName() {
			return "Whitespace";}
		public int[] getTokenTypes() {
			return new int[]{12};
		}
	}
	
	public SynHighProperties getProperties() {
		return p;
	}

	private class PLSQLProperties implements SynHighProperties{

		public String getQuotation1() {
			return "'";
		}

		public String getQuotation2() {
			return "\"";
		}

		public boolean isQuoteMultiLine() {
			// True lets a quoted string run across line breaks.
			return true;
		}

		public String getEscape() {
			// Null means no escape sequence is declared for quoted text.
			return null;
		}

		public String getCommentStart() {
			return "/*";
		}

		public String getCommentEnd() {
			return "*/";
		}

		public String getLineComment1() {
			return "--";
		}

		public String getLineComment2() {
			// Null leaves "--" as the only line-comment marker.
			return null;
		}
		
	}

	@Override
	public SynHighOverride getOverride() {
		// A new override, and through it a new callback with its own word map, is built on every
		// call.
		return new PLSQLOverride();
	}

	private class PLSQLOverride implements SynHighOverride{

		@Override
		public SynHighOverrideCallback getCallback() {
			return new PLSQLOverrideCallback();
		}

		@Override
		public int[] getOverridenTypes() {
			// Lists 24 as the single overridden type.
			return new int[]{24};
		}
		
	}
	
	private class PLSQLOverrideCallback implements SynHighOverrideCallback{
		
		public PLSQLOverrideCallback() {
			// Keys and values are identical; only containsKey is used, so the values are never
			// read.
			dataTypes.put("CHAR", "CHAR");
			dataTypes.put("VARCHAR", "VARCHAR");
			dataTypes.put("VARCHAR2", "VARCHAR2");
			dataTypes.put("NVARCHAR", "NVARCHAR");
			dataTypes.put("NVARCHAR2", "NVARCHAR2");
			dataTypes.put("INTEGER", "INTEGER");
			dataTypes.put("NUMBER", "NUMBER");
			dataTypes.put("BOOLEAN", "BOOLEAN");
			dataTypes.put("BINARY_INTEGER", "BINARY_INTEGER");
			dataTypes.put("PLS_INTEGER", "PLS_INTEGER");
			
			dataTypes.put("CLOB", "CLOB");
			dataTypes.put("BLOB", "BLOB");
			dataTypes.put("BFILE", "BFILE");
			dataTypes.put("RAW", "RAW");
			dataTypes.put("LONG", "LONG");
			
			dataTypes.put("SQLCODE", "SQLCODE"); 
			dataTypes.put("SQLERRM", "SQLERRM"); 
			dataTypes.put("SQL", "SQL");
			dataTypes.put("ROWID", "ROWID");
			dataTypes.put("ROWNUM", "ROWNUM");
			
			dataTypes.put("SYSDATE", "SYSDATE");
			dataTypes.put("TOO_MANY_ROWS", "TOO_MANY_ROWS");
			dataTypes.put("NO_DATA_FOUND", "NO_DATA_FOUND");
			dataTypes.put("OTHERS", "OTHERS");
			  
			
		}

		@Override
		public String getCategory(Token token) {
			// Returns null for text longer than 20 characters without a lookup. The longest key,
			// BINARY_INTEGER, has 14 characters, so such text could never match.
			if(token.getText().length() > 20)
				return null;
			// Upper-casing makes the match case-insensitive. For example, "varchar2" becomes
			// "VARCHAR2", is found, and returns "DataType", which equals DataType.getName(). A
			// null return leaves the token's category unchanged.
			if(dataTypes.containsKey(token.getText().toUpperCase())){
				//TODO: in case of specific to user overrides under the assumption that
				//a matching user defined type object/record prototype declaration is available
				//override as identifier 
				return "DataType";
			}
			
			return null;
		}
		
		/**
		 * Declared below the constructor, but field initializers run before the constructor body,
		 * so the map exists when the puts execute.
		 */
		private HashMap<String, String> dataTypes = new HashMap<String, String>();
		
	}
}
