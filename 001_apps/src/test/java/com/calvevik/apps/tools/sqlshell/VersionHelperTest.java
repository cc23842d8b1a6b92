/*
 * Checks that compareVersion compares each dot-separated part as a number, so 4.10.0 ranks above
 * 4.9.0 instead of below it as text would.
 */
package com.calvevik.apps.tools.sqlshell;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionHelperTest {

	@Test
	public void numericPartsCompareAsNumbers() {
		assertEquals(VersionHelper.UPPER, VersionHelper.compareVersion("4.10.0", "4.9.0"));
		assertEquals(VersionHelper.LOWER, VersionHelper.compareVersion("4.9.0", "4.10.0"));
	}
}
