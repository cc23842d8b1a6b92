/*
 * Builds a ProgramUnit from PL/SQL text. Every constructor feeds a String, InputStream or Reader
 * into the three-argument Reader constructor. That constructor lexes with PLSQLTokenFilter, parses
 * one program_unit with PLSQLParser into an AST, and walks the AST with PLSQLTreeWalker to build
 * the unit returned by getProgramUnit. Parsing runs inside the constructor, so a lexer, parser or
 * IO failure is thrown to the caller and no helper is returned. Custom component classes and a
 * DefaultObjectClassCache, when given, choose a runtime component constructor instead of the
 * static one.
 */
package com.calvevik.apps.cnv.common.utils.plsql;

import antlr.CommonAST;
import antlr.RecognitionException;
import antlr.TokenStreamException;

import com.calvevik.apps.cnv.common.utils.plsql.components.ProgramUnit;
import com.calvevik.apps.cnv.common.utils.plsql.parser.ComponentClass;
import com.calvevik.apps.cnv.common.utils.plsql.parser.ComponentConstructor;
import com.calvevik.apps.cnv.common.utils.plsql.parser.DefaultObjectClassCache;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLParser;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLTokenFilter;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLTreeWalker;
import com.calvevik.apps.cnv.common.utils.plsql.parser.RuntimeComponentConstructor;
import com.calvevik.apps.cnv.common.utils.plsql.parser.StaticComponentConstructor;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;

/**
 * This helper class generates a Program unit structure from a valid PLSQL text.
 */
public class ProgramUnitPLSQLHelper {

	/**
	 * Set once by the constructor and never changed afterwards.
	 */
	private ProgramUnit programUnit;

	public ProgramUnitPLSQLHelper(String text) throws RecognitionException, TokenStreamException, IOException {
		this(new StringReader(text), null);
	}

	public ProgramUnitPLSQLHelper(InputStream stream) throws RecognitionException, TokenStreamException, IOException {
		// InputStreamReader without a charset decodes with the platform default charset.
		this(new InputStreamReader(stream), null);
	}

	public ProgramUnitPLSQLHelper(Reader reader) throws RecognitionException, TokenStreamException, IOException {
		this(reader, null);
	}

	public ProgramUnitPLSQLHelper(String text, HashMap<ComponentClass, String> customPLSQLClasses)
			throws RecognitionException, TokenStreamException, IOException {
		this(new StringReader(text), customPLSQLClasses);
	}

	public ProgramUnitPLSQLHelper(InputStream stream, HashMap<ComponentClass, String> customPLSQLClasses)
			throws RecognitionException, TokenStreamException, IOException {
		this(new InputStreamReader(stream), customPLSQLClasses);
	}

	public ProgramUnitPLSQLHelper(Reader reader, HashMap<ComponentClass, String> customPLSQLClasses)
			throws RecognitionException, TokenStreamException, IOException {
		this(reader, customPLSQLClasses, null);
	}

	public ProgramUnitPLSQLHelper(String text, HashMap<ComponentClass, String> customPLSQLClasses,
			DefaultObjectClassCache cache) throws RecognitionException, TokenStreamException, IOException {
		this(new StringReader(text), customPLSQLClasses, cache);
	}

	public ProgramUnitPLSQLHelper(InputStream stream, HashMap<ComponentClass, String> customPLSQLClasses,
			DefaultObjectClassCache cache) throws RecognitionException, TokenStreamException, IOException {
		this(new InputStreamReader(stream), customPLSQLClasses, cache);
	}

	public ProgramUnitPLSQLHelper(Reader reader, HashMap<ComponentClass, String> customPLSQLClasses,
			DefaultObjectClassCache cache) throws RecognitionException, TokenStreamException, IOException {
		// The lexer, parser, AST and walker stages must run in this order; getAST holds a tree
		// only after program_unit has run.
		PLSQLTokenFilter lexer = new PLSQLTokenFilter(reader);
		PLSQLParser parser = new PLSQLParser(lexer);
		parser.program_unit();
		CommonAST ast = (CommonAST) parser.getAST();
		// The static constructor is used only when both arguments are null; if either is given,
		// the runtime constructor gets both, one of them possibly null.
		ComponentConstructor constructor = (customPLSQLClasses == null && cache == null
				? new StaticComponentConstructor()
				: new RuntimeComponentConstructor(customPLSQLClasses, cache));
		PLSQLTreeWalker walker = new PLSQLTreeWalker(ast, constructor);
		// The reader is read here but not closed; the caller keeps it.
		programUnit = walker.parseProgramUnit();
	}

	public ProgramUnit getProgramUnit() {
		return programUnit;
	}

	/**
	 * Round trip on fixed files: parses an input file and writes the unit's generated text to an
	 * output file.
	 */
	public static void main(String[] args) throws Exception {
		ProgramUnitPLSQLHelper helper = new ProgramUnitPLSQLHelper(new FileReader(new File("D:\\test.txt")));
		ProgramUnit unit = helper.getProgramUnit();
		PrintWriter writer = new PrintWriter(new FileWriter("D:\\x.txt"));
		writer.print(unit.getPLSQLText());
		writer.close();
	}
}
