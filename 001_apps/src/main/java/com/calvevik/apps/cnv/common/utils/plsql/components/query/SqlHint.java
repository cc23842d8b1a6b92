/*
 * Holds the text of an optimizer hint and prints it according to SQL_HINT_FORMATTING: removed,
 * copied unchanged, or with its whitespace collapsed. Visiting only reports this node because it
 * has no children.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.HintFormatSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlHint implements PLSQLText, Visitable
{
	protected String hintText;

	public void setHintText(String text)
	{
		this.hintText = text;
	}
	
	public String getHintText()
	{
		return hintText;
	}

	public StringBuffer getPLSQLText()
	{
		UserSetting reformatHint = PLSQLFormat.getInstance().getSetting(Setting.SQL_HINT_FORMATTING);
		// The setting value is cast to HintFormatSettings, and each listed constant returns
		// straight away.
		switch ((HintFormatSettings)reformatHint.getValue())
		{
			case REMOVE:
				return new StringBuffer();
				
			case KEEP_SAME:
				return new StringBuffer(hintText);
				
			case KEEP_FORMAT:
				// collapse all whitespace runs into single spaces
				return new StringBuffer(hintText.replaceAll("[\t\r\n ]+", " "));
		}
		
		// This is reached only for a constant not handled above, and callers then receive null
		// instead of a buffer.
		return null;
	}

	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
	}

}
