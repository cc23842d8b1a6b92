/*
 * Represents an object constructor call, NEW type(arguments), printing the type and its argument
 * list and visiting them in the same order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class TypeConstructorExpression implements PLSQLText, Visitable{
    
    protected Type type;
    /**
     * Starts empty; setParameters replaces it with the caller's own list instance.
     */
    protected ArrayList<PlsqlExpression> parameters = new ArrayList<PlsqlExpression>();

    public TypeConstructorExpression() {
    }
    
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        
        code.append(FormatUtil.formatKeyWord("NEW"));
        code.append(" ");
        code.append(type.getPLSQLText());
        code.append("(");
        // The buffer length so far is passed to formatList as the arguments' start position. For
        // NEW and a one-character type name it is 3 + 1 + 1 + 1 = 6.
        code.append(FormatUtil.formatList(parameters, code.length()));
        code.append(")");
        
        return code;
    }
    
    /**
     * Visits this node, then the type, which must be set, then each argument in order.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        
        type.visitor(context);
        for(PlsqlExpression param:parameters){
            param.visitor(context);
        }
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setParameters(ArrayList<PlsqlExpression> parameters) {
        this.parameters = parameters;
    }

    public ArrayList<PlsqlExpression> getParameters() {
        return parameters;
    }
}
