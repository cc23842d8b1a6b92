package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.AssignmentStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.BulkCollectIntoClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.CloseStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.CommitStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ContinueStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ElsifStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ExitStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.FetchStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ForRangeLoopStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ForRecordInCursorLoopStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ForRecordInQueryLoopStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.GotoStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.IfStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.IntoClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.LoopStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.Parameter;
import com.calvevik.apps.cnv.common.utils.plsql.components.ParameterList;
import com.calvevik.apps.cnv.common.utils.plsql.components.PlsqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.RaiseStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ReturnStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.RollbackStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SavepointStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SimpleLoopStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.Variable;
import com.calvevik.apps.cnv.common.utils.plsql.components.WhileLoopStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.WriteClause;
import java.util.ArrayList;

/**
 * Turns the ANTLR tree for PL/SQL into component objects. Each processX method reads the children
 * of one node in a fixed order, and each child is optional. The first child that cannot be placed
 * is passed to raiseError. The order of the checks must therefore match the order in which the
 * tree lays out the children, or a valid child is reported as an error.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {
	private RaiseStatement processRaiseStatement(AST node) {
		RaiseStatement element = (RaiseStatement) createObject(ComponentClass.RaiseStatement);
		AST tmpNode = node.getFirstChild();

		// A RAISE with no child returns an element with no exception set. Any child other than 114
		// is reported.
		if ((tmpNode != null) && (tmpNode.getType() == 114)) {
			// Can get the exception to raise
			element.setException(processException(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private FetchStatement processFetchStatement(AST node) {
		FetchStatement element = (FetchStatement) createObject(ComponentClass.FetchStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 91)) {
			// Can get the cursor to fetch
			element.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 130)) {
			// Can get the into clause
			element.setIntoClause(processIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if ((tmpNode != null) && (tmpNode.getType() == 129)) {
			// Can get the bulk collect into clause
			element.setIntoClause(processBulkCollectIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			// A LIMIT may also follow the bulk collect node as a sibling instead of sitting inside
			// it. It is attached to the clause set just above, so the cast always holds here. If
			// both forms are present, this one replaces the inner limit.
			if ((tmpNode != null) && (tmpNode.getType() == 112)) {
				// Can get the limit
				((BulkCollectIntoClause) element.getIntoClause()).setLimit(processPlsqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private IntoClause processIntoClause(AST node) {
		IntoClause element = (IntoClause) createObject(ComponentClass.IntoClause);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 128)) {
			// Can get the variable list
			element.setVariables(processVariableList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Unlike processIntoClause, this clause may also hold a LIMIT expression after the variable
	 * list.
	 */
	private BulkCollectIntoClause processBulkCollectIntoClause(AST node) {
		BulkCollectIntoClause element = (BulkCollectIntoClause) createObject(ComponentClass.BulkCollectIntoClause);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 128)) {
			// Can get the variable list
			element.setVariables(processVariableList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 112)) {
			// Can get the limit
			element.setLimit(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ArrayList<Variable> processVariableList(AST node) {
		ArrayList<Variable> element = new ArrayList<Variable>();
		AST tmpNode = node.getFirstChild();

		// Every child is taken as a variable, whatever its type. A node with no children yields an
		// empty list.
		while (tmpNode != null) {
			element.add(processVariable(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private AssignmentStatement processAssignmentStatement(AST node) {
		AssignmentStatement element = (AssignmentStatement) createObject(ComponentClass.AssignmentStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 78)) {
			// Can get the variable
			element.setVariable(processVariable(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 112)) {
			// Can get the expression
			element.setExpression(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private CommitStatement processCommitStatement(AST node) {
		CommitStatement element = (CommitStatement) createObject(ComponentClass.CommitStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 112)) {
			// Can get the comment
			element.setComment(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		// The write clause is tested only after the comment. A tree that puts the write clause
		// first leaves the comment unmatched, and it is reported.
		if ((tmpNode != null) && (tmpNode.getType() == 240)) {
			// Can get the write clause
			element.setWriteClause(processWriteClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private WriteClause processWriteClause(AST node) {
		WriteClause element = (WriteClause) createObject(ComponentClass.WriteClause);
		AST tmpNode = node.getFirstChild();

		// These keywords may come in any order and may repeat. A later one of the same kind
		// overwrites the earlier one, so WAIT NOWAIT BATCH leaves NOWAIT and BATCH. The first node
		// of any other type ends the loop and is reported below. The default branch is never
		// reached, because the loop condition admits only these four types.
		while ((tmpNode != null)
				&& ((tmpNode.getType() == 311) || (tmpNode.getType() == 482) || (tmpNode
						.getType() == 406) || (tmpNode.getType() == 270))) {
			switch (tmpNode.getType()) {
			case 311:
				element.setWaitType(WriteClause.WaitType.WAIT);
				break;
			case 482:
				element.setWaitType(WriteClause.WaitType.NOWAIT);
				break;
			case 406:
				element.setBatchType(WriteClause.BatchType.BATCH);
				break;
			case 270:
				element.setBatchType(WriteClause.BatchType.IMMEDIATE);
				break;

			default:
				break;
			}
			// Can get the WAIT/NOWAIT/BATCH/IMMEDIATE
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private RollbackStatement processRollbackStatement(AST node) {
		RollbackStatement element = (RollbackStatement) createObject(ComponentClass.RollbackStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 104)) {
			// Can get the name
			element.setSavePointName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private CloseStatement processCloseStatement(AST node) {
		CloseStatement element = (CloseStatement) createObject(ComponentClass.CloseStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 91)) {
			// Can get the cursor
			element.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private GotoStatement processGotoStatement(AST node) {
		GotoStatement element = (GotoStatement) createObject(ComponentClass.GotoStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 99)) {
			// Can get the label name
			element.setLabelName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ExitStatement processExitStatement(AST node) {
		ExitStatement element = (ExitStatement) createObject(ComponentClass.ExitStatement);
		AST tmpNode = node.getFirstChild();

		// The label must come before the condition, and either may be absent. A condition placed
		// before the label is reported.
		if ((tmpNode != null) && (tmpNode.getType() == 99)) {
			// Can get the label name
			element.setLabelName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 124)) {
			// can get the exit condition
			element.setExitCondition(processContinueCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ContinueStatement processContinueStatement(AST node) {
		ContinueStatement element = (ContinueStatement) createObject(ComponentClass.ContinueStatement);
		AST tmpNode = node.getFirstChild();

		// As in the EXIT statement, the label must come before the condition.
		if ((tmpNode != null) && (tmpNode.getType() == 99)) {
			// Can get the label name
			element.setLabelName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 215)) {
			// can get the continue condition
			element.setContinueCondition(processExitCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ReturnStatement processReturnStatement(AST node) {
		ReturnStatement element = (ReturnStatement) createObject(ComponentClass.ReturnStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 125)) {
			// Can get the return expression
			element.setReturnExpression(processReturnValue(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The children are expected in the order condition, statement list, ELSIF nodes, ELSE node.
	 */
	private IfStatement processIfStatement(AST node) {
		IfStatement element = (IfStatement) createObject(ComponentClass.IfStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 121)) {
			// Can get the if CONDITION
			element.setIfCondition(processIfCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the IF statement list
			element.setIfStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		// Zero or more ELSIF nodes are collected in source order. They must follow the IF
		// statement list and precede the ELSE, or the node out of place is reported.
		while ((tmpNode != null) && (tmpNode.getType() == 122)) {
			// Can get an ELSIF statement
			element.addElsifStatement(processElsifStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 123)) {
			// Can get the ELSE clause. NOTE: The else is wrapped around another statement list node.
			element.setElseStatements(processStatementList(tmpNode.getFirstChild()));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ElsifStatement processElsifStatement(AST node) {
		ElsifStatement element = (ElsifStatement) createObject(ComponentClass.ElsifStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 121)) {
			// Can get the if CONDITION
			element.setCondition(processIfCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list
			element.setStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Chooses the loop variant by looking at the first child and, for FOR loops, at the node after
	 * it. It builds no object of its own.
	 */
	private LoopStatement processLoopStatement(AST node) {
		AST tmpNode = node.getFirstChild();

		// Each branch passes the whole loop node, not tmpNode, so the chosen method rereads the
		// children from the first one and checks the leading node itself. A FOR node must have a
		// following sibling, because getNextSibling() is used here without a null check. A reverse
		// indicator (297) or a lower limit (119) after it means a range loop, and a select
		// statement (54) means a query loop. Any other type falls to the cursor loop. A first
		// child that is neither 118 nor 105, or no child at all, goes to the simple loop, which
		// rejects anything but a statement list.
		if ((tmpNode != null) && (tmpNode.getType() == 118)) {
			// Can get a WHILE loop statement
			return processWhileLoopStatement(node);
		} else if ((tmpNode != null) && (tmpNode.getType() == 105)) {
			// Can get one of the 3 FOR loop statements at tmpNode
			if ((tmpNode.getNextSibling().getType() == 297)
					|| (tmpNode.getNextSibling().getType() == 119)) {
				// Range FOR loop
				return processForRangeLoopStatement(node);
			} else if (tmpNode.getNextSibling().getType() == 54) {
				// FOR loop over a query
				return processForRecordInQueryLoopStatement(node);
			} else {
				// FOR loop over a cursor
				return processForRecordInCursorLoopStatement(node);
			}
		} else {
			// tmpNode is the statement list.
			return processSimpleLoopStatement(node);
		}
	}

	private WhileLoopStatement processWhileLoopStatement(AST node) {
		WhileLoopStatement element = (WhileLoopStatement) createObject(ComponentClass.WhileLoopStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 118)) {
			// Can get the loop CONDITION
			element.setLoopCondition(processLoopCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list for the while loop
			element.setStatement(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Only the first child is read as the condition. Any further children are ignored.
	 */
	private PlsqlExpression processLoopCondition(AST node) {
		// The child node is the loop condition
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private SimpleLoopStatement processSimpleLoopStatement(AST node) {
		SimpleLoopStatement element = (SimpleLoopStatement) createObject(ComponentClass.SimpleLoopStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list for the simple loop
			element.setStatement(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The children are expected in the order record name, cursor, cursor parameters, statement
	 * list. Each one is optional, but an earlier one found after a later one is reported.
	 */
	private ForRecordInCursorLoopStatement processForRecordInCursorLoopStatement(AST node) {
		ForRecordInCursorLoopStatement element = (ForRecordInCursorLoopStatement) createObject(ComponentClass.ForRecordInCursorLoopStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 105)) {
			// Can get the record name
			element.setRecordName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 91)) {
			// Can get the cursor
			element.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 126)) {
			// Can get the parameter list
			element.setCursorParameters(processParameterList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list for the loop
			element.setStatement(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The children are expected in the order record name, select statement, statement list.
	 */
	private ForRecordInQueryLoopStatement processForRecordInQueryLoopStatement(AST node) {
		ForRecordInQueryLoopStatement element = (ForRecordInQueryLoopStatement) createObject(ComponentClass.ForRecordInQueryLoopStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 105)) {
			// Can get the record name
			element.setRecordName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 54)) {
			// Can get the select statement
			element.setSelectStatement(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list for the loop
			element.setStatement(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private ParameterList processParameterList(AST node) {
		ParameterList element = (ParameterList) createObject(ComponentClass.ParameterList);
		AST tmpNode = node.getFirstChild();

		// Only parameter nodes (127) are collected, in order. The first node of another type ends
		// the loop and is reported.
		while ((tmpNode != null) && (tmpNode.getType() == 127)) {
			// Can get the parameters
			element.getParameters().add(processParameter(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	private Parameter processParameter(AST node) {
		Parameter element = (Parameter) createObject(ComponentClass.Parameter);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 103)) {
			// Can get the parameter name
			element.setName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		// A parameter carries either a PL/SQL value (112) or a SQL value (155), never both. A
		// second value node is left over and reported.
		if ((tmpNode != null) && (tmpNode.getType() == 112)) {
			// Can get the PLSQL expression
			element.setPlsqlValue(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if ((tmpNode != null) && (tmpNode.getType() == 155)) {
			// Can get the SQL expression
			element.setSqlValue(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Like the other single-child helpers, this reads only the first child and never checks for
	 * siblings, unlike the statement methods. A node with no child passes null on to
	 * processPlsqlExpression.
	 */
	private PlsqlExpression processIfCondition(AST node) {
		// The child node is the actual if condition
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private PlsqlExpression processReturnValue(AST node) {
		// The child node is the actual return value
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private PlsqlExpression processExitCondition(AST node) {
		// The child node is the actual condition
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private PlsqlExpression processContinueCondition(AST node) {
		// The child node is the actual condition
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private PlsqlExpression processOptionExpression(AST node) {
		// The child node is the actual option expression
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private PlsqlExpression processCaseObject(AST node) {
		// The child node is the actual case object
		AST tmpNode = node.getFirstChild();

		return processPlsqlExpression(tmpNode);
	}

	private SavepointStatement processSavepointStatement(AST node) {
		SavepointStatement element = (SavepointStatement) createObject(ComponentClass.SavepointStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 104)) {
			// Can get the name
			element.setSavePointName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The children are expected in the order index name, reverse indicator, lower limit, upper
	 * limit, statement list.
	 */
	private ForRangeLoopStatement processForRangeLoopStatement(AST node) {
		ForRangeLoopStatement element = (ForRangeLoopStatement) createObject(ComponentClass.ForRangeLoopStatement);
		AST tmpNode = node.getFirstChild();

		if ((tmpNode != null) && (tmpNode.getType() == 105)) {
			// Can get the index name
			element.setIndexName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		// The reverse indicator sits between the index name and the lower limit. setReverse is
		// only ever called with true here, so a loop without the indicator keeps the value
		// createObject gave it.
		if ((tmpNode != null) && (tmpNode.getType() == 297)) {
			// Can get the reverse indicator
			element.setReverse(true);
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 119)) {
			// Can get the lower limit expression
			element.setLowerLimit(processLoopLowerLimit(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 120)) {
			// Can get the upper limit expression
			element.setUpperLimit(processLoopUpperLimit(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if ((tmpNode != null) && (tmpNode.getType() == 109)) {
			// Can get the statement list
			element.setStatement(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			// Something required and not found. return exception
			raiseError(node, tmpNode);
		}

		return element;
	}
}
