package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.AnonymousBlock;
import com.calvevik.apps.cnv.common.utils.plsql.components.DeleteStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.InsertStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.LockTableStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.StaticReturnClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.Table;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlConnectByClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupByClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupingExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHavingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHierarchicalClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHint;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlOrderByClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlOrderingExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectionType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlStartWithClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlTableReference;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWhereClause;
import java.util.ArrayList;

// Walks parse-tree nodes from the PL/SQL parser and builds the matching component objects.
public class PLSQLTreeWalker implements PLSQLTokenTypes {
	
	/**
	 * Collects the children of type 138 in order; a node with no children gives an empty list. The
	 * first child of any other type ends the walk and is passed to raiseError, as in every method
	 * below, so unexpected children are never skipped.
	 */
	private ArrayList<SqlTableReference> processTableReferenceList(AST node) {
		ArrayList<SqlTableReference> element = new ArrayList<SqlTableReference>();
		AST tmpNode = node.getFirstChild();
		
		while(tmpNode!=null && tmpNode.getType()==138) {
			element.add(processSqlTableReference(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	/**
	 * Optional parts are checked in a fixed order: hint, then selection type, then the expression
	 * list. A part that appears out of this order is left over and goes to raiseError.
	 */
	private SqlSelectClause processSelectClause(AST node) {
		SqlSelectClause element = (SqlSelectClause) createObject(ComponentClass.SqlSelectClause);
		AST tmpNode = node.getFirstChild();
		//(HINT)?
		if(tmpNode!=null && tmpNode.getType()==9) {
			SqlHint hint = (SqlHint) createObject(ComponentClass.SqlHint);
			hint.setHintText(tmpNode.getText());
			element.setHint(hint);
			tmpNode = tmpNode.getNextSibling();
		}
		//(ALL | DISTINCT | UNIQUE)?
		if(tmpNode!=null && (tmpNode.getType()==441 || tmpNode.getType()==442 || tmpNode.getType()==466)) {
			// The selection type is stored as a byte code: 1 for ALL (441), 2 for DISTINCT (442)
			// and 3 for UNIQUE (466).
			SqlSelectionType type = (SqlSelectionType) createObject(ComponentClass.SqlSelectionType);
			if(tmpNode.getType()==441)
				type.setSelectType((byte) 1);
			else if (tmpNode.getType()==442)
				type.setSelectType((byte) 2);
			else 
				type.setSelectType((byte) 3);
			element.setSelectType(type);
			tmpNode = tmpNode.getNextSibling();
		}
		//SELECT_EXPRESSION_LIST
		if(tmpNode!=null && tmpNode.getType()==133) {
			element.setSelectExpressionList(processSelectExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	/**
	 * The start-with child is checked both before and after the connect-by child, so either order
	 * is accepted. If it appears in both places, the later one replaces the earlier one.
	 */
	private SqlHierarchicalClause processHierarchicalClause(AST node) {
		SqlHierarchicalClause element = (SqlHierarchicalClause) createObject(ComponentClass.SqlHierarchicalClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==141) {
			element.setStartWithClause(processStartWithClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==140) {
			element.setConnectByClause(processConnectByClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==141) {
			element.setStartWithClause(processStartWithClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private ArrayList<SqlSelectExpression> processSelectExpressionList(AST node) {
		ArrayList<SqlSelectExpression> element = new ArrayList<SqlSelectExpression>();
		AST tmpNode = node.getFirstChild();
		//check for *
		if(tmpNode.getType()==20) {
			SqlSelectExpression selExpr = (SqlSelectExpression) createObject(ComponentClass.SqlSelectExpression);
			selExpr.setAllColumn(true);
			element.add(selExpr);
			tmpNode = tmpNode.getNextSibling();
		}
		/*
		 * Otherwise a list of SELECT_EXPRESSIONs
		 */
		else {
			// Without a star, an empty list is accepted and the result is an empty ArrayList.
			while (tmpNode!=null && tmpNode.getType()==134) {
				element.add(processSelectExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlWhereClause processWhereClause(AST node) {
		SqlWhereClause element = (SqlWhereClause) createObject(ComponentClass.SqlWhereClause);
		AST tmpNode = node.getFirstChild();
		//check for SQL_CONDITION
		if(tmpNode!=null && tmpNode.getType()==153) {
			element.setCondition(processSqlCondition(tmpNode));
			element.setConditionType(SqlWhereClause.ConditonType.SQL_CONDITION);
			tmpNode = tmpNode.getNextSibling();
		}else if(tmpNode!=null && tmpNode.getType()==91) {
			element.setCursor(processCursor(tmpNode));
			element.setConditionType(SqlWhereClause.ConditonType.CURRENT_OF_CURSOR);
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		
		return element;
	}
	
	private SqlHavingClause processHavingClause(AST node) {
		SqlHavingClause element = (SqlHavingClause) createObject(ComponentClass.SqlHavingClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlStartWithClause processStartWithClause(AST node) {
		SqlStartWithClause element = (SqlStartWithClause) createObject(ComponentClass.SqlStartWithClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlConnectByClause processConnectByClause(AST node) {
		SqlConnectByClause element = (SqlConnectByClause) createObject(ComponentClass.SqlConnectByClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType()==305) {
			element.setNoCycle(true);
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlGroupByClause processGroupByClause(AST node) {
		SqlGroupByClause element = (SqlGroupByClause) createObject(ComponentClass.SqlGroupByClause);
		AST tmpNode = node.getFirstChild();
		// Unlike the other clause methods, this returns null for a node with no children, so
		// callers must check for null. Every other clause method returns an empty object.
		if(tmpNode==null)
			return null;
		// The having clause is checked both before and after the grouping list, so either order is
		// accepted. A second one replaces the first.
		if(tmpNode!=null && tmpNode.getType()==145) {
			element.setHavingClause(processHavingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==149) {
			element.setGroupingExpression(processGroupingExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==145) {
			element.setHavingClause(processHavingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private ArrayList<SqlGroupingExpression> processGroupingExpressionList(AST node) {
		ArrayList<SqlGroupingExpression> element = new ArrayList<SqlGroupingExpression>();
		AST tmpNode = node.getFirstChild();
		while(tmpNode!=null && tmpNode.getType()==150) {
			element.add(processSqlGroupingExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlOrderByClause processOrderByClause(AST node) {
		SqlOrderByClause element = (SqlOrderByClause) createObject(ComponentClass.SqlOrderByClause);
		AST tmpNode = node.getFirstChild();
		// A leading child of type 370 only sets the order-siblings flag. It has to come before the
		// expression list.
		if(tmpNode!=null && tmpNode.getType()==370) {
			element.setOrderSiblings(true);
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==151) {
			element.setOrderingExpressionList(processOrderingExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private ArrayList<SqlOrderingExpression> processOrderingExpressionList(AST node) {
		ArrayList<SqlOrderingExpression> element  = new ArrayList<SqlOrderingExpression>();
		AST tmpNode = node.getFirstChild();
		while(tmpNode!=null && tmpNode.getType()==152) {
			element.add(processSqlOrderingExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private SqlOrderingExpression processSqlOrderingExpression(AST node) {
		SqlOrderingExpression element = (SqlOrderingExpression) createObject(ComponentClass.SqlOrderingExpression);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// ASC or DESC
		if(tmpNode!=null && (tmpNode.getType()==480 || tmpNode.getType()==481)) {
			// The order type is stored as a byte code: 1 for ASC (480) and 2 for DESC (481). If
			// neither is present, the order type is left unset.
			if(tmpNode.getType()==480)
				element.setOrderType((byte) 1);
			else
				element.setOrderType((byte) 2);
			tmpNode = tmpNode.getNextSibling();
		}
		// NULLS FIRST or NULLS LAST
		if(tmpNode!=null && tmpNode.getType()==444 
				&& (tmpNode.getNextSibling().getType()==266 ||
					tmpNode.getNextSibling().getType()==272)) {
			// The nulls order is stored as a byte code: 1 for FIRST (266) and 2 for LAST (272).
			// The pair uses two sibling nodes, so the walk skips both.
			if(tmpNode.getNextSibling().getType() == 266)
				element.setNullsOrderType((byte) 1);
			else
				element.setNullsOrderType((byte) 2);
			tmpNode = tmpNode.getNextSibling().getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private StaticReturnClause processStaticReturnClause(AST node) {
		StaticReturnClause element = (StaticReturnClause) createObject(ComponentClass.StaticReturnClause);
		AST tmpNode = node.getFirstChild();
		// The return expressions are added to the list that getReturnExpressionList hands back,
		// not to a new list.
		while(tmpNode!=null && tmpNode.getType()==155) {
			element.getReturnExpressionList().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// Both INTO forms are stored through the same setIntoClause. Only one of them is accepted.
		if(tmpNode!=null && (tmpNode.getType()==130 || tmpNode.getType()==129)) {
			if(tmpNode.getType()==130)
				element.setIntoClause(processIntoClause(tmpNode));
			else
				element.setIntoClause(processBulkCollectIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private DeleteStatement processDeleteStatement(AST node) {
		DeleteStatement element = (DeleteStatement) createObject(ComponentClass.DeleteStatement);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==9) {
			SqlHint hint = (SqlHint) createObject(ComponentClass.SqlHint);
			hint.setHintText(tmpNode.getText());
			element.setHint(hint);
			tmpNode = tmpNode.getNextSibling();
		}
		// The parts of a delete are accepted in this order only: hint, table reference, where
		// clause, returning clause, error logging clause.
		if(tmpNode!=null && tmpNode.getType()==205) {
			element.setDmlTableReference(processSqlDMLTableReference(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==139) {
			element.setWhereClause(processWhereClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==154) {
			element.setReturningClause(processStaticReturnClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType()==197) {
			element.setErrorLoggingClause(processSqlErrorLoggingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private ArrayList<SqlExpression> processSqlExpressionList(AST node) {
		ArrayList<SqlExpression> element = new ArrayList<SqlExpression>();
		AST tmpNode = node.getFirstChild();
		while(tmpNode!=null && tmpNode.getType()==155) {
			element.add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private LockTableStatement processLockTableStatement(AST node) {
		LockTableStatement element = (LockTableStatement) createObject(ComponentClass.LockTableStatement);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType()==137) {
			element.setTableReferenceList(processTableReferenceList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		//LockMode
		if(tmpNode != null && tmpNode.getType()==288 && tmpNode.getNextSibling().getType()==489) {
				element.setLockMode(LockTableStatement.LockMode.ROW_SHARE);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
		}else if(tmpNode != null && tmpNode.getType()==288 && tmpNode.getNextSibling().getType()==490) {
			element.setLockMode(LockTableStatement.LockMode.ROW_EXCLUSIVE);
			tmpNode = tmpNode.getNextSibling().getNextSibling();
		} else if(tmpNode!=null && tmpNode.getType()==489 && tmpNode.getNextSibling()!=null && tmpNode.getNextSibling().getType()==420) {
			element.setLockMode(LockTableStatement.LockMode.SHARE_UPDATE);
			tmpNode = tmpNode.getNextSibling().getNextSibling();
		} else if(tmpNode!=null && tmpNode.getType()==489 && tmpNode.getNextSibling()!=null
				&& tmpNode.getNextSibling().getType()==288 && tmpNode.getNextSibling().getNextSibling().getType()==490) {
			element.setLockMode(LockTableStatement.LockMode.SHARE_ROW_EXCLUSIVE);
			tmpNode = tmpNode.getNextSibling().getNextSibling().getNextSibling();
		}else if(tmpNode!=null && tmpNode.getType()==490) {
			element.setLockMode(LockTableStatement.LockMode.EXCLUSIVE);
			tmpNode = tmpNode.getNextSibling();
		}else if(tmpNode!=null && tmpNode.getType()==489) {
			element.setLockMode(LockTableStatement.LockMode.SHARE);
			tmpNode = tmpNode.getNextSibling();
		}
		
		//ContentionHandling
		if(tmpNode != null && tmpNode.getType() == 482){
			element.setContentionHandling(LockTableStatement.ContentionHandling.NOWAIT);
			tmpNode = tmpNode.getNextSibling();
		}else if(tmpNode != null && tmpNode.getType() == 311){
			// WAIT must be followed by a node whose text is an integer. Non-numeric text makes
			// Integer.parseInt throw NumberFormatException.
			element.setContentionHandling(LockTableStatement.ContentionHandling.WAIT);
			tmpNode = tmpNode.getNextSibling();
			element.setWaitDuration(Integer.parseInt(tmpNode.getText()));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	private InsertStatement processInsertStatement(AST node){
		InsertStatement element = (InsertStatement) createObject(ComponentClass.InsertStatement);
		AST tmpNode = node.getFirstChild();
		if(tmpNode!=null && tmpNode.getType()==9) {
			SqlHint hint = (SqlHint) createObject(ComponentClass.SqlHint);
			hint.setHintText(tmpNode.getText());
			element.setHint(hint);
			tmpNode = tmpNode.getNextSibling();
		}
		// Single-table and multi-table inserts exclude each other. If a second insert body
		// follows, it goes to raiseError.
		if(tmpNode != null && tmpNode.getType() == 200){
			element.setSingleTableInsert(processSqlSingleTableInsert(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 201){
			element.setMultiTableInsert(processSqlMultiTableInsert(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node,tmpNode);
		return element;
	}
	
	/**
	 * Name parts are picked by child count, and separator nodes are stepped over with a double
	 * getNextSibling. For example, "hr . emp @ lnk" has 5 children: the schema is child 1, the
	 * table child 3 and the link child 5.
	 */
	private Table processTable(AST node) {
		Table element = (Table) createObject(ComponentClass.Table);
		// schema . table @ link
		if(node.getNumberOfChildren()==5) {
			AST tmpNode = node.getFirstChild();
			element.setSchemaName(tmpNode.getText());
			tmpNode = tmpNode.getNextSibling().getNextSibling();
			element.setTableName(tmpNode.getText());
			tmpNode = tmpNode.getNextSibling().getNextSibling();
			element.setLinkName(tmpNode.getText());
		}else if(node.getNumberOfChildren()==3) {
			// table @ link, otherwise schema . table
			if(node.getFirstChild().getNextSibling().getType()==28) {
				AST tmpNode = node.getFirstChild();
				element.setTableName(tmpNode.getText());
				tmpNode = tmpNode.getNextSibling().getNextSibling();
				element.setLinkName(tmpNode.getText());
			}
			else{
				AST tmpNode = node.getFirstChild();
				element.setSchemaName(tmpNode.getText());
				tmpNode = tmpNode.getNextSibling().getNextSibling();
				element.setTableName(tmpNode.getText());
			}
		}else if (node.getNumberOfChildren()==1) {
			AST tmpNode = node.getFirstChild();
			element.setTableName(tmpNode.getText());
		}
		return element;
	}
	
	private AnonymousBlock processAnonymousBlock(AST node) {
		AnonymousBlock element = (AnonymousBlock) createObject(ComponentClass.AnonymousBlock);
		AST tmpNode = node.getFirstChild();
		// declarations up to the statement list
		while(tmpNode!=null && tmpNode.getType()!=109) {
			switch (tmpNode.getType()) {
			case 82 : 
				element.addDeclaration(processCursorDeclaration(tmpNode));
				break;
			case 80 : 
				element.addDeclaration(processConstantDeclaration(tmpNode));
				break;
			case 81 : 
				element.addDeclaration(processExceptionDeclaration(tmpNode));
				break;
			case 46 :
				element.addDeclaration(processFunctionDeclaration(tmpNode));
				break;
			case 47 :
				element.addDeclaration(processProcedureDeclaration(tmpNode));
				break;
			case 84 :
				element.addDeclaration(processTableTypeDefinition(tmpNode));
				break;
			case 85 :
				element.addDeclaration(processVarrayTypeDefinition(tmpNode));
				break;
			case 169 :
				element.addDeclaration(processPragmaExceptionInit(tmpNode));
				break;
			case 86 :
				element.addDeclaration(processRefCursorTypeDefinition(tmpNode));
				break;
			case 83 : 
				element.addDeclaration(processRecordTypeDefinition(tmpNode));
				break;
			case 79 : 
				element.addDeclaration(processVariableDeclaration(tmpNode));
				break;
			case 87 :
				element.addDeclaration(processSubTypeDefinition(tmpNode));
				break;
			// An unknown declaration type is passed to raiseError. The loop then goes on with the
			// next sibling.
			default : 
				raiseError(node, tmpNode);
			}
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null && tmpNode.getType()==109) {
			element.setStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// The exception-handler list is accepted even when there is no statement list before it,
		// but it must come last.
		if(tmpNode!=null && tmpNode.getType()==107) {
			element.setExceptionHandlers(processExceptionHandlerList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode!=null)
			raiseError(node, tmpNode);
		return element;
	}
}
