package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Analytic Over Clause<br/>
 * An Analytic Over Clause uses a PARTITION By clause, Order By clause or a Windowing Clause explicitly to cause the function call to return results based on a group of rows
 * <br/>
 * Implementation of Visitable is done so that the components present in the nested objects can be traversed using the
 * Visitor and VisitorContext classes
 */
public class SqlAnalyticOverClause extends SqlAnalyticClause {
    //Instance variables for the class - set using setters
    protected SqlQueryPartitionClause queryPartitionClause;//Holds reference to the query partition clause used in the function
    protected SqlOrderByClause orderByClause;//Holds reference to the order by clause used in the function
    /**
     * Printed only when orderByClause is set, yet still visited when it is not.
     */
    protected SqlWindowingClause windowingClause;//Holds reference to the windowing clause used in the function

    /**
     * Constructor for this class
     */
    public SqlAnalyticOverClause() {
        super(Type.OVER);
    }

    /**
     * Method to set a query partition clause to cause a partition to be used by the analytic for function execution
     *
     * @param queryPartitionClause An {@link SqlQueryPartitionClause} representing the query partition clause used in this function call
     */
    public void setQueryPartitionClause(SqlQueryPartitionClause queryPartitionClause) {
        this.queryPartitionClause = queryPartitionClause;
    }

    /**
     * Method to return the query partition clause used in this function call
     *
     * @return {@link SqlQueryPartitionClause} representing the query partition clause used in this function call
     */
    public SqlQueryPartitionClause getQueryPartitionClause() {
        return queryPartitionClause;
    }

    /**
     * Method to set the order by clause used in this over function call
     *
     * @param orderByClause {@link SqlOrderByClause} object representing the order by clause used in this function call
     */
    public void setOrderByClause(SqlOrderByClause orderByClause) {
        this.orderByClause = orderByClause;
    }

    /**
     * Method to return the Order By clause used in this function call
     *
     * @return {@link SqlOrderByClause} representing the order by clause used in this function call
     */
    public SqlOrderByClause getOrderByClause() {
        return orderByClause;
    }

    /**
     * Method to set a windowing clause used in this function call
     *
     * @param windowingClause {@link SqlWindowingClause} object representing the windowing clause used in this function call
     */
    public void setWindowingClause(SqlWindowingClause windowingClause) {
        this.windowingClause = windowingClause;
    }

    /**
     * Method to return the windowing clause used in this function call
     *
     * @return {@link SqlWindowingClause} representing the windowing clause used in this function call
     */
    public SqlWindowingClause getWindowingClause() {
        return windowingClause;
    }

    /**
     * Method to return the SQL representation of a OVER analytic clause used in PLSQL
     *
     * @return SQL representation of a OVER analytic clause used in PLSQL
     */
    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        code.append(FormatUtil.formatKeyWord("OVER"));//Format and append OVER KEYWORD

        UserSetting spaceSetting;
        spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        // With no child set the brackets are empty, e.g. "OVER()" when no bracket spacing applies.
        BracketSpaceSettings space = (BracketSpaceSettings)spaceSetting.getValue();

        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE){
            code.append(" ");
        }
        code.append("(");//Append ( as the start of a OVER Analytic Function
        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }

        // With only a partition clause, it follows the opening bracket directly and is appended
        // without an offset.
        if(queryPartitionClause != null){//If query partition clause exists, append it
            code.append(queryPartitionClause.getPLSQLText());
        }

        // When both partition and ORDER BY exist, ORDER BY starts a new line padded by six spaces,
        // the width of "OVER (". This padding is fixed and ignores the bracket-space setting.
        if(orderByClause != null) {//If orderByClause exists, append with a new line if query partition clause exists followed by 6 spaces for alignment
            if(queryPartitionClause != null){
                code.append(FormatUtil.newLine());
                code.append("      ");
            }
            // Without a partition clause, ORDER BY follows the opening bracket on the same line
            // and is offset by that column, e.g. "OVER ( " gives 7.
            code.append(FormatUtil.indentTextIFL(orderByClause.getPLSQLText(), FormatUtil.getLastLineLength(code)));

            if(windowingClause != null){//If windowing clause exists, append with a new line followed by 6 spaces for alignment
                // The windowing clause always starts its own line with the same six-space padding.
                // It is appended without an offset, unlike ORDER BY.
                code.append(FormatUtil.newLine());
                code.append("      ");
                code.append(windowingClause.getPLSQLText());
            }
        }

        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE){
            code.append(" ");
        }
        code.append(")");//append ) for end of OVER Analytic Function
        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE){
            // The outside space after ")" can leave a trailing space at the end of the text.
            code.append(" ");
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
        // Pre-order, in printed order: partition, ORDER BY, windowing. Each child is optional.
        context.notifyVisit(this);

        if(queryPartitionClause != null) {//call visitor for queryPartitionClause, if it is set to non-null
            queryPartitionClause.visitor(context);
        }

        if(orderByClause != null) {//call visitor for orderByClause, if it is set to non-null
            orderByClause.visitor(context);
        }

        if(windowingClause != null) {//call visitor for windowingClause, if it is set to non-null
            windowingClause.visitor(context);
        }
    }
}
