package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.BindArgument;
import com.calvevik.apps.cnv.common.utils.plsql.components.CaseStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.CaseStatementOption;
import com.calvevik.apps.cnv.common.utils.plsql.components.Constants;
import com.calvevik.apps.cnv.common.utils.plsql.components.DynamicReturnClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.ExecuteImmediateStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.MergeStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.PragmaRestrictReferences;
import com.calvevik.apps.cnv.common.utils.plsql.components.SearchedCaseStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SimpleCaseStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.UsingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.ViewConstraint;
import com.calvevik.apps.cnv.common.utils.plsql.components.ViewQuery;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlMergeInsertClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlMergeUpdateClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlUpdateSetClauseAssignment;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlValue;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHint;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlRowLimitingClause;
import java.util.ArrayList;

/**
 * Turns an ANTLR 2 syntax tree into component objects. Every process method reads the node's
 * children left to right and takes each optional child only when its token type matches the next
 * expected slot. Any child left over goes to raiseError, so a child in an unexpected position is
 * reported rather than skipped.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {

    protected ComponentConstructor constructionDelegate;

	private MergeStatement processMergeStatement(AST node) {
		MergeStatement element = (MergeStatement) createObject(ComponentClass.MergeStatement);
		AST tmpNode = node.getFirstChild();
		// A hint is recognised only as the first child. Once that position has passed, it is not
		// looked for again.
		if(tmpNode != null && tmpNode.getType() == 9) {
			SqlHint hint = (SqlHint) createObject(ComponentClass.SqlHint);
			hint.setHintText(tmpNode.getText());
			element.setHint(hint);
			tmpNode = tmpNode.getNextSibling();
		}
		// The first type-160 child is taken as the merge target and the second as the source.
		// These checks must stay in this order: if the target is absent, the source table is
		// stored as the target.
		if(tmpNode != null && tmpNode.getType() == 160) {
			element.setTable(processTable(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 159) {
			element.setTableAlias(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 160) {
			element.setOtherTable(processTable(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 184) {
			element.setSubQuery(processSqlSubSelect(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 159) {
			element.setOtherAlias(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 153) {
			element.setCondition(processSqlCondition(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// update and insert clauses may come in either order
		if(tmpNode != null && tmpNode.getType() == 212) {
			element.setUpdateClause(processSqlMergeUpdateClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 213) {
			element.setInsertClause(processSqlMergeInsertClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// If both children have the same type, this call replaces the clause set just above.
		if(tmpNode != null && tmpNode.getType() == 212) {
			element.setUpdateClause(processSqlMergeUpdateClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 213) {
			element.setInsertClause(processSqlMergeInsertClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 197) {
			element.setErrorLoggingClause(processSqlErrorLoggingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private SqlUpdateSetClauseAssignment processSqlUpdateSetClauseAssignment(AST node) {
		SqlUpdateSetClauseAssignment element = (SqlUpdateSetClauseAssignment) createObject(ComponentClass.SqlUpdateSetClauseAssignment);
		// Both the target child and the value child must exist, because the two switches call
		// getType() on them without a null check.
		AST tmpNode = node.getFirstChild();
		switch(tmpNode.getType()) {
		case 157:
			// A single column is appended to the list the assignment already holds, while a column
			// list replaces that list.
			element.getColumns().add(processColumn(tmpNode));
			break;
		case 158:
			element.setColumns(processColumnList(tmpNode));
			break;
		default:
			raiseError(node, tmpNode);
			break;
		}
		tmpNode = tmpNode.getNextSibling();
		// the assigned value is either an expression or the DEFAULT keyword
		switch(tmpNode.getType()) {
		case 155: {
			SqlValue value = (SqlValue) createObject(ComponentClass.SqlValue);
			value.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element.setValue(value);
			break;
		}
		case 452: {
			SqlValue value = (SqlValue) createObject(ComponentClass.SqlValue);
			value.setDefaultValue(true);
			tmpNode = tmpNode.getNextSibling();
			element.setValue(value);
			break;
		}
		// An unknown value node is left in place so the check below reports it.
		default:
			break;
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private SqlMergeUpdateClause processSqlMergeUpdateClause(AST node) {
		SqlMergeUpdateClause element = (SqlMergeUpdateClause) createObject(ComponentClass.SqlMergeUpdateClause);
		AST tmpNode = node.getFirstChild();
		// Assignments are read as long as type-161 children follow. The where clause and the
		// delete part must come after all of them.
		while(tmpNode != null && tmpNode.getType() == 161) {
			element.getAssignments().add(processSqlUpdateSetClauseAssignment(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 139) {
			element.setWhereClause(processWhereClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// DELETE keyword followed by its where clause
		if(tmpNode != null && tmpNode.getType() == 263) {
			// The child right after the delete marker is always passed on as the delete where
			// clause, so that marker must be followed by one.
			tmpNode = tmpNode.getNextSibling();
			element.setDeleteWhereClause(processWhereClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private SqlMergeInsertClause processSqlMergeInsertClause(AST node) {
		SqlMergeInsertClause element = (SqlMergeInsertClause) createObject(ComponentClass.SqlMergeInsertClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 158) {
			element.setColumns(processColumnList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 198) {
			element.setValuesClause(processSqlValuesClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 139) {
			element.setWhereClause(processWhereClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private UsingClause processUsingClause(AST node) {
		UsingClause element = (UsingClause) createObject(ComponentClass.UsingClause);
		AST tmpNode = node.getFirstChild();
		// With no argument list, setArguments is never called.
		if(tmpNode != null && tmpNode.getType() == 173) {
			element.setArguments(processArgumentList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private ArrayList<BindArgument> processArgumentList(AST node) {
		// Returns an empty list when the node has no children.
		ArrayList<BindArgument> element = new ArrayList<BindArgument>();
		AST tmpNode = node.getFirstChild();
		while(tmpNode != null && tmpNode.getType() == 172) {
			element.add(processArgument(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private BindArgument processArgument(AST node) {
		BindArgument element = (BindArgument) createObject(ComponentClass.BindArgument);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 174) {
			element.setMode(processArgumentMode(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 112) {
			element.setArgument(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private Constants.ParameterMode processArgumentMode(AST node) {
		AST tmpNode = node.getFirstChild();
		// No mode children means IN, and "IN" followed by "OUT" gives INOUT. The text is compared
		// ignoring case.
		Constants.ParameterMode mode = Constants.ParameterMode.IN;
		if(tmpNode != null && tmpNode.getText().equalsIgnoreCase("OUT")) {
			mode = Constants.ParameterMode.OUT;
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getText().equalsIgnoreCase("IN")) {
			mode = Constants.ParameterMode.IN;
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getText().equalsIgnoreCase("OUT")) {
				mode = Constants.ParameterMode.INOUT;
				tmpNode = tmpNode.getNextSibling();
			}
		}
		// Anything after a lone "OUT", or text other than "IN" and "OUT", is left here.
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return mode;
	}

	private ExecuteImmediateStatement processExecuteImmediateStatement(AST node) {
		ExecuteImmediateStatement element = (ExecuteImmediateStatement) createObject(ComponentClass.ExecuteImmediateStatement);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 112) {
			element.setExpression(processPlsqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 130) {
			// Plain and bulk-collect targets share one field, so only one of them can be recorded.
			element.setIntoClause(processIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 129) {
			element.setIntoClause(processBulkCollectIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 220) {
			element.setUsingClause(processUsingClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 221) {
			element.setDynamicReturnClause(processDynamicReturnClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private DynamicReturnClause processDynamicReturnClause(AST node) {
		DynamicReturnClause element = (DynamicReturnClause) createObject(ComponentClass.DynamicReturnClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 130) {
			element.setIntoClause(processIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 129) {
			element.setIntoClause(processBulkCollectIntoClause(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private CaseStatement processCaseStatement(AST node) {
		AST tmpNode = node.getFirstChild();
		// a leading case object marks a simple case statement
		if(tmpNode != null && tmpNode.getType() == 217) {
			// The parent node is passed, not the child, so the chosen method starts again from the
			// first child and reads the case object itself.
			return processSimpleCaseStatement(node);
		} else
			return processSearchedCaseStatement(node);
	}

	private SimpleCaseStatement processSimpleCaseStatement(AST node) {
		SimpleCaseStatement element = (SimpleCaseStatement) createObject(ComponentClass.SimpleCaseStatement);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 217) {
			element.setCaseObject(processCaseObject(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		while(tmpNode != null && tmpNode.getType() == 219) {
			element.getCaseOption().add(processCaseOption(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 109) {
			element.setElseStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private SearchedCaseStatement processSearchedCaseStatement(AST node) {
		SearchedCaseStatement element = (SearchedCaseStatement) createObject(ComponentClass.SearchedCaseStatement);
		AST tmpNode = node.getFirstChild();
		// Without a case object, the options start at the first child.
		while(tmpNode != null && tmpNode.getType() == 219) {
			element.getCaseOption().add(processCaseOption(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 109) {
			element.setElseStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private CaseStatementOption processCaseOption(AST node) {
		CaseStatementOption element = (CaseStatementOption) createObject(ComponentClass.CaseStatementOption);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 216) {
			element.setOptionExpression(processOptionExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 109) {
			element.setStatements(processStatementList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private PragmaRestrictReferences processPragmaRestrictReferences(AST node) {
		PragmaRestrictReferences restrictReferences = (PragmaRestrictReferences) createObject(ComponentClass.PragmaRestrictReferences);
		AST tmpNode = node.getFirstChild();
		// skip the leading pragma keyword node
		if(tmpNode != null) {
			tmpNode = tmpNode.getNextSibling();
		}
		// The DEFAULT marker and a function name exclude each other; only one is recorded.
		if(tmpNode != null && tmpNode.getType() == 452) {
			restrictReferences.setDefaultAllFunctions(true);
			tmpNode = tmpNode.getNextSibling();
		} else if(tmpNode != null && tmpNode.getType() == 95) {
			restrictReferences.setFunctionName(processName(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 177) {
			restrictReferences.setReferenceTypes(processReferenceTypeList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return restrictReferences;
	}

	private ArrayList<PragmaRestrictReferences.ReferenceType> processReferenceTypeList(AST node) {
		ArrayList<PragmaRestrictReferences.ReferenceType> types = new ArrayList<PragmaRestrictReferences.ReferenceType>();
		AST tmpNode = node.getFirstChild();
		while(tmpNode != null && tmpNode.getType() == 176) {
			types.add(processReferenceType(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return types;
	}

	private PragmaRestrictReferences.ReferenceType processReferenceType(AST node) {
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null) {
			if(tmpNode.getType() == 504) {
				return PragmaRestrictReferences.ReferenceType.RNDS;
			} else if(tmpNode.getType() == 505) {
				return PragmaRestrictReferences.ReferenceType.WNDS;
			} else if(tmpNode.getType() == 506) {
				return PragmaRestrictReferences.ReferenceType.RNPS;
			} else if(tmpNode.getType() == 507) {
				return PragmaRestrictReferences.ReferenceType.WNPS;
			} else if(tmpNode.getType() == 508) {
				return PragmaRestrictReferences.ReferenceType.TRUST;
			}
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		// A node with no child gives null, and processReferenceTypeList adds that null to its list
		// as is.
		return null;
	}

	private ViewQuery processViewQuery(AST node) {
		ViewQuery element = (ViewQuery) createObject(ComponentClass.ViewQuery);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 54) {
			element.setQuery(processSelectStatement(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null && tmpNode.getType() == 183) {
			element.setConstraint(processViewConstraint(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private ViewConstraint processViewConstraint(AST node) {
		ViewConstraint element = (ViewConstraint) createObject(ComponentClass.ViewConstraint);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 451) {
			tmpNode = tmpNode.getNextSibling();
		}
		// A 306 not followed by 362, or a 471 not followed by 472, leaves the constraint type
		// unset. A name is stored only from a type-24 child that comes after 368.
		if(tmpNode != null && tmpNode.getType() == 306) {
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getType() == 362) {
				element.setConstraintType(ViewConstraint.ConstraintType.READ_ONLY);
				tmpNode = tmpNode.getNextSibling();
			}
		} else if(tmpNode != null && tmpNode.getType() == 471) {
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getType() == 472) {
				element.setConstraintType(ViewConstraint.ConstraintType.CHECK_OPTION);
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode != null && tmpNode.getType() == 368) {
					tmpNode = tmpNode.getNextSibling();
					if(tmpNode != null && tmpNode.getType() == 24) {
						element.setConstraintName(tmpNode.getText());
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	private SqlRowLimitingClause processSqlRowLimitingClause(AST node) {
		SqlRowLimitingClause element = (SqlRowLimitingClause) createObject(ComponentClass.SqlRowLimitingClause);
		AST tmpNode = node.getFirstChild();
		if(tmpNode != null && tmpNode.getType() == 403) {
			element.setHasOffset(true);
			tmpNode = tmpNode.getNextSibling();
			// The child after the offset marker is always consumed, but its text becomes the
			// offset value only when it is type 23. The marker therefore needs a following
			// sibling.
			if(tmpNode != null && tmpNode.getType() == 23) {
				element.setOffsetValue(tmpNode.getText());
			}
			tmpNode = tmpNode.getNextSibling();
			// optional ROW / ROWS keyword
			if(tmpNode != null && (tmpNode.getType() == 288 || tmpNode.getType() == 322)) {
				tmpNode = tmpNode.getNextSibling();
			}
		}
		if(tmpNode != null && tmpNode.getType() == 483) {
			element.setHasFetch(true);
			tmpNode = tmpNode.getNextSibling();
			if(tmpNode != null && tmpNode.getType() == 400) {
				element.setFetchOrder(SqlRowLimitingClause.FetchOrder.NEXT);
				tmpNode = tmpNode.getNextSibling();
			} else if(tmpNode != null && tmpNode.getType() == 266) {
				element.setFetchOrder(SqlRowLimitingClause.FetchOrder.FIRST);
				tmpNode = tmpNode.getNextSibling();
			}
			// The fetch type is set only when a count is present. It is PERCENTAGE when 401
			// follows the count and ROW_COUNT otherwise.
			if(tmpNode != null && tmpNode.getType() == 23) {
				element.setHasFetchValue(true);
				element.setFetchValue(tmpNode.getText());
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode != null && tmpNode.getType() == 401) {
					element.setFetchType(SqlRowLimitingClause.FetchType.PERCENTAGE);
					tmpNode = tmpNode.getNextSibling();
				} else
					element.setFetchType(SqlRowLimitingClause.FetchType.ROW_COUNT);
			}
			if(tmpNode != null && (tmpNode.getType() == 288 || tmpNode.getType() == 322)) {
				tmpNode = tmpNode.getNextSibling();
			}
			// At most one tie rule is taken. With WITH_TIES, a trailing 402 is consumed without
			// being stored.
			if(tmpNode != null && tmpNode.getType() == 362) {
				element.setTieResolution(SqlRowLimitingClause.TieResolution.ONLY);
				tmpNode = tmpNode.getNextSibling();
			} else if(tmpNode != null && tmpNode.getType() == 451) {
				element.setTieResolution(SqlRowLimitingClause.TieResolution.WITH_TIES);
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode != null && tmpNode.getType() == 402) {
					tmpNode = tmpNode.getNextSibling();
				}
			}
		}
		if(tmpNode != null)
			raiseError(node, tmpNode);
		return element;
	}

	/**
	 * All components come from constructionDelegate, which must be set before any tree is walked.
	 * Each caller casts the result to the class named by its ComponentClass, so the delegate has
	 * to return that kind of object or the cast throws.
	 */
	protected Object createObject(ComponentClass objectType) {
		return constructionDelegate.createObject(objectType);
	}
}
