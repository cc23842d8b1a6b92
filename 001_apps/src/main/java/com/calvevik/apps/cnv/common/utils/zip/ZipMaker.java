/*
 * Writes a single file or a directory tree into a zip archive, and extracts an archive into an
 * existing directory. The zipFromDir and zipFile overloads turn names into File objects, open the
 * output stream and hand each file to the recursive zipEntry, which builds entry names joined with
 * '/'. unzipToDir walks every entry, creates parent directories and copies file bytes. Each target
 * path is checked with checkInsideDir before anything is created or written.
 */
package com.calvevik.apps.cnv.common.utils.zip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipMaker {
	private static final char DIR_SEPERATOR = '/';

	public static void zipFromDir(File zipFile, String dirName, boolean keepDir) throws IOException {
		zipFromDir(zipFile, new File(dirName), keepDir);
	}

	public static void zipFromDir(String zipFileName, File directory, boolean keepDir) throws IOException {
		zipFromDir(new File(zipFileName), directory, keepDir);
	}

	public static void zipFromDir(String zipFileName, String dirName, boolean keepDir) throws IOException {
		zipFromDir(new File(zipFileName), new File(dirName), keepDir);
	}

	public static void zipFromDir(File zipFile, File directory, boolean keepDir) throws IOException {
		FileOutputStream fileStream = new FileOutputStream(zipFile);
		ZipOutputStream zipStream = new ZipOutputStream(fileStream);
		if (!directory.exists()) {
			fileStream.close();
			throw new FileNotFoundException("Cannot find directory " + directory.getName());
		}
		if (!directory.isDirectory()) {
			fileStream.close();
			throw new IOException("Not a directory " + directory.getName());
		}

		// With keepDir true, the directory's own name heads every entry path, as in "data/a.txt".
		// With false, its children sit directly at the archive root, as in "a.txt".
		if (keepDir) {
			zipEntry(directory, zipStream, new StringBuilder(directory.getName()));
		} else {
			File[] fileList = directory.listFiles();
			for (int i = 0; i < fileList.length; i++)
				zipEntry(fileList[i], zipStream, new StringBuilder(fileList[i].getName()));
		}

		// The zip stream is closed before the file stream so the archive's central directory is
		// written out first.
		zipStream.close();
		fileStream.close();
	}

	public static void zipFile(String zipFileName, String fileName) throws IOException {
		zipFile(zipFileName, fileName, new File(fileName).getName());
	}

	/**
	 * entryName becomes the path stored in the archive. If fileName is a directory, its contents
	 * are stored under entryName/ through zipEntry's recursion.
	 */
	public static void zipFile(String zipFileName, String fileName, String entryName) throws IOException {
		// Create zip file
		File zipFile = new File(zipFileName);
		FileOutputStream fileStream = new FileOutputStream(zipFile);
		ZipOutputStream zipStream = new ZipOutputStream(fileStream);

		File file = new File(fileName);
		if (!file.exists()) {
			fileStream.close();
			throw new FileNotFoundException("Cannot find file " + file.getName());
		}

		zipEntry(file, zipStream, new StringBuilder(entryName));

		zipStream.close();
		fileStream.close();

	}

	/**
	 * A plain file becomes one entry named by entryName and stamped with the file's modification
	 * time. A directory adds no entry of its own; it recurses into each child with "/childName"
	 * appended, so an empty directory leaves nothing in the archive.
	 */
	private static void zipEntry(File file, ZipOutputStream zipStream, StringBuilder entryName)
			throws IOException {

		if (!file.isDirectory()) {
			byte[] buffer = new byte[32768];
			InputStream fisStream = new BufferedInputStream(new FileInputStream(file));

			ZipEntry entry = new ZipEntry(entryName.toString());
			entry.setTime(file.lastModified());
			zipStream.putNextEntry(entry);

			// Copies in 32 KB chunks until read returns -1.
			for (;;) {
				int size = fisStream.read(buffer, 0, buffer.length);
				if (size == -1)
					break;

				zipStream.write(buffer, 0, size);
			}
			fisStream.close();
			zipStream.closeEntry();
			return;
		}

		File[] fileList = file.listFiles();
		for (int i = 0; i < fileList.length; i++) {
			File curFile = fileList[i];
			// Each child gets a fresh builder so siblings do not share one growing name. For
			// example, "docs" gives "docs/a.txt" and "docs/b.txt", not "docs/a.txt/b.txt".
			StringBuilder newEntryName = new StringBuilder(entryName);
			newEntryName.append(DIR_SEPERATOR).append(curFile.getName());
			zipEntry(curFile, zipStream, newEntryName);
		}
	}

	public static void unzipToDir(String zipFileName, String dirName) throws IOException {
		unzipToDir(new File(zipFileName), dirName);
	}

	/**
	 * The target directory must already exist and is not created here. Subdirectories named inside
	 * entries are created.
	 */
	public static void unzipToDir(File zipFile, String dirName) throws IOException {
		File rootDir = new File(dirName);
		if (!rootDir.exists())
			throw new FileNotFoundException("Cannot find directory " + rootDir.getName());
		if (!rootDir.isDirectory())
			throw new IOException("Not a directory " + rootDir.getName());

		ZipFile zip = new ZipFile(zipFile);
		try {
		for (Enumeration en = zip.entries(); en.hasMoreElements();) {
			ZipEntry entry = (ZipEntry) en.nextElement();

			String zipEntryName = entry.getName();

			// Only a name with a '/' after its first character has a parent directory to create.
			// For "x/y/z.txt" that directory is "x/y" under dirName.
			if (zipEntryName.indexOf(DIR_SEPERATOR) > 0) {
				String zipDirName = zipEntryName.substring(0, zipEntryName.lastIndexOf(DIR_SEPERATOR));
				File zipDir = new File(dirName + DIR_SEPERATOR + zipDirName);
				// The check runs before mkdirs, so a name with ".." segments cannot create
				// directories outside rootDir.
				checkInsideDir(rootDir, zipDir, zipEntryName);
				zipDir.mkdirs();
			}

			if (!entry.isDirectory()) {
				File entryFile = new File(dirName + DIR_SEPERATOR + zipEntryName);
				// The file path is checked again because the entry's last segment can also climb
				// out of rootDir.
				checkInsideDir(rootDir, entryFile, zipEntryName);
				FileOutputStream fos = new FileOutputStream(entryFile);
				InputStream zipStream = zip.getInputStream(entry);
				byte[] chunk = new byte[4096];
				int len = 0;
				while ((len = zipStream.read(chunk)) > 0) {
					fos.write(chunk, 0, len);
				}
				zipStream.close();
				fos.close();
				// The entry's stored time is set after the output stream is closed, once all
				// writing to the file is done.
				entryFile.setLastModified(entry.getTime());
			}
		}
		} finally {
			zip.close();
		}

	}

	/**
	 * Both paths are made canonical, so ".." segments and symbolic links are resolved before
	 * comparing. A separator is added to the prefix so a sibling such as "/out2" does not pass as
	 * inside "/out". The root path itself is accepted.
	 */
	private static void checkInsideDir(File rootDir, File target, String entryName) throws IOException {
		String rootPath = rootDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
		if (!targetPath.equals(rootPath) && !targetPath.startsWith(prefix))
			throw new IOException("Zip entry is outside of the target directory: " + entryName);
	}

}
