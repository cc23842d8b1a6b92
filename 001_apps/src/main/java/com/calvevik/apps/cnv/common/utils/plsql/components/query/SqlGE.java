package com.calvevik.apps.cnv.common.utils.plsql.components.query;

/**
 * Greater than equal to comparison.
 *
 */
public class SqlGE extends SqlCompare {

    /**
     * Fixes the comparison type to GE and adds no other state.
     */
    public SqlGE(){
        super(CompareType.GE);
    }
}
