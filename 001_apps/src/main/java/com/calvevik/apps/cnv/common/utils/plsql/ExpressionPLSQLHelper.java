/*
 * Turns a single PL/SQL expression into a PlsqlExpression component tree, with all parsing done in
 * the constructor. Each overload wraps its input as a Reader and forwards to the three-argument
 * Reader constructor, which lexes with PLSQLTokenFilter, runs the parser's parse_plsql_expression
 * rule and hands the AST to PLSQLTreeWalker. Only the resulting expression is kept, exposed
 * through getExpression.
 */
package com.calvevik.apps.cnv.common.utils.plsql;

import antlr.CommonAST;
import antlr.RecognitionException;
import antlr.TokenStreamException;

import com.calvevik.apps.cnv.common.utils.plsql.components.PlsqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.parser.ComponentClass;
import com.calvevik.apps.cnv.common.utils.plsql.parser.ComponentConstructor;
import com.calvevik.apps.cnv.common.utils.plsql.parser.DefaultObjectClassCache;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLParser;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLTokenFilter;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLTreeWalker;
import com.calvevik.apps.cnv.common.utils.plsql.parser.RuntimeComponentConstructor;
import com.calvevik.apps.cnv.common.utils.plsql.parser.StaticComponentConstructor;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;

public class ExpressionPLSQLHelper {

	/**
	 * Written once, as the last step of the main constructor; a failed parse throws before this is
	 * reached, so no helper is created.
	 */
	private PlsqlExpression expression;

	public ExpressionPLSQLHelper(String plsqlExpressionString)
			throws RecognitionException, TokenStreamException, IOException {
		this(new StringReader(plsqlExpressionString), null);
	}

	public ExpressionPLSQLHelper(InputStream plsqlExpressionStream)
			throws RecognitionException, TokenStreamException, IOException {
		// Bytes are decoded with the platform default charset here; callers needing a specific
		// encoding should supply their own Reader.
		this(new InputStreamReader(plsqlExpressionStream), null);
	}

	public ExpressionPLSQLHelper(Reader plsqlExpressionReader)
			throws RecognitionException, TokenStreamException, IOException {
		// The null class map, followed by the null cache from the next overload, leads the main
		// constructor to StaticComponentConstructor.
		this(plsqlExpressionReader, null);
	}

	public ExpressionPLSQLHelper(String plsqlAPackage,
			HashMap<ComponentClass, String> customPLSQLClasses)
			throws RecognitionException, TokenStreamException, IOException {
		this(new StringReader(plsqlAPackage), customPLSQLClasses);
	}

	public ExpressionPLSQLHelper(InputStream plsqlAPackageStream,
			HashMap<ComponentClass, String> customPLSQLClasses)
			throws RecognitionException, TokenStreamException, IOException {
		this(new InputStreamReader(plsqlAPackageStream), customPLSQLClasses);
	}

	public ExpressionPLSQLHelper(Reader plsqlAPackageReader,
			HashMap<ComponentClass, String> customPLSQLClasses)
			throws RecognitionException, TokenStreamException, IOException {
		// Supplying a class map through this overload gives RuntimeComponentConstructor with a
		// null cache.
		this(plsqlAPackageReader, customPLSQLClasses, null);
	}

	public ExpressionPLSQLHelper(String plsqlAPackage,
			HashMap<ComponentClass, String> customPLSQLClasses,
			DefaultObjectClassCache defaultObjectClassCache)
			throws RecognitionException, TokenStreamException, IOException {
		this(new StringReader(plsqlAPackage), customPLSQLClasses,
				defaultObjectClassCache);
	}

	public ExpressionPLSQLHelper(InputStream plsqlAPackageStream,
			HashMap<ComponentClass, String> customPLSQLClasses,
			DefaultObjectClassCache defaultObjectClassCache)
			throws RecognitionException, TokenStreamException, IOException {
		this(new InputStreamReader(plsqlAPackageStream), customPLSQLClasses,
				defaultObjectClassCache);
	}

	public ExpressionPLSQLHelper(Reader plsqlAPackageReader,
			HashMap<ComponentClass, String> customPLSQLClasses,
			DefaultObjectClassCache defaultObjectClassCache)
			throws RecognitionException, TokenStreamException, IOException {

		PLSQLTokenFilter lexer = new PLSQLTokenFilter(plsqlAPackageReader);
		PLSQLParser parser = new PLSQLParser(lexer);
		// Uses the expression entry rule rather than anonymous_block, so the input must be an
		// expression alone; parse errors propagate as the declared exceptions.
		parser.parse_plsql_expression();

		CommonAST ast = (CommonAST) parser.getAST();

		// Both arguments must be null for StaticComponentConstructor; supplying either one, e.g.
		// (null, cache), switches to RuntimeComponentConstructor.
		ComponentConstructor componentConstructor = (customPLSQLClasses == null && defaultObjectClassCache == null) ? new StaticComponentConstructor()
				: new RuntimeComponentConstructor(customPLSQLClasses,
						defaultObjectClassCache);

		PLSQLTreeWalker walker = new PLSQLTreeWalker(ast, componentConstructor);
		// The walker's expression entry point must match the parse_plsql_expression rule used
		// above to build the tree.
		expression = walker.parseExpression();
	}

	public PlsqlExpression getExpression() {
		return expression;
	}

}
