/*
 * Models a column reference with an optional schema, table and database link, plus a flag that
 * appends the outer-join marker "(+)". getPLSQLText joins whichever parts are set, passing each
 * name through FormatUtil.formatIdentifier. visitor only reports the node itself, because a column
 * has no child nodes.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.OperatorSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlColumn implements PLSQLText, Visitable {

    public SqlColumn() {
        super();
    }

    /**
     * A null schema, table or link is simply left out of the text. columnName is always printed
     * and is expected to be set.
     */
    protected String schemaName = null;
    protected String tableName = null;
    protected String columnName = null;
    protected String linkName = null;
    /**
     * Starts false, so no outer-join marker is printed unless setOuter(true) is called.
     */
    protected boolean outer;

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

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }
    
    public void setLinkName(String linkName) {
       this.linkName = linkName;
    }

    public String getLinkName() {
        return linkName;
    }

    /**
     * Builds the text as schema.table.column@link from the parts that are present. For example,
     * with schema "hr", no table, column "id" and link "rmt", the output is the formatted form of
     * hr.id@rmt. The separators "." and "@" are written only together with the part they
     * introduce.
     */
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        if (schemaName != null) {
            code.append(FormatUtil.formatIdentifier(schemaName) + ".");
        }
        if (tableName != null) {
            code.append(FormatUtil.formatIdentifier(tableName) + ".");
        }
        code.append(FormatUtil.formatIdentifier(columnName));
        
        if(linkName != null) {
            code.append("@"+FormatUtil.formatIdentifier(linkName));
        }

        // The outer-join marker "(+)" goes after the link name. The SPACE_AROUND_OPERATORS setting
        // is read only here: ONE_SPACE_AROUND puts a space before the marker, and every other
        // value attaches it directly.
        if (outer) {
            UserSetting space;
            
            space = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_OPERATORS);
            OperatorSpaceSettings ospace = (OperatorSpaceSettings)space.getValue();
            
            if(ospace == OperatorSpaceSettings.ONE_SPACE_AROUND) {
                code.append(" ");
            }
            code.append("(+)");
        }

        return code;
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
    }

    public void setOuter(boolean outer) {
        this.outer = outer;
    }

    public boolean isOuter() {
        return outer;
    }
}
