/*
 * Renders a function call as an optional package prefix, the name, bracketed arguments and an
 * optional analytic clause, with bracket spacing set by the SPACE_AROUND_BRACKETS setting. Inside
 * the brackets a selection type with a non-zero select type comes first, then either "*" when
 * allColumn is set or the parameter list. Visiting walks the parameters in order and then the
 * analytic clause; the selection type and names are not visited.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Component to represent functions that can be called in SQL select statements.
 *
 */
public class SqlFunction implements PLSQLText, Visitable{
    protected String packageName;
    /**
     * Must be set before printing; unlike packageName it is not checked for null.
     */
    protected String functionName;
    protected SqlSelectionType selectType;
    /**
     * Created empty in the constructor, so a call with no parameters prints as the name followed
     * by empty brackets, such as f() when no bracket spacing applies.
     */
    protected ArrayList<SqlExpression> parameter;
    protected boolean allColumn = false;
    protected SqlAnalyticClause analyticClause;

    public SqlFunction(){
        this.parameter = new ArrayList<SqlExpression>();
    }

    public void setPackageName(String packageName){
        this.packageName = packageName;
    }

    public void setFunctionName(String functionName){
        this.functionName = functionName;
    }

    public void setSelectionType(SqlSelectionType type){
        this.selectType = type;
    }

    public void addParameter(SqlExpression expr){
        this.parameter.add(expr);
    }

    public ArrayList<SqlExpression> getParameter(){
        return this.parameter;
    }

    public StringBuffer getPLSQLText(){
        StringBuffer code = new StringBuffer();
        UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        BracketSpaceSettings space = (BracketSpaceSettings)spaceSetting.getValue();
        if(packageName!=null) code.append(FormatUtil.formatIdentifier(packageName)).append(".");
        code.append(FormatUtil.formatIdentifier(functionName));
        // ONE_SPACE_OUTSIDE adds a space before "(" only, ONE_SPACE_INSIDE adds spaces just inside
        // both brackets, and ONE_SPACE_AROUND does both; any other value adds none, so AROUND on f
        // with parameter x gives "f ( x )".
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE){
            code.append(" ");
        }
        code.append("(");
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE){
            code.append(" ");
        }
        // A select type of 0 is treated the same as no selection type and prints nothing here.
        if(selectType!=null && selectType.getSelectType()!=0){
        	code.append(selectType.getPLSQLText());
        	code.append(" ");
        }
        // allColumn takes priority over parameters: when it is set, any added parameters are not
        // printed but are still visited.
        if(allColumn){
        	code.append("*");
        }else if(parameter.size()>0){
            // The buffer length so far is passed as the starting offset for the parameter list.
            code.append(FormatUtil.formatParameterList(parameter,code.length()));
        }
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE){
            code.append(" ");
        }
        code.append(")");

        if(analyticClause!=null){
        	// The analytic clause text is passed through indentTextIFL with the length of the
        	// call's last line, and is separated from the closing bracket by one space.
        	code.append(" ").append(FormatUtil.indentTextIFL(analyticClause.getPLSQLText(), FormatUtil.getLastLineLength(code)));
        }
        return code;
    }

    public void visitor(VisitorContext context) {
    	context.notifyVisit(this);
    	for(SqlExpression expr:parameter){	
    		expr.visitor(context);
    	}
    	if(analyticClause!=null)analyticClause.visitor(context);
    }
    
    /**
     * Set this to true to print * in place of the parameters.
     * @param allColumn
     */
    public void setAllColumn(boolean allColumn) {
		this.allColumn = allColumn;
	}

    public boolean isAllColumn(){
    	return this.allColumn;
    }

	/**
	 * Set the analytical clause for the function
	 * @param analyticClause
	 */
	public void setAnalyticClause(SqlAnalyticClause analyticClause){
		this.analyticClause = analyticClause;
	}
	
	public SqlAnalyticClause getAnalyticClause(){
		return this.analyticClause;
	}
}
