/*
 * Sorts line-based text that may not fit in memory, using an external merge sort. sortInternal
 * reads up to maxBufferedLines records at a time through the RecordConverter, sorts each batch and
 * spills it to a temporary file; input that fits in one batch is written straight to the output.
 * mergeSort merges the spilled files in groups of at most maxMergeChunks, streaming part of each
 * file per round and emitting only records that no unread line can precede. The sort closes both
 * the input reader and the output writer.
 */
package com.calvevik.apps.cnv.common.utils.sort;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LargeFileSorter<T> {

	private File temporaryFileLocation = new File(System
			.getProperty("java.io.tmpdir"));
	private String temporaryFilePrefix = "sort";
	private String temporaryFileSuffix = ".tmp";
	/**
	 * Records held in memory before a batch is spilled; mergeSort also divides it among the files
	 * it merges.
	 */
	private long maxBufferedLines = 10000000;
	/**
	 * Most temporary files opened in one merge; each extra merge pass shrinks the file list by
	 * maxMergeChunks - 1.
	 */
	private int maxMergeChunks = 8;

	public LargeFileSorter() {
	}

	public LargeFileSorter(File temporaryFileLocation) {
		this.temporaryFileLocation = temporaryFileLocation;
	}

	public LargeFileSorter(File temporaryFileLocation,
			String temporaryFilePrefix, String temporaryFileSuffix) {
		this.temporaryFileLocation = temporaryFileLocation;
		this.temporaryFilePrefix = temporaryFilePrefix;
		this.temporaryFileSuffix = temporaryFileSuffix;
	}

	public void setTemporaryFileLocation(File temporaryFileLocation) {
		this.temporaryFileLocation = temporaryFileLocation;
	}

	public File getTemporaryFileLocation() {
		return this.temporaryFileLocation;
	}

	public void setTemporaryFilePrefix(String temporaryFilePrefix) {
		this.temporaryFilePrefix = temporaryFilePrefix;
	}

	public String getTemporaryFilePrefix() {
		return this.temporaryFilePrefix;
	}

	public void setTemporaryFileSuffix(String temporaryFileSuffix) {
		this.temporaryFileSuffix = temporaryFileSuffix;
	}

	public String getTemporaryFileSuffix() {
		return this.temporaryFileSuffix;
	}

	public void setMaxBufferedLines(long bufferLineCount) {
		this.maxBufferedLines = bufferLineCount;
	}

	public long getMaxBufferedLines() {
		return this.maxBufferedLines;
	}

	public void setMaxMergeChunks(int maxMergeChunks) {
		this.maxMergeChunks = maxMergeChunks;
	}

	public int getMaxMergeChunks() {
		return this.maxMergeChunks;
	}

	public void sort(Reader i, Writer o, RecordConverter<T> converter,
			Comparator<T> comparator) throws IOException {

		BufferedReader is = i instanceof BufferedReader ? (BufferedReader) i
				: new BufferedReader(i);
		BufferedWriter os = o instanceof BufferedWriter ? (BufferedWriter) o
				: new BufferedWriter(o);

		sortInternal(is, os, converter, comparator);

	}

	public void sortInternal(BufferedReader is, BufferedWriter os,
			RecordConverter<T> converter, Comparator<T> comparator)
			throws IOException {

		ArrayList<T> sortingList = new ArrayList<T>();
		ArrayList<File> temporaryFiles = new ArrayList<File>();

		long lineCount = 0;

		String lineText;
		while ((lineText = is.readLine()) != null) {

			sortingList.add(converter.read(lineText));
			lineCount++;

			// The count is reset to zero after each spill, so every spilled batch holds exactly
			// maxBufferedLines records.
			if (lineCount == this.maxBufferedLines) {
				sort(sortingList, comparator);
				temporaryFiles
						.add(writeToTemporaryFile(sortingList, converter));

				sortingList.clear();
				lineCount = 0;
			}

		}

		if (lineCount > 0) {
			// Input that fits in a single batch never touches temporary files; empty input falls
			// through to a merge of no files, which writes nothing.
			if (temporaryFiles.size() == 0) {
				sort(sortingList, comparator);
				for (T record : sortingList) {
					os.write(converter.write(record));
				}

				os.close();
				is.close();

				return;
			}

			sort(sortingList, comparator);
			temporaryFiles.add(writeToTemporaryFile(sortingList, converter));

			sortingList.clear();
			lineCount = 0;
		}

		is.close();

		// More chunks than maxMergeChunks are merged in groups into new temporary files first.
		while (temporaryFiles.size() > this.maxMergeChunks) {
			// Example with the default of 8: 20 chunk files become 13, then 6, and the final merge
			// below reads those 6.
			File merged = File.createTempFile(temporaryFilePrefix,
					temporaryFileSuffix, this.temporaryFileLocation);
			merged.deleteOnExit();
			BufferedWriter writer = new BufferedWriter(new FileWriter(merged));
			mergeSort(writer, converter, comparator, temporaryFiles, 0,
					this.maxMergeChunks);
			writer.close();
			// The merged inputs are removed from the front and the result appended at the end, so
			// later passes merge it with the remaining chunks.
			temporaryFiles.subList(0, this.maxMergeChunks).clear();
			temporaryFiles.add(merged);
		}
		mergeSort(os, converter, comparator, temporaryFiles, 0,
				temporaryFiles.size());
		os.close();

	}

	private void mergeSort(BufferedWriter target, RecordConverter<T> converter,
			Comparator<T> comparator, List<File> inputFiles, int startIndex,
			int endIndex) throws IOException {

		ArrayList<BufferedReader> readers = new ArrayList<BufferedReader>();
		ArrayList<Boolean> status = new ArrayList<Boolean>();

		for (int i = startIndex; i < endIndex; i++) {
			readers.add(new BufferedReader(new FileReader(inputFiles.get(i))));
			status.add(true);
		}
		// Lines per file per round are maxBufferedLines divided by the file count plus one:
		// 10,000,000 over 8 files gives 1,111,111.
		long maxChunkLines = maxBufferedLines / (endIndex - startIndex + 1);

		ArrayList<T> sortingList = new ArrayList<T>();

		ArrayList<T> lastRecordList = new ArrayList<T>();

		// Getting chunks for sorting from file
		while (true) {
			lastRecordList.clear();
			// sortingList still holds the records left over from earlier rounds, and this round's
			// reads are appended to them.
			for (int i = 0; i < readers.size(); i++) {
				if (status.get(i) == false)
					continue;

				int lineCount = 0;
				String lineText = null;
				do {
					lineText = readers.get(i).readLine();
					if (lineText == null) {
						// no more content in the file
						readers.get(i).close();
						status.set(i, false);

						if (lineCount > 0) {
							// A file that ends this round still adds its last record, which can
							// only lower the bound computed below.
							lastRecordList
									.add(sortingList.get(sortingList.size() - 1));
						}

						break;
					} else {
						sortingList.add(converter.read(lineText));
						lineCount++;

						if (lineCount == maxChunkLines) {
							// Each input file is already sorted, so the last record read is the
							// largest taken from that file so far.
							lastRecordList
									.add(sortingList.get(sortingList.size() - 1));

							break;
						}
					}
				} while (lineText != null);

			}
			sort(sortingList, comparator);

			// Records up to the smallest last record of this round are final: no file gives a
			// smaller one later. Once every file is read, all of them are; the rest waits.
			boolean open = status.contains(true);
			// Every file still open added a last record this round, so lastRecordList is non-empty
			// whenever min is called.
			T bound = open ? Collections.min(lastRecordList, comparator) : null;
			int written = 0;
			while (written < sortingList.size()
					&& (!open || comparator.compare(sortingList.get(written), bound) <= 0))
				target.write(converter.write(sortingList.get(written++)));
			sortingList.subList(0, written).clear();
			if (!open)
				return;
		}

	}

	private void sort(ArrayList<T> sortingList, Comparator<T> comparator) {
		Collections.sort(sortingList, comparator);

	}

	private File writeToTemporaryFile(ArrayList<T> list,
			RecordConverter<T> converter) throws IOException {

		File temporaryFile = File.createTempFile(temporaryFilePrefix,
				temporaryFileSuffix, this.temporaryFileLocation);
		temporaryFile.deleteOnExit();

		// write sorted chunk to the temporary file
		BufferedWriter writer = new BufferedWriter(new FileWriter(
				temporaryFile));

		for (T record : list) {
			// Temporary files are read back with readLine, so each written record needs its own
			// line terminator to stay a separate line.
			writer.write(converter.write(record));
		}

		writer.close();

		return temporaryFile;
	}
}
