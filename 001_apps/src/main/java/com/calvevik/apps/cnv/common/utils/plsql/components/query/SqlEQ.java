package com.calvevik.apps.cnv.common.utils.plsql.components.query;

/**
 * Model representation of:
 * expression '=' expression
 *
 *
 */
public class SqlEQ extends SqlCompare {
    /**
     * This class only fixes the compare type. Text and visiting are inherited from SqlCompare.
     */
    public SqlEQ() {
        super(CompareType.EQ);
    }
}
