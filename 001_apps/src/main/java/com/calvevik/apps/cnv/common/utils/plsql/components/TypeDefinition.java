package com.calvevik.apps.cnv.common.utils.plsql.components;

/**
 * Base for type definitions in a declaration section. The kind is fixed at construction; the
 * subclasses print "TYPE name IS ..." or "SUBTYPE name IS ...".
 */
public abstract class TypeDefinition implements SubProgramUnit
{
	protected Type type;
	protected String name;

	public TypeDefinition(Type type)
	{
		this.type = type;
	}

	public Type getType()
	{
		return type;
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
		return SubProgramUnitType.TYPE_DEFINITION;
	}

	public enum Type
	{
		INDEX_BY_TABLE,
		RECORD,
		REF_CURSOR,
		SUBTYPE,
		VARRAY
	}
}
