/*
 * Turns a cached table, column and type-text row into XMLColumnMetadata, adding the table name and
 * nullability.
 */
package com.calvevik.apps.tools.localdb;

import com.calvevik.apps.tools.service.XMLColumnMetadata;

import java.sql.Types;

public class LocalDBSchemaColumnMetadata extends XMLColumnMetadata {

    private String tableName;
    private boolean nullable;

    /**
     * The type is chosen by substring checks in order, so "VARCHAR2(100)" gives VARCHAR, "NUMBER"
     * gives FLOAT, DATE or TIMESTAMP gives DATE, and "CLOB" gives CLOB. Anything else gives
     * LONGVARCHAR. columnType must be non-null.
     */
    public LocalDBSchemaColumnMetadata(String tableName, String columnName, String columnType, boolean nullable , int scale, int precision) {
        super(columnName);

        if( columnType.contains("VARCHAR") ) {
            setColumnType(Types.VARCHAR);
        } else if( columnType.contains("NUMBER") ) {
            setColumnType(Types.FLOAT);
        } else if( columnType.contains("DATE") || columnType.contains("TIMESTAMP") ) {
            setColumnType(Types.DATE);
        } else if( columnType.contains("CLOB") ) {
            setColumnType(Types.CLOB);
        } else {
            setColumnType(Types.LONGVARCHAR);
        }

        setPrecision(precision);
        setScale(scale);

        this.tableName = tableName;
        this.nullable = nullable;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public boolean isNullable() {
        return nullable;
    }

}
