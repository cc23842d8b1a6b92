/*
 * Renders the TREAT function, TREAT(source AS type), where the source is either an expression or
 * MULTISET applied to a subquery. Spacing around the outer brackets follows the global
 * SPACE_AROUND_BRACKETS setting. The visitor walks the source parts and then the type
 * specification.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class TreatFunction extends VariableNode{

    protected SqlExpression expression;
    protected SqlSelectStatement multisetSubQuery;
    protected TypeSpecification typeSpecification;
    
    public TreatFunction() {
        super(Type.TREAT_FUNCTION);
    }
    
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        
        UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        BracketSpaceSettings space = (BracketSpaceSettings)spaceSetting.getValue();
        
        code.append(FormatUtil.formatKeyWord("TREAT"));
        // ONE_SPACE_AROUND and ONE_SPACE_OUTSIDE put a space before the opening bracket, while
        // ONE_SPACE_AROUND and ONE_SPACE_INSIDE put spaces just inside both brackets, so AROUND
        // gives TREAT ( x AS t ).
        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE){
            code.append(" ");
        }
        code.append("(");
        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE){
            code.append(" ");
        }
        
        // A set expression takes precedence; only when it is null is the MULTISET subquery
        // printed, and that subquery must then be set.
        if(expression!=null){
            code.append(expression.getPLSQLText());
        }else{
        	code.append(FormatUtil.formatKeyWord("MULTISET"));
            // The MULTISET bracket gets no configured spacing, unlike the outer brackets.
            code.append("(");
            // The buffer length so far is passed as the subquery's indent. With no bracket spaces
            // and keywords at their plain length, TREAT(MULTISET( gives 5 + 1 + 8 + 1 = 15.
            code.append(FormatUtil.indentTextIFL(multisetSubQuery.getPLSQLText(), code.length()));
            code.append(")");
        }
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("AS"));
        code.append(" ");
        code.append(typeSpecification.getPLSQLText());

        if(space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE){
            code.append(" ");
        }
        code.append(")");
        
        return code;
    }
    
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        // Printing picks one source, but visiting goes through both the expression and the
        // subquery when both are set.
        if(expression!=null){
            expression.visitor(context);
        }
        if(multisetSubQuery!=null){
            multisetSubQuery.visitor(context);
        }
        typeSpecification.visitor(context);
    }

    public void setExpression(SqlExpression expression) {
        this.expression = expression;
    }

    public SqlExpression getExpression() {
        return expression;
    }

    public void setTypeSpecification(TypeSpecification typeSpecification) {
        this.typeSpecification = typeSpecification;
    }

    public TypeSpecification getTypeSpecification() {
        return typeSpecification;
    }

	/**
	 * @param multisetQuery the multisetSubQuery to set
	 */
	public void setMultisetSubQuery(SqlSelectStatement multisetQuery) {
		this.multisetSubQuery = multisetQuery;
	}

	/**
	 * @return the multisetSubQuery
	 */
	public SqlSelectStatement getMultisetSubQuery() {
		return multisetSubQuery;
	}
}
