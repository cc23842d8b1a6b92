package com.calvevik.apps.cnv.common.utils.java;

import antlr.CommonAST;
import antlr.RecognitionException;
import antlr.TokenStreamException;

import com.calvevik.apps.cnv.common.utils.java.components.JavaCompilationUnit;
import com.calvevik.apps.cnv.common.utils.java.parser.JavaLexer;
import com.calvevik.apps.cnv.common.utils.java.parser.JavaParser;
import com.calvevik.apps.cnv.common.utils.java.parser.JavaTreeWalker;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

/**
 * Helper class to retrieve the CompilationUnit object of a given
 * Java source file.
 * <p/>
 * Creates an internal JavaTreeWalker to create the CompilationUnit
 * object tree.
 */

public class JavaCompilationUnitHelper {
    /**
     * Set once, during construction, and never changed afterwards.
     */
    private JavaCompilationUnit compliationUnit;

    /**
     * Constructs a JavaCompilationUnitHelper to read from the given string
     *
     * @param source JavaSource API for this CompilationUnit
     * @param text   string containing Java source
     * @throws RecognitionException in case of a grammar recognition error
     * @throws TokenStreamException in case of a token recognition error
     * @throws IOException          in case of an IO error
     */
    JavaCompilationUnitHelper(JavaSource source, String text) throws RecognitionException, TokenStreamException, IOException {
        // All other constructors delegate to the Reader constructor, which does the parsing.
        this(source, new StringReader(text));
    }

    /**
     * Constructs a JavaCompilationUnitHelper to read from the given file
     *
     * @param source JavaSource API for this CompilationUnit
     * @param file   file containing Java source
     * @throws RecognitionException in case of a grammar recognition error
     * @throws TokenStreamException in case of a token recognition error
     * @throws IOException          in case of an IO error
     */
    JavaCompilationUnitHelper(JavaSource source, File file) throws RecognitionException, TokenStreamException, IOException {
        // The file is decoded with the platform default charset.
        FileReader reader = new FileReader(file);
        try {
            compliationUnit = new JavaCompilationUnitHelper(source, reader).getCompilationUnit();
        } finally {
            reader.close();
        }
    }

    /**
     * Constructs a JavaCompilationUnitHelper to read from the given stream
     *
     * @param source JavaSource API for this CompilationUnit
     * @param stream stream containing Java source
     * @throws RecognitionException in case of a grammar recognition error
     * @throws TokenStreamException in case of a token recognition error
     * @throws IOException          in case of an IO error
     */
    JavaCompilationUnitHelper(JavaSource source, InputStream stream) throws RecognitionException, TokenStreamException, IOException {
        // The stream is not closed here; closing it stays with the caller.
        this(source, new InputStreamReader(stream));
    }

    /**
     * Constructs a JavaCompilationUnitHelper to read from the given Reader
     *
     * @param source JavaSource API for this CompilationUnit
     * @param reader reader containing Java source
     * @throws RecognitionException in case of a grammar recognition error
     * @throws TokenStreamException in case of a token recognition error
     * @throws IOException          in case of an IO error
     */
    JavaCompilationUnitHelper(JavaSource source, Reader reader) throws RecognitionException, TokenStreamException, IOException {
        // Order matters here. The parser pulls tokens from the lexer, and getAST holds the tree
        // only after compilation_unit() has run.
        JavaLexer lexer = new JavaLexer(reader);
        JavaParser parser = new JavaParser(lexer);
        // Parses the whole input as one compilation unit. Grammar and token errors propagate as
        // RecognitionException or TokenStreamException.
        parser.compilation_unit();
        CommonAST ast = (CommonAST) parser.getAST();
        // The walker receives the owning JavaSource. When called from JavaSourceFactory, that
        // source has no compilation unit yet at this point.
        JavaTreeWalker walker = new JavaTreeWalker(source);
        compliationUnit = walker.processCompilationUnit(ast);
    }

    /**
     * Returns the CompilationUnit created for this object
     *
     * @return the created CompilationUnit
     */
    public JavaCompilationUnit getCompilationUnit() {
        return compliationUnit;
    }
}
