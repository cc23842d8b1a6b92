package com.calvevik.apps.cnv.common.utils.file;

import com.calvevik.apps.cnv.common.utils.application.service.Service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides grep like functions to search lines within a file matching a pattern
 * 
 * 
 */
public class FileGrepUtils implements Service {

	public static final String NAME = "filegreputils";
	/**
	 * Utility class to return a grep result. Provides the file the result was
	 * found in, the line number and the complete line
	 * 
	 * 
	 */
	public static class GrepResult {
		public String line;
		public int lineNumber;
		public File file;

		/**
		 * 
		 * @param file
		 *            File the grep result was found in
		 * @param lineNumber
		 *            Line number that matched the pattern
		 * @param line
		 *            Line that matched the pattern
		 */
		public GrepResult(File file, int lineNumber, String line) {
			this.line = line;
			this.lineNumber = lineNumber;
			this.file = file;
		}
	}

	/**
	 * Every file is decoded as ISO-8859-15, a single-byte charset, so each byte of a mapped file
	 * becomes exactly one char.
	 */
	private static Charset charset = Charset.forName("ISO-8859-15");
	private static CharsetDecoder decoder = charset.newDecoder();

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
	 * Each match is one line together with its "\n" or "\r\n" ending, so GrepResult.line keeps
	 * that terminator. A last line without one is matched as it is.
	 */
	private static Pattern linePattern = Pattern.compile(".*\r?\n|.+$");

	/**
	 * 
	 * @param pattern
	 *            Grep pattern to search for
	 * @param caseSensitive
	 *            Case sensitive pattern matching if set to <code>true</code>
	 *            </br>Case insensitive pattern matching if set to
	 *            <code>false</code>
	 * @param fileOrFolder
	 *            File or folder to perform grep over
	 * @param filePattern Only files matching the pattern will be searched
	 * @param recurseIntoSubFolders
	 *            <br>
	 *            If set to <code>true</code> will search within all subfolders(
	 *            if <code>fileOrDirectory</code> is a directory)
	 * @return ArraList of {@link GrepResult} instances
	 * @throws IOException
	 */
	public ArrayList<GrepResult> grep(String pattern, boolean caseSensitive,
			File fileOrFolder, String filePattern, boolean recurseIntoSubFolders)
			throws IOException {
		// Unlike the Pattern overload, this one needs a non-null filePattern, because
		// Pattern.compile rejects null.
		return grep(pattern, caseSensitive, fileOrFolder, Pattern.compile(filePattern), recurseIntoSubFolders);
	}

	/**
	 * 
	 * @param pattern
	 *            Grep pattern to search for
	 * @param caseSensitive
	 *            Case sensitive pattern matching if set to <code>true</code>
	 *            </br>Case insensitive pattern matching if set to
	 *            <code>false</code>
	 * @param fileOrFolder
	 *            File or folder to perform grep over
	 * @param filePattern If not <code>null</code>, only files matching the pattern will be searched
	 * @param recurseIntoSubFolders
	 *            <br>
	 *            If set to <code>true</code> will search within all subfolders(
	 *            if <code>fileOrDirectory</code> is a directory)
	 * @return ArraList of {@link GrepResult} instances
	 * @throws IOException
	 */
	public ArrayList<GrepResult> grep(String pattern, boolean caseSensitive,
			File fileOrFolder, Pattern filePattern, boolean recurseIntoSubFolders)
			throws IOException {
		// The existence check runs before the search pattern is compiled, so a missing path is
		// reported first. The exception message carries only the file name, not the full path.
		if (!fileOrFolder.exists()) {
			throw new FileNotFoundException(fileOrFolder.getName());
		}
		Pattern match = null;
		// CASE_INSENSITIVE on its own folds US-ASCII letters only; non-ASCII letters still have to
		// match case exactly.
		if (caseSensitive) {
			match = Pattern.compile(pattern);
		} else {
			match = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		}
		return grep(match,fileOrFolder, filePattern, recurseIntoSubFolders);
	}

	/**
	 * 
	 * @param pattern
	 *            Grep pattern to search for
	 * @param fileOrFolder
	 *            File or folder to perform grep over
	 * @param filePattern If not <code>null</code>, only files matching the pattern will be searched
	 * @param recurseIntoSubFolders
	 *            <br>
	 *            If set to <code>true</code> will search within all subfolders(
	 *            if <code>fileOrDirectory</code> is a directory)
	 * @return ArraList of {@link GrepResult} instances
	 * @throws IOException
	 */
	public ArrayList<GrepResult> grep(Pattern pattern,
			File fileOrFolder, Pattern filePattern, boolean recurseIntoSubFolders)
			throws IOException {
		if (!fileOrFolder.exists()) {
			throw new FileNotFoundException(fileOrFolder.getName());
		}
		// filePattern and the recurse flag apply only to directories. A single file is searched
		// even when its name would not match filePattern.
		if (fileOrFolder.isDirectory()) {
			return doGrepDirectory(pattern, fileOrFolder, filePattern, recurseIntoSubFolders);
		} else {
			return doGrep(pattern, fileOrFolder);
		}

	}

	/**
	 * Collects matches from the files directly inside directory, and from subfolders only when
	 * recurse is true. Results follow listFiles order.
	 */
	private ArrayList<GrepResult> doGrepDirectory(Pattern match, File directory, Pattern filePattern, boolean recurse)
			throws IOException {
		ArrayList<GrepResult> results = new ArrayList<GrepResult>();
		File[] files = directory.listFiles();
		if (files == null) {
			return results;
		}
		for (File f : files) {
			if (f.isDirectory() && recurse) {
				results.addAll(doGrepDirectory(match, f, filePattern, recurse));
			} else if (!f.isDirectory() && (filePattern == null || filePattern.matcher(f.getName()).matches())) {
				results.addAll(doGrep(match, f));
			}
		}
		return results;
	}

	/**
	 * Maps the whole file read-only, decodes it and tests each line. Line numbers start at 1.
	 */
	private ArrayList<GrepResult> doGrep(Pattern match, File file)
			throws IOException {
		ArrayList<GrepResult> results = new ArrayList<GrepResult>();
		FileInputStream fis = new FileInputStream(file);
		try {
		FileChannel fc = fis.getChannel();
		int sz = (int) fc.size();
		MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, sz);
		CharBuffer cb = decoder.decode(bb);
		Matcher lm = linePattern.matcher(cb);
		Matcher pm = null;
		int lineNumber = 0;
		while (lm.find()) {
			lineNumber++;
			CharSequence cs = lm.group();
			// One matcher is created for the first line and then reset for each following line, so
			// no matcher is allocated per line.
			if (pm == null)
				pm = match.matcher(cs);
			else
				pm.reset(cs);
			// find() lets the pattern match anywhere in the line, as grep does; it does not have
			// to cover the whole line.
			if (pm.find())
				results.add(new GrepResult(file, lineNumber, cs.toString()));
			// Once a line ends at the end of the decoded text, no further line can start, so the
			// scan stops.
			if (lm.end() == cb.limit())
				break;
		}
		} finally {
			fis.close();
		}
		return results;
	}
}
