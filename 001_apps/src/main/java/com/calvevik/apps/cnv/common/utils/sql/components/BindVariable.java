/*
 * Holds a bind variable reference as an optional block name and an optional variable name, and
 * renders it with a leading colon.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class BindVariable {
    private String blockName=null;
    private String variableName=null;

    public BindVariable() {
    }

    public void setBlockName(String packageName){
        this.blockName=packageName;
    }

    public void setVariableName(String variableName){
        this.variableName=variableName;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getVariableName() {
        return variableName;
    }

    public String getPrettyText(){
        StringBuffer _code = new StringBuffer();
        _code.append(":");
        // Joins whichever names are set: both give ":blk.var", only the variable gives ":var",
        // only the block gives ":blk", and neither gives a bare ":".
        if(blockName!=null && variableName!=null){
            _code.append(blockName+"."+variableName);
        }else if(blockName==null && variableName!=null){
            _code.append(variableName);
        } else if(blockName!=null && variableName==null){
            _code.append(blockName);
        }
        return _code.toString();
    }


}
