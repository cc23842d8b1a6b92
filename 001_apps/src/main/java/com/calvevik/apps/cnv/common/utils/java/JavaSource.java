package com.calvevik.apps.cnv.common.utils.java;

import com.calvevik.apps.cnv.common.utils.java.components.JavaCompilationUnit;
import com.calvevik.apps.cnv.common.utils.java.printing.FormatUtils;
import com.calvevik.apps.cnv.common.utils.java.printing.JavaFormatOptions;

/**
 * Represents a Java source code file
 *
 * <p>
 *  JavaSource object is the main API for sources in the project.
 *  Each JavaSource object represents exactly one Java source.
 *  Thus, its fields and methods represent the current state of the source.
 * </p>
 * <p>
 *  JavaSource is intended as the API available for general users.
 *  While it provides the major methods and fields required for common
 *  usage of the framework, you should use the JavaCompilationUnit and its
 *  components for complete control on the components and for viewing all
 *  kinds of information about a source.
 * </p>
 * <p>
 *  Normally, a JavaSource object is created and configured by using
 *  the JavaSourceFactory class. JavaSource constructor is private,
 *  instances are created through the package private newInstance method.
 * </p>
 *
 */
public class JavaSource {
  /**
   * Null until setCompilationUnit is called. JavaSourceFactory sets it right after parsing
   * succeeds.
   */
  private  JavaCompilationUnit compilationUnit;
  private  JavaFormatOptions   formatOptions;
  private  FormatUtils         formatUtils;
  private  JavaSourceFactory   factory;

  /**
   * Private constructor
   *
   * @param   factory       JavaSourceFactory this source belongs to
   */
  private  JavaSource(JavaSourceFactory factory) {
    // formatUtils starts from the same options instance held in formatOptions.
    this.factory       = factory;
    formatOptions      = new JavaFormatOptions();
    formatUtils        = new FormatUtils(formatOptions);
  }

  /*
   * --------------------------- Data Get/Set ---------------------------------
   */

  /**
   * Sets the CompilationUnit object for the current source
   *
   * @param   unit parsed representation of this source file
   */
  void setCompilationUnit(JavaCompilationUnit  unit) {
    compilationUnit   =  unit;
  }

  /**
   * Returns the Java API representation of this source file
   *
   * @return  Parsed representation of current source file
   */
  public JavaCompilationUnit getCompilationUnit() {
    return compilationUnit;
  }

  /**
   * Sets the format options for this source
   *
   * @param formatOptions new formatting options
   */
  public void setFormatOptions(JavaFormatOptions formatOptions) {
    // Both the field and formatUtils are updated, so the two always refer to the same options.
    this.formatOptions = formatOptions;
    formatUtils.setOptions(formatOptions);
  }

  /**
   * Gets the format options set for this source
   *
   * @return used format options
   */
  public JavaFormatOptions getFormatOptions() {
    return formatOptions;
  }

  /*
   * ------------------------- Primary Functions --------------------------------
   */


  /**
   * Returns the current effective source code of this JavaSource object.
   * The actual contents are retrieved using the getJavaText() method of
   * CompilationUnit object.
   *
   * @return modified Java source
   */
  public String getText() {
    // Throws NullPointerException if no compilation unit has been set.
    return compilationUnit.getJavaText().toString();
  }


  /**
   * Creates a new JavaSource source
   *
   * @param factory       JavaSourceFactory this source belongs to
   * @return  the created JavaSource
   */
  static JavaSource                newInstance(JavaSourceFactory factory) {
    // The only way to construct a JavaSource. The caller must set the compilation unit afterwards.
    return new JavaSource(factory);
  }

  /**
   *
   * @return Returns the FormatUtils
   */
  public FormatUtils getFormatUtils() {
    return formatUtils;
  }

  /**
   * @return Returns the JavaSourceFactory
   */
  public JavaSourceFactory getFactory() {
    return factory;
  }
}
