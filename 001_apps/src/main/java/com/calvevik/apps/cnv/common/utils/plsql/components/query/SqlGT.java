/*
 * Greater-than comparison that fixes the compare type to GT when constructed.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

/**
 * Greater Than comparison.
 *
 */
public class SqlGT extends SqlCompare {
    public SqlGT(){
        super(CompareType.GT);
    }
}
