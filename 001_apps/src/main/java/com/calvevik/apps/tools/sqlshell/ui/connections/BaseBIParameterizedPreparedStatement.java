package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BICatalogObject;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.commands.BindVariableHelper;

import java.util.ArrayList;

/**
 * Represents a {@code BaseBIPreparedStatement} which uses BIReportParameters in one or the other way.
 */
public abstract class BaseBIParameterizedPreparedStatement extends BaseBIPreparedStatement {

	/**
	 * Each call to prepareParameterList appends to this list.
	 */
	protected ArrayList<BIReportParameter> biReportParameterList = null;
	protected BICatalogObject reportObject;

	/**
	 * Default Constructor
	 * @param reportObject catalog object (report) to be executed
	 * @param con BIConnection connection on which query statement is to be executed
	 */
	public BaseBIParameterizedPreparedStatement(BICatalogObject reportObject, BIConnection con) {
		super(con);
		this.biReportParameterList = new ArrayList<BIReportParameter>();
		this.reportObject = reportObject;
	}


	public ArrayList<BIReportParameter> getBIReportParameterList() {
		return biReportParameterList;
	}

	public void addBIReportParameter(BIReportParameter biRP){
		this.biReportParameterList.add(biRP);
	}

	public void clearAllBIReportParameters(){
		// A new list is assigned instead of clearing the old one, so a list obtained earlier from
		// the getter keeps its entries.
		this.biReportParameterList = new ArrayList<BIReportParameter>();
	}

	/**
	 * Collects all parameters (from the supplied report parameters), checks if query to be executed using this {@code BaseBIParameterizedPreparedStatement} and applies the query (along with bind variables) to the BIReportParameter list to be submitted for execution.
	 * This method has to be called before {@code executeQuery}
	 * @throws BISQLException
	 */
	public void prepareParameterList() throws BISQLException {
		//Collect context from context
		if (this.contextMap != null) {
			//Collect from CONTEXT_TYPE.REPORT_PARAMS
			if (this.contextMap.get(CONTEXT_TYPE.REPORT_PARAMS) != null) {
				// The context list itself is adopted, not copied, and must be an ArrayList of
				// BIReportParameter. The parameters added below also land in that stored list, and
				// each further call appends another pair.
				this.biReportParameterList = (ArrayList<BIReportParameter>) this.contextMap.get(CONTEXT_TYPE.REPORT_PARAMS);
			}

		}

		//Process bindVariables now
		if (queryStmt != null && queryStmt.length() > 0) {
			BindVariableHelper.applyBindVariables(this);
			Application.logger().debug("bindedQueryStmt ==> " + this.bindedQueryStmt);
			this.bindedQueryStmt = applyQuerySecurityAndPredicates(bindedQueryStmt);
			// The encode flag is true, so the query is sent Base64 encoded; getPlainValue still
			// gives the wrapped text.
			BIReportParameter queryReportParameter = new BIReportParameter(BIReportParameterNames.QRY_STMT, this.bindedQueryStmt, true);
			biReportParameterList.add(queryReportParameter);
		}
		//add fetchSize parameter
		BIReportParameter fetchSizeReportParameter = new BIReportParameter(BIReportParameterNames.FETCH_SIZE, fetchSize, false);
		biReportParameterList.add(fetchSizeReportParameter);
	}

	@Override
	public void setQueryStmt(String queryStmt) {
		this.queryStmt = queryStmt;
	}
}
