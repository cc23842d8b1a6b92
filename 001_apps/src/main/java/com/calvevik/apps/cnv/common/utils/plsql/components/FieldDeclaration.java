/*
 * Models one field of a record type: a name, a type, an optional NOT NULL constraint and an
 * optional default value. The text is the name, a space and the type, then NOT NULL when the flag
 * is set, then the := operator and the default when one is present. The visitor notifies this
 * node, then the type, then the default if there is one; the name is not visited.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class FieldDeclaration implements PLSQLText, Visitable {
    protected String fieldName;
    /**
     * Defaults to false, so a field prints no NOT NULL unless setNotNull(true) is called.
     */
    protected boolean notNull;
    protected TypeSpecification fieldType;
    protected PlsqlExpression defaultValue;

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return (this.fieldName);
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    public boolean isNotNull() {
        return (this.notNull);
    }

    public void setFieldType(TypeSpecification fieldType) {
        this.fieldType = fieldType;
    }

    public TypeSpecification getFieldType() {
        return (this.fieldType);
    }

    public void setDefaultValue(PlsqlExpression defaultValue) {
        this.defaultValue = defaultValue;
    }

    public PlsqlExpression getDefaultValue() {
        return (this.defaultValue);
    }


    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        code.append(FormatUtil.formatIdentifier(this.fieldName));
        code.append(" ");
        // The type is used without a null check, so it must be set before printing or visiting.
        code.append(this.fieldType.getPLSQLText());
        if (this.notNull) {
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("NOT"));
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("NULL"));
        }
        if (this.defaultValue != null) {
            // The operator is appended straight after the type or NOT NULL, and any spacing around
            // it is left to formatOperator.
            code.append(FormatUtil.formatOperator(":="));
            code.append(this.defaultValue.getPLSQLText());
        }
        return (code);
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        this.fieldType.visitor(context);
        if (this.defaultValue != null) {
            this.defaultValue.visitor(context);
        }
    }

}
