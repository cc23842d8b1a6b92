package com.calvevik.apps.cnv.common.utils.java;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Factory class for JavaSource objects.
 * <p>
 *  In order to create a JavaSource object, use the static methods
 *  createNew(). Following is a simple usage example :
 *
 * <pre>
 *   File  myFile = // obtain from somewhere
 *   JavaSource  mySource = JavaSourceFactory.createNew(myFile);
 *
 * </pre>
 *
 * </p>
 * <p>
 * The factory itself cannot be instantiated from outside this class.
 * </p>
 *
 */
public class JavaSourceFactory {

  /**
   * The single instance, built in the static initializer. Every createNew call goes through it.
   */
  private static JavaSourceFactory     singleSource;

  static {
    singleSource = new JavaSourceFactory();
  }

  /**
   * Constructor is private, a single shared factory is used.
   */
  private  JavaSourceFactory() {
  }

  /**
   * Creates a JavaSource object from the given File.
   *
   * @param   file File source to read
   * @return  created JavaSource object
   *
   */
  private JavaSource create(final File file) {
    // The source is created before parsing because the helper needs it. It is returned only when
    // parsing succeeds.
    JavaSource source = JavaSource.newInstance(this);

    try {
      JavaCompilationUnitHelper privates = new JavaCompilationUnitHelper(source, file);
      source.setCompilationUnit(privates.getCompilationUnit());
    } catch (IOException ex) {
      // Checked parse errors are rethrown as ParseException with the file's absolute path. create
      // declares no throws, so ParseException must be unchecked.
      throw new ParseException("IOException during parsing of file : " + file.getAbsolutePath(), ex);
    } catch (TokenStreamException ex) {
      throw new ParseException("TokenStreamException during parsing of file : " + file.getAbsolutePath(), ex);
    } catch (RecognitionException ex) {
      throw new ParseException("RecognitionException during parsing of file : " + file.getAbsolutePath(), ex);
    }
    return source;
  }

  /**
   * Creates a JavaSource object from the given Reader.
   *
   * @param   reader      Reader source to read
   * @return  created JavaSource object
   *
   */
  private JavaSource create(final Reader reader) {
    JavaSource source = JavaSource.newInstance(this);

    try {
      JavaCompilationUnitHelper privates = new JavaCompilationUnitHelper(source, reader);
      source.setCompilationUnit(privates.getCompilationUnit());
    } catch (IOException ex) {
      throw new ParseException("IOException during parsing of reader : " + reader, ex);
    } catch (TokenStreamException ex) {
      throw new ParseException("TokenStreamException during parsing of reader : " + reader, ex);
    } catch (RecognitionException ex) {
      throw new ParseException("RecognitionException during parsing of reader : " + reader, ex);
    }
    return source;
  }

  /**
   * Creates a JavaSource object from the given InputStream.
   *
   * @param   stream      InputStream to read
   * @return  created JavaSource object
   *
   */
  private JavaSource create(final InputStream stream) {
    // The stream is not closed here; the caller owns it.
    JavaSource source = JavaSource.newInstance(this);

    try {
      JavaCompilationUnitHelper privates = new JavaCompilationUnitHelper(source, stream);
      source.setCompilationUnit(privates.getCompilationUnit());
    } catch (IOException ex) {
      throw new ParseException("IOException during parsing of stream : " + stream, ex);
    } catch (TokenStreamException ex) {
      throw new ParseException("TokenStreamException during parsing of stream : " + stream, ex);
    } catch (RecognitionException ex) {
      throw new ParseException("RecognitionException during parsing of stream : " + stream, ex);
    }
    return source;
  }

  /**
   * Creates a JavaSource object from the given String.
   *
   * @param   text      the String to read
   * @return  created JavaSource object
   *
   */
  private JavaSource create(final String text) {
    JavaSource source = JavaSource.newInstance(this);

    try {
      JavaCompilationUnitHelper privates = new JavaCompilationUnitHelper(source, text);
      source.setCompilationUnit(privates.getCompilationUnit());
    } catch (IOException ex) {
      // The message shows source.toString(), not the parsed text.
      throw new ParseException("IOException during parsing of source : " + source, ex);
    } catch (TokenStreamException ex) {
      throw new ParseException("TokenStreamException during parsing of source : " + source, ex);
    } catch (RecognitionException ex) {
      throw new ParseException("RecognitionException during parsing of source : " + source, ex);
    }
    return source;
  }


  /*
   * --------------------------- API methods  ---------------
   */

  /**
   * Creates a new JavaSource object from the given String.
   *
   * @param text  String source to read
   * @return  created JavaSource object
   *
   */
  public static JavaSource createNew(String text) {
    // Each call parses afresh and returns a new JavaSource; nothing is cached.
    return singleSource.create(text);
  }

  /**
   * Creates a new JavaSource object from the given InputStream.
   *
   * @param stream input stream
   * @return  created JavaSource object
   *
   */
  public static JavaSource createNew(InputStream stream) {
    return singleSource.create(stream);
  }

  /**
   * Creates a new JavaSource object from the given Reader.
   *
   * @param reader input reader
   * @return  created JavaSource object
   *
   */
  public static JavaSource createNew(Reader reader) {
    return singleSource.create(reader);
  }

  /**
   * Creates a new JavaSource object from the given File.
   *
   * @param file input file
   * @return  created JavaSource object
   *
   */
  public static JavaSource createNew(File file) {
    return singleSource.create(file);
  }
}
