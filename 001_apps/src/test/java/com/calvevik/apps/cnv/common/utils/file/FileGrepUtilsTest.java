/*
 * Checks that grep finds "select" on lines ending in CRLF, ending in LF, and on a last line
 * without a line break. With the false argument passed here, "SELECT 2" matches as well.
 */
package com.calvevik.apps.cnv.common.utils.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

import com.calvevik.apps.cnv.common.utils.file.FileGrepUtils.GrepResult;

public class FileGrepUtilsTest {

	@Test
	public void grepSearchesEveryLineIncludingALastOneWithoutNewline() throws Exception {
		File file = File.createTempFile("grep", ".sql");
		file.deleteOnExit();
		Files.write(file.toPath(), "select 1\r\nupdate t\nSELECT 2".getBytes(StandardCharsets.ISO_8859_1));
		ArrayList<GrepResult> results = new FileGrepUtils().grep("select", false, file, (java.util.regex.Pattern) null, false);
		assertEquals(2, results.size());
		assertEquals("select 1\r\n", results.get(0).line);
		assertEquals(3, results.get(1).lineNumber);
		assertEquals("SELECT 2", results.get(1).line);
	}
}
