/*
 * Checks that readFixedLengthData, with column breaks at 3 and 7, gives a 7-character line that
 * ends at the last break a null third cell, while a 10-character line yields hij.
 */
package com.calvevik.apps.tools.sqlshell.ui.fileimport;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;

import org.junit.Test;

public class ImporterTest {

	@Test
	public void fixedLengthLineEndingAtTheLastBreakGivesAnEmptyLastCell() throws Exception {
		final ArrayList<String> cells = new ArrayList<String>();
		new Importer().readFixedLengthData(new StringReader("abcdefg\nabcdefghij"), new int[] {3, 7}, false, true, 0, new RowCallback() {
			public void processRow(RowData row) {
				cells.addAll(row.getColumns());
			}

			public void processHeaderRow(RowData row) {
			}
		}, 0);

		assertEquals("[abc, defg, null, abc, defg, hij]", cells.toString());
	}
}
