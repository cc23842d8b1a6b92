/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvevik.apps.cnv.common.utils.plsql.dna;

public class PLSQLTokenMarker {

}
