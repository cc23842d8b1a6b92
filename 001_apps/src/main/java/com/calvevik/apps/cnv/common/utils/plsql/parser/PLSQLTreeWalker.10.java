package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.CastFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.TreatFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.Variable;
import com.calvevik.apps.cnv.common.utils.plsql.components.VariableNode;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnalytic;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlAnd;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlBetween;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlEQ;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExists;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupCompareType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlIn;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlMember;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlNE;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlNot;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlOr;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubMultiset;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlTimeZone;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLColAttVal;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLParse;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLSerialize;
import java.util.ArrayList;

/**
 * Builds component objects from an ANTLR 2 tree. Each process method reads its node's children in
 * a fixed order and consumes an optional child only when its type matches. The first child left
 * over goes to raiseError, so the order of the checks defines which child sequences are accepted.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {

	/**
	 * Accepted children, in order, each optional: 24, then 375 or 376 for the parse type, then 155
	 * as the expression, then 377 for wellformed. A child that is absent leaves its setter
	 * uncalled.
	 */
	private SqlXMLParse processSqlXMLParse(AST node) {
		SqlXMLParse element = (SqlXMLParse) createObject(ComponentClass.SqlXMLParse);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 24) {
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 375) {
			element.setParseType(SqlXMLParse.ParseType.DOCUMENT);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 376) {
			element.setParseType(SqlXMLParse.ParseType.CONTENT);
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == 377) {
			element.setWellformed(true);
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * This has the same layout as processSqlXMLParse, except that the last optional child is a 77
	 * type specification instead of 377.
	 */
	private SqlXMLSerialize processSqlXMLSerialize(AST node) {
		SqlXMLSerialize element = (SqlXMLSerialize) createObject(ComponentClass.SqlXMLSerialize);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 24) {
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 375) {
			element.setParseType(SqlXMLSerialize.ParseType.DOCUMENT);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 376) {
			element.setParseType(SqlXMLSerialize.ParseType.CONTENT);
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null && tmpNode.getType() == 77) {
			element.setTypeSpecification(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Zero or more 230 children are added in tree order, so the attribute list stays empty when
	 * there are none.
	 */
	private SqlXMLColAttVal processSqlXMLColAttVal(AST node) {
		SqlXMLColAttVal element = (SqlXMLColAttVal) createObject(ComponentClass.SqlXMLColAttVal);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 24) {
			tmpNode = tmpNode.getNextSibling();
		}

		while (tmpNode != null && tmpNode.getType() == 230) {
			element.getAttributeList().add(processSqlXMLAttribute(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The return type is Object because the result depends on the second child. If it has type
	 * 222, a SqlAnalytic wrapping the first child is returned; otherwise the first child is
	 * returned alone as a Variable. The node must have at least one child.
	 */
	private Object processSqlAnalytic(AST node) {
		AST tmpNode = node.getFirstChild();

		if (tmpNode.getNextSibling() != null && tmpNode.getNextSibling().getType() == 222) {
			SqlAnalytic element = (SqlAnalytic) createObject(ComponentClass.SqlAnalytic);

			element.setFunction(processVariable(tmpNode));

			tmpNode = tmpNode.getNextSibling();
			element.setAnalyticClause(processSqlAnalyticClause(tmpNode));

			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}

			return element;
		} else {
			Variable element = processVariable(tmpNode);

			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}

			return element;
		}
	}

	private SqlTimeZone processSqlTimeZone(AST node) {
		SqlTimeZone element = (SqlTimeZone) createObject(ComponentClass.SqlTimeZone);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 226) {
			// The cast expects processSqlAnalytic to take its Variable path here, meaning the 226
			// node's first child has no 222 sibling.
			element.setExpression((Variable) processSqlAnalytic(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		// The 316 and 155 children are exclusive, so at most one of local time zone and offset is
		// set.
		if (tmpNode != null && tmpNode.getType() == 316) {
			element.setLocalTimeZone(true);
			tmpNode = tmpNode.getNextSibling();
		} else if (tmpNode != null && tmpNode.getType() == 155) {
			element.setOffset(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The first child picks CastFunction (424) or TreatFunction (425). Both branches read the same
	 * layout: an expression or a multiset subquery, then a type specification.
	 */
	private VariableNode processCastFunction(AST node) {
		AST tmpNode = node.getFirstChild();

		if (tmpNode.getType() == 424) {
			CastFunction element = (CastFunction) createObject(ComponentClass.CastFunction);
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode.getType() == 155) {
				element.setExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 324) {
				tmpNode = tmpNode.getNextSibling();
				element.setMultisetSubQuery(processSelectStatement(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}

			// The type specification is read from whatever child remains, with no type check, so
			// it must come last.
			element.setTypeSpecification(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}

			return element;
		} else if (tmpNode.getType() == 425) {
			TreatFunction element = (TreatFunction) createObject(ComponentClass.TreatFunction);
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode.getType() == 155) {
				element.setExpression(processSqlExpression(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 324) {
				tmpNode = tmpNode.getNextSibling();
				element.setMultisetSubQuery(processSelectStatement(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}

			element.setTypeSpecification(processTypeSpecification(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}

			return element;
		} else {
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}

			return null;
		}
	}

	private SqlAnd processSqlAnd(AST node) {
		SqlAnd element = (SqlAnd) createObject(ComponentClass.SqlAnd);

		AST tmpNode = node.getFirstChild();

		// This takes exactly two condition children, left then right. A third child is passed to
		// raiseError.
		element.setLoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		element.setRoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlOr processSqlOr(AST node) {
		SqlOr element = (SqlOr) createObject(ComponentClass.SqlOr);

		AST tmpNode = node.getFirstChild();

		// This is the same two-child layout as processSqlAnd.
		element.setLoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		element.setRoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlNot processSqlNot(AST node) {
		SqlNot element = (SqlNot) createObject(ComponentClass.SqlNot);

		AST tmpNode = node.getFirstChild();

		// The single child is stored as the right operand. No left operand is set.
		element.setRoperand(processConditionObject(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Operand and both limits all have type 155, so they are told apart only by position. For the
	 * children 155, 429, 155, 155, the result is operand, inverted, lower limit, upper limit.
	 */
	private SqlBetween processSqlBetween(AST node) {
		SqlBetween element = (SqlBetween) createObject(ComponentClass.SqlBetween);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setOperand(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 429) {
			element.setInverted(true);
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setLowerlimit(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setUpperlimit(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * Left collection, then an optional 429 that sets inverted, then the right collection.
	 */
	private SqlSubMultiset processSqlSubMultiset(AST node) {
		SqlSubMultiset element = (SqlSubMultiset) createObject(ComponentClass.SqlSubMultiset);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setLcollection(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 429) {
			element.setInverted(true);
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setRcollection(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * This is the same positional layout as processSqlSubMultiset.
	 */
	private SqlMember processSqlMember(AST node) {
		SqlMember element = (SqlMember) createObject(ComponentClass.SqlMember);

		AST tmpNode = node.getFirstChild();

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setLcollection(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 429) {
			element.setInverted(true);
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null && tmpNode.getType() == 155) {
			element.setRcollection(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	private SqlExists processSqlExists(AST node) {
		SqlExists element = (SqlExists) createObject(ComponentClass.SqlExists);

		AST tmpNode = node.getFirstChild();

		// This takes exactly one child, the subselect.
		element.setStatement(processSqlSubSelect(tmpNode));

		tmpNode = tmpNode.getNextSibling();
		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * The first child fixes the form. A 155 child gives one left operand. A 156 child gives a left
	 * operand list, and after it only a 184 subselect or a run of 156 lists is accepted. Each 156
	 * list becomes its own entry in roperands, so three 156 siblings give three entries. At least
	 * two children are expected.
	 */
	private SqlIn processSqlIn(AST node) {
		SqlIn element = (SqlIn) createObject(ComponentClass.SqlIn);

		AST tmpNode = node.getFirstChild();

		if (tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode.getType() == 429) {
				element.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 155) {
				ArrayList<SqlExpression> params = new ArrayList<>();
				params.add(processSqlExpression(tmpNode));
				element.getRoperands().add(params);
				tmpNode = tmpNode.getNextSibling();
			}
		} else if (tmpNode.getType() == 156) {

			element.setLoperands(processSqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode.getType() == 429) {
				element.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 156) {
				while (tmpNode != null && tmpNode.getType() == 156) {
					element.getRoperands().add(processSqlExpressionList(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
			}
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * This has the same two forms as processSqlIn. In place of the 429 inversion there is an
	 * optional 468, 441 or 467 child, which sets ANY, ALL or SOME.
	 */
	private SqlEQ processSqlEQ(AST node) {
		SqlEQ element = (SqlEQ) createObject(ComponentClass.SqlEQ);

		AST tmpNode = node.getFirstChild();

		if (tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 441) {
				element.setGroupCompareType(SqlGroupCompareType.ALL);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 467) {
				element.setGroupCompareType(SqlGroupCompareType.SOME);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 155) {
				ArrayList<SqlExpression> list = new ArrayList<>();
				list.add(processSqlExpression(tmpNode));
				element.getRoperands().add(list);
				tmpNode = tmpNode.getNextSibling();
			}
		} else if (tmpNode.getType() == 156) {

			element.setLoperands(processSqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 441) {
				element.setGroupCompareType(SqlGroupCompareType.ALL);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 467) {
				element.setGroupCompareType(SqlGroupCompareType.SOME);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 156) {
				while (tmpNode != null && tmpNode.getType() == 156) {
					element.getRoperands().add(processSqlExpressionList(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
			}
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}

	/**
	 * This has the same layout as processSqlEQ. Only the NE type differs, and it comes from the
	 * node itself.
	 */
	private SqlNE processSqlNE(AST node) {
		SqlNE element = (SqlNE) createObject(ComponentClass.SqlNE);

		AST tmpNode = node.getFirstChild();

		// The NE type is taken from the node's own text. Text other than these three leaves it
		// unset.
		if ("<>".equals(node.getText())) {
			element.setNeType(SqlNE.NEType.LT_GT);
		} else if ("!=".equals(node.getText())) {
			element.setNeType(SqlNE.NEType.EX_EQ);
		} else if ("^=".equals(node.getText())) {
			element.setNeType(SqlNE.NEType.CT_EQ);
		}

		if (tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();

			if (tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 441) {
				element.setGroupCompareType(SqlGroupCompareType.ALL);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 467) {
				element.setGroupCompareType(SqlGroupCompareType.SOME);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 155) {
				ArrayList<SqlExpression> list = new ArrayList<>();
				list.add(processSqlExpression(tmpNode));
				element.getRoperands().add(list);
				tmpNode = tmpNode.getNextSibling();
			}
		} else if (tmpNode.getType() == 156) {

			element.setLoperands(processSqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 441) {
				element.setGroupCompareType(SqlGroupCompareType.ALL);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 467) {
				element.setGroupCompareType(SqlGroupCompareType.SOME);
				tmpNode = tmpNode.getNextSibling();
			}

			if (tmpNode.getType() == 184) {
				element.setRquery(processSqlSubSelect(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 156) {
				while (tmpNode != null && tmpNode.getType() == 156) {
					element.getRoperands().add(processSqlExpressionList(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
			}
		}

		if (tmpNode != null) {
			raiseError(node, tmpNode);
		}

		return element;
	}
}
