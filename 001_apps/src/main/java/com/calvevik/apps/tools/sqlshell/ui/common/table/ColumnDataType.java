/*
 * Lists the SQL column types the result views know, each constant giving its SQL type name, the
 * Java class its values are held in, an editor class, whether it needs a separate view and whether
 * its values compare. Every shown constant returns a null editor class, false for the separate
 * view and true for compare; they differ only in name and class: character types and LONG use
 * String, NUMBER uses BigDecimal, DATE and TIMESTAMP use Timestamp. fromSQLDataTypeName turns a
 * type name into a constant, optionally switching to the national-character variant.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import java.math.BigDecimal;
import java.sql.Timestamp;

public enum ColumnDataType {
    /**
     * fromSQLDataTypeName scans values() in this declaration order; since every name is distinct,
     * each name matches one constant.
     */
    VARCHAR{

        public String sqlDataTypeName() {
            return "VARCHAR";
        }

        public boolean usesSeperateView() {
            return false;
        }

        public Class getRepresentationClass() {
            return String.class;
        }

        public Class getEditorClass() {
            return null;    
        }

        public boolean supportsCompare() {
            return true;
        }
    },
    NVARCHAR{

        public String sqlDataTypeName() {
            return "NVARCHAR";
        }

        public boolean usesSeperateView() {
            return false;
        }

        public Class getRepresentationClass() {
            return String.class;
        }

        public Class getEditorClass() {
            return null;    
        }

        public boolean supportsCompare() {
            return true;
        }
    },
    /**
     * A separate constant from VARCHAR because matching is exact; "VARCHAR2" never resolves to
     * VARCHAR.
     */
    VARCHAR2{

        public String sqlDataTypeName() {
            return "VARCHAR2";
        }

        public boolean usesSeperateView() {
            return false;
        }

        public Class getRepresentationClass() {
            return String.class;
        }

        public Class getEditorClass() {
            return null;    
        }

        public boolean supportsCompare() {
            return true;
        }
    },
    NVARCHAR2{

        public String sqlDataTypeName() {
            return "NVARCHAR2";
        }

        public boolean usesSeperateView() {
            return false;
        }

        public Class getRepresentationClass() {
            return String.class;
        }

        public Class getEditorClass() {
            return null;    
        }

        public boolean supportsCompare() {
            return true;
        }
    },
    /**
     * BigDecimal keeps the exact decimal precision and scale of numeric columns.
     */
    NUMBER{

        public String sqlDataTypeName() {
            return "NUMBER";
        }

        public boolean usesSeperateView() {
            return false;
        }

        public Class getRepresentationClass() {
            return BigDecimal.class;
        }

        public Class getEditorClass() {
            return null;    
        }

        public boolean supportsCompare() {
            return true;
        }
    },
    /**
     * Held as Timestamp, the same class as TIMESTAMP, so DATE values also carry a time of day.
     */
    DATE{

        public String sqlDataTypeName() {
            return "DATE";
        }

        public boolean usesSeperateView() {
            return false;
        }

        public Class getRepresentationClass() {
            return Timestamp.class;
        }

        public Class getEditorClass() {
            return null;    
        }

        public boolean supportsCompare() {
            return true;
        }
    },
    TIMESTAMP{

        public String sqlDataTypeName() {
            return "TIMESTAMP";
        }

        public boolean usesSeperateView() {
            return false;
        }

        public Class getRepresentationClass() {
            return Timestamp.class;
        }

        public Class getEditorClass() {
            return null;
        }

        public boolean supportsCompare() {
            return true;
        }
    },
    /**
     * Held as String like the other character types.
     */
    LONG {

        @Override
        public String sqlDataTypeName() {
            return "LONG";
        }

        @Override
        public boolean usesSeperateView() {
            return false;
        }

        @Override
        public Class getRepresentationClass() {
            return String.class;
        }

        @Override
        public Class getEditorClass() {
            return null;
        }

        public boolean supportsCompare() {
            return true;
        }
    },
    /**
     * The lookup with isNChar set turns a CHAR match into NCHAR.
     */
    CHAR {
        @Override
        public String sqlDataTypeName() {
            return "CHAR";
        }

        @Override
        public boolean usesSeperateView() {
            return false;
        }

        @Override
        public Class getRepresentationClass() {
            return String.class;
        }

        @Override
        public Class getEditorClass() {
            return null;
        }

        public boolean supportsCompare() {
            return true;
        }
    },
    NCHAR {
        @Override
        public String sqlDataTypeName() {
            return "NCHAR";
        }

        @Override
        public boolean usesSeperateView() {
            return false;
        }

        @Override
        public Class getRepresentationClass() {
            return String.class;
        }

        @Override
        public Class getEditorClass() {
            return null;
        }

        public boolean supportsCompare() {
            return true;
        }
    };

    /**
     * Each constant must implement all five methods; the name returned here is the key the lookup
     * matches.
     */
    public abstract String sqlDataTypeName();
    /**
     * Read by CollectionModel.isCellEditable; returning true would make a node's value cell
     * editable.
     */
    public abstract boolean usesSeperateView();
    /**
     * Names the Java class whose instances hold values of this column type.
     */
    public abstract Class getRepresentationClass();
    public abstract Class getEditorClass();
    public abstract boolean supportsCompare();

    /**
     * Matching is exact and case-sensitive, so "varchar" or "VARCHAR(20)" gives null, and a null
     * name throws NullPointerException on the first comparison.
     */
    public static ColumnDataType fromSQLDataTypeName(int type, String name, boolean isNChar) {
        for(ColumnDataType value : values()) {
            if(name.equals(value.sqlDataTypeName())) {
                // With isNChar, VARCHAR becomes NVARCHAR, VARCHAR2 becomes NVARCHAR2 and CHAR
                // becomes NCHAR; any other match falls through and is returned unchanged, e.g.
                // ("CHAR", true) gives NCHAR while ("NUMBER", true) gives NUMBER.
                if(isNChar) {
                    switch(value) {
                        case VARCHAR : return NVARCHAR;
                        case VARCHAR2 : return NVARCHAR2;
                        case CHAR : return NCHAR;
                    }
                }

                return value;
            }
        }

        // No name matched; callers such as CollectionNode then keep a null data type.
        return null;
    }
}
