package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class PragmaRestrictReferences implements SubProgramUnit {
	protected boolean defaultAllFunctions;
	protected String functionName;
	protected ArrayList<ReferenceType> referenceTypes = new ArrayList<ReferenceType>();
	
	public void setDefaultAllFunctions(boolean defaultAllFunctions) {
		this.defaultAllFunctions = defaultAllFunctions;
	}
	
	public boolean isDefaultAllFunctions() {
		return defaultAllFunctions;
	}
	
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	
	public String getFunctionName() {
		return functionName;
	}
	
	public void setReferenceTypes(ArrayList<ReferenceType> referencesTypes) {
		this.referenceTypes = referencesTypes;
	}
	
	public void addReferenceType(ReferenceType referencesType) {
		this.referenceTypes.add(referencesType);
	}
	
	public ArrayList<ReferenceType> getReferenceTypes() {
		return referenceTypes;
	}
	
	public SubProgramUnitType getSubProgramUnitType() {
		return SubProgramUnitType.PRAGMA_RESTRICT_REFERENCES;
	}
	
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatKeyWord("PRAGMA"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("RESTRICT_REFERENCES"));
		code.append(" ");
		code.append("(");
		if (defaultAllFunctions) {
			code.append(FormatUtil.formatKeyWord("DEFAULT"));
		} else {
			// The function name is appended as given, without the identifier formatting used
			// elsewhere.
			code.append(functionName);
		}
		// A comma always follows the target, with no spaces. For example, DEFAULT with RNDS and
		// WNDS gives "(DEFAULT,RNDS,WNDS)" before keyword formatting, and an empty flag list
		// leaves "(DEFAULT,)".
		code.append(",");
		boolean first = true;
		for (ReferenceType type: referenceTypes) {
			if (!first) {
				code.append(",");
			}
			switch(type) {
			case RNDS:
				code.append(FormatUtil.formatKeyWord("RNDS"));
				break;
			case WNDS:
				code.append(FormatUtil.formatKeyWord("WNDS"));
				break;
			case RNPS:
				code.append(FormatUtil.formatKeyWord("RNPS"));
				break;
			case WNPS:
				code.append(FormatUtil.formatKeyWord("WNPS"));
				break;
			case TRUST:
				code.append(FormatUtil.formatKeyWord("TRUST"));
				break;
			default:
				//Nothing to do
			}
			// The flag is cleared after every element, so only the first flag has no comma in
			// front of it.
			first = false;
		}
		code.append(")");
		code.append(";");
		return code;
	}
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
	}
	
	/**
	 * Each constant prints as the keyword of the same name in getPLSQLText. A constant without a
	 * case there prints nothing, but it still gets its separating comma.
	 */
	public static enum ReferenceType {
		RNDS, //Reads No Database State
		WNDS, //Writes No Database State
		RNPS, //Reads No Package State
		WNPS, //Writes No Package State
		TRUST
	}
}
