/*
 * Runs the parser and converts its AST into a CommandLine. processCommandLine parses first, then
 * walks the COMMAND_LINE children in the order the parser emits them: the name, the options, then
 * the positional arguments.
 */
package com.calvevik.apps.tools.shell.utils;

import antlr.RecognitionException;
import antlr.TokenStreamException;
import antlr.collections.AST;

public class CLLFATreeWalker {
	
	private CLLFAParser parser;
	
	
	public CLLFATreeWalker(CLLFAParser parser) {
		this.parser = parser;
	}
	
	
	/**
	 * A null tree after parsing is turned into a RecognitionException rather than being walked.
	 */
	public CommandLine processCommandLine() throws RecognitionException, TokenStreamException {
		parser.commandLine();
		AST root = parser.getAST();
		if(root == null) {
			throw new RecognitionException("Failed to build AST.");
		}
		return walkCommandLine(root);
	}
	
	
	/**
	 * The command name text is stored as the alias, not the name; each loop stops at the first
	 * child of a different type.
	 */
	private CommandLine walkCommandLine(AST root) {
		CommandLine line = new CommandLine();
		
		AST element = root.getFirstChild();
		
		if(element.getType() == CLLFATokenTypes.COMMAND_NAME) {
			line.setAlias(element.getFirstChild().getText());
			element = element.getNextSibling();
		}
		
		// Add Named Arguments 
		while(element != null && element.getType() == CLLFATokenTypes.OPTION) {
			line.getNamedArguments().add(walkOption(element));
			element = element.getNextSibling();
		}
		
		
		// Add Index Arguments
		while(element != null && element.getType() == CLLFATokenTypes.ARGUMENT) {
			line.getIndexArguments().add(walkArgument(element));
			element = element.getNextSibling();
		}
		
		return line;
	}
	
	/**
	 * The value stays null when the option had no EQ value, so booleanValue then returns false.
	 */
	private CommandArgument walkOption(AST root) {
		CommandArgument argument = new CommandArgument();
		AST element = root.getFirstChild();
		
		if(element.getType() == CLLFATokenTypes.OPTION_NAME) {
			argument.setAlias(element.getFirstChild().getText());
			element = element.getNextSibling();
		}
		if(element != null && element.getType() == CLLFATokenTypes.OPTION_VALUE) {
			argument.setValue(element.getFirstChild().getText());
			element = element.getNextSibling();
		}
		return argument;
	}
	
	/**
	 * The ARGUMENT child is the raw value token, so its text is used as the value directly.
	 */
	private CommandArgument walkArgument(AST root) {
		CommandArgument argument = new CommandArgument();
		AST element = root.getFirstChild();
		argument.setValue(element.getText());
		return argument;
	}
	
}
