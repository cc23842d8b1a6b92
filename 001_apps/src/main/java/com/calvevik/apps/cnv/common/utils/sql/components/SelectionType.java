/*
 * Wraps a byte code for the ALL, DISTINCT or UNIQUE keyword, with ALL as the default.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class SelectionType {
    public static final byte ALL = 1;
    public static final byte DISTINCT = 2;
    public static final byte UNIQUE = 3;

    public static final byte NONE = 0;

    private byte selectType =  ALL;

    public byte getSelectType() {
        return selectType;
    }

    public void setSelectType(byte selectType) {
        this.selectType = selectType;
    }

    public SelectionType() {
    }

    public String getPrettyText(){
        switch(selectType){
            case DISTINCT:
                return "DISTINCT";
            case UNIQUE:
                return "UNIQUE";
            // Any other code, including NONE, prints "ALL". Function checks for NONE itself and
            // then skips the keyword, while SelectClause prints whatever this returns.
            default:
                return "ALL";
        }
    }
}
