package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * VALUES Clause - represents a VALUES Clause in a INSERT Statement.<br/>
 * This class can hold either a list of expressions or a record name<br/>
 * <br/>
 * Implementation of PLSQLText is done through the use of {@link FormatUtil} since all the formatting/alignment options,
 * a INSERT Statement, need, are implemented through this class.<br/>
 * <br/>
 * Implementation of Visitable is done so that the components present in the nested objects can be traversed using the
 * Visitor and VisitorContext classes
 */
public class SqlValuesClause implements PLSQLText, Visitable {
    /**
     * Starts empty, so a clause with neither values nor a record prints an empty bracket pair. It
     * must not be set to null, because visitor iterates it even when a record is set.
     */
    protected ArrayList<SqlValue> value = new ArrayList<SqlValue>();//Represents the list of "Values" in the VALUES Clause
    /**
     * When non-null, the record replaces the values list in the printed text. The list is then
     * ignored by getPLSQLText, but its entries are still visited.
     */
    protected SqlExpression record;//Represents a record name in the VALUES Clause

    /**
     * Method to set the values list in the VALUES CLAUSE
     *
     * @param value A list of {@link SqlValue} objects, representing the list of values
     */
    public void setValue(ArrayList<SqlValue> value) {
        // The list is stored as given, so later changes the caller makes to it show up in this
        // clause.
        this.value = value;
    }

    /**
     * Method to return the list of values for this VALUES CLAUSE, represented as a SqlValue array list
     *
     * @return A ArrayList of {@link SqlValue} objects
     */
    public ArrayList<SqlValue> getValue() {
        return value;
    }


    /**
     * Method to return the SQL representation of the current VALUES CLAUSE object in Oracle PLSQL
     *
     * @return SQL representation of this VALUES CLAUSE object
     */
    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();

        // All five settings are read on every call, even in the record branch where none of them
        // is used. Format changes therefore apply on the next print.
        UserSetting spaceSetting, breakBeforeOpen, breakBeforeClose, breakAfterOpen, breakAfterClose;
        spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        breakBeforeOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_OPENBRACE);
        breakBeforeClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_CLOSEBRACE);
        breakAfterOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_OPENBRACE);
        breakAfterClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_CLOSEBRACE);
        BracketSpaceSettings space = (BracketSpaceSettings)spaceSetting.getValue();

        code.append(FormatUtil.formatAndAlignKeyWord("VALUES"));//Format and align the VALUES KEYWORD
        if(record != null){//If a record is used as value
            code.append(" ");
            // The record follows VALUES after exactly one space, with no brackets. The offset is
            // the current column, just past "VALUES ".
            code.append(FormatUtil.indentTextIFL(record.getPLSQLText(), FormatUtil.getLastLineLength(code)));//Print the PLSQL text for the record indented by the last line length in the buffer
        } else {//If not a record
            if(breakBeforeOpen.booleanValue()){//If break before is true
                code.append(FormatUtil.newLine());//Add new line
                // With a break before, the outside-space setting is not applied, and the bracket
                // starts the new line through indent.
                code.append(FormatUtil.indent("("));//Indent and add "("
            } else {
                if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE){//If space around brackets is 1, then we need to add a space before the "("
                    code.append(" ");
                }
                code.append("(");
            }

            if(breakAfterOpen.booleanValue()){//If break after is true, add new line
                code.append(FormatUtil.newLine());
                code.append(FormatUtil.indent(""));
            } else if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE){//If space around brackets is 1, then we need to add a space after the "(". Since we haven't broken the line, just add a space
                code.append(" ");
            }

            // The offset is the column reached after the opening bracket, e.g. a last line of
            // "VALUES ( " gives 9. The values list is laid out from that column.
            code.append(FormatUtil.formatValuesList(value, FormatUtil.getLastLineLength(code)));//Print the list of values for the VALUES CLAUSE

            if(breakBeforeClose.booleanValue() && !FormatUtil.hasEndBreak(code)){//If break before is true and there is no new line at the end of the buffer, add a new line
                code.append(FormatUtil.newLine());
            }

            // A closing bracket that starts a line gets neither the inside space nor an indent, so
            // it sits at the very start of that line.
            if(!FormatUtil.hasEndBreak(code)) {//If there is not new line at the end of the buffer
                if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {//If space around brackets is 1, then we need to append a space before printing the ")"
                    code.append(" ");
                }
            }
            code.append(")");

            // The break after the closing bracket is only emitted for a values list, never after a
            // record.
            if(breakAfterClose.booleanValue()){//If break after is true, add a new line
                code.append(FormatUtil.newLine());
            }
        }

        return code;
    }

    /**
     * Method to handle visitor pattern traversals for PLSQL Components
     *
     * @param context {@link VisitorContext} object which will track the visits
     */
    @Override
    public void visitor(VisitorContext context) {
        // Pre-order: this clause is reported before its values, and its values before its record.
        context.notifyVisit(this);

        //Iterate over the list of values and handle the visitors of the nested object - SqlValue which is Visitable (Recursive)
        for(SqlValue val : value){
            val.visitor(context);
        }

        if(record != null){//Nested objects for this components, handle visitors for it as well
            record.visitor(context);
        }
    }

    /**
     * Method to set a record as the value of the VALUES CLAUSE, in the place of a list of values
     *
     * @param record A {@link SqlExpression} representing the record
     */
    public void setRecord(SqlExpression record) {
        this.record = record;
    }

    /**
     * Method to return the record set for this VALUES CLAUSE if any
     *
     * @return {@link SqlExpression} representing the record set for this VALUES CLAUSE
     */
    public SqlExpression getRecord() {
        return record;
    }
}
