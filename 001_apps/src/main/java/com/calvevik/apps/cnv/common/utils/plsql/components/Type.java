/*
 * Names a PL/SQL type reference, optionally qualified by schema and package, and prints it as a
 * dotted identifier; for visitors it is a leaf.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class Type implements PLSQLText, Visitable{

    protected String schemaName;
    protected String packageName;
    protected String typeName;
    
    public Type() {
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
    
    /**
     * Each qualifier is printed with its trailing dot only when non-null. Schema HR, no package
     * and type T print as HR.T, while all three set give schema.package.type; typeName itself is
     * printed unconditionally.
     */
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        
        if(schemaName!=null){
            code.append(FormatUtil.formatIdentifier(schemaName));
            code.append(".");
        }
        if(packageName!=null){
            code.append(FormatUtil.formatIdentifier(packageName));
            code.append(".");
        }
        code.append(FormatUtil.formatIdentifier(typeName));
        return code;
    }

    /**
     * Has no child nodes, so only this node is reported.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
    }
}
