package com.calvevik.apps.tools.shell;

import java.io.IOException;
import java.io.Writer;

/**
 * A Writer that hands every piece of text written to it to a WriterCallBack at once; nothing is
 * buffered, so flush has nothing to do.
 */
public class CommandShellWriter extends Writer {
	private WriterCallBack callBack;
	private boolean closed;

	public CommandShellWriter(WriterCallBack callBack) {
		this.callBack=callBack;
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		if(closed) {
			throw new IOException("Writer closed");
		}
		if(len>0) {
			callBack.writeText(new String(cbuf,off,len));
		}
	}

	@Override
	public void flush() throws IOException {
		// Nothing is buffered.
	}

	@Override
	public void close() throws IOException {
		closed=true;
	}
}
