/*
 * Abstract base for PL/SQL statements, holding the statement kind given at construction and any
 * labels placed before the statement.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;

import java.util.ArrayList;

public abstract class Statement implements PLSQLText, Visitable{
    
    protected ArrayList<String> labels = new ArrayList<String>();
    protected StatementType statementType;
    
    public Statement(StatementType type){
        this.statementType = type;
    }

    public StatementType getStatementType() {
        return statementType;
    }
    
    /**
     * Produces only the label prefix: each label becomes <<label>> on its own line, in list order.
     * Two labels give two lines, and an empty list gives an empty buffer.
     */
    public StringBuffer getPLSQLText(){
        StringBuffer code = new StringBuffer();
        
        for(String label : labels){
            code.append("<<");
            code.append(FormatUtil.formatIdentifier(label));
            code.append(">>");
            code.append(FormatUtil.newLine());
        }
        
        return code;
    }
    
    /**
     * Replaces the label list with the given one; labels otherwise start as an empty list.
     */
    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }
    
    /**
     * Kinds a statement can report through getStatementType.
     */
    public static enum StatementType{
    	SQL_SELECT,
    	SQL_INSERT, 
    	SQL_UPDATE,
    	SQL_DELETE,
    	SQL_MERGE,
    	SQL_COMMIT,
    	SQL_ROLLBACK,
    	SQL_SAVEPOINT,
    	SQL_LOCK_TABLE,
    	SQL_SET_TRANSACTION,
    	CURSOR_OPEN, 
    	CURSOR_CLOSE, 
    	CURSOR_FETCH, 
    	EXIT, 
    	CONTINUE, 
    	RETURN, 
    	RAISE,
    	IF,
    	CASE,
    	NULL,
    	GOTO,
    	EXECUTE_IMMEDIATE,
    	ASSIGNMENT,
    	PLSQL_BLOCK,
    	FORALL,
    	LOOP,
    	PIPE_ROW
    }
}
