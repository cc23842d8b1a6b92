/*
 * Abstract base for declarations inside a subprogram, holding a name and a declaration kind that
 * is fixed at construction and has no setter.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

public abstract class ItemDeclaration implements SubProgramUnit
{
	protected DeclarationType declarationType;
	protected String name;

	public ItemDeclaration(DeclarationType declarationType)
	{
		this.declarationType = declarationType;
	}

	public DeclarationType getDeclarationType()
	{
		return declarationType;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public SubProgramUnitType getSubProgramUnitType()
	{
		// Returned whatever the declaration kind is, so callers tell kinds apart through
		// getDeclarationType.
		return SubProgramUnitType.ITEM_DECLARATION;
	}

	public enum DeclarationType
	{
		VARIABLE,
		CONSTANT,
		EXCEPTION,
		CURSOR,
		PRAGMA_EXCEPTION_INIT,
		PRAGMA_AUTONOMOUS_TRANSACTION
	}
}
