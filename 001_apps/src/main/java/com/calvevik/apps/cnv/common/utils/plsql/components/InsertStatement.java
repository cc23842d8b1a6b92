/*
 * Represents an INSERT statement holding an optional hint and either a single-table or a
 * multi-table insert body. getPLSQLText appends the Statement prefix, the INSERT keyword, the hint
 * unless the hint formatting setting says to remove it, and one body, ending with a semicolon.
 * visitor notifies the context and then descends into every part that is set.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlMultiTableInsert;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlSingleTableInsert;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHint;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.HintFormatSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class InsertStatement extends Statement
{
	protected SqlHint hint;

	protected SqlSingleTableInsert singleTableInsert;
	protected SqlMultiTableInsert multiTableInsert;

	public InsertStatement()
	{
		super(StatementType.SQL_INSERT);
	}

	@Override
	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();
		code.append(super.getPLSQLText());

		code.append(FormatUtil.formatAndAlignKeyWord("INSERT"));

		if(hint != null) {
			// The setting is read from the PLSQLFormat singleton on every call, so a change
			// applies to the next rendering; only the REMOVE value drops the hint, and visitor
			// still walks it either way.
			UserSetting reformatHint = PLSQLFormat.getInstance().getSetting(Setting.SQL_HINT_FORMATTING);
			if(reformatHint.getValue() != HintFormatSettings.REMOVE)
			{
				code.append(" ");
				code.append(hint.getPLSQLText());
			}
		}

		code.append(" ");
		// If both bodies are set only the single-table one is printed, while visitor walks both.
		if(singleTableInsert != null)
		{
			code.append(singleTableInsert.getPLSQLText());
		}
		else if(multiTableInsert != null)
		{
			code.append(multiTableInsert.getPLSQLText());
		}
		code.append(";");

		return code;
	}

	@Override
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		if (hint != null)
		{
			hint.visitor(context);
		}
		if (singleTableInsert != null)
		{
			singleTableInsert.visitor(context);
		}
		if (multiTableInsert != null)
		{
			multiTableInsert.visitor(context);
		}
	}

	public void setHint(SqlHint hint)
	{
		this.hint = hint;
	}

	public SqlHint getHint()
	{
		return hint;
	}

	public void setSingleTableInsert(SqlSingleTableInsert singleTableInsert)
	{
		this.singleTableInsert = singleTableInsert;
	}

	public SqlSingleTableInsert getSingleTableInsert()
	{
		return singleTableInsert;
	}

	public void setMultiTableInsert(SqlMultiTableInsert multiTableInsert)
	{
		this.multiTableInsert = multiTableInsert;
	}

	public SqlMultiTableInsert getMultiTableInsert()
	{
		return multiTableInsert;
	}
}
