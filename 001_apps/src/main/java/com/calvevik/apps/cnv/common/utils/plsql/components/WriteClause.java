/*
 * Prints the WRITE clause of a COMMIT with optional wait and batch modes, always in the order wait
 * then batch. For example, NOWAIT and BATCH give "WRITE NOWAIT BATCH", and neither gives just
 * "WRITE".
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class WriteClause implements PLSQLText, Visitable {
	
	public static enum WaitType { WAIT, NOWAIT }
	
	public static enum BatchType { IMMEDIATE, BATCH }	
	
	/**
	 * When null, the wait keyword and its space are left out.
	 */
	private WaitType waitType;
	
	/**
	 * When null, the batch keyword and its space are left out.
	 */
	private BatchType batchType;
	
	public void setWaitType(WaitType waitType) {
		this.waitType = waitType;
	}

	public WaitType getWaitType() {
		return waitType;
	}

	public void setBatchType(BatchType batchType) {
		this.batchType = batchType;
	}

	public BatchType getBatchType() {
		return batchType;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("WRITE"));
		
		// Each mode adds its own leading space only when it is present, so the output never has
		// double or trailing spaces.
		if(waitType != null){
			code.append(" ");
			
			switch (waitType) {
			case WAIT:
				code.append(FormatUtil.formatKeyWord("WAIT"));
				break;
			
			case NOWAIT:
				code.append(FormatUtil.formatKeyWord("NOWAIT"));
				break;
			}
		}
		
		if(batchType != null){
			code.append(" ");
			
			switch (batchType) {
			case BATCH:
				code.append(FormatUtil.formatKeyWord("BATCH"));
				break;
			
			case IMMEDIATE:
				code.append(FormatUtil.formatKeyWord("IMMEDIATE"));
				break;
			}
		}
		
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		// The clause has no children, so visiting reports only this node.
		context.notifyVisit(this);
	}

}
