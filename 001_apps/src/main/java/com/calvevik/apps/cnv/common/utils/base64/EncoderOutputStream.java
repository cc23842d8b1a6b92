package com.calvevik.apps.cnv.common.utils.base64;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The EncoderOutputStream class can be used to wrap an existing OutputStream
 * and write encoded data into it.
 */
public class EncoderOutputStream extends OutputStream {

	/** The target OutputStream. */
	private OutputStream out;
	
	/** The encoder. */
	private Encoder encoder;
	
	/** The bytes buffered until a group of 3 can be encoded. */
	private byte[] buffer = null;
	
	/** The number of bytes currently buffered. */
	private int bufferIndex	=	-1;


	/**
	 * Instantiates a new encoder output stream.
	 *
	 * @param out	a generic output stream
	 */
	public EncoderOutputStream(OutputStream out) {
		this.out = out;
		encoder = new Encoder();
	}

	@Override
	public void write(int b) throws IOException {
		// The buffer is created on the first write. A full group is encoded only when the next
		// byte arrives or when flush or close runs.
		if(buffer == null) {
			buffer = new byte[3];
			bufferIndex = 0;
		}
		if(bufferIndex == 3) {
			out.write(encoder.encode3Bytes(buffer));
			bufferIndex = 0;
		}
		buffer[bufferIndex] = (byte) b;
		++bufferIndex;
	}

	@Override
	public void flush() throws IOException {
		// Only a full group is written. A partial group stays buffered, since encoding it now
		// would put padding in the middle of the output.
		if(buffer != null && bufferIndex == 3) {
			out.write(encoder.encode3Bytes(buffer));
			bufferIndex = 0;
		}
		out.flush();
	}

	@Override
	public void close() throws IOException {
		// Writes the remaining 1-3 buffered bytes, padded as needed, before closing the target.
		if(buffer != null && bufferIndex > 0) {
			out.write(encoder.encodeLessThan3Bytes(buffer, bufferIndex));
			bufferIndex = 0;
		}
		out.close();
	}
}
