/*
 * Models a named reference, which may be a bind variable, followed by zero or more bracketed
 * parameter lists, and prints it as PL/SQL text. getPLSQLText formats the name first, then appends
 * each list indented according to the global METHOD_CALL_INDENT setting. visitor walks the node
 * and then its lists in the same order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.MethodCallIndent;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SimpleVariableNode extends VariableNode{
    
    protected String nodeName;
    protected ArrayList<ParameterList> parameterLists;
    /**
     * When true, the name is printed through the bind-identifier formatter instead of the plain
     * identifier one.
     */
    protected boolean bindVariable = false;

    public SimpleVariableNode() {
        super(Type.SIMPLE);
        // Starts with an empty list, so addParameterList works without a prior setParameterLists
        // call.
        parameterLists = new ArrayList<ParameterList>();
    }
        
    public SimpleVariableNode(String nodeName) {
        this();
        this.nodeName = nodeName;
    }
    
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeName() {
        return nodeName;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up in this node's
     * output.
     */
    public void setParameterLists(ArrayList<ParameterList> parameters) {
        this.parameterLists = parameters;
    }
    
    public void addParameterList(ParameterList parameter) {
        this.parameterLists.add(parameter);
    }
    
    public ArrayList<ParameterList> getParameterLists() {
        return parameterLists;
    }
    
    public void setBindVariable(boolean bindVariable) {
        this.bindVariable = bindVariable;
    }

    public boolean isBindVariable() {
        return bindVariable;
    }
    
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        
        if(bindVariable){
            code.append(FormatUtil.formatBindIdentifier(nodeName));
        }else{
            code.append(FormatUtil.formatIdentifier(nodeName));
        }
        
        // The indent mode is read once per call, while the indent size is read inside the loop and
        // only when that mode is chosen.
        UserSetting indentTypeSetting = PLSQLFormat.getInstance().getSetting(Setting.METHOD_CALL_INDENT);
        MethodCallIndent indentType = (MethodCallIndent)indentTypeSetting.getValue();
        
        for(ParameterList paramList:parameterLists){
            switch(indentType){
                case NAME_LENGTH:
                    // Indents by the length of the current last line. If the name prints as five
                    // characters, the first list is indented by 5; a second list is then indented
                    // by the last-line length after the first list was appended.
                    code.append(FormatUtil.indentTextIFL(paramList.getPLSQLText(), FormatUtil.getLastLineLength(code)));
                    break;
                case INDENT_LENGTH:
                    UserSetting indentSizeSetting = PLSQLFormat.getInstance().getSetting(Setting.INDENT_SIZE);
                    Integer indentSize = (Integer)indentSizeSetting.getValue();
                    code.append(FormatUtil.indentTextIFL(paramList.getPLSQLText(), indentSize));
                    break;
            }
        }
        return code;
    }
    
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for(ParameterList paramList:parameterLists){
            paramList.visitor(context);
        }
    }
}
