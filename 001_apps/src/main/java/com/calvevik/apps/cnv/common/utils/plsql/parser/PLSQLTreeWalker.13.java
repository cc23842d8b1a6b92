package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.IntervalTypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.NamedTypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.RefCursorTypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.TypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.Variable;
import com.calvevik.apps.cnv.common.utils.plsql.components.VariableAttributeTypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlConditionalInsertClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlConditionalInsertElse;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlMultiTableInsert;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlSingleTableInsert;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlJoin;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlJoinClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlJoinType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubTableSelect;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLAttribute;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLNamespacesClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLTable;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLTableColumn;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLTableOptions;
import java.util.ArrayList;

/**
 * Builds component objects from a parsed PL/SQL tree. Each process method reads a node's children
 * left to right, in one fixed order, and each optional child is consumed only if its token type
 * matches. Any child still left after the last expected one goes to raiseError, so reordering the
 * checks rejects trees that used to pass.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {

	private SqlConditionalInsertElse processSqlConditionalInsertElse(AST node) {
		SqlConditionalInsertElse element = (SqlConditionalInsertElse) createObject(ComponentClass.SqlConditionalInsertElse);
		AST tmpNode = node.getFirstChild();
		// Only 206 children are accepted. An else node with no children gives an empty list.
		while (tmpNode != null && tmpNode.getType() == 206) {
			element.getInsertIntoValuesClause().add(processSqlInsertIntoValuesClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	private SqlConditionalInsertClause processSqlConditionalInsertClause(AST node) {
		SqlConditionalInsertClause element = (SqlConditionalInsertClause) createObject(ComponentClass.SqlConditionalInsertClause);
		AST tmpNode = node.getFirstChild();
		// 441 sets all to true and 266 sets it to false. If neither is present, setAll is not
		// called.
		if (tmpNode != null && (tmpNode.getType() == 441 || tmpNode.getType() == 266)) {
			if(tmpNode.getType() == 441) {
				element.setAll(true);
			} else {
				element.setAll(false);
			}
			tmpNode = tmpNode.getNextSibling();
		}
		while (tmpNode != null && tmpNode.getType() == 207) {
			element.getConditionalInserts().add(
					processSqlConditionalInsertCase(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// At most one else part (208) is read, and only after all 207 cases.
		if (tmpNode != null && tmpNode.getType() == 208) {
			element.setConditionalElseInserts(
					processSqlConditionalInsertElse(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	private SqlSingleTableInsert processSqlSingleTableInsert(AST node) {
		SqlSingleTableInsert element = (SqlSingleTableInsert) createObject(ComponentClass.SqlSingleTableInsert);
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 209) {
			element.setInsertIntoClause(processSqlInsertIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// A returning clause (154) is accepted only straight after a values clause (198). The
		// select form (54) takes none. An error-logging clause (197) may follow either form.
		if (tmpNode != null && tmpNode.getType() == 198) {
			element.setValuesClause(processSqlValuesClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getType() == 154) {
				element.setReturningClause(processStaticReturnClause(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		} else if (tmpNode != null && tmpNode.getType() == 54) {
			element.setSelectStatement(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == 197) {
			element.setErrorLoggingClause(processSqlErrorLoggingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	/**
	 * Either one conditional clause (199) or a run of 206 clauses is read, never both. The
	 * optional 54 query comes after them.
	 */
	private SqlMultiTableInsert processSqlMultiTableInsert(AST node) {
		SqlMultiTableInsert element = (SqlMultiTableInsert) createObject(ComponentClass.SqlMultiTableInsert);
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 199) {
			element.setConditionalInsertClause(
					processSqlConditionalInsertClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		else {
			while (tmpNode != null && tmpNode.getType() == 206) {
			element.getInsertIntoValuesClause().add(processSqlInsertIntoValuesClause(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
		}
		if (tmpNode != null && tmpNode.getType() == 54) {
			element.setQuery(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	// Dispatches on the first child; plain tables are handled from the parent node itself.
	private Object processQueryTableExpression(AST node) {
		Object element = null;
		AST tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 33) {
			element = processSqlSubTableSelect(tmpNode);
		} else if(tmpNode.getType() == 192) {
			element = processSqlTableCollectionExpression(tmpNode);
		} else if(tmpNode.getType() == 246) {
			element = processSqlXMLTable(tmpNode);
		} else {
			element = processSqlQueryTable(node);
		}
		return element;
	}
	
	private SqlXMLTable processSqlXMLTable(AST node) {
		SqlXMLTable element = (SqlXMLTable) createObject(ComponentClass.SqlXMLTable);
		AST tmpNode = node.getFirstChild();
		// The namespaces clause, the expression (155) and the options (243) must appear in that
		// order, and each is optional.
		if(tmpNode != null && tmpNode.getType() == 241) {
			element.setNamespacesClause(processSqlNamespacesClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 155) {
			element.setXpathExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 243) {
			element.setXmlTableOptions(processSqlXMLTableOptions(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	private SqlXMLTableOptions processSqlXMLTableOptions(AST node) {
		SqlXMLTableOptions element = (SqlXMLTableOptions) createObject(ComponentClass.SqlXMLTableOptions);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 231) {
			element.setPassingClause(processSqlXMLPassingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// 284 only sets pass-by-reference when it comes after the optional passing clause and
		// before the column list.
		if(tmpNode != null && tmpNode.getType() == 284) {
			element.setPassByReference(true);
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 244) {
			element.setColumns(processSqlXMLTableColumnList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	private SqlXMLNamespacesClause processSqlNamespacesClause(AST node) {
		SqlXMLNamespacesClause element = (SqlXMLNamespacesClause) createObject(ComponentClass.SqlXMLNamespacesClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 247) {
			element.setNamespaces(processSqlXMLAttributeList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// Type 155 is the same expression type used for the XPath in processSqlXMLTable. Here it
		// becomes the default namespace expression.
		if(tmpNode != null && tmpNode.getType() == 155) {
			element.setDefaultExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	/**
	 * Stops at the first child that is not 245. Unlike the other methods, it raises no error for
	 * children left after that.
	 */
	private ArrayList<SqlXMLTableColumn> processSqlXMLTableColumnList(AST node) {
		ArrayList<SqlXMLTableColumn> element = new ArrayList<SqlXMLTableColumn>();
		AST tmpNode = node.getFirstChild();
		while (tmpNode != null && tmpNode.getType() == 245) {
			element.add(processSqlXMLTableColumn(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		return element;
	}

	private SqlXMLTableColumn processSqlXMLTableColumn(AST node) {
		SqlXMLTableColumn element = (SqlXMLTableColumn) createObject(ComponentClass.SqlXMLTableColumn);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 157) {
			element.setColumn(processColumn(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 408) {
			element.setForOrdinality(true);
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 77) {
			element.setDataType(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else {
			// Any child other than 408 or 77 is taken as the XML-type marker and consumed. Only in
			// this branch may a 284 child follow to set by-reference.
			element.setXmlType(true);
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getType() == 284) {
				element.setXmlTypeByReference(true);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		// The 409 and 452 children are markers. The expression they introduce is the sibling that
		// follows each one.
		if(tmpNode != null && tmpNode.getType() == 409) {
			tmpNode = tmpNode.getNextSibling();
			element.setPath(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 452) {
			tmpNode = tmpNode.getNextSibling();
			element.setDefaultValue(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	/**
	 * As with the column list, children after the first non-230 child are ignored without an
	 * error.
	 */
	private ArrayList<SqlXMLAttribute> processSqlXMLAttributeList(AST node) {
		ArrayList<SqlXMLAttribute> element = new ArrayList<SqlXMLAttribute>();
		AST tmpNode = node.getFirstChild();
		while (tmpNode != null && tmpNode.getType() == 230) {
			element.add(processSqlXMLAttribute(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		return element;
	}
	
	/**
	 * After the select, only a restriction clause (193) may follow.
	 */
	private SqlSubTableSelect processSqlSubTableSelect(AST node) {
		SqlSubTableSelect element = (SqlSubTableSelect) createObject(ComponentClass.SqlSubTableSelect);
		AST tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 54) {
			element.setSelectStatement(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 193) {
			element.setRestrictionClause(processSqlSubQueryRestrictionClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	private SqlJoinClause processSqlJoinClause(AST node) {
		SqlJoinClause element = (SqlJoinClause) createObject(ComponentClass.SqlJoinClause);
		AST tmpNode = node.getFirstChild();
		// The first child is always taken as the table reference, whatever its type. Only the
		// children after it are checked for join types.
		element.setTable(processSqlTableReference(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		while(tmpNode != null && (tmpNode.getType() == 271 || tmpNode.getType() == 405)) {
			if(tmpNode.getType() == 271) {
				element.getJoins().add(processSqlJoin(tmpNode));
			} else {
				element.getJoins().add(processSqlApplyJoin(tmpNode));
			}
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	/**
	 * Type 474 means CROSS_APPLY here but CROSS in processSqlJoin. The parent type decides which
	 * one applies: 405 children come here and 271 children go to processSqlJoin.
	 */
	private SqlJoin processSqlApplyJoin(AST node) {
		SqlJoin element = (SqlJoin) createObject(ComponentClass.SqlJoin);
		AST tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 474) {
			element.setJoinType(SqlJoinType.CROSS_APPLY);
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode.getType() == 326) {
			element.setJoinType(SqlJoinType.OUTER_APPLY);
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 138) {
			element.setTable(processSqlTableReference(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	/**
	 * The 327 child only marks the join as natural, and the child after it picks the outer
	 * variant. With none of 273, 286 or 268 after it, the join is natural inner and that child is
	 * kept for the table check. Types 273, 286 and 268 map to left, right and full in both
	 * branches.
	 */
	private SqlJoin processSqlJoin(AST node) {
		SqlJoin element = (SqlJoin) createObject(ComponentClass.SqlJoin);
		AST tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 327) {
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode.getType() == 273) {
				element.setJoinType(SqlJoinType.NATURAL_LEFT_OUTER);
				tmpNode = tmpNode.getNextSibling();
			} else if(tmpNode.getType() == 286) {
				element.setJoinType(SqlJoinType.NATURAL_RIGHT_OUTER);
				tmpNode = tmpNode.getNextSibling();
			} else if(tmpNode.getType() == 268) {
				element.setJoinType(SqlJoinType.NATURAL_FULL_OUTER);
				tmpNode = tmpNode.getNextSibling();
			} else {
				element.setJoinType(SqlJoinType.NATURAL_INNER);
			}
		} else if (tmpNode.getType() == 474) {
			element.setJoinType(SqlJoinType.CROSS);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode.getType() == 273) {
			element.setJoinType(SqlJoinType.LEFT_OUTER);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode.getType() == 286) {
			element.setJoinType(SqlJoinType.RIGHT_OUTER);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode.getType() == 268) {
			element.setJoinType(SqlJoinType.FULL_OUTER);
			tmpNode = tmpNode.getNextSibling();
		} else {
			// No join keyword is consumed here, so the first child is checked next as the table
			// (138).
			element.setJoinType(SqlJoinType.INNER);
		}
		if(tmpNode != null && tmpNode.getType() == 138) {
			element.setTable(processSqlTableReference(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 156) {
			element.setUsingColumnList(processSqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	/**
	 * Dispatches on the first child's type but passes the parent node. Each handler re-reads that
	 * first child itself. A node with no children yields null rather than an error.
	 */
	private TypeSpecification processTypeSpecification(AST node) {
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 166) {
			return processVariableAttributeTypeSpecification(node);
		} else if (tmpNode != null && tmpNode.getType() == 430) {
			return processRefCursorTypeSpecification(node);
		} else if (tmpNode != null && tmpNode.getType() == 164) {
			return processNamedTypeSpecification(node);
		} else if (tmpNode != null && tmpNode.getType() == 382) {
			return processIntervalTypeSpecification(node);
		} else if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return null;
	}

	/**
	 * Takes a day-to-second form (398) or a year-to-month form (397), each with optional integer
	 * precisions. For example, children 382, 398, 23 "2", 399, 23 "6" give DAY_TO_SECOND,
	 * precision 2 and second precision 6. Integer.parseInt throws NumberFormatException if the
	 * number text is not a decimal integer.
	 */
	private IntervalTypeSpecification processIntervalTypeSpecification(AST node) {
		IntervalTypeSpecification element = (IntervalTypeSpecification) createObject(ComponentClass.IntervalTypeSpecification);
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 382) {
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && (tmpNode.getType() == 398 || tmpNode.getType() == 397)) {
			if(tmpNode.getType() == 398) {
				element.setIntervalType(IntervalTypeSpecification.IntervalType.DAY_TO_SECOND);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null && tmpNode.getType() == 23) {
					element.setPrecision(Integer.parseInt(tmpNode.getText()));
					tmpNode = tmpNode.getNextSibling();
				}
				if (tmpNode != null && tmpNode.getType() == 399) {
					tmpNode = tmpNode.getNextSibling();
				}
				if (tmpNode != null && tmpNode.getType() == 23) {
					element.setSecondPrecision(Integer.parseInt(tmpNode.getText()));
					tmpNode = tmpNode.getNextSibling();
				}
			}else if(tmpNode.getType() == 397) {
				element.setIntervalType(IntervalTypeSpecification.IntervalType.YEAR_TO_MONTH);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null && tmpNode.getType() == 23) {
					element.setPrecision(Integer.parseInt(tmpNode.getText()));
					tmpNode = tmpNode.getNextSibling();
				}
				if (tmpNode != null && tmpNode.getType() == 396) {
					tmpNode = tmpNode.getNextSibling();
				}
			} else {
				raiseError(node, tmpNode);
			}
		}
		// This also rejects any child after 382 that is neither 398 nor 397.
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	private NamedTypeSpecification processNamedTypeSpecification(AST node) {
		NamedTypeSpecification element = (NamedTypeSpecification) createObject(ComponentClass.NamedTypeSpecification);
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 164) {
			element.setType(processType(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// Integer constraints are kept in tree order. A 24 child is taken as byte-or-char only
		// right after the first number. For example, 164, 23 "10", 24 "CHAR" gives constraints
		// [10] and byteOrChar "CHAR". With 164, 23 "10", 23 "2", 24 the trailing 24 is left over
		// and raises an error.
		boolean first = true;
		while(tmpNode != null && tmpNode.getType() == 23) {
			element.addConstraint(new Integer(Integer.parseInt(tmpNode.getText())));
			tmpNode = tmpNode.getNextSibling();
			if(first && tmpNode != null && tmpNode.getType() == 24) {
				element.setByteOrChar(tmpNode.getText());
				tmpNode = tmpNode.getNextSibling();
			}
			first = false;
		}
		if (tmpNode != null && tmpNode.getType() == 451) {
			element.setWithTimeZone(true);
			tmpNode = tmpNode.getNextSibling();
			// 316 is only recognised after 451. On its own it falls through to the leftover check.
			if (tmpNode != null && tmpNode.getType() == 316) {
				element.setLocalTimeZone(true);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}

	private VariableAttributeTypeSpecification processVariableAttributeTypeSpecification(AST node) {
		VariableAttributeTypeSpecification element = (VariableAttributeTypeSpecification) createObject(ComponentClass.VariableAttributeTypeSpecification);
		AST tmpNode = node.getFirstChild();
		if (tmpNode != null && tmpNode.getType() == 166) {
			// The referenced name is always recorded as a PL/SQL variable. Its node list comes
			// from the 166 child.
			Variable variable = (Variable) createObject(ComponentClass.Variable);
			variable.setVariableType(Variable.VariableType.PLSQL_VARIABLE);
			variable.setNodes(processVariableNodeList(tmpNode));
			element.setVariable(variable);
			tmpNode = tmpNode.getNextSibling();
		}
		// If neither 281 nor 449 follows, the attribute type is left unset and no error is raised.
		if (tmpNode != null && tmpNode.getType() == 281) {
			element.setAttributeType(VariableAttributeTypeSpecification.AttributeType.TYPE);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 449) {
			element.setAttributeType(VariableAttributeTypeSpecification.AttributeType.ROWTYPE);
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
	
	private RefCursorTypeSpecification processRefCursorTypeSpecification(
			AST node) {
		RefCursorTypeSpecification element = (RefCursorTypeSpecification) createObject(ComponentClass.RefCursorTypeSpecification);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 430 && tmpNode.getNextSibling().getType() == 284
				&& tmpNode.getNextSibling().getNextSibling().getType() == 450) {
			tmpNode = tmpNode.getNextSibling().getNextSibling();
		}
		// The return type is itself a type specification, so it is parsed recursively.
		if (tmpNode != null && tmpNode.getType() == 77) {
			element.setReturnType(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null) {
			raiseError(node, tmpNode);
		}
		return element;
	}
}
