package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.Table;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlEmpty;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFlashbackClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFlashbackType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFlashbackVersionsClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGE;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGT;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlGroupCompareType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlInfinite;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLE;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLT;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLike;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLikeType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlNaN;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlNull;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSampleClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSet;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlTableCollectionExpression;
import java.util.ArrayList;

/**
 * This walks the parser's AST and builds the matching component objects. Each process method
 * consumes its node's children strictly in sibling order and hands any child it cannot place to
 * raiseError.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {

	/**
	 * This builds a ">" comparison. The left side is one expression (155) or an expression list
	 * (156), optionally followed by ANY, ALL or SOME. A single left expression may be compared
	 * with a list, a subquery (184) or one expression. A left list may be compared only with a
	 * subquery or one or more lists.
	 */
	private SqlGT processSqlGT(AST node) {
		SqlGT element;
		element = (SqlGT) createObject(ComponentClass.SqlGT);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// optional ANY / ALL / SOME quantifier
			if(tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 441) {
					element.setGroupCompareType(SqlGroupCompareType.ALL);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 467) {
						element.setGroupCompareType(SqlGroupCompareType.SOME);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
			if(tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 155) {
						// A single right-hand expression is wrapped in a one-element list, so that
						// every entry of Roperands is a list and callers can read them the same
						// way whether the source had a list or a lone expression.
						ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
						list.add(processSqlExpression(tmpNode));
						element.getRoperands().add(list);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
		} else {
			if(tmpNode.getType() == 156) {
				// A list on the left replaces Loperands as a whole, while a single expression
				// (line 35) is appended to it.
				element.setLoperands(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode.getType() == 468) {
					element.setGroupCompareType(SqlGroupCompareType.ANY);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 441) {
						element.setGroupCompareType(SqlGroupCompareType.ALL);
						tmpNode = tmpNode.getNextSibling();
					} else {
						if(tmpNode.getType() == 467) {
							element.setGroupCompareType(SqlGroupCompareType.SOME);
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 156) {
						// Each sibling expression list becomes its own entry in Roperands. For
						// example, three consecutive 156 children give three entries, each holding
						// one list.
						while ((tmpNode != null) && (tmpNode.getType() == 156)) {
							element.getRoperands().add(processSqlExpressionList(tmpNode));
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
			}

		}

		// Any child left over is reported here, including a first child that is neither an
		// expression (155) nor an expression list (156). In that case nothing has been consumed.
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * This builds a ">=" comparison with the same child layout and operand shapes as processSqlGT.
	 */
	private SqlGE processSqlGE(AST node) {
		SqlGE element;
		element = (SqlGE) createObject(ComponentClass.SqlGE);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// optional ANY / ALL / SOME quantifier
			if(tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 441) {
					element.setGroupCompareType(SqlGroupCompareType.ALL);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 467) {
						element.setGroupCompareType(SqlGroupCompareType.SOME);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
			if(tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 155) {
						ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
						list.add(processSqlExpression(tmpNode));
						element.getRoperands().add(list);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
		} else {
			if(tmpNode.getType() == 156) {
				element.setLoperands(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode.getType() == 468) {
					element.setGroupCompareType(SqlGroupCompareType.ANY);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 441) {
						element.setGroupCompareType(SqlGroupCompareType.ALL);
						tmpNode = tmpNode.getNextSibling();
					} else {
						if(tmpNode.getType() == 467) {
							element.setGroupCompareType(SqlGroupCompareType.SOME);
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 156) {
						while ((tmpNode != null) && (tmpNode.getType() == 156)) {
							element.getRoperands().add(processSqlExpressionList(tmpNode));
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
			}

		}

		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * This builds a "<" comparison with the same child layout and operand shapes as processSqlGT.
	 */
	private SqlLT processSqlLT(AST node) {
		SqlLT element;
		element = (SqlLT) createObject(ComponentClass.SqlLT);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// optional ANY / ALL / SOME quantifier
			if(tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 441) {
					element.setGroupCompareType(SqlGroupCompareType.ALL);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 467) {
						element.setGroupCompareType(SqlGroupCompareType.SOME);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
			if(tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 155) {
						ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
						list.add(processSqlExpression(tmpNode));
						element.getRoperands().add(list);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
		} else {
			if(tmpNode.getType() == 156) {
				element.setLoperands(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode.getType() == 468) {
					element.setGroupCompareType(SqlGroupCompareType.ANY);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 441) {
						element.setGroupCompareType(SqlGroupCompareType.ALL);
						tmpNode = tmpNode.getNextSibling();
					} else {
						if(tmpNode.getType() == 467) {
							element.setGroupCompareType(SqlGroupCompareType.SOME);
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 156) {
						while ((tmpNode != null) && (tmpNode.getType() == 156)) {
							element.getRoperands().add(processSqlExpressionList(tmpNode));
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
			}

		}

		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * This builds a "<=" comparison with the same child layout and operand shapes as processSqlGT.
	 */
	private SqlLE processSqlLE(AST node) {
		SqlLE element;
		element = (SqlLE) createObject(ComponentClass.SqlLE);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.getLoperands().add(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// optional ANY / ALL / SOME quantifier
			if(tmpNode.getType() == 468) {
				element.setGroupCompareType(SqlGroupCompareType.ANY);
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 441) {
					element.setGroupCompareType(SqlGroupCompareType.ALL);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 467) {
						element.setGroupCompareType(SqlGroupCompareType.SOME);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
			if(tmpNode.getType() == 156) {
				element.getRoperands().add(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			} else {
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 155) {
						ArrayList<SqlExpression> list = new ArrayList<SqlExpression>();
						list.add(processSqlExpression(tmpNode));
						element.getRoperands().add(list);
						tmpNode = tmpNode.getNextSibling();
					}
				}
			}
		} else {
			if(tmpNode.getType() == 156) {
				element.setLoperands(processSqlExpressionList(tmpNode));
				tmpNode = tmpNode.getNextSibling();
				if(tmpNode.getType() == 468) {
					element.setGroupCompareType(SqlGroupCompareType.ANY);
					tmpNode = tmpNode.getNextSibling();
				} else {
					if(tmpNode.getType() == 441) {
						element.setGroupCompareType(SqlGroupCompareType.ALL);
						tmpNode = tmpNode.getNextSibling();
					} else {
						if(tmpNode.getType() == 467) {
							element.setGroupCompareType(SqlGroupCompareType.SOME);
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
				if(tmpNode.getType() == 184) {
					element.setRquery(processSqlSubSelect(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				} else {
					if (tmpNode.getType() == 156) {
						while ((tmpNode != null) && (tmpNode.getType() == 156)) {
							element.getRoperands().add(processSqlExpressionList(tmpNode));
							tmpNode = tmpNode.getNextSibling();
						}
					}
				}
			}

		}

		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * This builds a LIKE-family condition from children in the order: operand, optional NOT,
	 * pattern, optional ESCAPE followed by an expression.
	 */
	private SqlLike processSqlLike(AST node) {
		SqlLike element;
		element = (SqlLike) createObject(ComponentClass.SqlLike);
		// The node type alone selects the LIKE variant. A type outside 433–436 leaves the like
		// type unset.
		switch (node.getType()) {
		case 433:
			element.setLikeType(SqlLikeType.LIKE);
			break;
		case 434:
			element.setLikeType(SqlLikeType.LIKEC);
			break;
		case 435:
			element.setLikeType(SqlLikeType.LIKE2);
			break;
		case 436:
			element.setLikeType(SqlLikeType.LIKE4);
			break;
		}
		AST tmpNode;
		tmpNode = node.getFirstChild();
		element.setOperand(processSqlExpression(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		// optional NOT before the pattern
		if(tmpNode.getType() == 429) {
			element.setInverted(true);
			tmpNode = tmpNode.getNextSibling();
		}
		element.setPattern(processSqlExpression(tmpNode));
		tmpNode = tmpNode.getNextSibling();
		// optional ESCAPE clause
		if((tmpNode != null) && (tmpNode.getType() == 358)) {
			// This skips the ESCAPE keyword node; the escape expression is its next sibling.
			tmpNode = tmpNode.getNextSibling();
			element.setEscapePattern(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * This dispatches a condition node to its builder by token type. The return type is Object
	 * because the builders produce unrelated component classes.
	 */
	private Object processConditionObject(AST node) {
		switch (node.getType()) {
		case 33:
			return processSqlSubCondition(node);
		case 428:
			return processSqlAnd(node);
		case 427:
			return processSqlOr(node);
		case 429:
			return processSqlNot(node);
		case 437:
			return processSqlBetween(node);
		case 329:
			return processSqlRegExpLike(node);
		case 29:
			return processSqlEQ(node);
		case 30:
			return processSqlNE(node);
		case 8:
			return processSqlLE(node);
		case 6:
			return processSqlLT(node);
		case 31:
			return processSqlGE(node);
		case 7:
			return processSqlGT(node);
		case 433:
		case 434:
		case 435:
		case 436:
			return processSqlLike(node);
		case 391:
			return processSqlSubMultiset(node);
		case 392:
			return processSqlMember(node);
		case 430:
			{
				// "IS [NOT] ..." condition
				AST tmpNode;
				tmpNode = node.getFirstChild();
				SqlExpression operand = processSqlExpression(tmpNode);
				tmpNode = tmpNode.getNextSibling();
				boolean inverted = false;
				if((tmpNode != null) && (tmpNode.getType() == 429)) {
					inverted = true;
					tmpNode = tmpNode.getNextSibling();
				}
				// After the operand and an optional NOT, this keyword node decides which result
				// class is built. Each result class requires the keyword to be the last child.
				switch(tmpNode.getType()) {
				case 343:
					{
						SqlEmpty element;
						element = (SqlEmpty) createObject(ComponentClass.SqlEmpty);
						element.setExpression(operand);
						element.setInverted(inverted);
						tmpNode = tmpNode.getNextSibling();
						if (tmpNode != null) raiseError(node, tmpNode);
						return element;
					}
				case 341:
					{
						SqlSet element;
						element = (SqlSet) createObject(ComponentClass.SqlSet);
						element.setExpression(operand);
						element.setInverted(inverted);
						tmpNode = tmpNode.getNextSibling();
						if (tmpNode != null) raiseError(node, tmpNode);
						return element;
					}

				case 416:
					{
						SqlNull element;
						element = (SqlNull) createObject(ComponentClass.SqlNull);
						element.setExpression(operand);
						element.setInverted(inverted);
						tmpNode = tmpNode.getNextSibling();
						if (tmpNode != null) raiseError(node, tmpNode);
						return element;
					}

				case 389:
					{
						SqlNaN element;
						element = (SqlNaN) createObject(ComponentClass.SqlNaN);
						element.setExpression(operand);
						element.setInverted(inverted);
						tmpNode = tmpNode.getNextSibling();
						if (tmpNode != null) raiseError(node, tmpNode);
						return element;
					}

				case 390:
					{
						SqlInfinite element;
						element = (SqlInfinite) createObject(ComponentClass.SqlInfinite);
						element.setExpression(operand);
						element.setInverted(inverted);
						tmpNode = tmpNode.getNextSibling();
						if (tmpNode != null) raiseError(node, tmpNode);
						return element;
					}

				// An unknown keyword after IS [NOT] is reported, and null is returned if
				// raiseError returns.
				default:
					raiseError(node, tmpNode);
					return null;
				}
			}
		case 265:
			return processSqlExists(node);
		case 431:
			return processSqlIn(node);
		// A node type not listed here is reported against the node itself, and null is returned if
		// raiseError returns.
		default:
			raiseError(node, node);
			return null;
		}
	}

	/**
	 * The first child of the 186 node is processed as the table that the select item refers to.
	 */
	private Table processAllColumn(
			AST node) {
		AST tmpNode = node.getFirstChild();
		Table tmpTable = processTable(tmpNode);
		return tmpTable;
	}

	/**
	 * A select item is either an expression with an optional alias (168) or a 186 node. For the
	 * 186 form, the table and the all-column flag are set together.
	 */
	private SqlSelectExpression processSelectExpression(
			AST node) {
		SqlSelectExpression element;
		element = (SqlSelectExpression) createObject(ComponentClass.SqlSelectExpression);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.setExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if ((tmpNode != null) && (tmpNode.getType() == 168)) {
				element.setAlias(processName(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}

		} else {
			if(tmpNode.getType() == 186) {
				// The table and the flag must stay paired, because the 186 form sets no
				// expression.
				element.setTable(processAllColumn(tmpNode));
				element.setAllColumn(true);
				tmpNode = tmpNode.getNextSibling();
			}
		}

		// Unlike the other methods, this reports the whole select item rather than the leftover
		// child.
		if (tmpNode != null) raiseError(node, node);
		return element;
	}

	/**
	 * The optional 256 child sets block sampling and must come before the percent expression.
	 */
	private SqlSampleClause processSqlSampleClause(AST node) {
		SqlSampleClause element;
		element = (SqlSampleClause) createObject(ComponentClass.SqlSampleClause);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 256) {
			element.setBlockSampling(true);
			tmpNode = tmpNode.getNextSibling();
		}
		// The first expression is the sample percent and a second expression is the seed, so the
		// two are told apart only by their order.
		if(tmpNode.getType() == 155) {
			element.setSamplePercent(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// the seed value is optional
		if((tmpNode != null) && (tmpNode.getType() == 155)) {
			element.setSeedValue(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * The SCN or TIMESTAMP marker is optional. Without either marker, the flashback type stays
	 * unset and the first child must be the target expression.
	 */
	private SqlFlashbackClause processSqlFlashbackClause(AST node) {
		SqlFlashbackClause element;
		element = (SqlFlashbackClause) createObject(ComponentClass.SqlFlashbackClause);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 336) {
			element.setFlashbackType(SqlFlashbackType.SCN);
			tmpNode = tmpNode.getNextSibling();
		} else {
			if(tmpNode.getType() == 313) {
				element.setFlashbackType(SqlFlashbackType.TIMESTAMP);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		// If the target expression is absent, the leftover child is reported below.
		if(tmpNode.getType() == 155) {
			element.setFlashbackTo(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * The first expression found is always taken as the lower bound. With only one expression, the
	 * upper bound stays unset. MINVALUE (394) is accepted only in the lower position and MAXVALUE
	 * (395) only in the upper one. A 395 with no lower bound before it is therefore read as the
	 * upper bound.
	 */
	private SqlFlashbackVersionsClause processSqlFlashbackVersionsClause(AST node) {
		SqlFlashbackVersionsClause element;
		element =  (SqlFlashbackVersionsClause) createObject(ComponentClass.SqlFlashbackVersionsClause);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 336) {
			element.setFlashbackType(SqlFlashbackType.SCN);
			tmpNode = tmpNode.getNextSibling();
		} else {
			if(tmpNode.getType() == 313) {
				element.setFlashbackType(SqlFlashbackType.TIMESTAMP);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		// lower bound: expression or MINVALUE
		if((tmpNode != null) && (tmpNode.getType() == 155)) {
			element.setLowerLimit(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else {
			if((tmpNode != null) && (tmpNode.getType() == 394)) {
				element.setLowerMinValue(true);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		// upper bound: expression or MAXVALUE
		if((tmpNode != null) && (tmpNode.getType() == 155)) {
			element.setUpperLimit(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		} else {
			if((tmpNode != null) && (tmpNode.getType() == 395)) {
				element.setUpperMaxValue(true);
				tmpNode = tmpNode.getNextSibling();
			}
		}
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}

	/**
	 * The collection expression and the outer-join marker are each optional, but when both appear
	 * the expression must come first.
	 */
	private SqlTableCollectionExpression processSqlTableCollectionExpression(AST node) {
		SqlTableCollectionExpression element;
		element = (SqlTableCollectionExpression) createObject(ComponentClass.SqlTableCollectionExpression);
		AST tmpNode;
		tmpNode = node.getFirstChild();
		if(tmpNode.getType() == 155) {
			element.setCollectionExpression(processSqlExpression(tmpNode));
			tmpNode = tmpNode.getNextSibling();
		}
		// optional outer-join marker
		if((tmpNode != null) && (tmpNode.getType() == 18)) {
			element.setOuter(true);
			tmpNode = tmpNode.getNextSibling();
		}
		if (tmpNode != null) raiseError(node, tmpNode);
		return element;
	}
}
