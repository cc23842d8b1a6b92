/*
 * Names an exception, optionally qualified by a schema and a package, and renders it as a dotted
 * identifier. The visitor only notifies this node, because it has no child nodes.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class Exception implements PLSQLText, Visitable {
    protected String schemaName;
    protected String packageName;
    protected String exceptionName;

    public Exception() {
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public String getSchemaName() {
        return (this.schemaName);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return (this.packageName);
    }

    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    public String getExceptionName() {
        return (this.exceptionName);
    }


    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        // Each qualifier is printed only when it is non-null, and each is followed by a dot.
        // Schema s, package p and name e give s.p.e; a package alone gives p.e; with neither, the
        // text is just e. The exception name is appended unconditionally.
        if (this.schemaName != null) {
            code.append(FormatUtil.formatIdentifier(this.schemaName));
            code.append(".");
        }
        if (this.packageName != null) {
            code.append(FormatUtil.formatIdentifier(this.packageName));
            code.append(".");
        }
        code.append(FormatUtil.formatIdentifier(this.exceptionName));
        return (code);
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
    }
}
