/*
 * Turns PL/SQL anonymous-block source into an AnonymousBlock component tree, doing the whole job
 * inside the constructor so a built helper already holds its result. Every overload converts its
 * input to a Reader and forwards it, ending in the three-argument Reader constructor. That
 * constructor lexes through PLSQLTokenFilter, parses with the parser's anonymous_block rule and
 * walks the resulting AST with PLSQLTreeWalker. The parsed block is the only state, read back
 * through getAnonymousBlock.
 */
package com.calvevik.apps.cnv.common.utils.plsql;

import antlr.CommonAST;
import antlr.RecognitionException;
import antlr.TokenStreamException;

import com.calvevik.apps.cnv.common.utils.plsql.components.AnonymousBlock;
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

public class AnonymousBlockPLSQLHelper {

	/**
	 * Assigned only at the end of the main constructor, after lexing, parsing and walking have
	 * run; an exception in any of those steps leaves no instance behind.
	 */
	private AnonymousBlock anonymousBlock;

	public AnonymousBlockPLSQLHelper(String plsqlAnonymousBlock)
			throws RecognitionException, TokenStreamException, IOException {
		this(new StringReader(plsqlAnonymousBlock), null);
	}

	public AnonymousBlockPLSQLHelper(InputStream plsqlAnonymousBlockStream)
			throws RecognitionException, TokenStreamException, IOException {
		// InputStreamReader built this way decodes with the platform default charset, so pass a
		// Reader with an explicit charset when the source encoding matters.
		this(new InputStreamReader(plsqlAnonymousBlockStream), null);
	}

	public AnonymousBlockPLSQLHelper(Reader plsqlAnonymousBlockReader)
			throws RecognitionException, TokenStreamException, IOException {
		// A null class map here, plus the null cache added by the next overload, makes the main
		// constructor choose StaticComponentConstructor.
		this(plsqlAnonymousBlockReader, null);
	}

	public AnonymousBlockPLSQLHelper(String plsqlAPackage,
			HashMap<ComponentClass, String> customPLSQLClasses)
			throws RecognitionException, TokenStreamException, IOException {
		this(new StringReader(plsqlAPackage), customPLSQLClasses);
	}

	public AnonymousBlockPLSQLHelper(InputStream plsqlAPackageStream,
			HashMap<ComponentClass, String> customPLSQLClasses)
			throws RecognitionException, TokenStreamException, IOException {
		this(new InputStreamReader(plsqlAPackageStream), customPLSQLClasses);
	}

	public AnonymousBlockPLSQLHelper(Reader plsqlAPackageReader,
			HashMap<ComponentClass, String> customPLSQLClasses)
			throws RecognitionException, TokenStreamException, IOException {
		// With a non-null class map this still ends in RuntimeComponentConstructor, just with a
		// null cache.
		this(plsqlAPackageReader, customPLSQLClasses, null);
	}

	public AnonymousBlockPLSQLHelper(String plsqlAPackage,
			HashMap<ComponentClass, String> customPLSQLClasses,
			DefaultObjectClassCache defaultObjectClassCache)
			throws RecognitionException, TokenStreamException, IOException {
		this(new StringReader(plsqlAPackage), customPLSQLClasses,
				defaultObjectClassCache);
	}

	public AnonymousBlockPLSQLHelper(InputStream plsqlAPackageStream,
			HashMap<ComponentClass, String> customPLSQLClasses,
			DefaultObjectClassCache defaultObjectClassCache)
			throws RecognitionException, TokenStreamException, IOException {
		this(new InputStreamReader(plsqlAPackageStream), customPLSQLClasses,
				defaultObjectClassCache);
	}

	public AnonymousBlockPLSQLHelper(Reader plsqlAPackageReader,
			HashMap<ComponentClass, String> customPLSQLClasses,
			DefaultObjectClassCache defaultObjectClassCache)
			throws RecognitionException, TokenStreamException, IOException {

		PLSQLTokenFilter lexer = new PLSQLTokenFilter(plsqlAPackageReader);
		PLSQLParser parser = new PLSQLParser(lexer);
		// Parsing must run before getAST is read; failures from this rule leave the constructor as
		// the declared RecognitionException or TokenStreamException.
		parser.anonymous_block();

		CommonAST ast = (CommonAST) parser.getAST();

		// Static construction is picked only when both arguments are null; for example (map, null)
		// or (null, cache) each give a RuntimeComponentConstructor carrying whatever was supplied.
		ComponentConstructor componentConstructor = (customPLSQLClasses == null && defaultObjectClassCache == null) ? new StaticComponentConstructor()
				: new RuntimeComponentConstructor(customPLSQLClasses,
						defaultObjectClassCache);

		PLSQLTreeWalker walker = new PLSQLTreeWalker(ast, componentConstructor);
		// The walker turns the AST into components through the chosen constructor strategy.
		anonymousBlock = walker.parseAnonymousBlock();
	}

	public AnonymousBlock getAnonymousBlock() {
		return anonymousBlock;
	}

}
