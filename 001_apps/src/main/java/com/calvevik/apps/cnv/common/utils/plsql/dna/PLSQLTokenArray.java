/*
 * Each instance owns a private list of PLSQLToken objects, created empty.
 */
package com.calvevik.apps.cnv.common.utils.plsql.dna;

import java.util.ArrayList;

public class PLSQLTokenArray {
	private ArrayList<PLSQLToken> tokens = new ArrayList<PLSQLToken>();
}
