package com.calvevik.apps.tools.sqlshell.ui.common.table;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The separate window a TypeViewer opens to show one cell value of a structured type; the
 * subclass fills its content.
 */
public abstract class TypeViewerDialog extends JDialog
{
	public TypeViewerDialog(Frame owner, String columnName)
	{
		super(owner, columnName, true);
	}

	public TypeViewerDialog(Dialog owner, String columnName)
	{
		super(owner, columnName, true);
	}
}
