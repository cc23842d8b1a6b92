/*
 * Checks that DBCache reads its configuration and that a cache saved while still empty can be
 * loaded back from the same file.
 */
package com.calvevik.apps.cnv.common.utils.db;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class DBCacheTest {

	@Test
	public void persistanceConfigurationIsRead() {
		assertNotNull(new DBCache().getConfiguration());
	}

	@Test
	public void savingAnEmptyCacheLeavesTheSavedFileLoadable() throws Exception {
		File cacheFile = new File(Files.createTempDirectory("dbcache").toFile(), "cache.xml");
		new DBCache("jdbc:h2:mem:cache").save(cacheFile, null);

		// The test has no assertion here; it passes as long as load throws nothing.
		new DBCache().load(cacheFile, null);
	}
}
