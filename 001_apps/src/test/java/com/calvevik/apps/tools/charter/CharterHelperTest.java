package com.calvevik.apps.tools.charter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

public class CharterHelperTest {

	@BeforeClass
	public static void useLicenceStandIn() {
		// The stand-in library built by the stubs module (see README).
		System.setProperty("jna.library.path", new File("../stubs/target/licence").getAbsolutePath());
	}

	/** With the refusing library no check passes: not genuine, no trial days, no key accepted. */
	@Test
	public void refusedLicenceIsNeitherLicensedNorTrial() throws Exception {
		TurboActivate ta = CharterHelper.getTurboActivate();
		assertFalse(CharterHelper.isGenuineAndActivatedLicense(ta));
		assertEquals(0, CharterHelper.getTrailRemainingDays(ta));
		assertFalse(CharterHelper.isValidLicensedOrTrial(ta));
		assertFalse(ta.CheckAndSavePKey("AAAA-BBBB-CCCC-DDDD", 1));
	}
}
