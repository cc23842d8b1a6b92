package com.calvevik.apps.cnv.common.utils.plsql.components.query;

/**
 * Enumeration for flashback type.
 *
 */
public enum SqlFlashbackType {
    /**
     * Constant names are printed verbatim as SQL keywords, so renaming one changes the output.
     */
    SCN,
    TIMESTAMP
}
