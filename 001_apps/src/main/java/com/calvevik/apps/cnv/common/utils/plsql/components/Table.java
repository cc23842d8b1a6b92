/*
 * Holds a table reference as three strings and prints them joined with a dot and an at sign.
 * Visiting reports only the table itself, since it has no child nodes.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Possibly qualified table name printed as schema.table@link. Null parts are omitted together
 * with their dot or at sign.
 */
public class Table implements PLSQLText, Visitable{

    protected String schemaName;
    protected String tableName;
    protected String linkName;

    public Table() {
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkName() {
        return linkName;
    }

    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();

        if(schemaName!=null){
            code.append(FormatUtil.formatIdentifier(schemaName));
            code.append(".");
        }
        // tableName is passed to formatIdentifier without a null check, unlike the schema and link
        // names. Example: schema "HR", table "EMP" and no link print the formatted "HR", a dot,
        // then the formatted "EMP".
        code.append(FormatUtil.formatIdentifier(tableName));
        if(linkName!=null){
            code.append("@");
            code.append(FormatUtil.formatIdentifier(linkName));
        }
        return code;
    }

    /**
     * Leaf node: nothing below it is visited.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
    }
}
