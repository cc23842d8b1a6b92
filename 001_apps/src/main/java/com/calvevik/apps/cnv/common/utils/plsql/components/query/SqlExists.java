/*
 * Models an EXISTS predicate over a subselect: printing emits the formatted EXISTS keyword and the
 * subselect's text, with a separator chosen from the BREAK_BEFORE_KEYWORD setting of the shared
 * PLSQLFormat instance; visiting reports this node, then the subselect.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Model representation of:
 * EXISTS SqlSubSelect
 *
 *
 */
public class SqlExists implements PLSQLText, Visitable {

    protected SqlSubSelect statement;

    public SqlExists() {

    }

    public void setStatement(SqlSubSelect statement) {
        this.statement=statement;
    }

    public SqlSubSelect getStatement() {
        return statement;
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code=new StringBuffer();
        code.append(FormatUtil.formatKeyWord("EXISTS"));
        // The subselect is rendered first because the separator depends on whether its text
        // already starts with a line break.
        StringBuffer text=statement.getPLSQLText();
        UserSetting breakBeforeKeyword=PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);
        // A text starting with a break gets no separator; otherwise a new line when the setting is
        // on, else one space.
        if(!FormatUtil.hasStartBreak(text)) {
            if(breakBeforeKeyword.booleanValue()) {
                code.append(FormatUtil.newLine());
            } else {
                code.append(" ");
            }
        }
        code.append(text);
        return code;
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        statement.visitor(context);
    }
}
