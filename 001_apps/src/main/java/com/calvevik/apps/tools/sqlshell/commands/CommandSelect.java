/*
 * Runs a query command (select or with) against the session's connection and returns its result
 * table inside a CommandResult. The statement gets the session's bind-variable map and the
 * connection's fetch size before executeQuery. An empty or null result is replaced by the
 * statement's no-data result set. Any exception produces a failed result that carries an error
 * table and an ErrorInfo. Start and end times are stamped around the work, so elapsed time is
 * available in both outcomes.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.shell.CommandCompletion;
import com.calvevik.apps.tools.shell.CommandContext;
import com.calvevik.apps.tools.shell.CommandResult;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.util.Date;
import java.util.HashMap;

public class CommandSelect extends SQLCommand
{
	public static final String NAME = "Select (SQL)";

	public CommandSelect() {
		super(NAME);
	}

	public String[] commandString()
	{   
		// The recognizer lower-cases the command line before prefix-matching it against these
		// keywords, so they must stay lowercase.
		return new String[]{"select","with"};
	}

	public CommandResult execute(CommandContext ctx, String commandText)
	{
		stampExecutionStartTime();
		BaseBIPreparedStatement pstmt=null;
		CommandResult ret=null;
		// Drops the statement terminator so the text handed to prepareStatement holds only the
		// query.
		String command=SQLCommandUtils.removeTerminator(commandText);

		ctx.hasSessionValue(SQLSessionConstants.CONST_BIND_MAP);

		try {
			BIConnection con=(BIConnection) ctx.getSessionValue(SQLSessionConstants.CONST_CONNECTION);
			SQLCommandUtils.checkConnection(con);
			pstmt=con.prepareStatement(command);
			pstmt.setFetchSize(con.getRowFetchSize());
			
			// The map may be absent from the session, in which case null is passed on to the
			// statement.
			HashMap<String,SQLBindParameter> bindParamValueMap=(HashMap<String,SQLBindParameter>)ctx.getSessionValue(SQLSessionConstants.CONST_BIND_MAP);
			

			pstmt.setBindParamValueMap(bindParamValueMap);
			
			ctx.out().println("Query Execution started at "+new Date());
			XMLTableResultSet rt=pstmt.executeQuery();
			if(rt==null || rt.getRowCount()==0)
			{
				rt=pstmt.getNoDataFoundResultSet();
			}
			ctx.out().println("Query Execution completed at "+new Date());
			ret=new CommandResult(true,null);
			ret.putValue(SQLCommandConstants.RESULT_TABLE, rt);
		} catch (Exception e) {
			Application.collectException(e);
			SQLCommandUtils.reportSQLException(ctx,e);
			ret=new CommandResult(false,null);
			ret.putValue(SQLCommandConstants.RESULT_TABLE,pstmt!=null?pstmt.getErrorExecutingQueryResultSet():null);
			ret.putValue(ErrorInfo.NAME,new ErrorInfo(e.getMessage()));
		}
		// Reached on both the success and the failure path, so the end stamp is always set before
		// returning.
		stampExecutionEndTime();

		return ret;			

	}

	public CommandCompletion getCommandCompletion()
	{
		return SQLCommandConstants.COMPLETE_MULTI_LINE;
	}

}
