/*
 * Models a PL/SQL cursor specification and renders it as text: the CURSOR keyword, the name, an
 * optional parenthesised parameter list and an optional RETURN type, ended by a semicolon. Callers
 * fill in the parameters and the return type through the setters. They then either ask for the
 * text or walk the tree with a visitor, which notifies this node before its parameters, in list
 * order, and then the return type.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class CursorSpecification extends Specification {

    /**
     * Starts as an empty list, so addParameter works without calling setParameters first;
     * setParameters stores the caller's list itself, and a null list would make getPLSQLText and
     * visitor throw a NullPointerException.
     */
    protected ArrayList<ParameterDeclaration> parameters = new ArrayList<ParameterDeclaration>();
    protected TypeSpecification returnType;

    public CursorSpecification() {
        super(Specification.SpecificationType.CURSOR);
    }

    public void setParameters(ArrayList<ParameterDeclaration> parameters) {
        this.parameters = parameters;
    }

    public void addParameter(ParameterDeclaration parameter) {
        this.parameters.add(parameter);
    }

    public ArrayList<ParameterDeclaration> getParameters() {
        return (this.parameters);
    }

    public void setReturnType(TypeSpecification returnType) {
        this.returnType = returnType;
    }

    public TypeSpecification getReturnType() {
        return (this.returnType);
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        code.append(FormatUtil.formatKeyWord("CURSOR"));
        code.append(" ");
        code.append(FormatUtil.formatIdentifier(name));
        // An empty list prints no parentheses at all: a cursor c with parameter p and return type
        // t renders roughly as CURSOR c (p ...) RETURN t; while one with neither renders as just
        // CURSOR c; before keyword and identifier formatting.
        if (this.parameters.size() > 0) {
            // This user setting chooses the layout: either the opening parenthesis goes on a new
            // line through indentPLSQL, or it follows the name after a single space.
            UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_PARAMETER_DECLN_LIST);
            if (setting.booleanValue()) {
                code.append(FormatUtil.newLine());
                code.append(FormatUtil.indentPLSQL("("));
            } else {
                code.append(" ");
                code.append("(");
            }
            // The length of the last line built so far is passed along with the parameters, so the
            // formatter knows the column the list starts at.
            code.append(FormatUtil.formatParameterDeclarations(this.parameters, FormatUtil.getLastLineLength(code)));
            code.append(")");
        }
        if ((this.returnType != null)) {
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("RETURN"));
            code.append(" ");
            code.append(this.returnType.getPLSQLText());
        }
        code.append(";");
        return (code);
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for (ParameterDeclaration param : this.parameters) {
            param.visitor(context);
        }
        if (this.returnType != null) {
            this.returnType.visitor(context);
        }
    }
}
