/*
 * Models a function call with an optional package qualifier, an optional selection keyword,
 * ordered argument expressions and an optional analytic OVER clause, and renders it as one text.
 * Arguments are printed in the order addParameter received them, with later ones indented by the
 * width of the text that precedes the first argument.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.printing.PrettyUtil;

import java.util.ArrayList;

public class Function {

    private String packageName=null;
    private String functionName;
    private SelectionType functionSelectType=null;
    private ArrayList<Expression> parameters;
    private AnalyticClause analyticClause;

    public Function() {
        functionName=null;
        functionSelectType=null;
        parameters = new ArrayList<Expression>();
    }

    public void setPackageName(String packageName){
        this.packageName=packageName;
    }

    public void setFunctionName(String functionName){
        this.functionName=functionName;
    }

    public void setSelectionType(SelectionType type){
        this.functionSelectType=type;
    }

    public void addParameter(Expression expr){
        this.parameters.add(expr);
    }

    public String getPrettyText(){
        String prettyText="";
        if(packageName!=null){
            prettyText= prettyText + packageName+".";
        }
        prettyText= prettyText+functionName+"(";
        // The keyword is written only when a selection type is set and is not NONE, after a space,
        // so "COUNT(" becomes "COUNT( DISTINCT".
        if(functionSelectType!=null && functionSelectType.getSelectType()!=SelectionType.NONE){
            prettyText= prettyText+" "+functionSelectType.getPrettyText();
        }
        // Width of the prefix so far, used as the indent for later arguments so that they line up
        // with the first; for "pkg.f(" it is 6.
        int indentSize=prettyText.length();
        for(int i=0; i<parameters.size(); i++){
            // The first argument continues the prefix's line and goes through indentTextIFL, while
            // later ones begin after a line break and go through indentText with the same width.
            if(i==0){
                 prettyText= prettyText + PrettyUtil.indentTextIFL(parameters.get(i).getPrettyText(),indentSize);
            } else {
                prettyText= prettyText + PrettyUtil.indentText(parameters.get(i).getPrettyText(),indentSize);
            }
            if(i!=parameters.size()-1){
                prettyText=prettyText+","+PrettyUtil.newLine();
            }
        }
        prettyText= prettyText + ")";
        // The OVER text is appended right after the closing parenthesis with no space between
        // them.
        if(analyticClause!=null){
            prettyText = prettyText+analyticClause.getPrettyText();
        }
            return prettyText;

    }

    /**
     * Returns the live argument list as a raw ArrayList.
     */
    public ArrayList getParameters() {
        return parameters;
    }

    public void setAnalyticClause(AnalyticClause analyticClause) {
        this.analyticClause=analyticClause;
    }

    public AnalyticClause getAnalyticClause() {
        return this.analyticClause;
    }
}
