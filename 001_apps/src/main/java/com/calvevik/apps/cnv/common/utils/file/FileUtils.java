package com.calvevik.apps.cnv.common.utils.file;

import com.calvevik.apps.cnv.common.utils.application.service.Service;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;

/**
 * This class contains commonly used file utilities
 * 
 * 
 */
public class FileUtils implements Service{

	public static final String NAME = "fileutils";
	/**
	 * 65536 bytes (64 KiB) is the buffer used by every overload here that takes no bufferSize.
	 */
	private static final int DEFAULT_BUFFER_SIZE = 65536;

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

	/**
	 * Creates file on disk with contents of the byte array
	 * @param bytes Bytes to write to disk
	 * @param target Target file
	 * @throws IOException If file cannot be streamed to
	 */
	public void streamToFile(byte[] bytes, File target) throws IOException{
		// FileOutputStream creates the target, or truncates it if it already exists.
		OutputStream fos = new BufferedOutputStream(new FileOutputStream(target));
		try {
			writeStream(bytes, fos);
		} finally {
			// Closing the BufferedOutputStream also closes the file it wraps.
			fos.close();
		}
	}

	/**
	 * Streams bytes from file
	 * @param source Source file
	 * @return Bytes read from file
	 * @throws IOException If file cannot be read from
	 */
	public byte[] streamFromFile(File source) throws IOException{
		InputStream fis = new BufferedInputStream(new FileInputStream(source));
		try {
			return readStream(fis);
		} finally {
			fis.close();
		}
	}


	/**
	 * Reads stream and returns its contents in a Byte array
	 * @param source Source stream
	 * @return Stream contents as byte array
	 * @throws IOException If bytes cannot be read
	 */
	public byte[] readStream(InputStream source) throws IOException{
		// The whole stream is held in memory before it is returned.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		copy(source, bos);
		return bos.toByteArray();
	}

	/**
	 * Writes bytes to Output stream
	 * @param bytes Bytes to write
	 * @param target Target Output stream to write to
	 * @throws IOException If bytes cannot be written
	 */
	public void writeStream(byte[] bytes, OutputStream target) throws IOException{
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		copy(bis, target);
	}

	/**
	 * Copy bytes from an {@link InputStream} to an {@link OutputStream}.
	 * <p>
	 * This method buffers the input internally, so there is no need to use a
	 * {@link BufferedInputStream}.
	 * 
	 * @param in
	 *            the <code>InputStream</code> to read from
	 * @param out
	 *            the <code>OutputStream</code> to write to
	 * @throws NullPointerException
	 *             if the input or output is null
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public void copy(InputStream in, OutputStream out) throws IOException {
		copy(in, out, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Copy bytes from an {@link InputStream} to an {@link OutputStream}.
	 * <p>
	 * This method buffers the input internally, so there is no need to use a
	 * {@link BufferedInputStream}.
	 * 
	 * @param in
	 *            the <code>InputStream</code> to read from
	 * @param out
	 *            the <code>OutputStream</code> to write to
	 * @param bufferSize
	 *            Size of the buffer to copy the stream through
	 * @throws NullPointerException
	 *             if the input or output is null
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public void copy(InputStream in, OutputStream out, int bufferSize)
			throws IOException {
		// bufferSize must be positive. A negative size throws NegativeArraySizeException. A zero
		// size makes read return 0 on every call, so the loop never reaches -1.
		byte[] bytes = new byte[bufferSize];
		while (true) {
			int size = in.read(bytes);
			// Only -1 means end of stream. A read returning 0 bytes just writes nothing and loops
			// again.
			if (size == -1) {
				break;
			}
			out.write(bytes, 0, size);
		}
		// The flush pushes data through any buffered wrapper around out. Neither stream is closed
		// here; the caller keeps ownership of both.
		out.flush();
	}

	/**
	 * Copy chars from a <code>Reader</code> to a <code>Writer</code>.
	 * <p>
	 * This method buffers the input internally, so there is no need to use a
	 * <code>BufferedReader</code>.
	 * 
	 * @param in
	 *            the <code>Reader</code> to read from
	 * @param out
	 *            the <code>Writer</code> to write to
	 * @throws NullPointerException
	 *             if the input or output is null
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public void copy(Reader in, Writer out) throws IOException {
		copy(in, out, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Copy chars from a <code>Reader</code> to a <code>Writer</code>.
	 * <p>
	 * This method buffers the input internally, so there is no need to use a
	 * <code>BufferedReader</code>.
	 * 
	 * @param in
	 *            the <code>Reader</code> to read from
	 * @param out
	 *            the <code>Writer</code> to write to
	 * @param bufferSize
	 *            Size of the buffer to copy the stream through
	 * @throws NullPointerException
	 *             if the input or output is null
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public void copy(Reader in, Writer out, int bufferSize) throws IOException {
		// The same rules apply as for the byte version: bufferSize must be positive, and neither
		// in nor out is closed.
		char[] chars = new char[bufferSize];
		while (true) {
			int size = in.read(chars);
			if (size == -1) {
				break;
			}
			out.write(chars, 0, size);
		}
		out.flush();
	}

	/**
	 * Streams bytes from file
	 * 
	 * @param file
	 *            File to stream bytes from
	 * @param out
	 *            OutputStream to stream bytes to
	 * @param bufferSize
	 *            Size of buffer to copy the stream through
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamFromFile(File file, OutputStream out, int bufferSize)
			throws IOException {
		InputStream fis = null;
		// Only the stream opened here is closed, even when copy throws; out stays open.
		try {
			fis = new BufferedInputStream(new FileInputStream(file));
			copy(fis, out, bufferSize);
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
	}

	/**
	 * Streams bytes from file
	 * 
	 * @param file
	 *            File to stream bytes from
	 * @param out
	 *            Writer to stream bytes to
	 * @param bufferSize
	 *            Size of buffer to copy the stream through
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamFromFile(File file, Writer out, int bufferSize)
			throws IOException {
		Reader fis = null;
		try {
			// FileReader decodes with the platform default charset.
			fis = new BufferedReader(new FileReader(file));
			copy(fis, out, bufferSize);
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
	}

	/**
	 * Streams bytes from file
	 * 
	 * @param file
	 *            File to stream bytes from
	 * @param out
	 *            OutputStream to stream bytes to
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamFromFile(File file, OutputStream out) throws IOException {
		streamFromFile(file, out, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Streams bytes from file
	 * 
	 * @param file
	 *            File to stream bytes from
	 * @param out
	 *            Writer to stream bytes to
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamFromFile(File file, Writer out) throws IOException {
		streamFromFile(file, out, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Stream bytes from InputStream to target file
	 * 
	 * @param in
	 *            InputStream to stream bytes from
	 * @param file
	 *            File to stream bytes to
	 * @param bufferSize
	 *            Size of buffer to copy the stream through
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamToFile(InputStream in, File file, int bufferSize)
			throws IOException {
		OutputStream fos = null;
		try {
			// A stream that is already a BufferedInputStream is used as is, rather than wrapped
			// again. in itself is not closed here; only the file stream is.
			BufferedInputStream bis = in instanceof BufferedInputStream ? (BufferedInputStream) in
					: new BufferedInputStream(in);
			fos = new BufferedOutputStream(new FileOutputStream(file));
			copy(bis, fos, bufferSize);
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * Stream bytes from Reader to target file
	 * 
	 * @param in
	 *            Reader to stream bytes from
	 * @param file
	 *            File to stream bytes to
	 * @param bufferSize
	 *            Size of buffer to copy the stream through
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamToFile(Reader in, File file, int bufferSize)
			throws IOException {
		Writer fos = null;
		try {
			BufferedReader bis = in instanceof BufferedReader ? (BufferedReader) in
					: new BufferedReader(in);
			// FileWriter encodes with the platform default charset, and it truncates an existing
			// file.
			fos = new BufferedWriter(new FileWriter(file));
			copy(bis, fos, bufferSize);
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * Stream bytes from InputStream to target file
	 * 
	 * @param in
	 *            InputStream to stream bytes from
	 * @param file
	 *            File to stream bytes to
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamToFile(InputStream in, File file) throws IOException {
		streamToFile(in, file, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Stream bytes from Reader to target file
	 * 
	 * @param in
	 *            Reader to stream bytes from
	 * @param file
	 *            File to stream bytes to
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamToFile(Reader in, File file) throws IOException {
		streamToFile(in, file, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Streams bytes from an url
	 * 
	 * @param url
	 *            URL to stream bytes from
	 * @param out
	 *            OutputStream to stream bytes to
	 * @param bufferSize
	 *            Size of buffer to copy the stream through
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamFromURL(URL url, OutputStream out, int bufferSize)
			throws IOException {
		InputStream is = null;
		try {
			is = url.openStream();
			copy(is, out, bufferSize);
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * Streams bytes from an url
	 * 
	 * @param url
	 *            URL to stream bytes from
	 * @param out
	 *            Writer to stream bytes to
	 * @param bufferSize
	 *            Size of buffer to copy the stream through
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamFromURL(URL url, Writer out, int bufferSize)
			throws IOException {
		Reader is = null;
		try {
			is = new InputStreamReader(url.openStream());
			copy(is, out, bufferSize);
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * Streams bytes from an url
	 * 
	 * @param url
	 *            URL to stream bytes from
	 * @param out
	 *            OutputStream to stream bytes to
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamFromURL(URL url, OutputStream out) throws IOException {
		streamFromURL(url, out, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Streams bytes from an url
	 * 
	 * @param url
	 *            URL to stream bytes from
	 * @param out
	 *            Writer to stream bytes to
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void streamFromURL(URL url, Writer out) throws IOException {
		streamFromURL(url, out, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Read contents of reader as String
	 * 
	 * @param in
	 *            Reader to read String from
	 * @return String from reader
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public String readFromReader(Reader in) throws IOException {
		StringWriter writer = new StringWriter();
		copy(in, writer);
		// Closing a StringWriter has no effect; the text stays readable through getBuffer.
		writer.close();
		return writer.getBuffer().toString();
	}

	/**
	 * Write contents of String to writer
	 * 
	 * @param source
	 *            String to write
	 * @param out
	 *            Writer to write String to
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void writeToWriter(String source, Writer out) throws IOException {
		StringReader reader = new StringReader(source);
		copy(reader, out);
		// Only the StringReader is closed; out stays open.
		reader.close();
	}

	/**
	 * Read contents of stream as String
	 * 
	 * @param stream
	 *            Stream to read String from
	 * @return String from stream
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public String readFromStream(InputStream stream) throws IOException {
		// Decodes with the platform default charset. stream is read to its end but not closed.
		InputStreamReader reader = new InputStreamReader(stream);
		StringWriter writer = new StringWriter();
		copy(reader, writer);
		writer.close();
		return writer.getBuffer().toString();
	}

	/**
	 * Write contents of String to stream
	 * 
	 * @param source
	 *            String to write
	 * @param stream
	 *            Stream to write String to
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void writeToStream(String source, OutputStream stream)
			throws IOException {
		// Encodes with the platform default charset. The writer is flushed rather than closed,
		// because closing it would also close stream.
		OutputStreamWriter writer = new OutputStreamWriter(stream);
		StringReader reader = new StringReader(source);
		copy(reader, writer);
		reader.close();
		writer.flush();
	}
}
