/*
 * Collects named subqueries in insertion order and prints them as a WITH clause. The keyword goes
 * on its own line, then each factor follows indented two spaces, with a comma and a line break
 * between factors.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.printing.PrettyUtil;

import java.util.ArrayList;

public class SubQueryFactoringClause
{
    private ArrayList<SubQueryFactor> subQueryFactors=new ArrayList<SubQueryFactor>();

    public void addSubQueryFactor(SubQueryFactor factor)
    {
        subQueryFactors.add(factor);
    }

    public String getPrettyText()
    {
        String prettyText="WITH"+PrettyUtil.newLine();

        for(int i=0;i<subQueryFactors.size();i++)
        {
            SubQueryFactor factor=subQueryFactors.get(i);

            prettyText+=PrettyUtil.indentText(factor.getPrettyText(),2);

            // The last factor gets no trailing comma; with no factors the result is just WITH and
            // a line break.
            if(i!=subQueryFactors.size()-1)
                prettyText+=","+PrettyUtil.newLine();
        }

        return prettyText;
    }

    public ArrayList<SubQueryFactor> getSubQueryFactors()
    {
        return subQueryFactors;
    }
}
