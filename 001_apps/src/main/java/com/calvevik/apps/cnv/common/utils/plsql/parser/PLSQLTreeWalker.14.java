package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.PragmaAutonomousTransaction;
import com.calvevik.apps.cnv.common.utils.plsql.components.PragmaExceptionInit;
import com.calvevik.apps.cnv.common.utils.plsql.components.PragmaInterface;
import com.calvevik.apps.cnv.common.utils.plsql.components.SimpleVariableNode;
import com.calvevik.apps.cnv.common.utils.plsql.components.UpdateStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.Variable;
import com.calvevik.apps.cnv.common.utils.plsql.components.VariableNode;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlUpdateSetClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlValue;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlValueClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnalyticClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnalyticKeepClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnalyticOverClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnalyticWithinGroupClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHint;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlQueryPartitionClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectionType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWindowingClause;
import java.util.ArrayList;

/**
 * Each process method walks the children of one tree node in a fixed order. Optional children are
 * consumed only when their token type matches, and any child left over is passed to raiseError.
 * Reordering the checks inside a method therefore makes a well-formed tree fail.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {

	/**
	 * Process Variable element
	 * @param ast
	 * @return
	 */
	private Variable processVariable(AST ast) {
		Variable element = (Variable)createObject(ComponentClass.Variable);
		
		AST tmpNode = ast.getFirstChild();
		// bind_variable
		if(tmpNode != null && tmpNode.getType() == 41) {
			element.setVariableType(Variable.VariableType.BIND_VARIABLE);
			element.setNodes(processBindVariable(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		//variable_node_list
		else if(tmpNode != null && tmpNode.getType() == 166) {
			element.setVariableType(Variable.VariableType.PLSQL_VARIABLE);
			element.setNodes(processVariableNodeList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}

	/**
	 * Process VariableNodeList element
	 * @param ast
	 * @return
	 */
	private ArrayList<VariableNode> processVariableNodeList(AST ast) {
		ArrayList<VariableNode> element = new ArrayList<VariableNode>();
		
		AST tmpNode = ast.getFirstChild();
		
		// variable_node
		while(tmpNode != null && tmpNode.getType() == 165) { 
			element.add(processVariableNode(tmpNode));
			
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}

	/**
	 * Process VariableNode element
	 * @param ast
	 * @return
	 */
	private VariableNode processVariableNode(AST ast) {
		AST tmpNode = ast.getFirstChild();
		
		//special one for xmldb
		if(tmpNode != null && tmpNode.getType() == 228) 		
		{	return processXMLDBExpression(tmpNode);
		}
		// custom syntax function
		else if(tmpNode != null && tmpNode.getType() == 232) 		
		{	return processCustomFunction(tmpNode);
		}
		// cast function
		else if(tmpNode != null && tmpNode.getType() == 238) 		
		{	return processCastFunction(tmpNode);
		}
		else if(tmpNode != null) {
			SimpleVariableNode element = (SimpleVariableNode)createObject(ComponentClass.SimpleVariableNode);
			element.setNodeName(tmpNode.getText());
			tmpNode = tmpNode.getNextSibling();
			
			// parameter lists
			while(tmpNode != null && tmpNode.getType() == 126) {
				element.getParameterLists().add(processParameterList(tmpNode));
				
				tmpNode = tmpNode.getNextSibling();
			}
			
			if(tmpNode != null)
			{	raiseError(ast, tmpNode);
			}
			
			return element;
		}
		else
		{	return null;
		}
	}

	

	/**
	 * Process SqlFunction element
	 * @param ast
	 * @return
	 */
	private SqlFunction processSqlFunction(AST ast) {
		SqlFunction element = (SqlFunction)createObject(ComponentClass.SqlFunction);
		
		AST tmpNode = ast.getFirstChild();
		
		// function_package
		if(tmpNode.getType() == 93) {
			element.setPackageName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		// function_name
		element.setFunctionName(processName(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		// selection_type
		if(tmpNode != null && tmpNode.getType() == 441) {
			SqlSelectionType selType = (SqlSelectionType)createObject(ComponentClass.SqlSelectionType);
			selType.setSelectType((byte) 1);
			element.setSelectionType(selType);

			tmpNode = tmpNode.getNextSibling();
		}
		else if(tmpNode != null && tmpNode.getType() == 442) {
			SqlSelectionType selType = (SqlSelectionType)createObject(ComponentClass.SqlSelectionType);
			selType.setSelectType((byte) 2);
			element.setSelectionType(selType);

			tmpNode = tmpNode.getNextSibling();
		}
		else if(tmpNode != null && tmpNode.getType() == 466) {
			SqlSelectionType selType = (SqlSelectionType)createObject(ComponentClass.SqlSelectionType);
			selType.setSelectType((byte) 3);
			element.setSelectionType(selType);

			tmpNode = tmpNode.getNextSibling();
		}
		
		// all_column
		if(tmpNode != null && tmpNode.getType() == 20) {
			element.setAllColumn(true);
			tmpNode = tmpNode.getNextSibling();
		}
		//DISTINCT columnlist can come
		else if (tmpNode != null && tmpNode.getType() == 155)
		{
			while (tmpNode != null && tmpNode.getType() == 155) {
				element.addParameter(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}
		
		
		// sql_analytic_clause
		if(tmpNode != null && tmpNode.getType() == 222) {
			element.setAnalyticClause(processSqlAnalyticClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
			
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	
	/**
	 * The whole clause node is passed on, not its first child, because each specific processor
	 * re-reads the first child and skips the keyword itself. If raiseError returns for an unknown
	 * keyword, null is returned.
	 */
	private SqlAnalyticClause processSqlAnalyticClause(AST ast) {
		AST tmpNode = ast.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 372) {
			return processSqlAnalyticOverClause(ast);
		}
		else if(tmpNode != null && tmpNode.getType() == 366) {
			return processSqlAnalyticKeepClause (ast);
		}
		else if(tmpNode != null && tmpNode.getType() == 384) {
			return processSqlAnalyticWithinGroupClause (ast);
		}
		else
		{	//unknown analytic clause
			raiseError(ast, tmpNode);
		}
		
		return null;
	}
	
	/**
	 * Process SqlAnalyticWithinGroupClause element
	 * @param ast
	 * @return
	 */
	private SqlAnalyticWithinGroupClause processSqlAnalyticWithinGroupClause(AST ast) {
		SqlAnalyticWithinGroupClause element = (SqlAnalyticWithinGroupClause)createObject(ComponentClass.SqlAnalyticWithinGroupClause);
		
		AST tmpNode = ast.getFirstChild();
		
		// WITHIN
		if(tmpNode != null && tmpNode.getType() == 384) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		//order by clause
		if(tmpNode != null && tmpNode.getType() == 144) {
			element.setOrderByClause(processOrderByClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		//sql_query_partition_clause
		if(tmpNode != null && tmpNode.getType() == 223) {
			element.setQueryPartitionClause(processSqlQueryPartitionClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	/**
	 * Process SqlAnalyticOverClause element
	 * @param ast
	 * @return
	 */
	private SqlAnalyticOverClause processSqlAnalyticOverClause(AST ast) {
		SqlAnalyticOverClause element = (SqlAnalyticOverClause)createObject(ComponentClass.SqlAnalyticOverClause);
		
		AST tmpNode = ast.getFirstChild();
		
		// OVER
		if(tmpNode != null && tmpNode.getType() == 372) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		//sql_query_partition_clause
		if(tmpNode != null && tmpNode.getType() == 223) {
			element.setQueryPartitionClause(processSqlQueryPartitionClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		//order by clause
		if(tmpNode != null && tmpNode.getType() == 144) {
			element.setOrderByClause(processOrderByClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			
			//windowing_clause
			if(tmpNode != null && tmpNode.getType() == 224) {
				element.setWindowingClause(processSqlWindowingClause(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
		}
			
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
			
		return element;
	}
	
	
	/**
	 * Process SqlAnalyticKeepClause element
	 * @param ast
	 * @return
	 */
	private SqlAnalyticKeepClause processSqlAnalyticKeepClause(AST ast) {
		SqlAnalyticKeepClause element = (SqlAnalyticKeepClause)createObject(ComponentClass.SqlAnalyticKeepClause);
		
		AST tmpNode = ast.getFirstChild();
		
		// KEEP
		if(tmpNode != null && tmpNode.getType() == 366) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		//dense_rank_type
		//FIRST
		if(tmpNode != null && tmpNode.getType() == 266) {
			element.setDenseRankType(SqlAnalyticKeepClause.DenseRankType.FIRST);
			tmpNode = tmpNode.getNextSibling();
		}
		//LAST
		else if(tmpNode != null && tmpNode.getType() == 272) {
			element.setDenseRankType(SqlAnalyticKeepClause.DenseRankType.LAST);
			tmpNode = tmpNode.getNextSibling();
		}
		
		//order by clause
		if(tmpNode != null && tmpNode.getType() == 144) {
			element.setOrderByClause(processOrderByClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		//sql_query_partition_clause
		if(tmpNode != null && tmpNode.getType() == 223) {
			element.setQueryPartitionClause(processSqlQueryPartitionClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	/**
	 * Process SqlQueryPartitionClause element
	 * @param ast
	 * @return
	 */
	private SqlQueryPartitionClause processSqlQueryPartitionClause(AST ast) {
		SqlQueryPartitionClause element = (SqlQueryPartitionClause)createObject(ComponentClass.SqlQueryPartitionClause);
		
		AST tmpNode = ast.getFirstChild();
		//expression list, or single expressions
		if(tmpNode != null && tmpNode.getType() == 156) {
			element.setPartitionExpression(processSqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		else
		{	
			while (tmpNode != null && tmpNode.getType() == 155) {
				element.getPartitionExpression().add(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	
	/**
	 * Process SqlWindowingClause element
	 * @param ast
	 * @return
	 */
	private SqlWindowingClause processSqlWindowingClause(AST ast) {
		SqlWindowingClause element = (SqlWindowingClause)createObject(ComponentClass.SqlWindowingClause);
		
		AST tmpNode = ast.getFirstChild();
		
		//return windowtype
		if(tmpNode.getType() == 322) {
			element.setWindowType(SqlWindowingClause.SqlWindowType.ROWS);
			tmpNode = tmpNode.getNextSibling();
		}
		else
		{	
			element.setWindowType(SqlWindowingClause.SqlWindowType.RANGE);
			tmpNode = tmpNode.getNextSibling();
		}
		
		// BETWEEN
		if (tmpNode.getType() == 437)
		{
			tmpNode = tmpNode.getNextSibling();
			
			//for lower bounds
			if(tmpNode.getType() == 261 && tmpNode.getNextSibling().getType() == 288) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.CURRENT_ROW);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 319 && tmpNode.getNextSibling().getType() == 320) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.UNBOUNDED_PRECEDING);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 155 && tmpNode.getNextSibling().getType() == 320) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.EXPRESSION_PRECEDING);
				element.setLowerBoundExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 155 && tmpNode.getNextSibling().getType() == 321) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.EXPRESSION_FOLLOWING);
				element.setLowerBoundExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			
			
			// AND
			if(tmpNode.getType() == 428){
				tmpNode = tmpNode.getNextSibling();
			}
			
			//for upper bounds
			if(tmpNode.getType() == 261 && tmpNode.getNextSibling().getType() == 288) {
				element.setUpperBound(SqlWindowingClause.SqlWindowBounds.CURRENT_ROW);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 319 && tmpNode.getNextSibling().getType() == 321) {
				element.setUpperBound(SqlWindowingClause.SqlWindowBounds.UNBOUNDED_FOLLOWING);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 155 && tmpNode.getNextSibling().getType() == 320) {
				element.setUpperBound(SqlWindowingClause.SqlWindowBounds.EXPRESSION_PRECEDING);
				element.setUpperBoundExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 155 && tmpNode.getNextSibling().getType() == 321) {
				element.setUpperBound(SqlWindowingClause.SqlWindowBounds.EXPRESSION_FOLLOWING);
				element.setUpperBoundExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			
		}
		//for lower bounds w/o between
		else
		{
			if(tmpNode.getType() == 261 && tmpNode.getNextSibling().getType() == 288) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.CURRENT_ROW);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 319 && tmpNode.getNextSibling().getType() == 320) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.UNBOUNDED_PRECEDING);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if(tmpNode.getType() == 155 && tmpNode.getNextSibling().getType() == 320) {
				element.setLowerBound(SqlWindowingClause.SqlWindowBounds.EXPRESSION_PRECEDING);
				element.setLowerBoundExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
		}
			
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}

	
	/**
	 * Process bind variable element
	 * @param ast
	 * @return
	 */
	private ArrayList<VariableNode> processBindVariable(AST ast) {
		ArrayList<VariableNode> element = new ArrayList<VariableNode>();
		
		// The first character of the token text is dropped and the rest is split on a literal dot.
		// The character class keeps the dot from matching any character. For example, ":rec.field"
		// gives two bind nodes, "rec" and "field". The text must be at least one character long or
		// substring throws.
		String[] words = ast.getText().substring(1, ast.getText().length()).split("[.]");
		
		for(int i=0; i<words.length; i++) {
			SimpleVariableNode varNode = (SimpleVariableNode)createObject(ComponentClass.SimpleVariableNode);
			//adding
			varNode.setNodeName(words[i]);
			//setting up bind variable
			varNode.setBindVariable(true);
			element.add(varNode);
		}
		
		return element;
	}
	
	/**
	 * Process PragmaExceptionInit element
	 * @param ast
	 * @return
	 */
	private PragmaExceptionInit processPragmaExceptionInit(AST ast) {
		PragmaExceptionInit element = (PragmaExceptionInit)createObject(ComponentClass.PragmaExceptionInit);
		
		AST tmpNode = ast.getFirstChild();
		
		// PRAGMA
		if(tmpNode != null && tmpNode.getType() == 459) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		// exception_name
		if(tmpNode != null && tmpNode.getType() == 100) {
			element.setExceptionName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		// minus
		boolean minus = false;
		// The minus flag has an effect only when a number token follows it. A lone minus is
		// skipped silently.
		if(tmpNode != null && tmpNode.getType() == 19) {
			minus = true;
			tmpNode = tmpNode.getNextSibling();
		}
		
		// number
		if(tmpNode != null && tmpNode.getType() == 23) {
			// The sign arrives as a separate sibling, so the number token is parsed unsigned and
			// negated here. For example, a minus followed by 20001 stores -20001. Text outside the
			// int range makes parseInt throw NumberFormatException.
			int tmpNum = Integer.parseInt(tmpNode.getText());
			element.setExceptionNumber(minus ? -tmpNum : tmpNum); 
			
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}

	/**
	 * Process PragmaInterface element
	 * @param ast
	 * @return
	 */
	private PragmaInterface processPragmaInterface(AST ast) {
		PragmaInterface element = (PragmaInterface)createObject(ComponentClass.PragmaInterface);
		
		AST tmpNode = ast.getFirstChild();
		
		// PRAGMA
		if(tmpNode != null && tmpNode.getType() == 298) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		
		//parameters
		while(tmpNode != null && tmpNode.getType() == 156) {
			element.getParameters().add(processPlsqlExpression(tmpNode));
			
			tmpNode = tmpNode.getNextSibling();
		}
		
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	
	/**
	 * Process PragmaAutonomousTransaction element
	 * @param ast
	 * @return
	 */
	private PragmaAutonomousTransaction processPragmaAutonomousTransaction(AST ast) {
		PragmaAutonomousTransaction element = (PragmaAutonomousTransaction)createObject(ComponentClass.PragmaAutonomousTransaction);
		
		AST tmpNode = ast.getFirstChild();
		
		// PRAGMA
		if(tmpNode != null && tmpNode.getType() == 460) {
			tmpNode = tmpNode.getNextSibling();
		}
		
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	
	
	

	/**
	 * Process UpdateStatement element
	 * @param ast
	 * @return
	 */
	private UpdateStatement processUpdateStatement(AST ast) {
		UpdateStatement element = (UpdateStatement)createObject(ComponentClass.UpdateStatement);
		
		AST tmpNode = ast.getFirstChild();
				
		// hint
		if(tmpNode != null && tmpNode.getType() == 9) {
			SqlHint hint = (SqlHint)createObject(ComponentClass.SqlHint);
			// The hint keeps the token text exactly as it appears. It is not split into separate
			// hints here.
			hint.setHintText(tmpNode.getText());
			
			element.setHint(hint);
			
			tmpNode = tmpNode.getNextSibling();
		}
		
		// dml_table_reference
		if(tmpNode != null && tmpNode.getType() == 205) { 
			element.setDmlTableReference(processSqlDMLTableReference(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
				
		//sql_update_set_clause
		if(tmpNode != null && tmpNode.getType() == 162) { 
			element.setUpdateSetClause(processSqlUpdateSetClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
				
		//where_clause
		if(tmpNode != null && tmpNode.getType() == 139) { 
			element.setWhereClause(processWhereClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
				
		//returning_clause
		if(tmpNode != null && tmpNode.getType() == 154) { 
			element.setReturningClause(processStaticReturnClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		//error_logging_clause
		if(tmpNode != null && tmpNode.getType() == 197) { 
			element.setErrorLoggingClause(processSqlErrorLoggingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}				
				
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	
	
	private SqlUpdateSetClause processSqlUpdateSetClause(AST ast) {
		SqlUpdateSetClause element = (SqlUpdateSetClause)createObject(ComponentClass.SqlUpdateSetClause);
		
		AST tmpNode = ast.getFirstChild();
		// SET VALUE
		if (tmpNode.getType() == 210)
		{
			element.setValueClause(processSqlValueClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		else
		{
		//assignments
			while (tmpNode != null && tmpNode.getType() == 161) {
				element.getAssignments().add(processSqlUpdateSetClauseAssignment(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
	
		}
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
	}
	

	private SqlValueClause processSqlValueClause(AST ast) {
		SqlValueClause element = (SqlValueClause)createObject(ComponentClass.SqlValueClause);
		
		AST tmpNode = ast.getFirstChild();
		
		// alias
		if (tmpNode.getType() == 159)
		{
			element.setAlias(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		//value
		if(tmpNode.getType() == 155) {
			SqlValue value = (SqlValue)createObject(ComponentClass.SqlValue);
			value.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element.setValue(value);
		}
		
		
		if(tmpNode != null)
		{	raiseError(ast, tmpNode);
		}
		
		return element;
		
	}
}
