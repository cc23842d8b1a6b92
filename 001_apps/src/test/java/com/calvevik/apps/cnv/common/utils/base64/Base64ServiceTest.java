/*
 * Checks the Base64 encoder and decoder against the JDK's java.util.Base64, once as services
 * fetched from the application registry and once as objects built directly. Each case also decodes
 * the result back to the input bytes.
 */
package com.calvevik.apps.cnv.common.utils.base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.calvevik.apps.cnv.common.utils.application.Application;

public class Base64ServiceTest {

	@Test
	public void encoderAndDecoderRegisteredThroughApplicationRoundTrip() {
		Application.registerServiceProvider(new Base64Service());
		Encoder encoder = (Encoder) Application.getService(Encoder.NAME);
		Decoder decoder = (Decoder) Application.getService(Decoder.NAME);
		// The 'ä' is two bytes in UTF-8, so the round trip also covers bytes above 127.
		byte[] text = "select * from dual where x = 'ä'".getBytes(StandardCharsets.UTF_8);
		String encoded = encoder.encodeToString(text);
		// White space is stripped from the encoder's output, so only its Base64 characters must
		// match the JDK's unbroken encoding.
		assertEquals(java.util.Base64.getEncoder().encodeToString(text), encoded.replaceAll("\\s", ""));
		assertArrayEquals(text, decoder.decodeFromString(encoded));
	}

	@Test
	public void paddingLengthsOneAndTwoDecodeBack() {
		Encoder encoder = new Encoder();
		Decoder decoder = new Decoder();
		// Inputs of 1, 2 and 3 bytes encode with two, one and no '=' padding characters.
		for (String s : new String[] {"a", "ab", "abc"}) {
			byte[] b = s.getBytes(StandardCharsets.US_ASCII);
			assertEquals(java.util.Base64.getEncoder().encodeToString(b), encoder.encodeToString(b).trim());
			assertArrayEquals(b, decoder.decode(encoder.encode(b)));
		}
	}
}
