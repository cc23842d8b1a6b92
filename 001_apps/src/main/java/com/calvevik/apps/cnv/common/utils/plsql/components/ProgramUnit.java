package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;

/**
 * Class represents the PLSQL Program Unit. Oracle PLSQL supports
 * Package Specification, Package Body, Standalone procedure and
 * Standalone function as top level objects. Any other object is
 * a components of these objects. This class represents any one
 * of these Program Units.
 *
 * The four types of Program Units are:
 *
 * Package(Specification)
 * Package Body
 * Procedure
 * Function
 *
 */
public abstract class ProgramUnit implements Constants,PLSQLText,Visitable{

	/**
	 * Type of Program Unit
	 */
	protected ProgramUnitType unitType;

	/**
	 * Name of the Program Unit
	 */
	protected String name;
	
	/**
	 * Oracle username/owner of the program unit
	 */
	protected String owner;

	/**
	 * Oracle Authorization ID 
	 */
	protected AuthId authId;

	/**
	 * Constructor with updated Program Unit Type
	 */
	public ProgramUnit(ProgramUnitType unitType){
		// The unit type is fixed at construction; there is no setter for it.
		this.unitType = unitType;
		// authId stays null, so no AUTHID clause is printed unless one was parsed or set.
	}

	/**
	 * @return Type of Program Unit
	 */
	public ProgramUnitType getUnitType(){
		return unitType;
	}

	/**
	 * Update Name of this program
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Name of this program
	 */
	public String getName() {
		return name;
	}

	/**
	 * Update AUTHID clause
	 */
	public void setAuthId(AuthId authId) {
		this.authId = authId;
	}

	/**
	 * @return Authid clause
	 */
	public AuthId getAuthId() {
		return authId;
	}

	/**
	 * A null owner means no schema prefix is printed before the name.
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOwner() {
		return owner;
	}

	/**
	 * Types of Program Units that we support within this
	 * utility class.
	 */
	public static enum ProgramUnitType{
		PACKAGE_HEADER{
			@Override
			public String describe() {
				return "Package Specification";
			}
		},
		PACKAGE_BODY{
			@Override
			public String describe() {
				return "Package Body";
			}
		},
		PROCEDURE{
			@Override
			public String describe() {
				return "Procedure";
			}
		},
		FUNCTION{
			@Override
			public String describe() {
				return "Function";
			}
		};

		/**
		 * Each constant returns a readable label, e.g. PACKAGE_HEADER gives "Package
		 * Specification".
		 */
		public abstract String describe();
	}
}
