package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.CaseExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.CaseExpressionOption;
import com.calvevik.apps.cnv.common.utils.plsql.components.CursorDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.ForallStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.OpenForExpressionStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.OpenForQueryStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.OpenStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.PlsqlBlock;
import com.calvevik.apps.cnv.common.utils.plsql.components.PlsqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.SearchedCaseExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.SetTransactionStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SimpleCaseExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHint;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import java.util.ArrayList;

public class PLSQLTreeWalker implements PLSQLTokenTypes {

	/**
	 * Children are consumed in a fixed order: optional index name (105), one bounds form, optional
	 * 337, then at most one body statement of types 51, 52, 53, 71 or 211. Any child left over
	 * raises an error.
	 */
	private ForallStatement processForallStatement(AST node)
	{
		ForallStatement element = (ForallStatement)createObject(ComponentClass.ForallStatement);

		AST tmpNode = node.getFirstChild();
		
		if (tmpNode != null && tmpNode.getType() == 105)
		{
			element.setIndexName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 119)
		{
			element.setBoundType(ForallStatement.ForAlBoundsType.LOWER_TO_UPPER);
			// The two limit nodes follow each other directly. After the lower limit, a sibling is
			// expected to exist, because its result is passed on without a null check.
			element.setLowerLimit(processLoopLowerLimit(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element.setUpperLimit(processLoopUpperLimit(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		else if (tmpNode != null && tmpNode.getType() == 339)
		{
			element.setBoundType(ForallStatement.ForAlBoundsType.INDICES_OF_COLLECTION);
			
			tmpNode = tmpNode.getNextSibling();
			
			if (tmpNode != null && tmpNode.getType() == 78)
			{
				element.setCollection(processVariable(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
			if (tmpNode != null && tmpNode.getType() == 437)
			{
				// The marker node (437) is skipped. The next two siblings are the limit
				// expressions themselves, so they go straight to processPlsqlExpressionInternal
				// instead of processPlsqlExpression, which would descend one level further.
				tmpNode = tmpNode.getNextSibling();
				
				PlsqlExpression lowerLimit = (PlsqlExpression)createObject(ComponentClass.PlsqlExpression);
				lowerLimit.setValue(processPlsqlExpressionInternal(tmpNode));
				element.setLowerLimit(lowerLimit);
				
				tmpNode = tmpNode.getNextSibling();
				
				PlsqlExpression upperLimit = (PlsqlExpression)createObject(ComponentClass.PlsqlExpression);
				upperLimit.setValue(processPlsqlExpressionInternal(tmpNode));
				element.setUpperLimit(upperLimit);

				tmpNode = tmpNode.getNextSibling();
			}
		}
		else if (tmpNode != null && tmpNode.getType() == 486)
		{
			element.setBoundType(ForallStatement.ForAlBoundsType.VALUES_OF_COLLECTION);
			
			tmpNode = tmpNode.getNextSibling();
			
			if (tmpNode != null && tmpNode.getType() == 78)
			{
				element.setCollection(processVariable(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}
		
		if (tmpNode != null && tmpNode.getType() == 337)
		{
			element.setSaveExceptions(true);
			tmpNode = tmpNode.getNextSibling();
		}
		
		// Only these statement node types are accepted as the body. Any other type is left
		// unconsumed and reported by the check below.
		if (tmpNode != null && (tmpNode.getType() == 51 || tmpNode.getType() == 52 || tmpNode.getType() == 53 || tmpNode.getType() == 71 || tmpNode.getType() == 211))
		{
			element.setStatement(processStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}

	/**
	 * A limit node wraps an expression node. processPlsqlExpression then unwraps that node once
	 * more before evaluating it.
	 */
	private PlsqlExpression processLoopLowerLimit(AST node)
	{
		AST tmpNode = node.getFirstChild();
		
		return processPlsqlExpression(tmpNode);
	}
	
	private PlsqlExpression processLoopUpperLimit(AST node)
	{
		AST tmpNode = node.getFirstChild();
		
		return processPlsqlExpression(tmpNode);
	}
	
	private SetTransactionStatement processSetTransactionStatement(AST node)
	{
		SetTransactionStatement element = (SetTransactionStatement)createObject(ComponentClass.SetTransactionStatement);

		AST tmpNode = node.getFirstChild();
		
		if (tmpNode != null)
		{
			// Each branch matches a fixed run of sibling tokens and then skips exactly that many.
			// For example, 422 274 491 consumes three. Branches that share a prefix (306, or 422
			// 274) are told apart by the following sibling. If no run matches, tmpNode stays on
			// the first child.
			if (tmpNode.getType() == 306 && tmpNode.getNextSibling().getType() == 362)
			{
				element.setTransactionType(SetTransactionStatement.TransactionType.READ_ONLY);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if (tmpNode.getType() == 306 && tmpNode.getNextSibling().getType() == 294)
			{
				element.setTransactionType(SetTransactionStatement.TransactionType.READ_WRITE);
				tmpNode = tmpNode.getNextSibling().getNextSibling();
			}
			else if (tmpNode.getType() == 422 && tmpNode.getNextSibling().getType() == 274 && tmpNode.getNextSibling().getNextSibling().getType() == 491)
			{
				element.setTransactionType(SetTransactionStatement.TransactionType.ISOLATION_LEVEL_SERIALIZABLE);
				tmpNode = tmpNode.getNextSibling().getNextSibling().getNextSibling();
			}
			else if (tmpNode.getType() == 422 && tmpNode.getNextSibling().getType() == 274 && tmpNode.getNextSibling().getNextSibling().getType() == 306 && tmpNode.getNextSibling().getNextSibling().getNextSibling().getType() == 364)
			{
				element.setTransactionType(SetTransactionStatement.TransactionType.ISOLATION_LEVEL_READ_COMMITTED);
				tmpNode = tmpNode.getNextSibling().getNextSibling().getNextSibling().getNextSibling();
			}
			else if (tmpNode.getType() == 299 && tmpNode.getNextSibling().getType() == 331 && tmpNode.getNextSibling().getNextSibling().getType() == 290)
			{
				element.setTransactionType(SetTransactionStatement.TransactionType.USE_ROLLBACK_SEGMENT);
				tmpNode = tmpNode.getNextSibling().getNextSibling().getNextSibling();
			
				if (tmpNode != null)
				{
					// The node after the matched run is taken as raw text for the segment name,
					// not parsed as an expression.
					element.setRollbackSegmentName(tmpNode.getText());
					tmpNode = tmpNode.getNextSibling();
				}
			}
		}
		
		// Marker 277 is skipped, and the expression node after it becomes the transaction name.
		if (tmpNode != null && tmpNode.getType() == 277)
		{
			tmpNode = tmpNode.getNextSibling();
			element.setTransactionName(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	
	private PlsqlBlock processPlsqlBlock(AST node)
	{
		PlsqlBlock element = (PlsqlBlock)createObject(ComponentClass.PlsqlBlock);

		AST tmpNode;
		
		// declarations come first, up to the statement list
		for (tmpNode = node.getFirstChild(); tmpNode != null && tmpNode.getType() != 109; tmpNode = tmpNode.getNextSibling())
		{
			switch (tmpNode.getType())
			{
				case 46:
					element.addDeclaration(processFunctionDeclaration(tmpNode));
					break;
				case 47:
					element.addDeclaration(processProcedureDeclaration(tmpNode));
					break;
				case 79:
					element.addDeclaration(processVariableDeclaration(tmpNode));
					break;
				case 80:
					element.addDeclaration(processConstantDeclaration(tmpNode));
					break;
				case 81:
					element.addDeclaration(processExceptionDeclaration(tmpNode));
					break;
				case 82:
					element.addDeclaration(processCursorDeclaration(tmpNode));
					break;
				case 83:
					element.addDeclaration(processRecordTypeDefinition(tmpNode));
					break;
				case 84:
					element.addDeclaration(processTableTypeDefinition(tmpNode));
					break;
				case 85:
					element.addDeclaration(processVarrayTypeDefinition(tmpNode));
					break;
				case 86:
					element.addDeclaration(processRefCursorTypeDefinition(tmpNode));
					break;
				case 87:
					element.addDeclaration(processSubTypeDefinition(tmpNode));
					break;
				case 169:
					element.addDeclaration(processPragmaExceptionInit(tmpNode));
					break;
				default:
					// The loop keeps going after an unknown declaration, so later declarations are
					// still processed.
					raiseError(node, tmpNode);
					break;
			}
		}
		
		// The statement list (109) must come before the exception handler list (107). A handler
		// list found among the declarations falls into the default branch and raises an error.
		if (tmpNode != null && tmpNode.getType() == 109)
		{
			element.setStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 107)
		{
			element.setExceptionHandlers(processExceptionHandlerList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}

	private OpenStatement processOpenStatement(AST node)
	{
		// plain OPEN of a cursor with optional parameters
		if (node.getNumberOfChildren() <= 2 && (node.getNumberOfChildren() != 2 || node.getFirstChild().getNextSibling().getType() != 54 && node.getFirstChild().getNextSibling().getType() != 112))
		{
			OpenStatement element = (OpenStatement)createObject(ComponentClass.OpenStatement);
			
			AST tmpNode = node.getFirstChild();
			
			// The cursor and the parameter list are each optional, but when both appear they must
			// be in this order.
			if (tmpNode != null && tmpNode.getType() == 91)
			{
				element.setCursor(processCursor(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
			if (tmpNode != null && tmpNode.getType() == 126)
			{
				element.setParameters(processParameterList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
			if (tmpNode != null)
			{
				raiseError(node, tmpNode);
			}
			
			return element;
		}
		
		AST tmpNode = node.getFirstChild();
		
		// The query form is chosen when the select node (54) is the second of exactly two
		// children, or the third when there are more, as in 91, 126, 54. With more than two
		// children only the third child is checked, so anything else there goes to the expression
		// form.
		if (node.getNumberOfChildren() == 2 && node.getFirstChild().getNextSibling().getType() == 54 || node.getNumberOfChildren() > 2 && (tmpNode.getNextSibling().getNextSibling().getType() == 54))
		{
			return processOpenForQueryStatement(node);
		}
		else
		{
			return processOpenForExpressionStatement(node);
		}
	}
	
	private OpenForExpressionStatement processOpenForExpressionStatement(AST node)
	{
		OpenForExpressionStatement element = (OpenForExpressionStatement)createObject(ComponentClass.OpenForExpressionStatement);

		AST tmpNode = node.getFirstChild();
		
		if (tmpNode != null && tmpNode.getType() == 91)
		{
			element.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
	
		if (tmpNode != null && tmpNode.getType() == 126)
		{
			element.setParameters(processParameterList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 112)
		{
			element.setExpression(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 220)
		{
			element.setUsingClause(processUsingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
		
	}

	private OpenForQueryStatement processOpenForQueryStatement(AST node)
	{
		OpenForQueryStatement element = (OpenForQueryStatement)createObject(ComponentClass.OpenForQueryStatement);

		AST tmpNode = node.getFirstChild();
		
		if (tmpNode != null && tmpNode.getType() == 91)
		{
			element.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
	
		if (tmpNode != null && tmpNode.getType() == 126)
		{
			element.setParameters(processParameterList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 54)
		{
			element.setStatement(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
		
	}

	private ArrayList<PlsqlExpression> processPlsqlExpressionList(AST node)
	{
		ArrayList<PlsqlExpression> element = new ArrayList<PlsqlExpression>();
		
		AST tmpNode = node.getFirstChild();
		
		while (tmpNode != null)
		{
			element.add(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling(); 
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	
	private CursorDeclaration processCursorDeclaration(AST node)
	{
		CursorDeclaration element = (CursorDeclaration)createObject(ComponentClass.CursorDeclaration);

		AST tmpNode = node.getFirstChild();
		
		SqlHint hint = (SqlHint)createObject(ComponentClass.SqlHint);
		boolean seperateHint = false;
		if (tmpNode != null && tmpNode.getType() == 9)
		{
			hint.setHintText(tmpNode.getText());
			seperateHint = true;
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 96)
		{
			element.setName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 110)
		{
			element.setParameters(processParameterDeclarationList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 77)
		{
			element.setReturnType(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 54)
		{
			SqlSelectStatement stmt = processSelectStatement(tmpNode);
			
			// The hint arrives as its own child ahead of the cursor name. It is placed on the
			// select clause of the left query block only when a select statement follows.
			if (seperateHint)
			{
				stmt.getSubQuery().getLQueryBlock().getSelectClause().setHint(hint);
			}
			
			element.setSelectStatement(stmt);
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	
	private CaseExpressionOption processCaseExpressionOption(AST node)
	{
		CaseExpressionOption element = (CaseExpressionOption)createObject(ComponentClass.CaseExpressionOption);

		AST tmpNode = node.getFirstChild();
		
		// Both children have the same type, so position decides their role: the first is the
		// option expression and the second the outcome. With a single child, only the option
		// expression is set.
		if (tmpNode != null && tmpNode.getType() == 112)
		{
			element.setOptionExpression(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 112)
		{
			element.setOptionOutcome(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	
	private CaseExpression processCaseExpression(AST node)
	{
		AST tmpNode = node.getFirstChild();
		boolean simpleCase = true;
		
		// The kind of CASE depends only on the first child. If it is already an option node (446),
		// there is no case object, so the expression is a searched CASE. The node must have at
		// least one child.
		if (tmpNode.getType() == 446) { simpleCase = false; }
		
		if (simpleCase) { return  processSimpleCaseExpression(node);}
		else { return processSearchedCaseExpression(node); }
	}
	
	private SimpleCaseExpression processSimpleCaseExpression(AST node)
	{
		SimpleCaseExpression element = (SimpleCaseExpression)createObject(ComponentClass.SimpleCaseExpression);

		AST tmpNode = node.getFirstChild();
		
		// A leading expression node (112) is the case object. The first child is read without a
		// null check.
		if (tmpNode.getType() == 112)
		{
			element.setCaseObject(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		while (tmpNode != null && tmpNode.getType() == 446)
		{
			element.getCaseExpressionOption().add(processCaseExpressionOption(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 448)
		{
			// The ELSE node (448) wraps its expression, so its first child is passed on. Option
			// nodes, by contrast, are passed whole.
			element.setElseExpression(processPlsqlExpression(tmpNode.getFirstChild()));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	
	private SearchedCaseExpression processSearchedCaseExpression(AST node)
	{
		SearchedCaseExpression element = (SearchedCaseExpression)createObject(ComponentClass.SearchedCaseExpression);

		AST tmpNode = node.getFirstChild();
		
		while (tmpNode != null && tmpNode.getType() == 446)
		{
			element.getCaseExpressionOption().add(processCaseExpressionOption(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null && tmpNode.getType() == 448)
		{
			element.setElseExpression(processPlsqlExpression(tmpNode.getFirstChild()));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}

	private PlsqlExpression processPlsqlExpression(AST node)
	{
		PlsqlExpression element = (PlsqlExpression)createObject(ComponentClass.PlsqlExpression);

		// The node must have exactly one child, the expression itself. Any extra sibling raises an
		// error.
		AST tmpNode = node.getFirstChild();
		element.setValue(processPlsqlExpressionInternal(tmpNode));
		
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null)
		{
			raiseError(node, tmpNode);
		}
		
		return element;
	}
	
}
