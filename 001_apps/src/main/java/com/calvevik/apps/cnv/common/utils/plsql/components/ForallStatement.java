/*
 * Holds a FORALL statement of the PL/SQL component tree: an index name, one inner statement, a
 * SAVE EXCEPTIONS flag, and a bound form chosen by ForAlBoundsType that decides which of the lower
 * limit, upper limit and collection are printed. getPLSQLText picks the header form with a switch
 * on boundType, and visitor notifies the context and then walks whichever of collection, limits
 * and inner statement are set. boundType and statement must be set before printing, since the
 * switch and the statement text both dereference them.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class ForallStatement extends Statement {
	protected String indexName;
	protected PlsqlExpression lowerLimit;
	protected Variable collection;
	protected PlsqlExpression upperLimit;
	protected Statement statement;
	protected boolean saveExceptions;
	protected ForAlBoundsType boundType;
	
	/**
	 * LOWER_TO_UPPER prints lower..upper; INDICES_OF_COLLECTION prints INDICES OF and the
	 * collection with an optional BETWEEN range; VALUES_OF_COLLECTION prints VALUES OF and the
	 * collection and ignores both limits.
	 */
	public enum ForAlBoundsType {LOWER_TO_UPPER,INDICES_OF_COLLECTION,VALUES_OF_COLLECTION};
	
	public ForallStatement() {
		super(StatementType.FORALL);
		// All optional parts start unset; collection and boundType are left at the Java default of
		// null.
		saveExceptions=false;
		indexName = null;
		lowerLimit = null;
		upperLimit = null;
		statement = null;
	}
	
	public void setIndexName(String indexName) {
		this.indexName=indexName;
	}
	
	public String getIndexName() {
		return indexName;
	}
	
	
	public void setLowerLimit(PlsqlExpression lowerLimit) {
		this.lowerLimit=lowerLimit;
	}
	
	public PlsqlExpression getLowerLimit() {
		return lowerLimit;
	}
	
	
	public void setUpperLimit(PlsqlExpression upperLimit) {
		this.upperLimit=upperLimit;
	}
	
	public PlsqlExpression getUpperLimit() {
		return upperLimit;
	}
	
	
	public void setStatement(Statement statement) {
		this.statement=statement;
	}
	
	public Statement getStatement() {
		return statement;
	}
	

	
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		//Add label name, if present to the code
		code.append(super.getPLSQLText());
		
		//Add FORALL keyword
		code.append(FormatUtil.formatKeyWord("FORALL"));
		code.append(" ");
		
		//add index name
		code.append(FormatUtil.formatIdentifier(indexName));
		
		//add IN keyword
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IN"));
		code.append(" ");
		
		switch(boundType) {
		case LOWER_TO_UPPER:
			//add lower and upper limites
			code.append(lowerLimit.getPLSQLText());
			code.append(FormatUtil.formatOperator(".."));
			code.append(upperLimit.getPLSQLText());
			break;
		case INDICES_OF_COLLECTION:
			//Add 'INDICES' KEYWORD
			code.append(FormatUtil.formatKeyWord("INDICES"));
			code.append(" ");
			
			//Add 'OF' KEYWORD
			code.append(FormatUtil.formatKeyWord("OF"));
			code.append(" ");
			
			//add collection name
			code.append(collection.getPLSQLText());
			
			//Add optional clause 'BETWEEN <lowBound> AND <highBound>
			if(lowerLimit!=null) {
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("BETWEEN"));
				code.append(" ");
				code.append(lowerLimit.getPLSQLText());
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("AND"));
				code.append(" ");
				code.append(upperLimit.getPLSQLText());
			}
			break;
		case VALUES_OF_COLLECTION:
			code.append(FormatUtil.formatKeyWord("VALUES"));
			code.append(" ");
			
			//Add 'OF' KEYWORD
			code.append(FormatUtil.formatKeyWord("OF"));
			code.append(" ");
			
			//add collection name
			code.append(collection.getPLSQLText());
			break;
		}
		
		//Add SAVE EXCEPTIONS keyword, if any
		if(saveExceptions) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("SAVE"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("EXCEPTIONS"));
		}
		
		//Add newline
		code.append(FormatUtil.newLine());
		
		//add statement without its trailing character
		StringBuffer text = statement.getPLSQLText();
		code.append(FormatUtil.indentPLSQL(text.substring(0,text.length()-1)));
		//add semicolon
		code.append(";");
		
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// Null checks let the same walk serve every bound form, since each form leaves some of
		// these parts unset.
		if(collection!=null)
			collection.visitor(context);
		if(lowerLimit!=null)
			lowerLimit.visitor(context);
		if(upperLimit!=null)
			upperLimit.visitor(context);
		statement.visitor(context);
	}

	public void setSaveExceptions(boolean saveExceptions) {
		this.saveExceptions=saveExceptions;
	}

	public boolean isSaveExceptions() {
		return saveExceptions;
	}

	public void setCollection(Variable collection) {
		this.collection=collection;
	}

	public Variable getCollection() {
		return collection;
	}

	public void setBoundType(ForAlBoundsType rangeType) {
		this.boundType=rangeType;
	}

	public ForAlBoundsType getBoundType() {
		return boundType;
	}


}
