/*
 * Declares a named user exception and renders it as the name, the EXCEPTION keyword and a
 * semicolon, for example e EXCEPTION; the visitor notifies only this node.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class ExceptionDeclaration extends ItemDeclaration {

    public ExceptionDeclaration() {
        super(ItemDeclaration.DeclarationType.EXCEPTION);
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        // The name field comes from the ItemDeclaration base class.
        code.append(FormatUtil.formatIdentifier(this.name));
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("EXCEPTION"));
        code.append(";");
        return(code);
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
    }
    
}
