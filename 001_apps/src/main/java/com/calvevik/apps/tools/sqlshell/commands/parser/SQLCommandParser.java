/*
 * Recognises a small set of shell commands from a token stream and builds a tree for each one,
 * with one public method per grammar rule. Each command method consumes its keyword and arguments,
 * then requires end of input, then roots what it collected under a single node such as CONNECT or
 * DESCRIBE. Sub-rules such as name, value and username hand their result to the caller through the
 * inherited returnAST field, which the caller attaches with addASTChild before calling the next
 * rule. A lookahead token that fits no alternative raises NoViableAltException; a wrong token in
 * match raises its own recognition error. The caller chooses which command method to invoke, since
 * no method here picks among the commands.
 */
package com.calvevik.apps.tools.sqlshell.commands.parser;

import antlr.ASTFactory;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.ASTArray;

/**
 * Token types appear as bare integers throughout; each one is the index of its name in
 * _tokenNames. For example, 30 is "connect", 44 is IDENTIFIER and 1 is EOF.
 */
public class SQLCommandParser extends LLkParser       implements SQLCommandTokenTypes
 {

/**
 * Every constructor follows this order: set tokenNames, build the class map, then create the
 * ASTFactory. The map has to exist first because the factory receives it at construction.
 */
protected SQLCommandParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

/**
 * The public constructors fix lookahead at two tokens, which describe_command needs to check
 * LA(2).
 */
public SQLCommandParser(TokenBuffer tokenBuf) {
  this(tokenBuf,2);
}

/**
 * Same setup as the TokenBuffer form, but reading from a TokenStream.
 */
protected SQLCommandParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

public SQLCommandParser(TokenStream lexer) {
  this(lexer,2);
}

/**
 * Reuses an existing ParserSharedInputState instead of wrapping a new stream; lookahead is again
 * two.
 */
public SQLCommandParser(ParserSharedInputState state) {
  super(state,2);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

	/**
	 * Parses one of six synonyms ("ti", "gettns", "tns", "conninfo", "tnsinfo", "tnsget", types 20
	 * to 25), then one identifier, then end of input. "tns orcl" yields
	 * CMD_CONNINFO(CONNECTION_NAME(orcl)). The keyword is matched but not kept, so the tree does
	 * not show which synonym was typed.
	 */
	public final void connectinfo_command() throws RecognitionException, TokenStreamException {
		
		// returnAST is shared by all rules. Clearing it first means a rule that throws leaves null
		// rather than a stale tree from an earlier rule.
		returnAST = null;
		// currentAST gathers this rule's children; its root stays null until the first child is
		// added.
		ASTPair currentAST = new ASTPair();
		AST connectinfo_command_AST = null;
		
		// Only the first token decides the branch. Anything outside types 20 to 25 throws before
		// any token is consumed.
		switch ( LA(1)) {
		case 20:
		{
			match(20);
			break;
		}
		case 21:
		{
			match(21);
			break;
		}
		case 22:
		{
			match(22);
			break;
		}
		case 23:
		{
			match(23);
			break;
		}
		case 24:
		{
			match(24);
			break;
		}
		case 25:
		{
			match(25);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		connection_name();
		// connection_name left its tree in returnAST; it must be attached here, before any other
		// rule call overwrites that field.
		astFactory.addASTChild(currentAST, returnAST);
		// Type 1 is EOF, so any text after the name fails here instead of being ignored.
		match(1);
		connectinfo_command_AST = (AST)currentAST.root;
		// make turns the array's first node into the new root and hangs the collected children
		// under it. The node's type is 5 (CMD_CONNINFO); "CMD_CONNINFO" is only its text.
		connectinfo_command_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(5,"CMD_CONNINFO")).add(connectinfo_command_AST));
		currentAST.root = connectinfo_command_AST;
		// Points child at the new root's first child, and the next line walks it to the last
		// sibling. This keeps the ASTPair in step with the rebuilt tree, so any further child
		// would be appended at the end.
		currentAST.child = connectinfo_command_AST!=null &&connectinfo_command_AST.getFirstChild()!=null ?
			connectinfo_command_AST.getFirstChild() : connectinfo_command_AST;
		currentAST.advanceChildToEnd();
		connectinfo_command_AST = (AST)currentAST.root;
		// The finished tree goes back through returnAST, not through a return value.
		returnAST = connectinfo_command_AST;
	}
	
	/**
	 * Wraps one IDENTIFIER in a node of type 16 (CONNECTION_NAME); "orcl" becomes
	 * CONNECTION_NAME(orcl).
	 */
	public final void connection_name() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST connection_name_AST = null;
		
		name();
		astFactory.addASTChild(currentAST, returnAST);
		connection_name_AST = (AST)currentAST.root;
		connection_name_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(16,"CONNECTION_NAME")).add(connection_name_AST));
		currentAST.root = connection_name_AST;
		currentAST.child = connection_name_AST!=null &&connection_name_AST.getFirstChild()!=null ?
			connection_name_AST.getFirstChild() : connection_name_AST;
		currentAST.advanceChildToEnd();
		connection_name_AST = (AST)currentAST.root;
		returnAST = connection_name_AST;
	}
	
	/**
	 * Accepts exactly "dbinfo" (26) and then end of input. Unlike connectinfo, it turns the
	 * keyword token into a node, so the result is CMD_DBINFO(dbinfo) with type 18 at the root.
	 */
	public final void dbinfo_command() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST dbinfo_command_AST = null;
		AST tmp2_AST = null;
		// LT(1) has to be read before match advances the stream; afterwards it would be the next
		// token.
		tmp2_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp2_AST);
		match(26);
		match(1);
		dbinfo_command_AST = (AST)currentAST.root;
		dbinfo_command_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(18,"CMD_DBINFO")).add(dbinfo_command_AST));
		currentAST.root = dbinfo_command_AST;
		currentAST.child = dbinfo_command_AST!=null &&dbinfo_command_AST.getFirstChild()!=null ?
			dbinfo_command_AST.getFirstChild() : dbinfo_command_AST;
		currentAST.advanceChildToEnd();
		dbinfo_command_AST = (AST)currentAST.root;
		returnAST = dbinfo_command_AST;
	}
	
	/**
	 * Same shape as dbinfo_command for "user" (27). The root has type 7 (CMD_USER) but text
	 * "USER".
	 */
	public final void user_command() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST user_command_AST = null;
		AST tmp3_AST = null;
		tmp3_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp3_AST);
		match(27);
		match(1);
		user_command_AST = (AST)currentAST.root;
		user_command_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(7,"USER")).add(user_command_AST));
		currentAST.root = user_command_AST;
		currentAST.child = user_command_AST!=null &&user_command_AST.getFirstChild()!=null ?
			user_command_AST.getFirstChild() : user_command_AST;
		currentAST.advanceChildToEnd();
		user_command_AST = (AST)currentAST.root;
		returnAST = user_command_AST;
	}
	
	/**
	 * Same shape for "status" (28). The root has type 10 (CMD_STATUS) and text "STATUS".
	 */
	public final void status_command() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST status_command_AST = null;
		AST tmp4_AST = null;
		tmp4_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp4_AST);
		match(28);
		match(1);
		status_command_AST = (AST)currentAST.root;
		status_command_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(10,"STATUS")).add(status_command_AST));
		currentAST.root = status_command_AST;
		currentAST.child = status_command_AST!=null &&status_command_AST.getFirstChild()!=null ?
			status_command_AST.getFirstChild() : status_command_AST;
		currentAST.advanceChildToEnd();
		status_command_AST = (AST)currentAST.root;
		returnAST = status_command_AST;
	}
	
	/**
	 * Same shape for "connection" (29), rooted at type 8 with text "CONNECTION". The connection
	 * rule below also uses the text "CONNECTION" but type 13, so tree walkers must compare types,
	 * not text.
	 */
	public final void connection_command() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST connection_command_AST = null;
		AST tmp5_AST = null;
		tmp5_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp5_AST);
		match(29);
		match(1);
		connection_command_AST = (AST)currentAST.root;
		connection_command_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(8,"CONNECTION")).add(connection_command_AST));
		currentAST.root = connection_command_AST;
		currentAST.child = connection_command_AST!=null &&connection_command_AST.getFirstChild()!=null ?
			connection_command_AST.getFirstChild() : connection_command_AST;
		currentAST.advanceChildToEnd();
		connection_command_AST = (AST)currentAST.root;
		returnAST = connection_command_AST;
	}
	
	/**
	 * Parses "connect" or "conn", then user, SLASH, password, AT and connect identifier, then end
	 * of input. "conn app/pw@db1" yields CONNECT(USERNAME(app), PASSWORD(pw), CONNECTION(db1)).
	 * The keyword, slash and at-sign are matched but not kept. Every part is required, so "conn
	 * app" fails at the SLASH match.
	 */
	public final void connect_command() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST connect_command_AST = null;
		
		switch ( LA(1)) {
		case 30:
		{
			match(30);
			break;
		}
		case 31:
		{
			match(31);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// The call order fixes the child order: USERNAME first, PASSWORD second, CONNECTION third.
		username();
		astFactory.addASTChild(currentAST, returnAST);
		match(32);
		// The password goes through name(), so it must be a single IDENTIFIER; a NUMBER or
		// QUOTED_STRING fails in match.
		password();
		astFactory.addASTChild(currentAST, returnAST);
		match(33);
		// connection() also accepts NUMBER or QUOTED_STRING, so the connect identifier may be
		// quoted even though user and password may not.
		connection();
		astFactory.addASTChild(currentAST, returnAST);
		match(1);
		connect_command_AST = (AST)currentAST.root;
		connect_command_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(6,"CONNECT")).add(connect_command_AST));
		currentAST.root = connect_command_AST;
		currentAST.child = connect_command_AST!=null &&connect_command_AST.getFirstChild()!=null ?
			connect_command_AST.getFirstChild() : connect_command_AST;
		currentAST.advanceChildToEnd();
		connect_command_AST = (AST)currentAST.root;
		returnAST = connect_command_AST;
	}
	
	/**
	 * Wraps one IDENTIFIER in a node of type 14 (USERNAME).
	 */
	public final void username() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST username_AST = null;
		
		name();
		astFactory.addASTChild(currentAST, returnAST);
		username_AST = (AST)currentAST.root;
		username_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(14,"USERNAME")).add(username_AST));
		currentAST.root = username_AST;
		currentAST.child = username_AST!=null &&username_AST.getFirstChild()!=null ?
			username_AST.getFirstChild() : username_AST;
		currentAST.advanceChildToEnd();
		username_AST = (AST)currentAST.root;
		returnAST = username_AST;
	}
	
	/**
	 * Wraps one IDENTIFIER in a node of type 15 (PASSWORD).
	 */
	public final void password() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST password_AST = null;
		
		name();
		astFactory.addASTChild(currentAST, returnAST);
		password_AST = (AST)currentAST.root;
		password_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(15,"PASSWORD")).add(password_AST));
		currentAST.root = password_AST;
		currentAST.child = password_AST!=null &&password_AST.getFirstChild()!=null ?
			password_AST.getFirstChild() : password_AST;
		currentAST.advanceChildToEnd();
		password_AST = (AST)currentAST.root;
		returnAST = password_AST;
	}
	
	/**
	 * Wraps the single leaf from value() in a node of type 13 (CONNECTION).
	 */
	public final void connection() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST connection_AST = null;
		
		value();
		astFactory.addASTChild(currentAST, returnAST);
		connection_AST = (AST)currentAST.root;
		connection_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(13,"CONNECTION")).add(connection_AST));
		currentAST.root = connection_AST;
		currentAST.child = connection_AST!=null &&connection_AST.getFirstChild()!=null ?
			connection_AST.getFirstChild() : connection_AST;
		currentAST.advanceChildToEnd();
		connection_AST = (AST)currentAST.root;
		returnAST = connection_AST;
	}
	
	/**
	 * Accepts "disconnect" (34) or "disconn" (35) and then end of input. Unlike connect, the
	 * chosen keyword is kept as the only child of the type 4 root, so the tree records which
	 * spelling was used.
	 */
	public final void disconnect_command() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST disconnect_command_AST = null;
		
		switch ( LA(1)) {
		case 34:
		{
			AST tmp8_AST = null;
			// The keyword node is created from LT(1) before match consumes the token.
			tmp8_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp8_AST);
			match(34);
			break;
		}
		case 35:
		{
			AST tmp9_AST = null;
			tmp9_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp9_AST);
			match(35);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		match(1);
		disconnect_command_AST = (AST)currentAST.root;
		disconnect_command_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(4,"DISCONNECT")).add(disconnect_command_AST));
		currentAST.root = disconnect_command_AST;
		currentAST.child = disconnect_command_AST!=null &&disconnect_command_AST.getFirstChild()!=null ?
			disconnect_command_AST.getFirstChild() : disconnect_command_AST;
		currentAST.advanceChildToEnd();
		disconnect_command_AST = (AST)currentAST.root;
		returnAST = disconnect_command_AST;
	}
	
	/**
	 * Parses "desc" or "describe", an optional schema followed by DOT, then the object name and
	 * end of input. The keyword is not kept.
	 */
	public final void describe_command() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST describe_command_AST = null;
		
		switch ( LA(1)) {
		case 36:
		{
			match(36);
			break;
		}
		case 37:
		{
			match(37);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		{
		// The first two tokens decide the branch. IDENTIFIER then DOT means a schema-qualified
		// name; IDENTIFIER then EOF means a bare name. "desc hr.emp" yields DESCRIBE(NAME(hr),
		// NAME(emp)) and "desc emp" yields DESCRIBE(NAME(emp)). Any other pair, such as a quoted
		// name or a missing name, throws here.
		if ((LA(1)==44) && (LA(2)==38)) {
			schema_name();
			astFactory.addASTChild(currentAST, returnAST);
			// The DOT is consumed but not added to the tree.
			match(38);
		}
		else if ((LA(1)==44) && (LA(2)==1)) {
		}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		
		}
		// Both name nodes have the text "NAME" but different types: 19 for the schema and 11 for
		// the object. A DESCRIBE with a single child therefore means no schema was given.
		parameter_name();
		astFactory.addASTChild(currentAST, returnAST);
		match(1);
		describe_command_AST = (AST)currentAST.root;
		describe_command_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(9,"DESCRIBE")).add(describe_command_AST));
		currentAST.root = describe_command_AST;
		currentAST.child = describe_command_AST!=null &&describe_command_AST.getFirstChild()!=null ?
			describe_command_AST.getFirstChild() : describe_command_AST;
		currentAST.advanceChildToEnd();
		describe_command_AST = (AST)currentAST.root;
		returnAST = describe_command_AST;
	}
	
	/**
	 * Wraps one IDENTIFIER in a node of type 19 (SCHEMA_NAME) with text "NAME".
	 */
	public final void schema_name() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST schema_name_AST = null;
		
		name();
		astFactory.addASTChild(currentAST, returnAST);
		schema_name_AST = (AST)currentAST.root;
		schema_name_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(19,"NAME")).add(schema_name_AST));
		currentAST.root = schema_name_AST;
		currentAST.child = schema_name_AST!=null &&schema_name_AST.getFirstChild()!=null ?
			schema_name_AST.getFirstChild() : schema_name_AST;
		currentAST.advanceChildToEnd();
		schema_name_AST = (AST)currentAST.root;
		returnAST = schema_name_AST;
	}
	
	/**
	 * Wraps one IDENTIFIER in a node of type 11 (PARAM_NAME) with text "NAME".
	 */
	public final void parameter_name() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parameter_name_AST = null;
		
		name();
		astFactory.addASTChild(currentAST, returnAST);
		parameter_name_AST = (AST)currentAST.root;
		parameter_name_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(11,"NAME")).add(parameter_name_AST));
		currentAST.root = parameter_name_AST;
		currentAST.child = parameter_name_AST!=null &&parameter_name_AST.getFirstChild()!=null ?
			parameter_name_AST.getFirstChild() : parameter_name_AST;
		currentAST.advanceChildToEnd();
		parameter_name_AST = (AST)currentAST.root;
		returnAST = parameter_name_AST;
	}
	
	/**
	 * Parses "serveroutput" followed either by "on" with an optional "size" NUMBER or by "off",
	 * then end of input, rooted at type 17. "serveroutput on size 20000" yields DBMSOUTPUT(on,
	 * 20000), "serveroutput on" yields DBMSOUTPUT(on) and "serveroutput off" yields
	 * DBMSOUTPUT(off).
	 */
	public final void dbmsoutput_command() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST dbmsoutput_command_AST = null;
		
		// "serveroutput" must come first and is consumed without a node, like the later "size"
		// keyword.
		match(39);
		{
		switch ( LA(1)) {
		case 40:
		{
			AST tmp12_AST = null;
			tmp12_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp12_AST);
			match(40);
			{
			// After "on", the next token must be "size" or EOF; any other token, such as a bare
			// number with no "size", throws. The EOF case consumes nothing here and leaves the
			// token for the final match.
			switch ( LA(1)) {
			case 41:
			{
				match(41);
				// size() returns the bare NUMBER leaf, so the number becomes the sibling right
				// after the "on" node.
				size();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 1:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			break;
		}
		// "off" takes no size, so "serveroutput off size 10" fails at the final EOF match.
		case 42:
		{
			AST tmp14_AST = null;
			tmp14_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp14_AST);
			match(42);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		match(1);
		dbmsoutput_command_AST = (AST)currentAST.root;
		dbmsoutput_command_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(17,"DBMSOUTPUT")).add(dbmsoutput_command_AST));
		currentAST.root = dbmsoutput_command_AST;
		currentAST.child = dbmsoutput_command_AST!=null &&dbmsoutput_command_AST.getFirstChild()!=null ?
			dbmsoutput_command_AST.getFirstChild() : dbmsoutput_command_AST;
		currentAST.advanceChildToEnd();
		dbmsoutput_command_AST = (AST)currentAST.root;
		returnAST = dbmsoutput_command_AST;
	}
	
	/**
	 * Returns the NUMBER token (43) as a single leaf with no wrapping node.
	 */
	public final void size() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST size_AST = null;
		AST tmp16_AST = null;
		tmp16_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp16_AST);
		match(43);
		size_AST = (AST)currentAST.root;
		returnAST = size_AST;
	}
	
	/**
	 * Base rule for every name: consumes exactly one IDENTIFIER (44) and returns it as a leaf. The
	 * USERNAME, PASSWORD, CONNECTION_NAME and both NAME wrappers are built on it.
	 */
	public final void name() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST name_AST = null;
		AST tmp17_AST = null;
		tmp17_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp17_AST);
		match(44);
		name_AST = (AST)currentAST.root;
		returnAST = name_AST;
	}
	
	/**
	 * Accepts NUMBER (43), IDENTIFIER (44) or QUOTED_STRING (45) and returns that one token as a
	 * leaf. value_AST is set in every branch that does not throw, so a normal return never yields
	 * null.
	 */
	public final void value() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST value_AST = null;
		
		switch ( LA(1)) {
		case 43:
		{
			AST tmp18_AST = null;
			tmp18_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp18_AST);
			match(43);
			value_AST = (AST)currentAST.root;
			break;
		}
		case 44:
		{
			AST tmp19_AST = null;
			tmp19_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp19_AST);
			match(44);
			value_AST = (AST)currentAST.root;
			break;
		}
		case 45:
		{
			AST tmp20_AST = null;
			tmp20_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp20_AST);
			match(45);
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
	 * Wraps a value() leaf in a node of type 12 (PARAM_VALUE) with text "VALUE".
	 */
	public final void parameter_value() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parameter_value_AST = null;
		
		value();
		astFactory.addASTChild(currentAST, returnAST);
		parameter_value_AST = (AST)currentAST.root;
		parameter_value_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(12,"VALUE")).add(parameter_value_AST));
		currentAST.root = parameter_value_AST;
		currentAST.child = parameter_value_AST!=null &&parameter_value_AST.getFirstChild()!=null ?
			parameter_value_AST.getFirstChild() : parameter_value_AST;
		currentAST.advanceChildToEnd();
		parameter_value_AST = (AST)currentAST.root;
		returnAST = parameter_value_AST;
	}
	
	
	/**
	 * Indexed by token type: entry n names type n, and it is assigned to tokenNames for naming
	 * tokens in error messages. Quoted entries are literal keywords; the others are lexer tokens
	 * or node types that only appear in trees. The order must stay in line with the numbers used
	 * in match, LA and create.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"CMD_DISCONNECT",
		"CMD_CONNINFO",
		"CMD_CONNECT",
		"CMD_USER",
		"CMD_CONNECTION",
		"CMD_DESCRIBE",
		"CMD_STATUS",
		"PARAM_NAME",
		"PARAM_VALUE",
		"CONNECTION",
		"USERNAME",
		"PASSWORD",
		"CONNECTION_NAME",
		"CMD_DBMSOUTPUT",
		"CMD_DBINFO",
		"SCHEMA_NAME",
		"\"ti\"",
		"\"gettns\"",
		"\"tns\"",
		"\"conninfo\"",
		"\"tnsinfo\"",
		"\"tnsget\"",
		"\"dbinfo\"",
		"\"user\"",
		"\"status\"",
		"\"connection\"",
		"\"connect\"",
		"\"conn\"",
		"SLASH",
		"AT",
		"\"disconnect\"",
		"\"disconn\"",
		"\"desc\"",
		"\"describe\"",
		"DOT",
		"\"serveroutput\"",
		"\"on\"",
		"\"size\"",
		"\"off\"",
		"NUMBER",
		"IDENTIFIER",
		"QUOTED_STRING",
		"WHITESPACE",
		"NEWLINE",
		"SEMI"
	};
	
	
	/**
	 * Leaves the map null, so no node class is registered for any token type and the ASTFactory
	 * builds every node with its default class.
	 */
	protected void buildTokenTypeASTClassMap() {
		tokenTypeToASTClassMap=null;
	};
	
	}
