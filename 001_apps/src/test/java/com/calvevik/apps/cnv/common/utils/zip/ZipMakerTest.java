/*
 * Calls ZipMaker.unzipToDir on an empty temporary zip with a target directory that does not exist,
 * and expects a FileNotFoundException that names only that directory.
 */
package com.calvevik.apps.cnv.common.utils.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Test;

public class ZipMakerTest {

	@Test
	public void unzipIntoAMissingDirectoryNamesThatDirectory() throws Exception {
		File zip = File.createTempFile("archive", ".zip");
		zip.deleteOnExit();
		try {
			ZipMaker.unzipToDir(zip, new File(zip.getParentFile(), "no-such-target").getPath());
			fail();
		} catch (FileNotFoundException e) {
			// The message holds the bare directory name, not its full path.
			assertEquals("Cannot find directory no-such-target", e.getMessage());
		}
	}
}
