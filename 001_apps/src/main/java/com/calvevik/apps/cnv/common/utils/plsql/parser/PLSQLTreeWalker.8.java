package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.Type;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCase;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlConcat;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlConnectByRoot;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCursor;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlDivide;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupingExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupingSetsClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlIntervalDS;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLiteral;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlMinus;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlMultiply;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPlus;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPrior;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlRollupCube;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlRollupCubeClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSearchedCaseOption;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSimpleCaseOption;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubSelect;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnaryMinus;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnaryPlus;
import java.util.ArrayList;

/**
 * Walks PL/SQL parse trees and builds the matching component objects.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {
	
	/**
	 * The children are consumed in a fixed order: schema name (179), package name (93), then one
	 * or two type-name parts (106). The first child that does not fit this order goes to
	 * raiseError.
	 */
	private Type processType(AST node) {
		Type element = (Type) createObject(ComponentClass.Type);

		AST tmpNode = node.getFirstChild();
		
		if (tmpNode != null && tmpNode.getType() == 179) {
			element.setSchemaName(processName(tmpNode));
			
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 93) {
			element.setPackageName(processName(tmpNode));
			
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 106) {
			String typeName = processName(tmpNode);
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode != null && tmpNode.getType() == 106) {
				// A second 106 node is joined to the first with a single space. If processName
				// yields "LONG" and "RAW", the type name becomes "LONG RAW".
				typeName += (" " + processName(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
			element.setTypeName(typeName);
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);			
		}
			
		return element;
	}

	private SqlGroupingExpression processSqlGroupingExpression(AST node) {
		SqlGroupingExpression element = (SqlGroupingExpression) createObject(ComponentClass.SqlGroupingExpression);

		AST tmpNode = node.getFirstChild();

		// At most one child is accepted, and it can be one of four kinds. A node with no children
		// gives an element with no expression and raises no error.
		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));

			tmpNode = tmpNode.getNextSibling();
		}  else if (tmpNode != null && tmpNode.getType() == 156) {
			element.setExpression(processSqlExpressionList(tmpNode));

			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 196) {
			element.setExpression(processSqlRollupCubeClause(tmpNode));

			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 195) {
			element.setExpression(processSqlGroupingSetsClause(tmpNode));

			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlRollupCubeClause processSqlRollupCubeClause(AST node) {
		SqlRollupCubeClause element = (SqlRollupCubeClause) createObject(ComponentClass.SqlRollupCubeClause);

		AST tmpNode = node.getFirstChild();
		
        // The ROLLUP or CUBE marker is optional. If it is missing, setType is never called.
        if (tmpNode != null && tmpNode.getType() == 287) {
        	element.setType(SqlRollupCube.ROLLUP);
        	
        	tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 361) {
        	element.setType(SqlRollupCube.CUBE);

        	tmpNode = tmpNode.getNextSibling();
        }
        
        while (tmpNode != null && (tmpNode.getType() == 156 || tmpNode.getType() == 155)) {
        	if (tmpNode.getType() == 156) {
        		element.getGroupingExpressions().add(processSqlExpressionList(tmpNode));
        	} else {
        		// A single expression is wrapped in a one-element list, so every entry of
        		// getGroupingExpressions has the same shape. For example, a list child holding x
        		// and y followed by a single child z gives [[x, y], [z]].
        		ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
        		list.add(processSqlExpression(tmpNode));
        		
        		element.getGroupingExpressions().add(list);
        	}
        	
        	tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlGroupingSetsClause processSqlGroupingSetsClause(AST node) {
		SqlGroupingSetsClause element = (SqlGroupingSetsClause) createObject(ComponentClass.SqlGroupingSetsClause);

		AST tmpNode = node.getFirstChild();
		
        // This branch takes either one rollup/cube child or a run of expression children, never
        // both. Any child left after the chosen branch goes to raiseError.
        if (tmpNode != null && tmpNode.getType() == 196) {
        	element.setRollupCubeClause(processSqlRollupCubeClause(tmpNode));
        	
        	tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && (tmpNode.getType() == 156 || tmpNode.getType() == 155)) {        
			while (tmpNode != null && (tmpNode.getType() == 156 || tmpNode.getType() == 155)) {
	        	if (tmpNode.getType() == 156) {
	        		element.getGroupingExpressions().add(processSqlExpressionList(tmpNode));
	        	} else {
	        		ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
	        		list.add(processSqlExpression(tmpNode));
	        		
	        		element.getGroupingExpressions().add(list);
	        	}
	        	
	        	tmpNode = tmpNode.getNextSibling();
			}
        }

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlCondition processSqlCondition(AST node) {
		SqlCondition element = (SqlCondition) createObject(ComponentClass.SqlCondition);
		
		AST tmpNode = node.getFirstChild();

		// The node must have at least one child, because getNextSibling is called on it directly.
		// Only one child is allowed.
		element.setLoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlPlus processSqlPlus(AST node) {
		SqlPlus element = (SqlPlus) createObject(ComponentClass.SqlPlus);

		// Every binary operator expects exactly two children, left then right. Fewer children fail
		// with a NullPointerException, and extra children go to raiseError. The same shape applies
		// to minus, multiply, divide and concat.
		AST tmpNode = node.getFirstChild();

		element.setLoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();

		element.setRoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlMinus processSqlMinus(AST node) {
		SqlMinus element = (SqlMinus) createObject(ComponentClass.SqlMinus);

		AST tmpNode = node.getFirstChild();

		element.setLoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();

		element.setRoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}
	
	private SqlMultiply processSqlMultiply(AST node) {
		SqlMultiply element = (SqlMultiply) createObject(ComponentClass.SqlMultiply);

		AST tmpNode = node.getFirstChild();

		element.setLoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();

		element.setRoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlDivide processSqlDivide(AST node) {
		SqlDivide element = (SqlDivide) createObject(ComponentClass.SqlDivide);

		AST tmpNode = node.getFirstChild();

		element.setLoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();

		element.setRoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlConcat processSqlConcat(AST node) {
		SqlConcat element = (SqlConcat) createObject(ComponentClass.SqlConcat);

		AST tmpNode = node.getFirstChild();

		element.setLoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();

		element.setRoperand(processExpressionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
				
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlPrior processSqlPrior(AST node) {
		SqlPrior element = (SqlPrior) createObject(ComponentClass.SqlPrior);
		
		AST tmpNode = node.getFirstChild();
		
		// Prefix operators store their only child as the right operand and leave the left one
		// unset. PRIOR, CONNECT_BY_ROOT, unary minus and unary plus all follow this shape.
		element.setRoperand(processExpressionObject(tmpNode));
		
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlConnectByRoot processSqlConnectByRoot(AST node) {
		SqlConnectByRoot element = (SqlConnectByRoot) createObject(ComponentClass.SqlConnectByRoot);
		
		AST tmpNode = node.getFirstChild();
		
		element.setRoperand(processExpressionObject(tmpNode));
		
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlSubExpression processSqlSubExpression(AST node) {
		SqlSubExpression element = (SqlSubExpression) createObject(ComponentClass.SqlSubExpression);
		AST tmpNode = node.getFirstChild();
		
		// Wrapper nodes must have exactly one child. This child is parsed with a fixed method,
		// whatever its token type.
		element.setLoperand(processSqlExpression(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlSubCondition processSqlSubCondition(AST node) {
		SqlSubCondition element = (SqlSubCondition) createObject(ComponentClass.SqlSubCondition);
		AST tmpNode = node.getFirstChild();
		
		element.setLoperand(processSqlCondition(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlExpression processSqlExpression(AST node) {
		SqlExpression element = (SqlExpression) createObject(ComponentClass.SqlExpression);
		AST tmpNode = node.getFirstChild();
		
		element.setLoperand(processExpressionObject(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
		
	}

	private SqlUnaryMinus processSqlUnaryMinus(AST node) {
		SqlUnaryMinus element = (SqlUnaryMinus) createObject(ComponentClass.SqlUnaryMinus);
		AST tmpNode = node.getFirstChild();
		
		element.setRoperand(processExpressionObject(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}
	
	private SqlUnaryPlus processSqlUnaryPlus(AST node) {
		SqlUnaryPlus element = (SqlUnaryPlus) createObject(ComponentClass.SqlUnaryPlus);
		AST tmpNode = node.getFirstChild();
		
		element.setRoperand(processExpressionObject(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlSubSelect processSqlSubSelect(AST node) {
		SqlSubSelect element = (SqlSubSelect) createObject(ComponentClass.SqlSubSelect);
		AST tmpNode = node.getFirstChild();
		
		element.setSelectStatement(processSelectStatement(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlCursor processSqlCursor(AST node) {
		SqlCursor element = (SqlCursor) createObject(ComponentClass.SqlCursor);
		AST tmpNode = node.getFirstChild();
		
		// The first child is passed to processSqlSubSelect without checking its type.
		element.setStatement(processSqlSubSelect(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlSimpleCaseOption processSqlSimpleCaseOption(AST node) {
		SqlSimpleCaseOption element = (SqlSimpleCaseOption) createObject(ComponentClass.SqlSimpleCaseOption);
		AST tmpNode = node.getFirstChild();
		
		// The WHEN value and the THEN value are both 155 nodes, so their order alone decides which
		// is the condition and which is the result. If only one 155 child is present, it becomes
		// the condition.
		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setCondition(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlSearchedCaseOption processSqlSearchedCaseOption(AST node) {
		SqlSearchedCaseOption element = (SqlSearchedCaseOption) createObject(ComponentClass.SqlSearchedCaseOption);
		AST tmpNode = node.getFirstChild();
		
		// The condition and the result are each optional. A node whose children are in the other
		// order goes to raiseError.
		if (tmpNode != null && tmpNode.getType() == 153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlCase processSqlCase(AST node) {
		SqlCase element = (SqlCase) createObject(ComponentClass.SqlCase);
		AST tmpNode = node.getFirstChild();
		
		// a case option as first child means a searched CASE, otherwise a simple CASE
		boolean simpleCase = true;
		// getType is called without a null check, so the CASE node must have at least one child.
		if (tmpNode.getType() == 446) {
			simpleCase = false;
		}

		// If the first child is neither 446 nor 155, no operand and no options are read. That
		// child then goes to raiseError.
		if (simpleCase) {
			if (tmpNode.getType() == 155) {
				element.setSimpleCaseExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			
			while (tmpNode != null && tmpNode.getType() == 446) {
				element.getSimpleOptions().add(processSqlSimpleCaseOption(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		} else {
			while (tmpNode != null && tmpNode.getType() == 446) {
				element.getSearchedOptions().add(processSqlSearchedCaseOption(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}

		if (tmpNode != null && tmpNode.getType() == 448) {
			// The ELSE value is the first child of the 448 node, not the 448 node itself.
			element.setElseExpression(processSqlExpression(tmpNode.getFirstChild()));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);			
		}

		return element;
	}

	private Object processExpressionObject(AST node) {
		Object element = null;
		
		switch (node.getType()) {
		case 23: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
			// Only the last character is checked: "1.5f" and "1.5F" become BINARY_FLOAT, "2d" and
			// "2D" become BINARY_DOUBLE, and anything else is a NUMBER. The stored value keeps the
			// suffix.
			if (node.getText().endsWith("f") || node.getText().endsWith("F")) {
				((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.BINARY_FLOAT);				
			} else if (node.getText().endsWith("d") || node.getText().endsWith("D")) {
				((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.BINARY_DOUBLE);								
			} else {
				((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.NUMBER);				
			}
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 13: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.TEXT);
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 14: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.NCHAR_TEXT);
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 15: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.QUALIFIED_TEXT);
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 16: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.NCHAR_QUALIFIED_TEXT);						
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 416: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.NULL);						
			((SqlLiteral) element).setValue(node.getText());
			break;
		}
		case 312: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.DATE);						
			((SqlLiteral) element).setValue(node.getFirstChild().getText());
			break;
		}
		case 313: {
			element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);

			((SqlLiteral) element).setLiteralType(SqlLiteral.LiteralType.TIMESTAMP);						
			((SqlLiteral) element).setValue(node.getFirstChild().getText());
			break;
		}
		case 397: {
			element = processSqlIntervalYM(node);
			break;
		}
		case 398: {
			element = processSqlIntervalDS(node);
			break;
		}
		case 226: {
			element = processSqlAnalytic(node);
			break;
		}
		case 167: {
			element = processSqlFunction(node);
			break;
		}
		case 324: {
			element = processSqlMultiset(node);
			break;
		}
		case 353: {
			element = processSqlTimeZone(node);
			break;
		}
		case 184: {
			element = processSqlSubSelect(node);
			break;
		}
		case 185: {
			element = processSqlQueryColumn(node);
			break;
		}
		case 371 :{ 
			element = processSqlCase(node);						
			break;
		}
		case 18 :{ 
			element = processSqlPlus(node);						
			break;
		}
		case 19 :{ 
			element = processSqlMinus(node);						
			break;
		}
		case 20 :{ 
			element = processSqlMultiply(node);						
			break;
		}
		case 21 :{ 
			element = processSqlDivide(node);						
			break;
		}
		case 25 :{ 
			element = processSqlConcat(node);						
			break;
		}
		case 280 :{ 
			element = processSqlPrior(node);						
			break;
		}
		case 461: {
			element = processSqlConnectByRoot(node);
			break;
		}
		case 33 :{ 
			element = processSqlSubExpression(node);						
			break;
		}
		case 50 :{ 
			element = processSqlUnaryMinus(node);						
			break;
		}
		case 49 :{ 
			element = processSqlUnaryPlus(node);						
			break;
		}
		case 78: {
			element = processVariable(node);
			break;
		}
		case 450: {
			element = processSqlCursor(node);
			break;
		}
		// If raiseError returns instead of throwing, the caller receives null.
		default: {
			raiseError(node, node);
			element = null;
			
			break;
		}
		}
		
		return element;
	}

	private SqlIntervalDS processSqlIntervalDS(AST node) {
		SqlIntervalDS element = (SqlIntervalDS) createObject(ComponentClass.SqlIntervalDS);
		AST tmpNode = node.getFirstChild();

		// The children must come in this order: an optional sub-expression, an optional number, an
		// optional 399 node, then another optional number. For children 33, "2", 399, "6", the
		// leading precision is 2 and the fractional precision is 6. A single number before the 399
		// node is always taken as the leading precision.
		if (tmpNode != null && tmpNode.getType() == 33) {
			element.setIntervalExpression(processSqlSubExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 23) {
			// Integer.parseInt throws NumberFormatException if the text is not a plain decimal
			// integer or is outside the int range.
			element.setLeadingFieldPrecision(Integer.parseInt(tmpNode.getText()));
			tmpNode = tmpNode.getNextSibling();
		}

		// The 399 node carries no value. It is skipped only so that the following number is read
		// as the fractional second precision.
		if (tmpNode != null && tmpNode.getType() == 399) {
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 23) {
			element.setFractionalSecondPrecision(Integer.parseInt(tmpNode.getText()));
			tmpNode = tmpNode.getNextSibling();
		}
		
		if (tmpNode != null) {
			raiseError(node, tmpNode);			
		}

		return element;
	}

}
