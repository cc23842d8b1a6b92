/*
 * Renders a PL/SQL collection type declaration of the form TYPE name IS TABLE OF value type, with
 * optional NOT NULL and INDEX BY clauses, and lets visitors walk its type specifications. The name
 * comes from the inherited name field. The value type specification is needed by both getPLSQLText
 * and visitor, while the key type is optional.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class IndexByTableTypeDefinition extends TypeDefinition
{
	protected TypeSpecification valueTypeSpecification;
	/**
	 * Null means the declaration has no INDEX BY clause; getPLSQLText and visitor both skip it
	 * then.
	 */
	protected TypeSpecification keyTypeSpecification;
	protected boolean notNull;

	public IndexByTableTypeDefinition()
	{
		super(Type.INDEX_BY_TABLE);
	}

	public void setValueTypeSpecification(TypeSpecification valueTypeSpecification)
	{
		this.valueTypeSpecification = valueTypeSpecification;
	}

	public TypeSpecification getValueTypeSpecification()
	{
		return valueTypeSpecification;
	}

	public void setNotNull(boolean notNull)
	{
		this.notNull = notNull;
	}

	public boolean isNotNull()
	{
		return notNull;
	}

	@Override
	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("TYPE"));
		code.append(" ");
		code.append(FormatUtil.formatIdentifier(name));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IS"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("TABLE"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("OF"));
		code.append(" ");
		code.append(valueTypeSpecification.getPLSQLText());

		// NOT NULL is placed after the value type and before INDEX BY, so with both set the shape
		// is TYPE t IS TABLE OF v NOT NULL INDEX BY k;.
		if(notNull)
		{
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NULL"));
		}

		if(keyTypeSpecification != null)
		{
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("INDEX"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("BY"));
			code.append(" ");
			code.append(keyTypeSpecification.getPLSQLText());
		}

		code.append(";");

		return code;
	}

	public void setKeyTypeSpecification(TypeSpecification keyTypeSpecification)
	{
		this.keyTypeSpecification = keyTypeSpecification;
	}

	public TypeSpecification getKeyTypeSpecification()
	{
		return keyTypeSpecification;
	}

	@Override
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		// The value type is visited before the key type, matching their print order.
		valueTypeSpecification.visitor(context);
		if(keyTypeSpecification != null)
		{
			keyTypeSpecification.visitor(context);
		}
	}
}
