/*
 * Holds the grouping expressions of a GROUP BY clause plus an optional HAVING clause. It renders
 * them as a keyword line, then the expressions indented and separated by commas, then the HAVING
 * text on its own line.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.printing.PrettyUtil;

import java.util.ArrayList;

public class GroupByClause {
    private ArrayList<GroupingExpression> groupingExpression;
    private HavingClause havingClause;

    public GroupByClause() {
        groupingExpression = new ArrayList<GroupingExpression>();
    }

    public void addGroupingExpression(GroupingExpression expr){
        groupingExpression.add(expr);
    }

    public void setHavingClause(HavingClause clause){
        havingClause = clause;
    }

    public String getPrettyText() {
        String prettyText = "GROUP BY"+PrettyUtil.newLine();
        for(int i=0; i<groupingExpression.size(); i++){
            GroupingExpression reference = groupingExpression.get(i);
        // All entries except the last end with a comma and line break. With no expressions only
        // "GROUP BY" and a line break remain.
        if(i!=(groupingExpression.size()-1)){
            prettyText += (PrettyUtil.indentText(reference.getPrettyText(),2)+","+PrettyUtil.newLine());
        } else {
            prettyText += (PrettyUtil.indentText(reference.getPrettyText(),2));
        }
    }
        // HAVING starts on a fresh line after the last expression, without indentation, and
        // appears only when a having clause was set.
        if(havingClause!=null){
           prettyText += PrettyUtil.newLine()+havingClause.getPrettyText();
        }
        return prettyText;
    }


    public boolean hasHavingClause() {
        return (havingClause!=null);
    }

    public HavingClause getHavingClause() {
        return havingClause;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<GroupingExpression> getGroupingExpressions() {
        return groupingExpression;
    }
}
