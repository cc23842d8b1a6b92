/*
 * Models one WHEN branch of an exception section: a list of exception names and the statements run
 * when any of them is raised. The text is WHEN, the names joined by OR, THEN, a line break and the
 * formatted statement list. The visitor notifies this node, then each exception, then each
 * statement, in list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class ExceptionHandler implements PLSQLText, Visitable {
    /**
     * Both lists start empty; setException and setStatements replace them with the caller's lists
     * rather than copying them.
     */
    protected ArrayList<Exception> exception;
    protected ArrayList<Statement> statements;

    public ExceptionHandler() {
        this.exception = new ArrayList<Exception>();
        this.statements = new ArrayList<Statement>();
    }

    public void setStatements(ArrayList<Statement> statements) {
        this.statements = statements;
    }

    public void addStatement(Statement statement) {
        this.statements.add(statement);
    }

    public ArrayList<Statement> getStatements() {
        return (this.statements);
    }

    public void setException(ArrayList<Exception> exceptionList) {
        this.exception = exceptionList;
    }

    public void addException(Exception exception) {
        this.exception.add(exception);
    }

    public ArrayList<Exception> getException() {
        return (this.exception);
    }


    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();

        code.append(FormatUtil.formatKeyWord("WHEN"));
        code.append(" ");
        // The first flag puts OR only between names, so exceptions a and b give WHEN a OR b THEN.
        // With an empty list, nothing but the two spaces is printed between WHEN and THEN.
        boolean first = true;
        for (Exception exc : this.exception) {
            if (!first) {
                code.append(" ");
                code.append(FormatUtil.formatKeyWord("OR"));
                code.append(" ");
            }
            code.append(exc.getPLSQLText());
            first = false;
        }
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("THEN"));
        code.append(FormatUtil.newLine());
        code.append(FormatUtil.formatStatementList(this.statements));
        return (code);
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        for (Exception exception : this.exception) {
            exception.visitor(context);
        }
        for (Statement statement : this.statements) {
            statement.visitor(context);
        }
    }
}
