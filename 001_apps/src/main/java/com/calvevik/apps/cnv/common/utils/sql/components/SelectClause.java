/*
 * Holds the select list of a query together with an optional hint and an optional selection
 * keyword. It renders the SELECT keyword followed by each part indented on its own line.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.printing.PrettyUtil;

import java.util.ArrayList;

public class SelectClause {
    private Hint hint = null;
    private SelectionType selectType = null;
    private ArrayList<SelectExpression> selectExpression;

    public SelectClause() {
        hint = null;
        selectExpression = new ArrayList<SelectExpression>();
    }

    public void setSelectType(SelectionType type){
        this.selectType=type;
    }

    public void setHint(Hint hint) {
        this.hint = hint;
    }

    public void addSelectExpression(SelectExpression expression){
        selectExpression.add(expression);
    }

    public String getPrettyText(){
        String prettyText = "SELECT"+PrettyUtil.newLine();
        // The hint and the selection keyword each take their own indented line before the
        // expressions when set, so DISTINCT sits on the line above the first column rather than
        // beside it.
        if(hint!=null){
            prettyText+= PrettyUtil.indentText(hint.getPrettyText(),2)+PrettyUtil.newLine();
        }
        if(selectType!=null){
            prettyText+=PrettyUtil.indentText(selectType.getPrettyText(),2)+PrettyUtil.newLine();
        }
        // Expressions are separated by a comma and line break, with nothing after the last one.
        for(int i=0; i<selectExpression.size(); i++){
            SelectExpression expr = selectExpression.get(i);
            prettyText+=PrettyUtil.indentText(expr.getPrettyText(),2);
            if(i!=(selectExpression.size()-1)){
                prettyText+=","+PrettyUtil.newLine();
            }
        }
        return prettyText;
    }


    public ArrayList<SelectExpression> getSelectExpressions(){
        return selectExpression;
    }

    /**
     * Removes the first entry equal to the given one; SelectExpression does not override equals,
     * so it matches only by identity.
     */
    public void removeSelectExpression(SelectExpression expr){
        selectExpression.remove(expr);
    }


}
