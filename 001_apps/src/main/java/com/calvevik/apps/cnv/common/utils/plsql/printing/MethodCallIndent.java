/*
 * Lists two indent modes; toString keeps the plain constant names.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

public enum MethodCallIndent {
	NAME_LENGTH,
	INDENT_LENGTH
}
