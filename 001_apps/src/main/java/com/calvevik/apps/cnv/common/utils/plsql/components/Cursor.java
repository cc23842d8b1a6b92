package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A cursor.
 * 
 */
public class Cursor implements PLSQLText, Visitable {
	/**
	 * The schema and package qualifiers are optional and independent of each other.
	 */
	protected String schemaName;
	protected String packageName;
	protected String cursorName;

	/**
	 * @param schemaName
	 *            The schemaName to set.
	 */
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	/**
	 * @return Returns the schemaName.
	 */
	public String getSchemaName() {
		return schemaName;
	}

	/**
	 * @param packageName
	 *            The packageName to set.
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * @return Returns the packageName.
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @param cursorName
	 *            The cursorName to set.
	 */
	public void setCursorName(String cursorName) {
		this.cursorName = cursorName;
	}

	/**
	 * @return Returns the cursorName.
	 */
	public String getCursorName() {
		return cursorName;
	}

	/**
	 * Each qualifier present adds "name.", so only a package gives "pkg.cur". cursorName is always
	 * appended.
	 */
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// schema name
		if (schemaName != null) {
			code.append(FormatUtil.formatIdentifier(schemaName));

			code.append(".");
		}
		// package name
		if (packageName != null) {
			code.append(FormatUtil.formatIdentifier(packageName));

			code.append(".");
		}
		// cursor name
		code.append(FormatUtil.formatIdentifier(cursorName));

		return code;
	}

	public void visitor(VisitorContext context) {
		// A cursor has no child nodes to visit.
		context.notifyVisit(this);
	}
}
