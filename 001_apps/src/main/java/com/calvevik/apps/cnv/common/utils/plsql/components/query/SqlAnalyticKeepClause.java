package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Analytic Keep Clause<br/>
 * An Analytic Keep Clause specifies additional details for a KEEP ANALYTIC FUNCTION call
 * <br/>
 * Implementation of Visitable is done so that the components present in the nested objects can be traversed using the
 * Visitor and VisitorContext classes
 */
public class SqlAnalyticKeepClause extends SqlAnalyticClause {
    //Instance variables for the class - set using setters
    protected SqlQueryPartitionClause queryPartitionClause;//Holds reference to the query partition clause used in the function
    /**
     * Optional. When null, nothing is printed between the FIRST or LAST keyword and the closing
     * bracket.
     */
    protected SqlOrderByClause orderByClause;//Holds reference to the order by clause used in the function
    /**
     * Must be set before printing, because switching on a null enum throws NullPointerException.
     * It has no nested node, so the visitor skips it.
     */
    protected DenseRankType denseRankType;//Is FIRST or LAST based on a ENUM value

    /**
     * Constructor for this class
     */
    public SqlAnalyticKeepClause() {
        // Fixes the type to KEEP, so callers can switch on getType instead of testing the class.
        super(Type.KEEP);
    }

    /**
     * Method to return the SQL representation of a KEEP analytic clause used in PLSQL
     *
     * @return SQL representation of a KEEP analytic clause used in PLSQL
     */
    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        code.append(FormatUtil.formatKeyWord("KEEP"));//Format and append KEEP KEYWORD

        UserSetting spaceSetting;
        spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        // Bracket-space rule used throughout: ONE_SPACE_OUTSIDE pads before "(" and after ")",
        // ONE_SPACE_INSIDE pads after "(" and before ")", and ONE_SPACE_AROUND does both. Any
        // other value pads neither.
        BracketSpaceSettings space = (BracketSpaceSettings)spaceSetting.getValue();

        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE){
            code.append(" ");
        }
        code.append("(");//Append ( as the start of a KEEP Analytic Function
        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }

        code.append(FormatUtil.formatKeyWord("DENSE_RANK"));//Format and append DENSE_RANK KEYWORD
        code.append(" ");

        switch(denseRankType){//Format and add the dense rank type
            case FIRST: {
                code.append(FormatUtil.formatKeyWord("FIRST"));
                // Each branch ends with a space, so the ORDER BY text follows the rank keyword
                // directly.
                code.append(" ");
                break;
            }
            case LAST: {
                code.append(FormatUtil.formatKeyWord("LAST"));
                code.append(" ");
                break;
            }
        }

        if(orderByClause != null) {
            // The offset is the column after "FIRST " or "LAST ", so the ORDER BY clause is laid
            // out from there.
            code.append(FormatUtil.indentTextIFL(orderByClause.getPLSQLText(), FormatUtil.getLastLineLength(code)));//Format and align ORDER BY Clause
        }

        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE){
            code.append(" ");
        }
        code.append(")");//Append ) to mark the end of the Analytic Keep Function
        // This outside space is the only separator between ")" and a following OVER keyword. It
        // can also leave a trailing space at the end of the text.
        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE){
            code.append(" ");
        }

        //If query partition clause exists, then we have to append "OVER (" and then code and then ")"
        if(queryPartitionClause != null){
            // The OVER part holds only the partition clause, while the ORDER BY stays inside the
            // KEEP brackets. The partition text is appended without an offset, unlike the ORDER
            // BY.
            code.append(FormatUtil.formatKeyWord("OVER"));
            if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE){
                code.append(" ");
            }
            code.append("(");
            if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE){
                code.append(" ");
            }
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
        // Pre-order, with children in printed order: ORDER BY before partition. Either may be
        // absent.
        context.notifyVisit(this);

        if(orderByClause != null) {
            orderByClause.visitor(context);//Handle traversal of Visitors of orderByClause object of type SqlOrderByClause nested in this object
        }
        if(queryPartitionClause != null) {
            queryPartitionClause.visitor(context);//Handle traversal of Visitors of queryPartitionClause object of type SqlQueryPartitionClause nested in this object
        }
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
     * Method to set the order by clause used in this keep function call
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
     * Method to set the Dense Rank type used for this analytic function call
     *
     * @param denseRankType Dense Rank Type to be used for this function call - {@link DenseRankType}
     *
     * @see #getDenseRankType()
     */
    public void setDenseRankType(DenseRankType denseRankType) {
        this.denseRankType = denseRankType;
    }

    /**
     * Method to return the Dense Rank TYPE for this function call
     *
     * @return {@link DenseRankType} representing the Dense Rank type
     */
    public DenseRankType getDenseRankType() {
        return denseRankType;
    }

    /**
     * ENUM representing the values allowed for the DENSE_RANK used with ANALYTIC KEEP functions
     */
    public enum DenseRankType {FIRST, LAST;}
}
