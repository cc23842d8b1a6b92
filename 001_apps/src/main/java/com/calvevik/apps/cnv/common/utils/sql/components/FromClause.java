/*
 * Collects the table references of a FROM clause in insertion order and renders them as a keyword
 * line followed by one indented reference per entry, separated by commas.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.printing.PrettyUtil;

import java.util.ArrayList;

/**
 * Represents a FROM clause.
 */
public class FromClause {

    private final ArrayList<TableReference> tableReferences;

    /**
     * Class constructor.
     */
    public FromClause(){
        tableReferences = new ArrayList<TableReference>();
    }

    /**
     * Adds the given table reference to the array.
     */
    public void addTableReference(TableReference reference){
        tableReferences.add(reference);
    }

    /**
     * Gets the pretty text of this FROM clause.
     */
    public String getPrettyText(){
        String prettyText = "FROM"+PrettyUtil.newLine();
        for(int i=0; i<tableReferences.size(); i++){
            TableReference reference = tableReferences.get(i);
            // Every reference but the last gets a trailing comma and line break, so [a, b] yields
            // "FROM", a break, indented "a,", a break, then indented "b" with no terminator. An
            // empty list leaves only "FROM" and a line break.
            if(i!=(tableReferences.size()-1)){
                prettyText += (PrettyUtil.indentText(reference.getPrettyText(),2)+","+PrettyUtil.newLine());
            } else {
                prettyText += (PrettyUtil.indentText(reference.getPrettyText(),2));
            }
        }
        return prettyText;
    }

    /**
     * Returns the live list, so changes made through it show up in later rendering.
     */
    public ArrayList<TableReference> getTableReferences() {
        return tableReferences;
    }
}
