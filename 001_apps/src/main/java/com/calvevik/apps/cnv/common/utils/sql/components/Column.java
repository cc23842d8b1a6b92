/*
 * Models a column reference with optional schema and table qualifiers and a column name, rendered
 * as dot-joined text.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

/**
 * Represents a <column>.
 */
public class Column {
    private String schemaName=null;
    private String tableName=null;
    private String columnName=null;

    /**
     * Class constructor.
     */
    public Column(){

    }

    public void setSchemaName(String name){
        this.schemaName=name;
    }

    public void setTableName(String name){
        this.tableName=name;
    }

    public void setColumnName(String name){
        this.columnName=name;
    }

    public String getSchemaName(){
        return schemaName;
    }

    public String getTableName(){
        return tableName;
    }

    public String getColumnName(){
        return columnName;
    }

    /**
     * Gets the pretty text.
     */
    public String getPrettyText(){
        StringBuffer _code = new StringBuffer();
        // Each qualifier that is present adds itself plus a dot, so schema "s", table "t" and
        // column "c" give "s.t.c", and with only the table set the result is "t.c".
        if(schemaName!=null){
            _code.append(schemaName+".");
        }
        if(tableName!=null){
            _code.append(tableName+".");
        }
        // The column name is appended even when it was never set, in which case
        // StringBuffer.append writes the text "null".
        _code.append(columnName);

        return _code.toString();
    }
}
