package com.calvevik.apps.tools.sqlshell.ui.fileimport;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Arrays;

// TODO: Implement SPREADSHEET Support. For this we need the RowData to not be so column-centric.. it should be able to contain cell data, of any type
public class Importer {

    /**
     * Splits each line at cellDelimiter into a RowData and passes it to the callback. Input is
     * read one line at a time, so a qualified cell cannot span lines. A textQualifier of '\0'
     * turns qualifying off. A maxRows of zero or less means no limit.
     */
    public void importDelimitedData(Reader fileReader, char cellDelimiter, boolean treatConsecutiveDelimitersAsOne, char textQualifier,
            int skipRecords, boolean hasHeader, int headerRowNumber, RowCallback callback, int maxRows) throws IOException {
        // An already buffered reader is used as it is. The reader is never closed here; the caller
        // owns it.
        BufferedReader reader = (fileReader instanceof BufferedReader ? (BufferedReader) fileReader : new BufferedReader(fileReader));

        String line;
        long rowNumber = 0;

        while ((line = reader.readLine()) != null) {
            rowNumber++;

            if (skipRecords > 0 && rowNumber <= skipRecords) {
                continue;
            }

            StringBuilder currentCell = new StringBuilder();
            RowData rowData = new RowData();
            for (int i = 0; i < line.length(); i++) {
                if (line.charAt(i) == cellDelimiter) { //  Still processing delimiters
                    // Example: with ',' the line ",a" gives [null, a].
                    if (i == 0) { // If its the first char row starts with a delimiter, add an initial value of null
                        rowData.addColumn(null);
                    } else {
                        // Without collapsing, "a,,b" gives [a, null, b]. An empty qualified cell
                        // such as "" also ends up here as null.
                        if (currentCell.length() == 0) {// Consecutive delimiters with nothing between them, empty cell
                            rowData.addColumn(null);
                        } else { // Standard case, if we have something in the current cell, add it
                            rowData.addColumn(currentCell.toString());
                            currentCell = new StringBuilder();
                        }
                    }

                    // Leaves i just before the next non-delimiter, so with collapsing "a,,b" gives
                    // [a, b].
                    if (treatConsecutiveDelimitersAsOne) {
                        for (int j = i + 1; j < line.length(); j++) { // Now read ahead and if the next body of delimiters are the same, skip them
                            if (line.charAt(j) != cellDelimiter) {
                                i = j - 1;  // decrement by one since we are going to increment i after we are done in this loop iteration
                                // and we want i to point to the position before the next text which we are now jumping to.
                                break;
                            }
                            i = j; // delimiter consumed; if the line ends in this run, i ends on its last character
                        }
                    }

                    // Example: "a," gives [a, null].
                    if (i + 1 == line.length()) { // if this is the last character in the line then the last cell has nothing. We will get to know when there is a next
                        // character and we find its not our delimiter. But when it is the end, we cant detect that it will be empty, hence we handle it here.
                        rowData.addColumn(null);// add a 'null' value to the col array to indicate that an empty cell exists at the end of the row.
                    }

                } else { // We are past the delimiters, now reading data
                    // If we have a text qualifier, we have to honor commas present within the qualifier text.
                    // If we do not have a text qualifier defined, commas within dont have any meaning within a file, other than representing a new cell.
                    if (textQualifier != '\0' && line.charAt(i) == textQualifier) { // Start of text qualified section. It has its own end marker
                        // Everything up to the closing qualifier goes into the cell, delimiters
                        // included, and a doubled qualifier gives one literal qualifier, so "x""y"
                        // becomes x"y. Text after the closing qualifier is appended to the same
                        // cell, so "a"b gives ab.
                        boolean foundEndQualifier = false;
                        for (int j = i + 1; j < line.length(); j++) { // start reading from next character. check if end of text reached squelching consecutive qualifiers
                            if (line.charAt(j) != textQualifier) { // this is valid text data, even if its a delimiter. Add to cell
                                currentCell.append(line.charAt(j));
                            } else {
                                // before concluding that we need to keep reading past this qualifier, lets check for another consecutive qualifier
                                if ((j + 1 < line.length()) && line.charAt(j + 1) == textQualifier) {// if we have more than 1 qualifier, squelch them.
                                    currentCell.append(textQualifier); // append one of the quotes that we just found, the second will be ignored.
                                    j++;// increment the index past the second consecutive quote. This works because we do j++ at end of the loop
                                } else {
                                    foundEndQualifier = true; // we have found the ending quote, our work here is done
                                    i = j;
                                    break;
                                }
                            }
                        }
                        if (!foundEndQualifier) {
                            // rowNumber is the physical 1-based line number, with skipped lines
                            // included.
                            throw new ImportException("Error reading row on line :" + rowNumber + ". End of Text Qualifier '" + textQualifier + "' expected. Found end of line.");
                        }
                    } else { //  standard cell data
                        currentCell.append(line.charAt(i));
                    }
                }
            }
            // End of row. The Delimiter processing logic above will take care of adding the final cell EXCEPT when there are no more delimiters left afterwards, at which point
            // it will have to be added here. Check if we have any data left
            if (currentCell.length() > 0) {
                rowData.addColumn(currentCell.toString());
            } else if (textQualifier != '\0' && line.length() > 0 && line.charAt(line.length() - 1) == textQualifier) { // empty qualified last cell
                rowData.addColumn(null);
            }

            // Row extraction complete, run the callback
            if (callback != null) {
                // headerRowNumber is matched against the physical line number, so with skipRecords
                // 2 the first line that can be the header is 3. With a null callback, rows are
                // parsed and then dropped. An empty line still arrives as a row with no columns.
                if (hasHeader && rowNumber == headerRowNumber) {
                    callback.processHeaderRow(rowData);
                } else {
                    callback.processRow(rowData);
                }
            }

            // Counts rows after the skip, the header included, and stops once exactly maxRows have
            // been delivered. For example, skipRecords 2 with maxRows 5 stops after line 7.
            if (maxRows > 0) { // If the max row condition is set, check for it
                long numProcessedRows;
                if (skipRecords > 0) { // If we skipped some rows, we need to recalculate the current rows count accordingly
                    numProcessedRows = rowNumber - skipRecords;
                } else {
                    numProcessedRows = rowNumber;
                }

                if (numProcessedRows ==  maxRows) {
                    break;
                }
            }
        }
    }


    /**
     * Cuts each line at fieldBreakLocations, which are ascending end offsets. Field i runs from
     * the previous break (or 0) up to break i, exclusive. Breaks {3,7} on "abcdefghij" give abc
     * and defg, plus hij when readAfterLastBreak is set. That flag needs at least one break. This
     * reader never calls processHeaderRow.
     */
    public void readFixedLengthData(Reader fileReader, int[] fieldBreakLocations, boolean trimSpaces, boolean readAfterLastBreak, int numRowSkip,
            RowCallback callback, int maxRows) throws IOException {
        BufferedReader reader = (fileReader instanceof BufferedReader ? (BufferedReader) fileReader : new BufferedReader(fileReader));

        String line;
        long rowNumber = 0;

        while ((line = reader.readLine()) != null) {
            rowNumber++;

            if (numRowSkip > 0 && rowNumber <= numRowSkip) {
                continue;
            }

            String cell;
            RowData rowData = new RowData();
            for (int i = 0; i < fieldBreakLocations.length; i++) {
                // A break is an exclusive end offset, so a line may end exactly at its last break.
                if (fieldBreakLocations[i] <= line.length()) {
                    cell = line.substring(i == 0 ? 0 : fieldBreakLocations[i-1], fieldBreakLocations[i]);
                    // trim() strips every leading and trailing character up to space, tabs
                    // included. An empty field stays "" rather than null.
                    rowData.addColumn(trimSpaces ? cell.trim() : cell);
                } else {
                    throw new ImportException("Error reading row on line " + rowNumber + ". Insufficient line length. Length = " + line.length() + ", Break line location = " + fieldBreakLocations[i] );
                }
            }

            // If flag is set, we have to take all the remaining characters after the last break location and drop them into a cell
            if (readAfterLastBreak) {
                // Make sure there are remaining characters after the last break point
                if (line.length() > fieldBreakLocations[fieldBreakLocations.length-1]) {
                    cell = line.substring(fieldBreakLocations[fieldBreakLocations.length-1]); // this takes all characters from the last "stop" till the end of the string
                    rowData.addColumn(trimSpaces ? cell.trim() : cell);
                } else {
                    // No characters after the last break location, so the very last cell is empty.
                    rowData.addColumn(null);
                }
            }
            // Row extraction complete, run the callback
            if (callback != null) {
                callback.processRow(rowData);
            }

            // Uses the same limit rule as the delimited reader: rows are counted after numRowSkip,
            // and a maxRows of zero or less reads everything.
            if (maxRows > 0) { // If the max row condition is set, check for it
                long numProcessedRows;
                if (numRowSkip > 0) { // If we skipped some rows, we need to recalculate the current rows count accordingly
                    numProcessedRows = rowNumber - numRowSkip;
                } else {
                    numProcessedRows = rowNumber;
                }

                if (numProcessedRows ==  maxRows) {
                    break;
                }
            }
        }
    }

    public void readSpreadsheetData(InputStream stream, int numRowSkip, RowCallback callback, int maxRows) throws IOException {
    }

    // Do not use this in production, just use it to test this class
    static public void main(String[] args) throws Exception {
        FileReader reader = new FileReader(new File("C:\\mypath\\nonhr_summary.txt"));
        Importer h = new Importer();
        // ':' delimiter with runs collapsed, '"' qualifier, no skip, no header; -1 reads every
        // line.
        h.importDelimitedData(reader, ':', true, '"', 0, false, 0, new RowCallback() {
            @Override
            public void processRow(RowData row) {
                Application.logger().debug(Arrays.toString(row.getColumns().toArray()));
            }

            @Override
            public void processHeaderRow(RowData row) {

            }
        }, -1);
        reader.close();
    }
}
