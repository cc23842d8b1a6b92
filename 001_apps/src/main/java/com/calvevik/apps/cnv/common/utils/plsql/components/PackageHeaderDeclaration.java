package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/***
 * Represents the Package declaration
 *   
 */
public class PackageHeaderDeclaration extends ProgramUnit implements PLSQLText {
	/**
	 * Created in the constructor. Printing and visiting iterate it without a null check, so it
	 * must not be set to null.
	 */
	protected ArrayList<SubProgramUnit> subProgramUnits;
	protected boolean seriallyReusable;
	
	/***
	 * Constructor
	 */
	public PackageHeaderDeclaration() {
		super(ProgramUnitType.PACKAGE_HEADER);
		
		subProgramUnits = new ArrayList<SubProgramUnit>();
	}
	
	/***
	 * Setter for subProgramUnits
	 * 
	 * @param subProgramUnits Collection of Procedures and functions
	 */
	public void setSubProgramUnits(ArrayList<SubProgramUnit> subProgramUnits) {
		this.subProgramUnits = subProgramUnits;
	}
	
	/***
	 * Adds Single Procedure or function
	 * 
	 * @param subProgramUnit Procedure or function
	 */
	public void addSubProgramUnit(SubProgramUnit subProgramUnit) {
		subProgramUnits.add(subProgramUnit);
	}
	
	/***
	 * Getter for subProgramUnits
	 * 
	 * @return Collection of Procedures and functions
	 */
	public ArrayList<SubProgramUnit> getSubProgramUnits() {
		return subProgramUnits;
	}
	
	/***
	 * Serially Reusable indicator setter
	 * 
	 * @param seriallyReusable Serially Reusable indicator 
	 */
	public void setSeriallyReusable(boolean seriallyReusable) {
		this.seriallyReusable = seriallyReusable;
	}
	
	/***
	 * Serially Reusable indicator getter
	 * 
	 * @return Serially Reusable indicator 
	 */
	public boolean isSeriallyReusable() {
		return seriallyReusable;
	}

	/***
	 * @return the PL/SQL text representation of structure in string form
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		// The order is fixed: header, then sub-program units, then END. A header has no
		// initialization block.
		writeStart(code);
		writeChildren(code);
		writeEnd(code);
				
		return code;
	}
	
	/***
	 * Pass context
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		// Only the sub-program units are visited, after this node.
		for (SubProgramUnit unit : subProgramUnits) {
			unit.visitor(context);
		}
	}
	
	/***
	 * Writes header
	 * 
	 * @param code Buffer to write in
	 */
	protected void writeStart(StringBuffer code) {
		code.append(FormatUtil.formatKeyWord("PACKAGE"));
		code.append(" ");

		if (owner != null) {
			code.append(FormatUtil.formatIdentifier(owner));
			code.append(".");
		}
		code.append(FormatUtil.formatIdentifier(name));
       
		// DEFINER and CURRENT_USER print an AUTHID clause. Any other value prints nothing.
		if (authId == Constants.AuthId.DEFINER) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AUTHID"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("DEFINER"));
		} else if (authId == Constants.AuthId.CURRENT_USER) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AUTHID"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("CURRENT_USER"));
		}
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("AS"));
		
		code.append(FormatUtil.newLine());

		if (seriallyReusable) {
			code.append(FormatUtil.indentPLSQL(FormatUtil.formatKeyWord("PRAGMA SERIALLY_REUSABLE;")));
			code.append(FormatUtil.newLine());
		}
	}

	/***
	 * Writes footer
	 * 
	 * @param code Buffer to write in
	 */
	protected void writeEnd(StringBuffer code) {
		code.append(FormatUtil.formatKeyWord("END"));
		code.append(" ");
		// END repeats only the name, never the owner.
		code.append(FormatUtil.formatIdentifier(name));
		code.append(";");
	}

	/***
	 * Writes children
	 * 
	 * @param code Buffer to write in
	 */
	protected void writeChildren(StringBuffer code) {
		// Each unit is wrapped in line breaks and indented. With no units, END follows the header
		// directly.
		for (SubProgramUnit unit : subProgramUnits) {
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.indentPLSQL(unit.getPLSQLText()));
			code.append(FormatUtil.newLine());
		}
	}
}
