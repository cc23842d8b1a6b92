/*
 * Renders a "VERSIONS BETWEEN <type> <lower> AND <upper>" clause, where each bound is either the
 * MINVALUE/MAXVALUE keyword or an expression. The boolean flags take priority over the expression
 * fields: when a flag is true the matching expression is not printed, though visiting still walks
 * any limit expression that is not null. flashbackType must be set before printing.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * This is a component that is part of SQL Flashback.
 * The versions clause is of the format: "... VERSIONS BETWEEN [SCN|TIMESTAMP] {MINVALUE | expr} AND {MAXVALUE | expr}"
 *
 */
public class SqlFlashbackVersionsClause implements Visitable, PLSQLText {
    /**
     * When true, MINVALUE is printed in place of lowerLimit, so lowerLimit may then be left null.
     */
    protected boolean lowerMinValue = false;
    /**
     * When true, MAXVALUE is printed in place of upperLimit, so upperLimit may then be left null.
     */
    protected boolean upperMaxValue = false;
    protected SqlExpression lowerLimit;
    protected SqlExpression upperLimit;
    protected SqlFlashbackType flashbackType;

    public void setFlashbackType(SqlFlashbackType flashbackType) {
        this.flashbackType = flashbackType;
    }

    public SqlFlashbackType getFlashbackType() {
        return flashbackType;
    }

    public void setLowerMinValue(boolean lowerMinValue){
        this.lowerMinValue = lowerMinValue;
    }

    public boolean isLowerMinValue(){
        return this.lowerMinValue;
    }

    public void setUpperMaxValue(boolean upperMaxValue){
        this.upperMaxValue = upperMaxValue;
    }

    public boolean isUpperMaxValue(){
        return this.upperMaxValue;
    }

    public void setLowerLimit(SqlExpression lowerLimit){
        this.lowerLimit = lowerLimit;
    }

    public SqlExpression getLowerLimit(){
        return this.lowerLimit;
    }

    public void setUpperLimit(SqlExpression upperLimit){
        this.upperLimit = upperLimit;
    }

    public SqlExpression getUpperLimit(){
        return this.upperLimit;
    }

    public StringBuffer getPLSQLText(){
        StringBuffer code = new StringBuffer();
        code.append(FormatUtil.formatKeyWord("VERSIONS"));
        code.append(" ").append(FormatUtil.formatKeyWord("BETWEEN"));
        code.append(" ").append(FormatUtil.formatKeyWord(flashbackType.toString()));
        code.append(" ");
        // Example: lowerMinValue true with an upper expression and type SCN prints VERSIONS
        // BETWEEN SCN MINVALUE AND followed by the expression text; with the flag false, a null
        // lowerLimit fails here.
        if(lowerMinValue) {
            code.append(FormatUtil.formatKeyWord("MINVALUE"));
        }else{
            code.append(lowerLimit.getPLSQLText());
        }
        code.append(" ").append(FormatUtil.formatKeyWord("AND"));
        code.append(" ");
        if(upperMaxValue) {
            code.append(FormatUtil.formatKeyWord("MAXVALUE"));
        }else{
            code.append(upperLimit.getPLSQLText());
        }
        return code;
    }

    public void visitor(VisitorContext context) {
    	context.notifyVisit(this);
    	// These null checks let a limit replaced by MINVALUE or MAXVALUE stay unset without
    	// breaking traversal, which printing does not allow when the flag is false.
    	if(lowerLimit!=null)lowerLimit.visitor(context);
    	if(upperLimit!=null)upperLimit.visitor(context);
    }
}
