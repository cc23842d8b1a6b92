/*
 * Shows a dialog that collects a title and a stylesheet choice for an HTML export. The constructor
 * builds the HTMLExportPanel and wires Cancel and Export to cancel() and export(). It then fills
 * the style list from the .css files that init() finds. Both buttons set the success flag and hide
 * the dialog. The caller shows the dialog and afterwards reads isSuccess(), getHTMLTitle() and
 * getHTMLCSS().
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;

import javax.swing.JFrame;

/**
 * A dialog to set options for exporting the contents of a particular table to
 * HTML.
 */

public class HTMLExportDialog extends CommonDialog {

	private HTMLExportPanel panel;
	/**
	 * True only if Export was pressed during the latest showing; cancel() and each new
	 * setVisible(true) clear it.
	 */
	private boolean success = false;

	public HTMLExportDialog(JFrame owner) {
		super(owner, "Export to HTML", true);

		setSize(350, 160);
		setLocationRelativeTo(owner);
		setResizable(false);

		panel = new HTMLExportPanel();
		setContentPane(panel);

		// Pressing Enter triggers Export, so it sets success just as a click does.
		this.getRootPane().setDefaultButton(panel.export);

		panel.cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});

		panel.export.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				export();
			}
		});

		init();

		TextPopupProvider.installPopup(panel.title);
	}

	@Override
	public void setVisible(boolean value) {
		// Clearing the flag here means a result from an earlier showing never carries into the
		// next one.
		if (value == true) {
			success = false;
		}
		super.setVisible(value);
	}

	public void cancel() {
		success = false;
		setVisible(false);
	}

	public void export() {
		success = true;
		setVisible(false);
	}

	public boolean isSuccess() {
		return success;
	}

	/**
	 * Get the HTML Title
	 * 
	 */
	public String getHTMLTitle() {
		return panel.title.getText();
	}

	/**
	 * Get the HTML CSS
	 * 
	 * @return the contents of the selected stylesheet, or null if none is
	 *         selected or it could not be read
	 */
	public String getHTMLCSS() {
		// The combo box only ever holds Stylesheet items added by init(). With no .css files
		// nothing is selected, and the method returns null.
		Stylesheet sheet = (Stylesheet) panel.cssStyle.getSelectedItem();

		if (sheet != null) {
			try {
				ByteArrayOutputStream text = new ByteArrayOutputStream();
				FileInputStream reader = new FileInputStream(sheet.file);
				byte[] buffer = new byte[4096];
				// Reads in 4096-byte chunks until read returns -1; a 10000-byte file takes reads
				// of 4096, 4096 and 1808 bytes.
				while (true) {
					int size = reader.read(buffer, 0, 4096);
					if (size == -1) {
						break;
					}
					text.write(buffer, 0, size);
				}
				reader.close();
				return text.toString();
			} catch (IOException e) {
				// A read failure goes to Application.collectException and comes back to the caller
				// as null, the same as having no stylesheet.
				Application.collectException(e);
				return null;
			}
		}

		else {
			return null;
		}
	}

	/**
	 * Initialize the dialog
	 * 
	 */
	private void init() {
		File stylesheetsDir = SQLFileUtils.getFile("stylesheets");
		File htmlExportDir = new File(stylesheetsDir, "htmlexport");

		if (htmlExportDir.exists() && htmlExportDir.isDirectory()) {
			File stylesheets[] = htmlExportDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					if (name.endsWith(".css")) {
						return true;
					}
					return false;
				}
			});

			for (File file : stylesheets) {
				// Drops the last four characters, the ".css" suffix that the filter required, so
				// "plain.css" is listed as "plain".
				String name = file.getName().substring(0, file.getName().length() - 4);
				panel.cssStyle.addItem(new Stylesheet(name, file));
			}
		}
	}

	/**
	 * Pairs a display name with its file; toString() supplies the text the combo box shows.
	 */
	private class Stylesheet {
		String name;
		File file;

		public Stylesheet(String name, File file) {
			super();
			this.name = name;
			this.file = file;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
