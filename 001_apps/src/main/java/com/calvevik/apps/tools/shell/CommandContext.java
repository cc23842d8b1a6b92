/*
 * Holds the state of the command being read. That state is the lines gathered so far, the output
 * and error writers, named session values and exit callbacks. CommandEngine resets the line list
 * for each new command, appends lines as it reads them and passes the context to the command.
 * Session values and callbacks outlive reset.
 */
package com.calvevik.apps.tools.shell;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public class CommandContext {
	private ArrayList<CommandLine> commandLines;
	
	private PrintWriter outWriter;
	private PrintWriter errWriter;
	private ArrayList<ExitCallBack> exitCallBacks=new ArrayList<ExitCallBack>();
	private HashMap<String,Object> sessionValues=new HashMap<String,Object>();

	public CommandContext(Writer out,Writer err) {
		this.outWriter=new PrintWriter(out);
		this.errWriter=new PrintWriter(err);
		this.commandLines=new ArrayList<CommandLine>();
	}
	
	public ArrayList<CommandLine> getCommandLines() {
		return commandLines;
	}
		
	/**
	 * After this, out() and err() return null.
	 */
	public void close() {
		outWriter.close();
		outWriter=null;
		errWriter.close();
		errWriter=null;
	}
	
	/**
	 * Offsets count characters without line terminators. For example, the lines "ab" and "cde" get
	 * 0–2 and 2–5.
	 */
	void addCommandLine(String line, int start, int end,int lineNumber) {
		CommandLine cline=new CommandLine();
		cline.setText(line);
		cline.setStartOffset(start);
		cline.setEndOffset(end);
		cline.setLineNumber(lineNumber);
		commandLines.add(cline);
	}
	
	/**
	 * Returns -1 when no line has been added.
	 */
	public int getStartLineNumber() {
		if(commandLines.size() <1) {
			return -1;
		}
		return commandLines.get(0).getLineNumber();
	}

	public int getEndLineNumber() {
		if(commandLines.size() == 0) {
			return -1;
		}
		return commandLines.get(commandLines.size()-1).getLineNumber();
	}
	
	void reset() {
		commandLines.clear();
	}
	
	public String getCurrentCommandLine() {
		if(commandLines.size()==0) return null;
		
		return commandLines.get(commandLines.size()-1).getText();
	}
	
	public CommandLine getLastLine() {
		if(commandLines.size()==0) return null;
		
		return commandLines.get(commandLines.size()-1);
	}
	
	/**
	 * The caller must make sure a line exists; on an empty list, remove(-1) throws.
	 */
	void removeLastLine() {
		commandLines.remove(commandLines.size()-1);
	}
	
	
	/**
	 * Joins the lines with "\n" and adds no trailing newline. For example, "a" and "b" give
	 * "a\nb", and no lines give "".
	 */
	public String getCommandText() {
		StringBuffer buf=new StringBuffer();
		boolean first=true;
		for(CommandLine line: commandLines) {
			if(!first) buf.append("\n");
			buf.append(line.getText());
			first=false;
		}
		
		return buf.toString();
	}

	public PrintWriter out() {
		return outWriter;
	}
	
	public PrintWriter err() {
		return errWriter;
	}
	
	public void putSessionValue(String name,Object value) {
		sessionValues.put(name,value);
	}
	
	public Object getSessionValue(String name) {
		return sessionValues.get(name);
	}
	
	public boolean hasSessionValue(String name) {
		return sessionValues.containsKey(name);
	}
	
	public void removeSessionValue(String name) {
		sessionValues.remove(name);
	}
	
	public String getNewLine() {
		return "\n";
	}
	
	public void addExitCallBack(ExitCallBack callBack) {
		exitCallBacks.add(callBack);
	}
	
	public void removeExitCallBack(ExitCallBack callBack) {
		exitCallBacks.remove(callBack);
	}
	
	public boolean hasExitCallBack(ExitCallBack callBack){
		return exitCallBacks.contains(callBack);
	}
	
	/**
	 * Every callback runs, even after one refuses. The result is true only if none refused, and it
	 * is also true when there are no callbacks.
	 */
	boolean doExitCallBack() {
		boolean exitContinue=true;
		for(ExitCallBack callBack: exitCallBacks) {
			if(!callBack.exit(this)) {
				exitContinue=false;
			}
		}
		return exitContinue;
	}
	
}
