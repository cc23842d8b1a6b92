/*
 * Converts and compares column values for a result-set table, choosing the handling from the
 * column's declared data type in ResultSetColumn. The public methods share one switch layout: the
 * character types, NUMBER and DATE/TIMESTAMP are handled, and any other type raises SQLException
 * naming the type and column. compare tests two cell values for equality, getAsText renders a
 * value for display, and getAsSQL renders it as an SQL literal. Private helpers quote text, wrap
 * timestamps in TO_TIMESTAMP, and read or compare CLOB and BLOB streams, wrapping IOException in
 * SQLException.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.file.FileUtils;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Timestamp;

public class SQLDataTypesUtil {

    /**
     * Two nulls are equal and exactly one null is unequal. Both cases return before the type
     * switch, so an unsupported column type throws only when both values are non-null. For
     * supported types equality is Object.equals, so the values must already be of matching Java
     * classes: a String and a number holding the same digits compare as unequal.
     */
    public static boolean compare(Object value1, Object value2, ResultSetColumn columnMetadata) throws SQLException {
        if(value1 == null && value2 == null)
            return true;
        if(value1 != null && value2 != null) {
            switch (columnMetadata.columnDataType) {
                case CHAR:
                case NCHAR:
                case VARCHAR:
                case NVARCHAR:
                case VARCHAR2:
                case NVARCHAR2:
                case LONG:
                    return value1.equals(value2);
                case NUMBER:
                    return value1.equals(value2);
                case DATE:
                case TIMESTAMP:
                    return value1.equals(value2);
                default:
                    throw new SQLException("Unsupported column data type :" + columnMetadata.columnDataType + " for column :" + columnMetadata.name);
            }
        } else {
            return false;
        }
    }

    /**
     * Returns Java null for a null value, unlike getAsSQL, which returns the NULL keyword; every
     * supported type is rendered with toString.
     */
    public static String getAsText(Object value, ResultSetColumn columnMetadata, DBConnection connection) throws SQLException {
        if(value == null) return null;
        switch (columnMetadata.columnDataType) {
            case CHAR:
            case NCHAR:
            case VARCHAR:
            case NVARCHAR:
            case VARCHAR2:
            case NVARCHAR2:
            case LONG:
                return value.toString();
            case NUMBER:
                return value.toString();
            case DATE:
            case TIMESTAMP:
                return value.toString();
            default:
                throw new SQLException("Unsupported column data type :" + columnMetadata.columnDataType + " for column :" + columnMetadata.name);
        }
    }

    /**
     * Builds a literal that can be placed in an SQL statement: null becomes the keyword NULL, text
     * is quoted, numbers go in bare, and DATE or TIMESTAMP values must be java.sql.Timestamp
     * instances because that branch casts them.
     */
    public static String getAsSQL(Object value, ResultSetColumn columnMetadata, DBConnection connection) throws SQLException {
        if(value == null) return "NULL";
        switch (columnMetadata.columnDataType) {
            case CHAR:
            case NCHAR:
            case VARCHAR:
            case NVARCHAR:
            case VARCHAR2:
            case NVARCHAR2:
            case LONG:
                return quoteAndEscapeText(value.toString());
            case NUMBER:
                return value.toString();
            case DATE:
            case TIMESTAMP:
                return prepareTimestamp((Timestamp) value);
            default:
                throw new SQLException("Unsupported column data type :" + columnMetadata.columnDataType + " for column :" + columnMetadata.name);
        }
    }

    /**
     * Doubles each single quote and wraps the result in quotes, so the text it's becomes 'it''s'.
     */
    private static String quoteAndEscapeText(Object text) {
        if(text == null) return "NULL";
        StringBuffer buffer = new StringBuffer();
        buffer.append('\'');
        buffer.append(text.toString().replace("'", "''"));
        buffer.append('\'');
        return buffer.toString();
    }

    /**
     * Timestamp.toString gives year-month-day and hours:minutes:seconds.fraction on a 24-hour
     * clock, which is the layout the mask RRRR-MM-DD HH24:MI:SS.FF reads back on the database
     * side.
     */
    private static String prepareTimestamp(Timestamp timestamp) {
        if(timestamp == null) return "NULL";
        StringBuffer buffer = new StringBuffer();
        buffer.append("TO_TIMESTAMP('");
        buffer.append(timestamp.toString());
        buffer.append("', 'RRRR-MM-DD HH24:MI:SS.FF')");
        return buffer.toString();
    }

    /**
     * Decodes the CLOB's ASCII stream with the platform default charset and copies it whole into
     * memory through the FileUtils service looked up from Application under the key "fileutils".
     */
    private static String readClob(Clob clob) throws SQLException {
        InputStreamReader reader = new InputStreamReader(clob.getAsciiStream());
        StringWriter writer = new StringWriter();
        FileUtils utils = (FileUtils) Application.getService("fileutils");
        try {
            utils.copy(reader, writer);
        } catch (IOException e) {
            throw new SQLException(e);
        }
        return writer.getBuffer().toString();
    }

    private static String readBlob(Blob blob) throws SQLException {
        InputStream binaryDataStream = blob.getBinaryStream();
        StringBuffer buffer = new StringBuffer();
        try {
            int size;
            byte[] bytes = new byte[4096];
            while ((size = binaryDataStream.read(bytes)) != -1) {
                for (int i = 0; i < size; i++) {
                    // Renders each byte as two lowercase hex digits. A negative byte is shifted by
                    // 256, so -1 gives ff and -128 gives 80. A byte below 0x10 gets a leading
                    // zero, so 10 gives 0a.
                    buffer.append(bytes[i] < 0 ? Integer.toHexString(bytes[i] + 256) : (bytes[i] < 0x10) ? "0" + Integer.toHexString(bytes[i]) : Integer.toHexString(bytes[i]));
                }
            }
            binaryDataStream.close();
        } catch (IOException e) {
            throw new SQLException(e);
        }
        return buffer.toString();
    }

    /**
     * Reads both streams in 4096-byte chunks and returns false at the first position where the
     * chunks differ; both streams are closed in the finally block.
     */
    private static boolean compareBlob(Blob value1, Blob value2) throws SQLException {
        BufferedInputStream binaryDataStream1 = new BufferedInputStream(value1.getBinaryStream());
        BufferedInputStream binaryDataStream2 = new BufferedInputStream(value2.getBinaryStream());
        try {
            int size;
            byte[] bytes1 = new byte[4096];
            byte[] bytes2 = new byte[4096];
            // The loop ends when either stream reports end of data, and the read count of the
            // first stream bounds each chunk's comparison.
            while ((size = binaryDataStream1.read(bytes1)) != -1 && (binaryDataStream2.read(bytes2)) != -1) {
                for (int i = 0; i < size; i++) {
                    if (bytes1[i] != bytes2[i])
                        return false;
                }
            }
        } catch (IOException e) {
            throw new SQLException(e);
        } finally {
            try {
                binaryDataStream1.close();
                binaryDataStream2.close();
            } catch (IOException e) {
                throw new SQLException(e);
            }
        }
        return true;
    }

    /**
     * Uses the same chunked comparison as compareBlob, but on characters decoded from each CLOB's
     * ASCII stream.
     */
    private static boolean compareClob(Clob value1, Clob value2) throws SQLException {
        BufferedReader cds1 = new BufferedReader(new InputStreamReader(value1.getAsciiStream()));
        BufferedReader cds2 = new BufferedReader(new InputStreamReader(value2.getAsciiStream()));
        try {
            int size;
            char[] bytes1 = new char[4096];
            char[] bytes2 = new char[4096];
            while ((size = cds1.read(bytes1)) != -1 && (cds2.read(bytes2)) != -1) {
                for (int i = 0; i < size; i++) {
                    if (bytes1[i] != bytes2[i])
                        return false;
                }
            }
        } catch (IOException e) {
            throw new SQLException(e);
        } finally {
            try {
                cds1.close();
                cds2.close();
            } catch (IOException e) {
                throw new SQLException(e);
            }
        }
        return true;
    }
}
