package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlTableReference;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * LOCK TABLE statement
 */
public class LockTableStatement extends Statement {
	/**
	 * Represents the mode in which to lock the tables for.
	 */
	public enum LockMode{
		ROW_SHARE,
		ROW_EXCLUSIVE,
		SHARE,
		SHARE_UPDATE,
		SHARE_ROW_EXCLUSIVE,
		EXCLUSIVE
	}
	
	/**
	 * Represents contention handling mode.
	 */
	public enum ContentionHandling {
		WAIT,
		NOWAIT;
	}
	
	/** A list of the tables references to lock */
	protected ArrayList<SqlTableReference> tableReferenceList;
	
	/** The duration for which to wait for LOCK to be acquired on the tables, WAIT mode must be set for this to be used */
	protected int waitDuration;
	
	/** Mode for locking the tables. */
	protected LockMode lockMode;
	
	/** Contention handling for locking the tables */
	protected ContentionHandling contentionHandling;

	/**
	 * Default Constructor
	 */
	public LockTableStatement() {
		super(StatementType.SQL_LOCK_TABLE);
		// The table list starts empty rather than null, so the visitor loop never meets a null
		// list unless a setter stores one.
		tableReferenceList = new ArrayList<SqlTableReference>();
	}

	/**
	 * @param tableReferenceList the tableReferenceList to set
	 */
	public void setTableReferenceList(ArrayList<SqlTableReference> tableReferenceList) {
		this.tableReferenceList = tableReferenceList;
	}

	/**
	 * @return the tableReferenceList
	 */
	public ArrayList<SqlTableReference> getTableReferenceList() {
		return tableReferenceList;
	}

	/**
	 * Set the lockMode for this LOCK TABLE statement
	 * 
	 * @param lockMode the setLockMode to set
	 */
	public void setLockMode(LockMode lockMode) {
		this.lockMode = lockMode;
	}

	/**
	 * Read the LockMode for this LOCK TABLE Statement
	 * 
	 * @return the lockMode
	 */
	public LockMode getLockMode() {
		return lockMode;
	}

	/**
	 * Set the contentionHandling for the lock table statement
	 * 
	 * @param contentionHandling the contentionHandling to set
	 */
	public void setContentionHandling(ContentionHandling contentionHandling) {
		this.contentionHandling = contentionHandling;
	}

	/**
	 * Get the contentionHandling for the lock table statement
	 * 
	 * @return the contentionHandling
	 */
	public ContentionHandling getContentionHandling() {
		return contentionHandling;
	}

	/**
	 * Set the waitDuration for this LockTable statment. (Only used in WAIT mode)
	 * 
	 * @param waitDuration the waitDuration to set
	 */
	public void setWaitDuration(int waitDuration) {
		this.waitDuration = waitDuration;
	}

	/**
	 * Get the waitDuration for this LockTable statement.
	 * 
	 * @return the waitDuration
	 */
	public int getWaitDuration() {
		return waitDuration;
	}
	
	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.components.Statement#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		// Whatever the base Statement emits comes before the LOCK keyword.
		code.append(super.getPLSQLText());
		
		// LOCK TABLE
		code.append(FormatUtil.formatKeyWord("LOCK"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("TABLE"));
		
		// table reference list
		code.append(" ");
		// formatList also receives the length of the text built so far.
		code.append(FormatUtil.formatList(tableReferenceList, code.length()));
		
		// IN <mode> MODE
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IN"));
		code.append(" ");
		// lockMode must be set before printing, because switching on null throws
		// NullPointerException. Each mode prints its words separated by single spaces, so
		// SHARE_ROW_EXCLUSIVE prints "SHARE ROW EXCLUSIVE".
		switch (lockMode) {
		case ROW_SHARE:
			code.append(FormatUtil.formatKeyWord("ROW"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("SHARE"));
			
			break;
		case ROW_EXCLUSIVE:
			code.append(FormatUtil.formatKeyWord("ROW"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("EXCLUSIVE"));
			
			break;
		case SHARE:
			code.append(FormatUtil.formatKeyWord("SHARE"));
			
			break;
		case SHARE_UPDATE:
			code.append(FormatUtil.formatKeyWord("SHARE"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("UPDATE"));
			
			break;
		case SHARE_ROW_EXCLUSIVE:
			code.append(FormatUtil.formatKeyWord("SHARE"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("ROW"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("EXCLUSIVE"));
			
			break;
		case EXCLUSIVE:
			code.append(FormatUtil.formatKeyWord("EXCLUSIVE"));
			
			break;
		}
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("MODE"));
		
		// NOWAIT | WAIT <seconds>
		if(contentionHandling != null) {
			// A null contentionHandling drops the whole NOWAIT or WAIT clause, so only "... IN
			// <mode> MODE;" is printed.
			code.append(" ");
			switch (contentionHandling) {
			case WAIT:
				code.append(FormatUtil.formatKeyWord("WAIT"));
				code.append(" ");
				// waitDuration is printed only in WAIT mode. Left unset it is 0, which gives "WAIT
				// 0".
				code.append(waitDuration);
				
				break;
			case NOWAIT:
				code.append(FormatUtil.formatKeyWord("NOWAIT"));
				
				break;
			}
		}
		
		code.append(";");
		
		return code;
	}
	
	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.components.Statement#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		// Only the table references are visited; the lock mode and contention handling are plain
		// enums.
		for (SqlTableReference ref : tableReferenceList) {
			ref.visitor(context);
		}
	}
}
