/*
 * Feeds ParentAMFinder.main a temporary list with one dotted class name followed by a blank line,
 * and expects the result file to stay empty.
 */
package com.calvevik.apps.cnv.common.utils.java;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ParentAMFinderTest {

	@Test
	public void blankLinesInTheListAreSkipped() throws Exception {
		File list = File.createTempFile("ams", ".txt");
		File result = File.createTempFile("ams", ".out");
		// The trailing "\n\n" leaves one empty line after the only entry, which is the case the
		// test checks.
		Files.write(list.toPath(), "a.b.c.d.MissingAM\n\n".getBytes("UTF-8"));

		ParentAMFinder.main(new String[] { list.getPath(), result.getPath() });

		assertEquals(0, result.length());
	}
}
