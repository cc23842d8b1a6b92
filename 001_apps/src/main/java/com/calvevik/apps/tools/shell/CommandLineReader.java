package com.calvevik.apps.tools.shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;

public class CommandLineReader extends Reader {

	protected BufferedReader reader;
	protected int lineNumber;
	protected LinkedList<Line> lines = new LinkedList<Line>();
	protected LinkedList<Line> oldLines = new LinkedList<Line>();
	protected boolean savePoint = false;

	public CommandLineReader(Reader reader) {
		this.reader = new BufferedReader(reader);
		lineNumber = 0;
	}

	/**
	 * Resets only the wrapped reader and the line count; saved and replayed lines stay queued.
	 */
	@Override
	public void reset() throws IOException {
		reader.reset();
		lineNumber = 0;
	}

	/**
	 * Replayed lines are served before new input. While a savepoint is on, every returned line is
	 * recorded, whether new or replayed.
	 */
	public String readLine() throws IOException{
		// consume each command line as a whole line at a time
		
		if(oldLines.isEmpty()){
			// read new line
			String line = reader.readLine();
			// End of input (null) leaves the line count unchanged.
			if(line != null){
				++lineNumber;
			}
			if(line != null && savePoint){
				// save line
				lines.offer(new Line(line, lineNumber));
			}
			
			// handle line
			return line;
		}else{
			// read old line
			Line lineObject = oldLines.poll();
			
			// handle line
			lineNumber = lineObject.lineNumber;
			
			if(savePoint){
				// save line
				lines.offer(new Line(lineObject.text, lineNumber));
			}
			
			return lineObject.text;
		}
	}

	/**
	 * Returns line number of the most recently 
	 * [<code>reset</code>, <code>readLine</code>] 
	 * call. This line as found in the original 
	 * file.
	 * @return current line number
	 */
	public int getLineNumber() {
		return lineNumber;
	}

	/**
	 * Reads straight from the wrapped reader, so replayed lines are skipped here.
	 */
	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		return reader.read(cbuf, off, len);
	}

	@Override
	public void close() throws IOException {
		reader.close();
	}
	
	public void enableSavePoint(){
		savePoint = true;
	}
	
	public void rollbackSavepoint(){
		savePoint = false;
		
		// push existing lines into old lines
		while(!lines.isEmpty()){
			// Taking from the tail and adding at the head keeps the original order ahead of older
			// replays: saved [a,b] with pending [c] gives [a,b,c].
			Line line = lines.removeLast();
			oldLines.addFirst(line);
		}
	}
	
	public void commitSavepoint(){
		savePoint = false;
		
		// clear existing lines
		lines.clear();
	}
	
	public boolean isSavePoint(){
		return savePoint;
	}
	
	private class Line{
		String text;
		int lineNumber;
		
		public Line(String text, int lineNumber){
			this.text = text;
			this.lineNumber = lineNumber;
		}
	}
}
