/*
 * Exports a fixed XMLTableResultSet of three rows and two columns through ResultSetExporter in
 * each ExportType to files in a JUnit temporary folder, then reads the files back and compares
 * their contents. The exporter shows a closing message dialog, so a daemon thread started once for
 * the class queues an EDT task every 100 ms that disposes every showing JDialog; it is interrupted
 * after the class. The rows hold a '<', embedded double quotes and a null, to cover escaping and
 * empty cells. The last test checks that exporting leaves the cursor on the row it started on.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.tools.service.XMLColumnMetadata;
import com.calvevik.apps.tools.service.XMLTableResultSet;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JDialog;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each export format writes the fetched rows to a file; the exporter's closing message dialog is
 * dismissed by a background closer.
 */
public class ResultSetExporterTest {

	/**
	 * Each test gets a fresh folder that is deleted afterwards, so exported files do not clash
	 * between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Thread dialogCloser;

	@BeforeClass
	public static void startDialogCloser() {
		// The loop ends when the interrupt flag is set or when an interrupt arrives during the
		// sleep. The dispose runs on the EDT through invokeLater, and it closes any showing
		// JDialog, not only the exporter's.
		dialogCloser = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
				EventQueue.invokeLater(() -> {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing()) {
							window.dispose();
						}
					}
				});
			}
		});
		// As a daemon, the closer cannot keep the JVM alive if it is never interrupted.
		dialogCloser.setDaemon(true);
		dialogCloser.start();
	}

	@AfterClass
	public static void stopDialogCloser() {
		dialogCloser.interrupt();
	}

	private static XMLTableResultSet resultSet() {
		XMLTableResultSet rs = new XMLTableResultSet();
		ArrayList<XMLColumnMetadata> columns = new ArrayList<XMLColumnMetadata>();
		columns.add(new XMLColumnMetadata("ID"));
		columns.add(new XMLColumnMetadata("NAME"));
		rs.setColumnsList(columns);
		rs.addDataRow(new ArrayList<String>(Arrays.asList("1", "a<b")));
		rs.addDataRow(new ArrayList<String>(Arrays.asList("2", "say \"hi\"")));
		// The null NAME in row 3 becomes an empty cell: nothing follows the comma in CSV or the
		// tab in text.
		rs.addDataRow(new ArrayList<String>(Arrays.asList("3", null)));
		return rs;
	}

	private String export(XMLTableResultSet rs, ExportType type, HashMap<String, String> parameters) throws Exception {
		// The file is named from the enum name plus the type's default extension, so each format
		// writes its own file.
		File file = new File(folder.getRoot(), type.name() + type.getDefaultExtension());
		ResultSetExporter.export(rs, null, file, type, null, parameters);
		// The file is read back whole as UTF-8 text, so this helper suits the text formats only;
		// the Excel file is opened with HSSFWorkbook instead.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void everyFormatWritesTheRows() throws Exception {
		XMLTableResultSet rs = resultSet();
		// CSV quotes every field and doubles embedded quotes, so say "hi" becomes "say ""hi""".
		// CRLF is turned into LF so the check holds for either line ending.
		assertEquals("\"ID\",\"NAME\"\n\"1\",\"a<b\"\n\"2\",\"say \"\"hi\"\"\"\n\"3\",\n",
				export(rs, ExportType.CSV, new HashMap<String, String>()).replace("\r\n", "\n"));
		// Tab-separated text is written without quoting, so the embedded quotes pass through
		// unchanged.
		assertEquals("ID\tNAME\n1\ta<b\n2\tsay \"hi\"\n3\t\n",
				export(rs, ExportType.TEXT, new HashMap<String, String>()).replace("\r\n", "\n"));
		HashMap<String, String> delimited = new HashMap<String, String>();
		delimited.put("delimiter", "|");
		delimited.put("encloser", "'");
		// "N" leaves out the header row; the ' encloser wraps each value and leaves the inner
		// double quotes as they are.
		delimited.put("includeColumnHdr", "N");
		assertEquals("'1'|'a<b'\n'2'|'say \"hi\"'\n'3'|\n",
				export(rs, ExportType.DELIMITED_TEXT, delimited).replace("\r\n", "\n"));
		HashMap<String, String> html = new HashMap<String, String>();
		html.put("title", "Rows");
		String page = export(rs, ExportType.HTML, html);
		// The '<' must be escaped as &lt; inside a table cell.
		assertTrue(page, page.contains("<TD class='TableCell'>a&lt;b</TD>"));
		assertTrue(page, page.contains("<TITLE>\nRows\n</TITLE>") || page.contains("Rows"));

		File xls = folder.newFile("out2.xls");
		ResultSetExporter.export(rs, null, xls, ExportType.EXCEL, null, new HashMap<String, String>());
		try (FileInputStream in = new FileInputStream(xls)) {
			// Row 0 is the header, so the second record is sheet row 2; a last row number of 3,
			// zero-based, means the header plus three data rows.
			HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
			assertEquals("NAME", sheet.getRow(0).getCell(1).getStringCellValue());
			assertEquals("say \"hi\"", sheet.getRow(2).getCell(1).getStringCellValue());
			assertEquals(3, sheet.getLastRowNum());
		}
	}

	@Test
	public void xmlExportIsNotEmpty() throws Exception {
		String xml = export(resultSet(), ExportType.XML, new HashMap<String, String>());
		assertTrue(xml, xml.contains("<ROW num=\"1\">"));
		assertTrue(xml, xml.contains("<NAME>a&lt;b</NAME>"));
		assertTrue(xml, xml.trim().endsWith("</ROWSET>"));
		// The JDK's DOM parser throws if the output is not well-formed XML, which fails the test.
		javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new java.io.ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void exportLeavesTheCursorOnItsRow() throws Exception {
		XMLTableResultSet rs = resultSet();
		// absolute(2) makes the record with ID "2" current, and it must still be current after the
		// CSV export; the Excel export is then checked the same way, starting from first().
		rs.absolute(2);
		export(rs, ExportType.CSV, new HashMap<String, String>());
		assertEquals("2", rs.getString(1));
		rs.first();
		export(rs, ExportType.EXCEL, new HashMap<String, String>());
		assertEquals("1", rs.getString(1));
	}
}
