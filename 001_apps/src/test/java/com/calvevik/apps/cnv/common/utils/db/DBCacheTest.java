package com.calvevik.apps.cnv.common.utils.db;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class DBCacheTest {

	@Test
	public void persistanceConfigurationIsRead() {
		assertNotNull(new DBCache().getConfiguration());
	}
}
