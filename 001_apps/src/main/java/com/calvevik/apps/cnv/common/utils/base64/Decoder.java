package com.calvevik.apps.cnv.common.utils.base64;

import com.calvevik.apps.cnv.common.utils.application.service.Service;

/**
 * The Class Decoder, a custom Base64 decoder.
 */
public class Decoder implements Service {

	public static final String NAME		=	"Decoder";

	/** The Constant PADDING, the padding character in case the input length is
	 * not a multiple of 4 after being encoded.
	 */
	final byte PADDING = '=';

	/**
	 * Decodes 4 bytes of Base64 encoded data into 3 bytes of actual data.
	 *
	 * @param enc the array of bytes containing the 4 encoded bytes
	 * @return the array of bytes with the 3 bytes of decoded data
	 */
	byte[] decode4Bytes(byte[] enc) {
		int padding = 0;
		if(enc[3] == PADDING) {
			padding++;
			if(enc[2] == PADDING)
				padding++;
		}
		byte[] dec = new byte[3-padding];
		int[] ind = new int[4];
		switch(padding) {
			case 0:
				loadIndices(enc, 0, ind);
				// Each character carries 6 bits. Byte 0 is all 6 bits of the first index plus the
				// top 2 of the second. For "TWFu", the indices 19, 22, 5, 46 give 77, 97, 110.
				dec[0] = (byte) ((ind[0] << 2) + ((ind[1] & 0b110000) >> 4));
				dec[1] = (byte) (((ind[1] & 0b1111) << 4) + ((ind[2] & 0b111100) >> 2));
				dec[2] = (byte) (((ind[2] & 0b11) << 6) + (ind[3] & 0b111111));
				break;
			case 1:
				// 2 Bytes and a PADDING
				loadIndices(enc, 0, ind, 3);
				dec[0] = (byte) ((ind[0] << 2) + ((ind[1] & 0b110000) >> 4));
				dec[1] = (byte) (((ind[1] & 0b1111) << 4) + ((ind[2] & 0b111100) >> 2));
				break;
			case 2:
				// 1 Byte and 2 PADDINGs
				loadIndices(enc, 0, ind, 2);
				dec[0] = (byte) ((ind[0] << 2) + ((ind[1] & 0b110000) >> 4));
				break;
		}
		return dec;
	}

	/**
	 * Decodes an encoded Base64 string into raw data.
	 *
	 * @param data	the base64 encoded data
	 * @param offset the index in data from where to decode
	 * @param length the length of the base64 string to decode
	 * @return the raw data
	 */
	public byte[] decode(byte[] data, int offset, int length) {
		int padding = 0;
		if(length > 0 && data[offset+length-1] == PADDING) {
			padding++;
			if(length > 1 && data[offset+length-2] == PADDING)
				padding++;
		}
		// The size assumes length is a multiple of 4. For example, 8 characters ending in one "="
		// give 8/4*3-1 = 5 bytes.
		byte[] dec = new byte[length/4*3-padding];
		int didx = 0;
		int[] ind = new int[4];
		int idx = offset;
		// When padded, the last block is decoded separately below
		for(; (padding>0 ? idx+4 : idx) < offset+length; idx += 4) {
			loadIndices(data, idx, ind);
			dec[didx+0] = (byte) ((ind[0] << 2) + ((ind[1] & 0b110000) >> 4));
			dec[didx+1] = (byte) (((ind[1] & 0b1111) << 4) + ((ind[2] & 0b111100) >> 2));
			dec[didx+2] = (byte) (((ind[2] & 0b11) << 6) + (ind[3] & 0b111111));
			didx += 3;
		}
		if(padding>0) {
			// The padded group is always the final 4 characters of the range.
			idx = offset+length-4;
			switch(padding) {
			case 1:
				// 2 Bytes and a PADDING
				loadIndices(data, idx, ind, 3);
				dec[didx+0] = (byte) ((ind[0] << 2) + ((ind[1] & 0b110000) >> 4));
				dec[didx+1] = (byte) (((ind[1] & 0b1111) << 4) + ((ind[2] & 0b111100) >> 2));
				break;
			case 2:
				// 1 Byte and 2 PADDINGs
				loadIndices(data, idx, ind, 2);
				dec[didx+0] = (byte) ((ind[0] << 2) + ((ind[1] & 0b110000) >> 4));
				break;
			}
		}
		return dec;
	}

	/**
	 * Decodes an encoded Base64 string into raw data.
	 *
	 * @param data	the base64 encoded data
	 * @return the raw data
	 */
	public byte[] decode(byte[] data) {
		return decode(data, 0, data.length);
	}

	/**
	 * Computes the index of the given base64 character.
	 *
	 * @param c the base64 character
	 * @return the index of c
	 */
	private int index(byte c) {
		// Maps A-Z to 0-25, a-z to 26-51 and 0-9 to 52-61. Any other byte, including the padding
		// character, maps to -1.
		if(Character.isLetterOrDigit(c)) {
			if(Character.isDigit(c))
				return (c-(int)'0')+52;
			else if(Character.isUpperCase(c))
				return c-(int)'A';
			else
				return (c-(int)'a')+26;
		}
		else if(c == '+')
			return 62;
		else if(c == '/')
			return 63;
		return -1;
	}


	/**
	 * Load indices in the given size of 4 bytes from the byte array starting from the
	 * given position into the integer array.
	 *
	 * @param data the byte array
	 * @param offset the offset for the load operation
	 * @param result the array to hold the loaded indices
	 */
	private void loadIndices(byte[] data, int offset, int[] result) {

		for(int i=0; i<4; ++i)
			result[i] = index(data[offset+i]);
	}

	/**
	 * Load indices in the given size from the byte array starting from the
	 * given position into the integer array.
	 *
	 * @param data	the byte array
	 * @param offset the offset for the load operation
	 * @param result the array to load indices from data into
	 * @param load	the number of indices to load
	 */
	private void loadIndices(byte[] data, int offset, int[] result, int load) {
		for(int i=0; i<load; ++i)
			result[i] = index(data[offset+i]);
	}

	/**
	 * Decodes an encoded Base64 string into raw data.
	 *
	 * @param data	the base64 encoded string
	 * @return the raw data
	 */
	public byte[] decodeFromString(String data) {
		// Uses the platform default charset to turn the string into bytes.
		return decode(data.getBytes());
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
