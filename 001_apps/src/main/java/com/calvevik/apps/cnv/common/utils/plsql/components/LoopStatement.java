package com.calvevik.apps.cnv.common.utils.plsql.components;

import java.util.ArrayList;

/**
 * A basic loop statement. Contains common code for all LOOP statements.
 */
public abstract class LoopStatement extends Statement {
	/**
	 * Type of the loop statement. Use to define the kind of loop this is.
	 */
	public enum LoopType {
		FOR_RANGE,
		FOR_RECORD_IN_CURSOR,			// Used with in cursor
		FOR_RECORD_IN_QUERY,			// Used with select query
		WHILE,
		SIMPLE_LOOP;
	}
	
	/** Type of loop */
	protected LoopType loopType;
	
	/** The block of code (sequence statements) of this LOOP statement */
	protected ArrayList<Statement> statement;

	/**
	 * Constructor
	 * 
	 * @param loopType the type of loop this is
	 */
	public LoopStatement(LoopType loopType) {
		// Every loop kind shares StatementType.LOOP, so loopType is the only thing that tells FOR,
		// WHILE and simple loops apart.
		super(Statement.StatementType.LOOP);
		this.loopType = loopType;
		// The body starts as an empty list so that addStatement works without first calling
		// setStatement.
		statement = new ArrayList<Statement>();
	}
	
	/**
	 * Get the typeof loop this is.
	 * 
	 * @return the type of this loop
	 */
	public LoopType getLoopType() {
		return loopType;
	}

	/**
	 * @param statementList the statement to set
	 */
	public void setStatement(ArrayList<Statement> statementList) {
		// This stores the given list itself. A null list makes a later addStatement throw
		// NullPointerException.
		this.statement = statementList;
	}
	
	/**
	 * Add a statement to the list of statements for this loop.
	 * 
	 * @param statement the statement to add
	 */
	public void addStatement(Statement statement) {
		this.statement.add(statement);
	}

	/**
	 * @return the statement
	 */
	public ArrayList<Statement> getStatement() {
		return statement;
	}
}
