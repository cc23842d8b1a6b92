/*
 * Defines a PL/SQL subtype, printing SUBTYPE name IS base [NOT NULL];. The name is inherited from
 * TypeDefinition and the base comes from a TypeSpecification.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SubTypeDefinition extends TypeDefinition{

    protected TypeSpecification typeSpecification;
    /**
     * Defaults to false, so the NOT NULL constraint is printed only when it is set.
     */
    protected boolean notNull;
    
    public SubTypeDefinition() {
        super(Type.SUBTYPE);
    }
 
    public void setTypeSpecification(TypeSpecification type) {
        this.typeSpecification = type;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    public boolean isNotNull() {
        return notNull;
    }

    public TypeSpecification getTypeSpecification() {
        return typeSpecification;
    }    
    
    /**
     * For a base printing as NUMBER(5) with notNull set, the result reads SUBTYPE name IS
     * NUMBER(5) NOT NULL; with the semicolon always appended last.
     */
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        
        code.append(FormatUtil.formatKeyWord("SUBTYPE"));
        code.append(" ");
        code.append(FormatUtil.formatIdentifier(name));
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("IS"));
        code.append(" ");
        code.append(typeSpecification.getPLSQLText());
        
        if(notNull){
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("NOT"));
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("NULL"));
        }
        code.append(";");
        
        return code;
    }
    
    /**
     * Visits this definition, then its base type specification, which must be set.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        typeSpecification.visitor(context);
    }
}
