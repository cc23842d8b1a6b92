/*
 * Registers six Swing export actions on a ResultSetTable's action map and builds popup menus from
 * them. decorate must run before loadMenu, enableAllActions or disableAllActions, because those
 * look the actions up again by the same string keys. All six actions share one file chooser. When
 * one is fired, it may first collect format options from a dialog into its parameters map. It then
 * asks for a target file, hands the table's current result set and connection to
 * ResultSetExporter, and opens the written file with an external application.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.DelimitedTextExportDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.HTMLExportDialog;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class ResultSetExportActions
{

	/**
	 * These strings do double duty: each is the key under which decorate stores an action in the
	 * table's action map, and each action's constructor also uses it as the menu label.
	 */
	public final static String exportToExcelAction = "Export as Excel Spreadsheet ...";
	public final static String exportToHTMLAction = "Export as HTML ...";
	public final static String exportToDelimitedTextAction = "Export as Delimited Text ...";
	public final static String exportToXMLAction = "Export as XML ...";
	public final static String exportToCSVAction = "Export as CSV ...";
	public final static String exportToTextAction = "Export as Text ...";

	private ResultSetExportActions()
	{
	}

	/**
	 * A single ExportFileProvider is handed to every action, so all formats reuse one
	 * JFileChooser, and the folder browsed last stays current for the next export of any type.
	 */
	public static void decorate(ResultSetTable table)
	{
		ExportFileProvider exportFileProvider = new ExportFileProvider();
		table.getActionMap().put(exportToExcelAction,
				new ExportToMicrosoftExcelAction(table, exportFileProvider));
		table.getActionMap().put(exportToHTMLAction,
				new ExportToHTMLAction(table, exportFileProvider));
		table.getActionMap().put(exportToXMLAction,
				new ExportToXMLAction(table, exportFileProvider));
		table.getActionMap().put(exportToCSVAction,
				new ExportToCSVAction(table, exportFileProvider));
		table.getActionMap().put(exportToTextAction,
				new ExportToTextAction(table, exportFileProvider));
		table.getActionMap().put(exportToDelimitedTextAction,
				new ExportToDelimitedTextAction(table, exportFileProvider));
	}

	/**
	 * Removes exactly the keys decorate added; other entries in the table's action map are left
	 * alone.
	 */
	public static void undecorate(ResultSetTable table)
	{
		table.getActionMap().remove(exportToExcelAction);
		table.getActionMap().remove(exportToHTMLAction);
		table.getActionMap().remove(exportToXMLAction);
		table.getActionMap().remove(exportToCSVAction);
		table.getActionMap().remove(exportToTextAction);
		table.getActionMap().remove(exportToDelimitedTextAction);
	}

	/**
	 * The menu order set here (Excel, HTML, XML, CSV, Text, Delimited) is independent of the order
	 * used in decorate.
	 */
	public static void loadMenu(ResultSetTable table, JPopupMenu menu)
	{
		menu.add(table.getActionMap().get(exportToExcelAction));
		menu.add(table.getActionMap().get(exportToHTMLAction));
		menu.add(table.getActionMap().get(exportToXMLAction));
		menu.add(table.getActionMap().get(exportToCSVAction));
		menu.add(table.getActionMap().get(exportToTextAction));
		menu.add(table.getActionMap().get(exportToDelimitedTextAction));
	}

	/**
	 * Each lookup assumes decorate has already run on this table.
	 */
	public static void enableAllActions(ResultSetTable table)
	{
		table.getActionMap().get(exportToCSVAction).setEnabled(true);
		table.getActionMap().get(exportToXMLAction).setEnabled(true);
		table.getActionMap().get(exportToHTMLAction).setEnabled(true);
		table.getActionMap().get(exportToExcelAction).setEnabled(true);
		table.getActionMap().get(exportToTextAction).setEnabled(true);
		table.getActionMap().get(exportToDelimitedTextAction).setEnabled(true);
	}

	public static void disableAllActions(ResultSetTable table)
	{
		table.getActionMap().get(exportToCSVAction).setEnabled(false);
		table.getActionMap().get(exportToXMLAction).setEnabled(false);
		table.getActionMap().get(exportToHTMLAction).setEnabled(false);
		table.getActionMap().get(exportToExcelAction).setEnabled(false);
		table.getActionMap().get(exportToTextAction).setEnabled(false);
		table.getActionMap().get(exportToDelimitedTextAction).setEnabled(false);
	}

	/**
	 * Holds the shared save flow; subclasses set the menu label, mnemonic and icon, and some also
	 * fill parameters before delegating here.
	 */
	private static abstract class ExportAction extends AbstractAction
	{
		/**
		 * Chooses the chooser's file filter, the default extension and which branch
		 * ResultSetExporter takes.
		 */
		private ExportType exportType;
		/**
		 * Handed to the exporter unchanged; entries put by a subclass stay in the map and are
		 * overwritten on the next run rather than cleared.
		 */
		protected HashMap<String, String> parameters = new HashMap<String, String>();
		/**
		 * Supplies the result set and connection to export, and is the parent for the chooser and
		 * the message dialogs.
		 */
		protected ResultSetTable owner;
		protected ExportFileProvider fileProvider;

		public ExportAction(ExportType type, ResultSetTable owner,
				ExportFileProvider fileProvider)
		{
			super();
			this.exportType = type;
			this.owner = owner;
			this.fileProvider = fileProvider;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The chooser is shared, so title, filter and mode are reset on every run; otherwise
			// the settings left by another format's last export would remain.
			JFileChooser chooser = fileProvider.getFileSelector();
			chooser.setDialogTitle("Save ResultSet");
			chooser.setDialogType(JFileChooser.SAVE_DIALOG);
			chooser.setFileFilter(this.exportType.getFileFilter());
			chooser.setMultiSelectionEnabled(false);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			Component c = SwingUtilities.getWindowAncestor(owner);

			// Nothing in these actions puts "table-name", so the suggested name falls back to
			// QueryResult plus the extension, e.g. QueryResult.csv, unless a caller has added that
			// entry.
			String tableName = parameters.containsKey("table-name")?parameters.get("table-name"):null;
			chooser.setSelectedFile(new File(
					(tableName != null?tableName:"QueryResult")
					+ this.exportType.getDefaultExtension()));
			int option = chooser.showSaveDialog(c);
			// Cancel or closing the chooser ends the action without writing anything.
			if (option == JFileChooser.APPROVE_OPTION)
			{
				File file = chooser.getSelectedFile();
				try
				{
					// The extension is added only when the name has no dot at all: "report"
					// becomes "report.csv", while "report.v2" is kept as typed.
					if (file.getName().indexOf(".") == -1)
						file = new File(file.getCanonicalPath()
								+ this.exportType.getDefaultExtension());
					ResultSetExporter.export(owner.getCurrentRS(),
							owner.getDbConnection(), file, this.exportType,
							owner, this.parameters);
					// Runs only after export has returned without throwing, so the file opened is
					// the complete one.
					SQLFileUtils.launchExternalApplication(file);
				}
				catch (IOException ex)
				{
					JOptionPane.showMessageDialog(owner,
							"Unable to save file :" + ex.getMessage(),
							"Save Error", JOptionPane.ERROR_MESSAGE);
				}
				catch (Exception ex)
				{
					JOptionPane.showMessageDialog(owner,
							"Unable to save file :" + ex.getMessage(),
							"Save Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		};
	}

	private static class ExportToMicrosoftExcelAction extends ExportAction
	{

		public ExportToMicrosoftExcelAction(ResultSetTable owner,
				ExportFileProvider fileProvider)
		{
			super(ExportType.EXCEL, owner, fileProvider);
			this.putValue(AbstractAction.NAME, exportToExcelAction);
			this.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_S);
			this.putValue(Action.SHORT_DESCRIPTION,
					"Export as Excel Spreadsheet");
			this.putValue(Action.LONG_DESCRIPTION,
					"Export as Excel Spreadsheet");
			this.putValue(Action.SMALL_ICON, AppIcon.exportToExcel());
		}
	}

	private static class ExportToHTMLAction extends ExportAction
	{
		public ExportToHTMLAction(ResultSetTable owner,
				ExportFileProvider fileProvider)
		{
			super(ExportType.HTML, owner, fileProvider);
			this.putValue(AbstractAction.NAME, exportToHTMLAction);
			this.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_H);
			this.putValue(Action.SHORT_DESCRIPTION, "Export as HTML");
			this.putValue(Action.LONG_DESCRIPTION, "Export as HTML");
			this.putValue(Action.SMALL_ICON, AppIcon.exportToHTML());
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The cast requires the table to sit inside a JFrame; any other window ancestor would
			// throw ClassCastException.
			JFrame owningFrame = (JFrame)SwingUtilities
					.getWindowAncestor(owner);
			HTMLExportDialog dialog = new HTMLExportDialog(owningFrame);
			dialog.setVisible(true);
			// The result is read right after setVisible returns; the save flow starts only when
			// the dialog reports success.
			if (dialog.isSuccess())
			{
				// The title and CSS are written into the HTML output as given, without escaping.
				parameters.put("title", dialog.getHTMLTitle());
				parameters.put("css", dialog.getHTMLCSS());
				super.actionPerformed(e);
			}
		}
	}

	private static class ExportToDelimitedTextAction extends ExportAction
	{

		public ExportToDelimitedTextAction(ResultSetTable owner,
				ExportFileProvider fileProvider)
		{
			super(ExportType.DELIMITED_TEXT, owner, fileProvider);
			this.putValue(AbstractAction.NAME, exportToDelimitedTextAction);
			this.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_D);
			this.putValue(Action.SHORT_DESCRIPTION, "Export as Delimited Text");
			this.putValue(Action.LONG_DESCRIPTION, "Export as Delimited Text");
			this.putValue(Action.SMALL_ICON, AppIcon.exportToText());
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			JFrame owningFrame = (JFrame)SwingUtilities
					.getWindowAncestor(owner);
			DelimitedTextExportDialog dialog = new DelimitedTextExportDialog(
					owningFrame);
			dialog.setVisible(true);
			if (dialog.isSuccess())
			{
				// These three keys are read back by ResultSetExporter.exportDelimitedText; there,
				// only the value "Y" turns on the header line.
				parameters.put("delimiter", dialog.getDelimiterText());
				parameters.put("encloser", dialog.getEncloserText());
				parameters.put("includeColumnHdr",
						dialog.includeColumnHdrLine());
				super.actionPerformed(e);
			}
		}

	}

	private static class ExportToXMLAction extends ExportAction
	{
		public ExportToXMLAction(ResultSetTable owner,
				ExportFileProvider fileProvider)
		{
			super(ExportType.XML, owner, fileProvider);
			this.putValue(AbstractAction.NAME, exportToXMLAction);
			this.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_X);
			this.putValue(Action.SHORT_DESCRIPTION, "Export as XML");
			this.putValue(Action.LONG_DESCRIPTION, "Export as XML");
			this.putValue(Action.SMALL_ICON, AppIcon.exportToXML());
		}
	}

	private static class ExportToCSVAction extends ExportAction
	{
		public ExportToCSVAction(ResultSetTable owner,
				ExportFileProvider fileProvider)
		{
			super(ExportType.CSV, owner, fileProvider);
			this.putValue(AbstractAction.NAME, exportToCSVAction);
			this.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_C);
			this.putValue(Action.SHORT_DESCRIPTION, "Export as CSV");
			this.putValue(Action.LONG_DESCRIPTION, "Export as CSV");
			this.putValue(Action.SMALL_ICON, AppIcon.exportToCSV());
		}
	}

	private static class ExportToTextAction extends ExportAction
	{
		public ExportToTextAction(ResultSetTable owner,
				ExportFileProvider fileProvider)
		{
			super(ExportType.TEXT, owner, fileProvider);
			this.putValue(AbstractAction.NAME, exportToTextAction);
			this.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_T);
			this.putValue(Action.SHORT_DESCRIPTION,
					"Export as Tab Seperated Text");
			this.putValue(Action.LONG_DESCRIPTION,
					"Export as Tab Seperated Text");
			this.putValue(Action.SMALL_ICON, AppIcon.exportToText());
		}
	}

	/**
	 * Creates the JFileChooser on first request and hands back that same instance afterwards.
	 */
	private static class ExportFileProvider
	{
		JFileChooser fileSelector = null;

		public ExportFileProvider()
		{
			// NOOP
		}

		public JFileChooser getFileSelector()
		{
			if (fileSelector == null)
				fileSelector = new JFileChooser();
			return fileSelector;
		}
	}

}
