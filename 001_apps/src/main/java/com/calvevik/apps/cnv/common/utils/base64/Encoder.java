package com.calvevik.apps.cnv.common.utils.base64;

import com.calvevik.apps.cnv.common.utils.application.service.Service;

/**
 * The Class Encoder, a custom Base64 encoder.
 */
public class Encoder implements Service {
	
	public static final String NAME		=	"Encoder";

	/** The Constant PADDING, the padding character in case the input length is
	 * not a multiple of 3.
	 */
	final byte PADDING = '=';

	/** The Constant STANDARD, the standard encoding table. */
	final byte[] STANDARD = {
	'A', 'B', 'C',	'D', 'E', 'F',	'G', 'H', 'I',
	'J', 'K', 'L',	'M', 'N', 'O',	'P', 'Q', 'R',
	'S', 'T', 'U',	'V', 'W', 'X',	'Y', 'Z', 'a',
	'b', 'c', 'd',	'e', 'f', 'g',	'h', 'i', 'j',
	'k', 'l', 'm',	'n', 'o', 'p',	'q', 'r', 's',
	't', 'u', 'v',	'w', 'x', 'y',	'z', '0', '1',
	'2', '3', '4',	'5', '6', '7',	'8', '9',	'+',
	'/'};

	/**
	 * Encodes 3 bytes of actual data into 4 bytes of encoded data.
	 *
	 * @param dec the array of bytes with the 3 bytes of actual data
	 * @return the array of bytes containing the 4 encoded bytes
	 */
	byte[] encode3Bytes(byte[] dec) {
		byte[] enc = new byte[4];
		// The mask turns the signed byte into 0-255, so the shift yields an index in 0-63 rather
		// than a negative one.
		enc[0] = STANDARD[(dec[0] & 0xff) >> 2];
		enc[1] = STANDARD[((dec[0] & 0b11) << 4)
					  + ((dec[1] & 0b11110000) >> 4)];
		enc[2] = STANDARD[((dec[1] & 0b1111) << 2)
					  + ((dec[2] & 0b11000000) >> 6)];
		enc[3] = STANDARD[(dec[2] & 0b111111)];
		return enc;
	}
	
	/**
	 * Encodes up to 3 bytes of actual data into 4 bytes of encoded data,
	 * filling the missing positions with the padding character.
	 *
	 * @param dec the array of bytes with up to 3 bytes of raw data
	 * @param length the number of bytes to read from the input bytes array
	 * @return the base64 encoded bytes
	 */
	byte[] encodeLessThan3Bytes(byte[] dec, int length) {
		switch(length) {
		case 1:
			// 1 real byte
			byte[] enc1 = new byte[4];
			enc1[0] = STANDARD[((dec[0] & 0xff) >> 2)];
			enc1[1] = STANDARD[(dec[0] & 0b11) << 4];
			enc1[2] = PADDING;
			enc1[3] = PADDING;
			return enc1;
		case 2:
			// 2 real bytes
			byte[] enc2 = new byte[4];
			enc2[0] = STANDARD[((dec[0] & 0xff) >> 2)];
			enc2[1] = STANDARD[((dec[0] & 0b11) << 4)
							 + ((dec[1] & 0b11110000) >> 4)];
			enc2[2] = STANDARD[(dec[1] & 0b1111) << 2];
			enc2[3] = PADDING;
			return enc2;
		case 3:
			// 3 real bytes
			return encode3Bytes(dec);
		}
		return new byte[0];
	}

	/**
	 * Encodes an array of bytes into Base64 encoded data.
	 *
	 * @param dec the array of bytes to encode
	 * @param offset the index in dec from where to encode
	 * @param length the length of the dec array to encode starting from offset
	 * @return the base64 encoded data
	 */
	public byte[] encode(byte[] dec, int offset, int length) {
		// Every started group of 3 takes 4 output bytes. For example, length 4 or 5 gives 4+4 = 8,
		// and length 6 gives 8.
		byte[] enc = new byte[((length)/3)*4+((length%3==0)?0:4)];
		int pos = 0;
		int i=offset;
		for(; i+3<=offset+length; i+=3) {
			// Top 6 bits of byte 1
			int idx0 = (dec[i+0] < 0?dec[i+0]+256:dec[i+0]);
			enc[pos+0] = STANDARD[(idx0) >> 2];
			// Low 2 bits of byte 1 and top 4 bits of byte 2
			enc[pos+1] = STANDARD[
						   ((idx0 & 0b11) << 4)
						 + ((dec[i+1] & 0b11110000) >> 4)];
			// Low 4 bits of byte 2 and top 2 bits of byte 3
			enc[pos+2] = STANDARD[
						   ((dec[i+1] & 0b1111) << 2)
						 + ((dec[i+2] & 0b11000000) >> 6)];
			// Low 6 bits of byte 3
			enc[pos+3] = STANDARD[
						   (dec[i+2] & 0b111111)];
			pos+=4;
		}
		// A trailing single byte gives 2 characters and "==", and two bytes give 3 characters and
		// "=". The unused low bits of the last character are zero.
		switch(length % 3) {

			case 0:
				break;
		case 1:
			// 1 real byte
			i = offset+(length/3)*3;
			enc[pos+0] = STANDARD[(dec[i+0] < 0?(dec[i+0] + 256):dec[i+0]) >> 2];
			enc[pos+1] = STANDARD[(dec[i+0] & 0b11) << 4];
			enc[pos+2] = PADDING;
			enc[pos+3] = PADDING;
			break;
		case 2:
			// 2 real bytes
			i = offset+(length/3)*3;
			enc[pos+0] = STANDARD[(dec[i+0] < 0?(dec[i+0] + 256):dec[i+0]) >> 2];
			enc[pos+1] = STANDARD[((dec[i+0] & 0b11) << 4)
							 	 + ((dec[i+1] & 0b11110000) >> 4)];
			enc[pos+2] = STANDARD[(dec[i+1] & 0b1111) << 2];
			enc[pos+3] = PADDING;
			break;
		}
		return enc;
	}

	/**
	 * Encodes an array of bytes into Base64 encoded data.
	 *
	 * @param dec the array of bytes to encode
	 * @return the base64 encoded data
	 */
	public byte[] encode(byte[] dec) {
		return encode(dec, 0, dec.length);
	}

	/**
	 * Encodes an array of bytes into Base64 encoded data string.
	 *
	 * @param dec the array of bytes to encode
	 * @return the base64 encoded data string
	 */
	public String encodeToString(byte[] dec) {
		// Uses the platform default charset to build the string.
		return new String(encode(dec));
	}

	@Override
	public void start() {
		
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public void stop() {
	
	}

	@Override
	public void restart() {
		
	}
}
