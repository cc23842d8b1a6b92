/*
 * Renders an "AS OF <type> <expr>" flashback clause from a flashback type and one expression, and
 * passes visitor traversal on to that expression. Both fields must be set before printing, because
 * getPLSQLText uses each without a null check.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * This component will represent the FLASHBACK clause in SQL.
 *
 * Either SCN or TIMESTAMP can be provided for this clause.
 * E.g.
 * ....
 * AS OF SCN expr
 * ....
 */
public class SqlFlashbackClause implements Visitable, PLSQLText {
    /**
     * The SCN or time expression printed after the type keyword; it is also the only child this
     * clause visits.
     */
    protected SqlExpression flashbackTo;
    protected SqlFlashbackType flashbackType;

    public void visitor(VisitorContext context) {
    	context.notifyVisit(this);
    	flashbackTo.visitor(context);
    }

    public StringBuffer getPLSQLText(){
        StringBuffer code = new StringBuffer();
        code.append(FormatUtil.formatKeyWord("AS"));
        code.append(" ").append(FormatUtil.formatKeyWord("OF"));
        // The enum constant name becomes the keyword, so SCN prints as AS OF SCN and TIMESTAMP as
        // AS OF TIMESTAMP, each passed through keyword formatting.
        code.append(" ").append(FormatUtil.formatKeyWord(flashbackType.toString()));
        code.append(" ").append(flashbackTo.getPLSQLText());
        return code;
    }

    public void setFlashbackTo(SqlExpression flashbackTo){
        this.flashbackTo = flashbackTo;
    }

    public SqlExpression getFlashbackTo(){
        return this.flashbackTo;
    }

    public void setFlashbackType(SqlFlashbackType flashbackType){
        this.flashbackType = flashbackType;
    }

    public SqlFlashbackType getFlashbackType() {
        return flashbackType;
    }
}
