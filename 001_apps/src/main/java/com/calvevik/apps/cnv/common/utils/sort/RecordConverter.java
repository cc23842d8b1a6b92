/*
 * Maps a text line to a record and back; sorters write results without adding line breaks.
 */
package com.calvevik.apps.cnv.common.utils.sort;

public interface RecordConverter<T> {

	public T read(String line);

	public String write(T record);
}
