/*
 * Renders one named subquery of a WITH clause: the query name, AS and an opening parenthesis, then
 * the select statement's text indented two spaces on the next lines, then a closing parenthesis.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.printing.PrettyUtil;

public class SubQueryFactor
{
    private String queryName;
    private SelectStatement selectStatement;

    public void setQueryName(String name)
    {
         queryName=name;
    }

    public void setSelectStatement(SelectStatement stmt)
    {
        selectStatement=stmt;
    }

    /**
     * Both setters must have run first; a null select statement throws NullPointerException, and
     * an unset name prints as null.
     */
    public String getPrettyText()
    {
        String prettyText="";

        prettyText+=queryName+" AS ("+PrettyUtil.newLine();
        prettyText+=PrettyUtil.indentText(selectStatement.getPrettyText(),2);
        prettyText+=")";

        return prettyText;
    }
}
