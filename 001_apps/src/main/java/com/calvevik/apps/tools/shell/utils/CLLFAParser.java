/*
 * Recursive-descent ANTLR 2 parser, looking two tokens ahead, that turns a token stream into an
 * AST for one command line. Each rule method consumes its tokens, builds a subtree and leaves it
 * in the shared returnAST field. The calling rule copies that field into its own tree before
 * calling the next rule, so it is only meaningful right after a rule returns. The grammar is a
 * name, then options introduced by MINUS, then positional values, an optional SEMI_COLON and end
 * of input. The punctuation tokens MINUS, EQ and SEMI_COLON are matched but never placed in the
 * tree.
 */
package com.calvevik.apps.tools.shell.utils;

import antlr.ASTFactory;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.ASTArray;

public class CLLFAParser extends LLkParser implements CLLFATokenTypes
 {



/**
 * Sets the token names and builds the type-to-class map before creating the factory, since the
 * factory is constructed from that map; k is the lookahead depth.
 */
protected CLLFAParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

/**
 * Default lookahead is two tokens.
 */
public CLLFAParser(TokenBuffer tokenBuf) {
  this(tokenBuf,2);
}

/**
 * Same setup as the buffer constructor, but reading tokens directly from a stream.
 */
protected CLLFAParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

public CLLFAParser(TokenStream lexer) {
  this(lexer,2);
}

/**
 * Shares input state with another parser; lookahead is fixed at two.
 */
public CLLFAParser(ParserSharedInputState state) {
  super(state,2);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

	/**
	 * Top rule: builds COMMAND_LINE with children COMMAND_NAME, then each OPTION, then each
	 * ARGUMENT, in input order. Example: tokens ID MINUS ID EQ NUMBERVALUE ID give
	 * COMMAND_LINE[COMMAND_NAME[ID], OPTION[OPTION_NAME[ID], OPTION_VALUE[NUMBERVALUE]],
	 * ARGUMENT[ID]].
	 */
	public final void commandLine() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST commandLine_AST = null;
		
		commandName();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loopOptions:
		do {
			// Options are accepted only before the first positional value; a MINUS after an
			// argument ends the argument loop and then fails the terminator check below.
			if ((LA(1)==MINUS)) {
				option();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loopOptions;
			}
			
		} while (true);
		}
		{
		_loopArguments:
		do {
			// Any of the three value token kinds starts a positional argument.
			if ((LA(1)==ID||LA(1)==QUOTEDVALUE||LA(1)==NUMBERVALUE)) {
				argument();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loopArguments;
			}
			
		} while (true);
		}
		{
		// Only end of input or a single SEMI_COLON may follow the arguments; anything else throws
		// NoViableAltException.
		switch ( LA(1)) {
		case EOF:
		{
			break;
		}
		case SEMI_COLON:
		{
			match(SEMI_COLON);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		// The SEMI_COLON must also be the last token, so any text after it fails this match.
		match(Token.EOF_TYPE);
		commandLine_AST = (AST)currentAST.root;
		
		// Wraps the collected children under an imaginary COMMAND_LINE root, moves the child
		// pointer to the last child so the pair stays consistent, and publishes the result in
		// returnAST.
		commandLine_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(COMMAND_LINE,"COMMAND_LINE")).add(commandLine_AST));
		currentAST.root = commandLine_AST;
		currentAST.child = commandLine_AST!=null &&commandLine_AST.getFirstChild()!=null ?
			commandLine_AST.getFirstChild() : commandLine_AST;
		currentAST.advanceChildToEnd();
		commandLine_AST = (AST)currentAST.root;
		returnAST = commandLine_AST;
	}
	
	/**
	 * Matches exactly one ID and wraps it in COMMAND_NAME; the node is created from LT(1) before
	 * match so it carries that token's text.
	 */
	public final void commandName() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST commandName_AST = null;
		AST nameAST = null;
		
		nameAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, nameAST);
		match(ID);
		commandName_AST = (AST)currentAST.root;
		
		commandName_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(COMMAND_NAME,"COMMAND_NAME")).add(commandName_AST));
		currentAST.root = commandName_AST;
		currentAST.child = commandName_AST!=null &&commandName_AST.getFirstChild()!=null ?
			commandName_AST.getFirstChild() : commandName_AST;
		currentAST.advanceChildToEnd();
		commandName_AST = (AST)currentAST.root;
		returnAST = commandName_AST;
	}
	
	/**
	 * Consumes MINUS without making a node, then the option name and, if EQ follows, a value, all
	 * wrapped in OPTION.
	 */
	public final void option() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST option_AST = null;
		
		match(MINUS);
		optionName();
		astFactory.addASTChild(currentAST, returnAST);
		{
		// Without EQ the option has no value, and the listed tokens are those that may follow an
		// option; any other token throws. Example: MINUS ID ID gives an OPTION with just a name,
		// and the second ID becomes a positional ARGUMENT, not the option's value.
		switch ( LA(1)) {
		case EQ:
		{
			match(EQ);
			optionValue();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case EOF:
		case ID:
		case MINUS:
		case SEMI_COLON:
		case QUOTEDVALUE:
		case NUMBERVALUE:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		option_AST = (AST)currentAST.root;
		
		option_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(OPTION,"OPTION")).add(option_AST));
		currentAST.root = option_AST;
		currentAST.child = option_AST!=null &&option_AST.getFirstChild()!=null ?
			option_AST.getFirstChild() : option_AST;
		currentAST.advanceChildToEnd();
		option_AST = (AST)currentAST.root;
		returnAST = option_AST;
	}
	
	/**
	 * Wraps a single value node in ARGUMENT.
	 */
	public final void argument() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST argument_AST = null;
		
		value();
		astFactory.addASTChild(currentAST, returnAST);
		argument_AST = (AST)currentAST.root;
		
		argument_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(ARGUMENT,"ARGUMENT")).add(argument_AST));
		currentAST.root = argument_AST;
		currentAST.child = argument_AST!=null &&argument_AST.getFirstChild()!=null ?
			argument_AST.getFirstChild() : argument_AST;
		currentAST.advanceChildToEnd();
		argument_AST = (AST)currentAST.root;
		returnAST = argument_AST;
	}
	
	/**
	 * An option name must be a single ID; a quoted or numeric name fails in match.
	 */
	public final void optionName() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST optionName_AST = null;
		AST nameAST = null;
		
		nameAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, nameAST);
		match(ID);
		optionName_AST = (AST)currentAST.root;
		
		optionName_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(OPTION_NAME,"OPTION_NAME")).add(optionName_AST));
		currentAST.root = optionName_AST;
		currentAST.child = optionName_AST!=null &&optionName_AST.getFirstChild()!=null ?
			optionName_AST.getFirstChild() : optionName_AST;
		currentAST.advanceChildToEnd();
		optionName_AST = (AST)currentAST.root;
		returnAST = optionName_AST;
	}
	
	/**
	 * Wraps one value in OPTION_VALUE; option only calls this after matching EQ.
	 */
	public final void optionValue() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST optionValue_AST = null;
		
		value();
		astFactory.addASTChild(currentAST, returnAST);
		optionValue_AST = (AST)currentAST.root;
		
		optionValue_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(OPTION_VALUE,"OPTION_VALUE")).add(optionValue_AST));
		currentAST.root = optionValue_AST;
		currentAST.child = optionValue_AST!=null &&optionValue_AST.getFirstChild()!=null ?
			optionValue_AST.getFirstChild() : optionValue_AST;
		currentAST.advanceChildToEnd();
		optionValue_AST = (AST)currentAST.root;
		returnAST = optionValue_AST;
	}
	
	/**
	 * Returns the bare token node without a wrapper, so ARGUMENT and OPTION_VALUE each end up with
	 * the ID, QUOTEDVALUE or NUMBERVALUE token as their only child.
	 */
	public final void value() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST value_AST = null;
		
		switch ( LA(1)) {
		case ID:
		{
			AST idAST = null;
			idAST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, idAST);
			match(ID);
			value_AST = (AST)currentAST.root;
			break;
		}
		case QUOTEDVALUE:
		{
			AST quotedAST = null;
			quotedAST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, quotedAST);
			match(QUOTEDVALUE);
			value_AST = (AST)currentAST.root;
			break;
		}
		case NUMBERVALUE:
		{
			AST numberAST = null;
			numberAST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, numberAST);
			match(NUMBERVALUE);
			value_AST = (AST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = value_AST;
	}
	
	
	/**
	 * Indexed by token type, so entry n names type n from CLLFATokenTypes; the unused numbers 0
	 * and 2 get placeholder entries, and a new token type needs an entry at its matching index.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"ID",
		"EQ",
		"MINUS",
		"WHITESPACE",
		"QUOTEDVALUE",
		"NUMBERVALUE",
		"SEMI_COLON",
		"COMMAND_LINE",
		"COMMAND_NAME",
		"OPTION",
		"OPTION_NAME",
		"OPTION_VALUE",
		"ARGUMENT"
	};
	
	/**
	 * Leaves the map null, so no node class is registered for any token type.
	 */
	protected void buildTokenTypeASTClassMap() {
		tokenTypeToASTClassMap=null;
	};
	
	}
