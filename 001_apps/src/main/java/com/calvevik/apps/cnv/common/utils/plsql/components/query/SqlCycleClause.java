package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Model representation of:
 * SqlCycleClause:
 * cycle_clause ::= CYCLE cycle_column_alias_list SET cycle_mark_column_alias TO cycle_value DEFAULT no_cycle_value
 *
 *
 */
public class SqlCycleClause implements PLSQLText, Visitable {

    protected String cycleMarkColumnAlias;
    protected SqlExpression cycleValue;
    protected SqlExpression noCycleValue;
    /**
     * The list starts empty. The setter stores the caller's list and the getter returns that same
     * list, so later changes to it alter the printed clause.
     */
    protected ArrayList<String> columnAliasList=new ArrayList<>();

    /**
     * Set the column alias to contain the cycle mark
     *
     * @param cycleMarkColumnAlias column alias name
     */
    public void setCycleMarkColumnAlias(String cycleMarkColumnAlias) {
        this.cycleMarkColumnAlias=cycleMarkColumnAlias;
    }

    /**
     * Get the column alias to contain the cycle mark
     *
     * @return column alias name
     */
    public String getCycleMarkColumnAlias() {
        return cycleMarkColumnAlias;
    }

    /**
     * Set the value associated with the column alias to mark the row as a cycle row
     *
     * @param cycleValue value indicating the row is a cycle row
     */
    public void setCycleValue(SqlExpression cycleValue) {
        this.cycleValue=cycleValue;
    }

    /**
     * Get the value associated with the column alias to mark the row as a cycle row
     *
     * @return value indicating the row is a cycle row
     */
    public SqlExpression getCycleValue() {
        return cycleValue;
    }

    /**
     * Set the value to associate with the cycle mark column for non-cycle rows
     *
     * @param noCycleValue value indicating the row is not a cycle row
     */
    public void setNoCycleValue(SqlExpression noCycleValue) {
        this.noCycleValue=noCycleValue;
    }

    /**
     * Get the value to associate with the cycle mark column for non-cycle rows
     *
     * @return value indicating the row is not a cycle row
     */
    public SqlExpression getNoCycleValue() {
        return noCycleValue;
    }

    /**
     * Set the list of column aliases to be evaluated
     *
     * @param columnAliasList list of column aliases objects
     */
    public void setColumnAliasList(ArrayList<String> columnAliasList) {
        this.columnAliasList=columnAliasList;
    }

    /**
     * Get the list of column aliases to be evaluated
     *
     * @return list of column aliases objects
     */
    public ArrayList<String> getColumnAliasList() {
        return columnAliasList;
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code=new StringBuffer();
        code.append(FormatUtil.formatKeyWord("CYCLE"));
        code.append(" ");
        // The aliases are laid out from the current column. After "CYCLE ", that column is 6.
        code.append(FormatUtil.formatStringList(columnAliasList,FormatUtil.getLastLineLength(code)));
        // When the alias list text already ends with a line break, no space is added. SET then
        // starts the new line without a leading blank.
        if(!FormatUtil.hasEndBreak(code)) {
            code.append(" ");
        }
        code.append(FormatUtil.formatKeyWord("SET"));
        code.append(" ");
        code.append(FormatUtil.formatIdentifier(cycleMarkColumnAlias));
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("TO"));
        code.append(" ");
        // cycleValue and noCycleValue are both required. A null value throws a
        // NullPointerException here or at line 757, and also in visitor.
        code.append(FormatUtil.indentTextIFL(cycleValue.getPLSQLText(),FormatUtil.getLastLineLength(code)));
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("DEFAULT"));
        code.append(" ");
        code.append(FormatUtil.indentTextIFL(noCycleValue.getPLSQLText(),FormatUtil.getLastLineLength(code)));
        return code;
    }

    @Override
    public void visitor(VisitorContext context) {
        // Only the two value expressions are visited. The column aliases and the mark alias are
        // plain strings.
        context.notifyVisit(this);
        cycleValue.visitor(context);
        noCycleValue.visitor(context);
    }
}
