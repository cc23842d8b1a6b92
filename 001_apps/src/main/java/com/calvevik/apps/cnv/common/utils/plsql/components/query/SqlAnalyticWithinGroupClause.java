package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Analytic WITHIN GROUP Clause<br/>
 * An Analytic Within Group Clause, helps represent a particular KEYWORD Group used in Analytic functions
 * <br/>
 * Implementation of Visitable is done so that the components present in the nested objects can be traversed using the
 * Visitor and VisitorContext classes
 */
public class SqlAnalyticWithinGroupClause extends SqlAnalyticClause {
    //Instance variables for the class - set using setters
    protected SqlQueryPartitionClause queryPartitionClause;//Holds reference to the query partition clause used in the function
    /**
     * Required for printing, because getPLSQLText uses it without a null check, although visitor
     * tolerates null.
     */
    protected SqlOrderByClause orderByClause;//Holds reference to the order by clause used in the function

    /**
     * Constructor for this class
     */
    public SqlAnalyticWithinGroupClause() {
        // Fixes the type to WITHIN_GROUP.
        super(Type.WITHIN_GROUP);
    }

    /**
     * Method to return the SQL representation of a WITHIN GROUP CLAUSE and the nested objects used in PLSQL
     *
     * @return SQL representation of a WITHIN GROUP CLAUSE used in PLSQL
     */
    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        code.append(FormatUtil.formatKeyWord("WITHIN"));
        code.append(" ");
        // WITHIN and GROUP are formatted separately and joined by exactly one space.
        code.append(FormatUtil.formatKeyWord("GROUP"));

        UserSetting spaceSetting;
        spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        // Same bracket-space rule as the other analytic clauses: OUTSIDE pads before "(" and after
        // ")", INSIDE pads after "(" and before ")", and AROUND does both.
        BracketSpaceSettings space = (BracketSpaceSettings)spaceSetting.getValue();

        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE){
            code.append(" ");
        }
        code.append("(");
        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }

        // The ORDER BY is offset by the column after the opening bracket, e.g. a last line of
        // "WITHIN GROUP ( " gives 15.
        code.append(FormatUtil.indentTextIFL(orderByClause.getPLSQLText(), FormatUtil.getLastLineLength(code)));//Append order by clause

        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE){
            code.append(" ");
        }
        code.append(")");//Append ) for Group and begin the final OVER Analytic clause
        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE){
            // The outside space after ")" is the only separator before a following OVER keyword.
            // When the partition clause is null, the text ends here, possibly with that trailing
            // space.
            code.append(" ");
        }

        if(queryPartitionClause != null){//Append the OVER Analytic clause
            code.append(FormatUtil.formatKeyWord("OVER"));
            if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE){
                code.append(" ");
            }
            code.append("(");
            if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE){
                code.append(" ");
            }
            // The partition text inside OVER is appended without an offset, unlike the ORDER BY.
            code.append(queryPartitionClause.getPLSQLText());
            if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE){
                code.append(" ");
            }
            code.append(")");
            if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE){
                code.append(" ");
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
        // Pre-order, in printed order: ORDER BY, then the optional partition clause.
        context.notifyVisit(this);

        if(orderByClause != null) {//call visit for orderByClause if not-null
            orderByClause.visitor(context);
        }
        if(queryPartitionClause != null) {//call visit for queryPartitionClause if not-null
            queryPartitionClause.visitor(context);
        }
    }

    /**
     * Method to set the query partition to be used for the execution of the ANALYTIC function
     *
     * @param queryPartitionClause Object {@link SqlQueryPartitionClause} representing the query partition to be used for analytic function execution
     */
    public void setQueryPartitionClause(SqlQueryPartitionClause queryPartitionClause) {
        this.queryPartitionClause = queryPartitionClause;
    }

    /**
     * Method to return the query partition clause used in this analytic function execution
     *
     * @return {@link SqlQueryPartitionClause} object defining the partition used for this analytic function execution
     */
    public SqlQueryPartitionClause getQueryPartitionClause() {
        return queryPartitionClause;
    }

    /**
     * Method to set the order by clause used in a analytic function execution
     *
     * @param orderByClause {@link SqlOrderByClause} object defining the order by clause to be used in a analytic function execution
     */
    public void setOrderByClause(SqlOrderByClause orderByClause) {
        this.orderByClause = orderByClause;
    }

    /**
     * Method to return the order by clause defined for a analytic function execution
     *
     * @return {@link SqlOrderByClause} object defining the order by clause used in the analytic function execution
     */
    public SqlOrderByClause getOrderByClause() {
        return orderByClause;
    }
}
