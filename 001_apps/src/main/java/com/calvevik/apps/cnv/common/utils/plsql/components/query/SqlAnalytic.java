package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.components.Variable;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Analytic<br/>
 * An Analytic represents a usage of a analytic function in a PLSQL Query
 * <br/>
 * Implementation of Visitable is done so that the components present in the nested objects can be traversed using the
 * Visitor and VisitorContext classes
 */
public class SqlAnalytic implements PLSQLText, Visitable {
    //Instance variables for the class - set using setters
    protected SqlAnalyticClause analyticClause;//Hold a instance of SqlAnalyticClause representing the actual analytic clause used with the function
    /**
     * Both function and analyticClause must be set before getPLSQLText or visitor is called, since
     * neither method checks for null.
     */
    protected Variable function;//Instance of variable representing the analytic function

    /**
     * Method to set a value for this analytic function with a analytic clause.
     * Specifies for this function, what is the analytic method of execution. E.g. KEEP, OVER, WITHIN GROUP
     *
     * @param analyticClause Object of type {@link SqlAnalyticClause} representing the analytic method to be used
     * @see SqlAnalyticKeepClause
     * @see SqlAnalyticOverClause
     * @see SqlAnalyticWithinGroupClause
     */
    public void setAnalyticClause(SqlAnalyticClause analyticClause) {
        this.analyticClause = analyticClause;
    }

    /**
     * Method to return the analytic clause used for this analytic function
     *
     * @return {@link SqlAnalyticClause} representing the analytic clause
     */
    public SqlAnalyticClause getAnalyticClause() {
        return analyticClause;
    }

    /**
     * Method to set the analytic function which has to be executed
     *
     * @param function {@link Variable} object representing a reference to a analytic function
     */
    public void setFunction(Variable function) {
        this.function = function;
    }

    /**
     * Method to return the function used as the analytic function in this component
     *
     * @return {@link Variable} representing the analytic function being used
     */
    public Variable getFunction() {
        return function;
    }

    /**
     * Method to return the SQL representation of a analytic used in PLSQL
     *
     * @return SQL representation of a analytic used in PLSQL
     */
    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();

        // Function text and clause are always separated by exactly one space, whatever the
        // bracket-space setting.
        code.append(function.getPLSQLText());//Append the function name
        code.append(" ");
        // The clause is offset by the length of the last line so far, e.g. a function text of
        // "RANK()" plus the space gives 7.
        code.append(FormatUtil.indentTextIFL(analyticClause.getPLSQLText(), FormatUtil.getLastLineLength(code)));//Append the analytic clause (Using FormatUtil to handle clause indentation)

        return code;
    }

    /**
     * Method to handle visitor pattern traversals for PLSQL Components
     *
     * @param context {@link VisitorContext} object which will track the visits
     */
    @Override
    public void visitor(VisitorContext context) {
        // Pre-order: this node is reported first, then the function, then the clause, matching the
        // printed order.
        context.notifyVisit(this);

        function.visitor(context);//Traverses through nested Variable object
        analyticClause.visitor(context);//Traverses through nested SqlAnalyticClause object
    }
}
