/*
 * Stores a byte code for a compound query operator and maps it to its keyword.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class SetType {
    public static final byte UNION = 1;
    public static final byte UNION_ALL = 2;
    public static final byte INTERSECT = 3;
    public static final byte MINUS = 4;

    /**
     * Starts at 0, which matches none of the constants.
     */
    private byte setType;

    public SetType() {
    }

    public void setSetType(byte type){
        this.setType=type;
    }

    public byte getSetType(){
        return setType;
    }

    public String getPrettyText(){
        if(setType==UNION){
            return "UNION";
        }else if(setType==UNION_ALL){
            return "UNION ALL";
        } else if(setType==INTERSECT){
            return "INTERSECT";
        } else {
            return "MINUS";
        }
    }
}
