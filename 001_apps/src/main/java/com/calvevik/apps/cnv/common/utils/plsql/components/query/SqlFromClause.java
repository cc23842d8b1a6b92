/*
 * Renders "FROM" followed by the join items formatted as one list, choosing the line layout from
 * the BREAK_AFTER_KEYWORD setting. Items are stored as PLSQLText but cast to Visitable when
 * visited, so each entry must implement both.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * A FROM clause in a SQL statement.
 * The joinClause holds the printable items of the clause in order.
 *
 */
public class SqlFromClause implements PLSQLText, Visitable {
	protected ArrayList<PLSQLText> joinClause = new ArrayList<PLSQLText>();
	
	public StringBuffer getPLSQLText(){
		StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatAndAlignKeyWord("FROM"));
		code.append(" ");
		UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);
		// The list text is built before the layout is chosen so that any line break at its start
		// can be checked.
		String text = FormatUtil.formatList(joinClause);
		// When breaks are wanted and the text does not already start with one, a break and indent
		// are added; when breaks are not wanted, a leading break from the list is removed with
		// ltrim so the items follow FROM and its space.
		if(setting.booleanValue()){//break is required
			if(!FormatUtil.hasStartBreak(text)){
				code.append(FormatUtil.newLine());
				code.append(FormatUtil.indentFirst(text));
			}else{
				code.append(text);
			}
		}else{
			if(FormatUtil.hasStartBreak(text)){
				code.append(FormatUtil.ltrim(text));
			}else{
				code.append(text);
			}
		}
		return code;
	}

	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for(Object ref:joinClause){
			((Visitable)ref).visitor(context);
		}
	}
	
	public void setJoinClause(ArrayList<PLSQLText> joinClause) {
		this.joinClause = joinClause;
	}

	public ArrayList<PLSQLText> getJoinClause() {
		return this.joinClause;
	}

}
