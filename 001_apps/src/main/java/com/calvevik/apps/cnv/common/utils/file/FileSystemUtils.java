package com.calvevik.apps.cnv.common.utils.file;

import com.calvevik.apps.cnv.common.utils.application.service.Service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Provides Simple File System utility methods
 * 
 * 
 */
public class FileSystemUtils implements Service {

	public static final String NAME = "filesystemutils";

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
	 * Moves a file by copying it and deleting the source
	 * 
	 * @param source
	 *            File to move
	 * @param target
	 *            Target file or directory
	 * @throws IOException
	 *             If an operation cannot be performed
	 */
	public void moveFile(File source, File target, boolean overwrite)
			throws IOException {
		// The copy runs first, so if copyFile throws, the source is left in place. The result of
		// delete is not checked.
		copyFile(source, target, overwrite);
		source.delete();
	}

	/**
	 * 
	 * @param source
	 *            File to copy
	 * @param target
	 *            File to copy to
	 * @throws IOException
	 *             If an operation cannot be performed
	 */
	public void copyFile(File source, File target, boolean overwrite) throws IOException {
		if (!source.exists()) {
			throw new IOException("File " + source + " does not exists");
		}
		if (source.isDirectory()) {
			throw new IOException("Cannot copy a directory :" + source);
		}
		// When target is a directory, the file goes to target/<source name>. An existing file
		// there is replaced only when overwrite is true.
		if (target.isDirectory()) {
			File targetFile = new File(target, source.getName());
			if (targetFile.exists() && !overwrite)
				throw new IOException("File " + targetFile + " already exists. Cannot copy without overwrite.");
			doCopy(source, targetFile);
		} else {
			// An existing target file is replaced only when overwrite is true.
			if (target.exists()) {
				if(!overwrite)
					throw new IOException("File " + target + " already exists. Cannot copy without overwrite.");
				doCopy(source, target);
			} else {
				doCopy(source, target);
			}
		}
	}
	
	/**
	 * 
	 * @param directory
	 *            Directory to remove
	 * @param contentsOnly
	 *            If <code>true</code> only the contents of the directory are
	 *            removed
	 * @throws IOException
	 *             If the operation cannot be performed
	 */
	public void deleteDirectory(File directory, boolean contentsOnly)
			throws IOException {
		// A target that is not a directory skips the content removal. With contentsOnly false it
		// is then deleted like a plain file.
		if (directory.isDirectory()) {
			removeDirectoryContents(directory);
		}
		if (!contentsOnly) {
			directory.delete();
		}
	}

	private void doCopy(File source, File target) throws IOException {
		FileChannel in = new FileInputStream(source).getChannel();
		try {
			FileChannel out = new FileOutputStream(target).getChannel();
			try {
				// Copies in.size() bytes starting at position 0. FileOutputStream has already created or
				// truncated the target.
				long size = in.size();
				long position = 0;
				while (position < size) {
					long count = in.transferTo(position, size - position, out);
					if (count <= 0) {
						throw new IOException("Could not copy " + source + " to " + target + " completely");
					}
					position += count;
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	private void removeDirectoryContents(File directory) throws IOException {
		// Depth-first: each subfolder is emptied before delete is called on it, because
		// File.delete does not remove a non-empty directory.
		File[] contents = directory.listFiles();
		for (File file : contents) {
			if (file.isDirectory()) {
				removeDirectoryContents(file);
			}
			file.delete();
		}
	}
}
