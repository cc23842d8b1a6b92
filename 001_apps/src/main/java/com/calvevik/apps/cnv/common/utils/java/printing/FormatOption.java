package com.calvevik.apps.cnv.common.utils.java.printing;

/**
 * One named formatting setting read by the components through JavaFormatOptions.
 */
public interface FormatOption {

	public enum Type {
		BOOLEAN, INT, STRING
	}

	/**
	 * Every key the components and FormatUtils read, with its starting value. JavaFormatOptions
	 * loads these first, so a file loaded later only needs to list the keys it changes.
	 */
	public static final FormatOption[] defaults = {
			// 1 = LF, 2 = CRLF, 3 = CR, anything else = platform default
			new FormatOptionImpl("java.fmt.line.seperator", Type.INT, "0"),
			new FormatOptionImpl("java.fmt.indent.uses.tab", Type.BOOLEAN, "false"),
			new FormatOptionImpl("java.fmt.indent.size", Type.INT, "4"),
			new FormatOptionImpl("java.fmt.import.group.related", Type.BOOLEAN, "false"),
			new FormatOptionImpl("java.fmt.import.group.common.packages", Type.INT, "2"),
			new FormatOptionImpl("java.fmt.linespacing.import.groups", Type.INT, "1"),
			new FormatOptionImpl("java.fmt.linespacing.after.package", Type.INT, "1"),
			new FormatOptionImpl("java.fmt.linespacing.after.imports", Type.INT, "1"),
			new FormatOptionImpl("java.fmt.linespacing.between.type.decls", Type.INT, "1"),
			new FormatOptionImpl("java.fmt.linespacing.after.last.type.decl", Type.INT, "0"),
			new FormatOptionImpl("java.fmt.linebreak.on.statement.label", Type.BOOLEAN, "false"),
			new FormatOptionImpl("java.fmt.spacing.before.method.formal.parameter.list", Type.BOOLEAN, "false"),
			new FormatOptionImpl("java.fmt.spacing.before.method.actual.parameter.list", Type.BOOLEAN, "false"),
			new FormatOptionImpl("java.fmt.spacing.before.for.condition", Type.BOOLEAN, "true"),
			new FormatOptionImpl("java.fmt.spacing.before.while.condition", Type.BOOLEAN, "true"),
			new FormatOptionImpl("java.fmt.spacing.before.synchronized.condition", Type.BOOLEAN, "true"),
			new FormatOptionImpl("java.fmt.spacing.before.switch.condition", Type.BOOLEAN, "true"),
			new FormatOptionImpl("java.fmt.spacing.before.if.condition", Type.BOOLEAN, "true"),
			new FormatOptionImpl("java.fmt.spacing.before.do.condition", Type.BOOLEAN, "true") };

	public String getName();

	public int getInt();

	public String getString();

	public boolean getBoolean();
}
