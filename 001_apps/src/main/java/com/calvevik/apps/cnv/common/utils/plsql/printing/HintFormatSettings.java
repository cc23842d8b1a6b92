/*
 * Lists three hint choices; with no toString override, each prints as its constant name.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

public enum HintFormatSettings {
	KEEP_SAME,
	KEEP_FORMAT,
	REMOVE
}
