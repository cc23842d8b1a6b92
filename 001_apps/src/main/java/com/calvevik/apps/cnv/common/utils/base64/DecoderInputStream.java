package com.calvevik.apps.cnv.common.utils.base64;

import java.io.IOException;
import java.io.InputStream;

/**
 * The DecoderInputStream class can be used to wrap any generic InputStream object
 * and decode its data into bytes. The decoding is performed using the Decoder class.
 */
public class DecoderInputStream extends InputStream {

	/** The source InputStream. */
	private InputStream in;
	
	/** The decoder. */
	private Decoder decoder;
	
	/** The buffer of decoded data read from the source. */
	private byte[] buffer		=	null;
	
	/** The index in the buffer that indicates the next byte to be read from the stream. */
	private int bufferIndex		=	-1;
	
	/**
	 * Set once the source ends at or inside a 4-character group.
	 */
	private boolean eof			=	false;

	/**
	 * Instantiates a new decoder input stream.
	 *
	 * @param in a source InputStream
	 */
	public DecoderInputStream(InputStream in) {
		this.in = in;
		decoder = new Decoder();
	}

	@Override
	public int read() throws IOException {
		// After the end has been reached, reads go straight to the source.
		if(eof)
			return in.read();
		if(buffer == null) {
			buffer = fillBuffer();
			if(buffer.length == 0) {
				eof = true;
				return -1;
			}
			bufferIndex = 0;
		}
		if(bufferIndex == buffer.length) {
			buffer = fillBuffer();
			if(buffer.length == 0) {
				eof = true;
				return -1;
			}
			bufferIndex = 0;
		}
		// Masked so byte values stay in 0-255 and only the end of the stream returns -1.
		return buffer[bufferIndex++] & 0xFF;
	}

	@Override
	public void close() throws IOException {
		in.close();
	}

	/**
	 * Reads exactly one group of 4 characters and decodes it to 1-3 bytes. A group cut short by
	 * the end of the source yields an empty array, so its characters produce no output.
	 */
	private byte[] fillBuffer() throws IOException {
		byte[] in4Bytes = new byte[4];
		in4Bytes[0] = (byte) this.in.read();
		if(in4Bytes[0] == -1) return new byte[0];
		in4Bytes[1] = (byte) this.in.read();
		if(in4Bytes[1] == -1) return new byte[0];
		in4Bytes[2] = (byte) this.in.read();
		if(in4Bytes[2] == -1) return new byte[0];
		in4Bytes[3] = (byte) this.in.read();
		if(in4Bytes[3] == -1) return new byte[0];

		return decoder.decode4Bytes(in4Bytes);
	}
}
