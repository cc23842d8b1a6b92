/*
 * Sorts eleven integer lines with LargeFileSorter in a temporary directory, using small limits
 * that force several chunks and more than one merge pass, and checks the output order, keeping
 * duplicates.
 */
package com.calvevik.apps.cnv.common.utils.sort;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.Test;

public class LargeFileSorterTest {

	@Test(timeout = 20000)
	public void sortsInputOfMoreChunksThanAreMergedAtOnce() throws Exception {
		LargeFileSorter<Integer> sorter = new LargeFileSorter<Integer>(Files.createTempDirectory("sort").toFile());
		// Three lines per buffer turns the eleven input lines into four chunks of 3, 3, 3 and 2.
		sorter.setMaxBufferedLines(3);
		// Merging at most two chunks at a time means four chunks cannot be merged in one pass; the
		// timeout fails the test if merging never finishes.
		sorter.setMaxMergeChunks(2);
		StringWriter out = new StringWriter();
		sorter.sort(new StringReader("9\n4\n7\n1\n8\n2\n6\n3\n5\n0\n4\n"), out, new RecordConverter<Integer>() {
			public Integer read(String line) {
				return Integer.valueOf(line);
			}

			public String write(Integer record) {
				return record + "\n";
			}
		}, Comparator.naturalOrder());
		// The duplicate 4 must appear twice.
		assertEquals("0\n1\n2\n3\n4\n4\n5\n6\n7\n8\n9\n", out.toString());
	}
}
