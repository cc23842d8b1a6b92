/*
 * Converts the ANTLR syntax tree that SQLParser builds for a SQL query into the object model of
 * the components package: SelectStatement, its clauses, expressions, conditions and the parts
 * below them. Each processX method takes one tree node, walks its children left to right and
 * switches on each child's token type. A child is either handed to the matching processX method or
 * stored as its raw token text, and the new component is returned up to the caller. Data therefore
 * flows from SELECT_STATEMENT down through clauses to expressions and comes back as return values.
 * The parsing constructor runs the whole-statement rule and walks the result at once, while each
 * parseX method runs one grammar rule and walks only that fragment. A child type that a method
 * does not accept ends the walk with UnexpectedTokenException.
 */
package com.calvevik.apps.cnv.common.utils.sql.parser;

import antlr.RecognitionException;
import antlr.TokenStreamException;
import antlr.collections.AST;

import com.calvevik.apps.cnv.common.utils.sql.components.AnalyticClause;
import com.calvevik.apps.cnv.common.utils.sql.components.BindVariable;
import com.calvevik.apps.cnv.common.utils.sql.components.Column;
import com.calvevik.apps.cnv.common.utils.sql.components.Condition;
import com.calvevik.apps.cnv.common.utils.sql.components.ConnectByClause;
import com.calvevik.apps.cnv.common.utils.sql.components.Expression;
import com.calvevik.apps.cnv.common.utils.sql.components.FromClause;
import com.calvevik.apps.cnv.common.utils.sql.components.Function;
import com.calvevik.apps.cnv.common.utils.sql.components.GroupByClause;
import com.calvevik.apps.cnv.common.utils.sql.components.GroupingExpression;
import com.calvevik.apps.cnv.common.utils.sql.components.HavingClause;
import com.calvevik.apps.cnv.common.utils.sql.components.HierarchicalClause;
import com.calvevik.apps.cnv.common.utils.sql.components.Hint;
import com.calvevik.apps.cnv.common.utils.sql.components.OrderByClause;
import com.calvevik.apps.cnv.common.utils.sql.components.OrderingExpression;
import com.calvevik.apps.cnv.common.utils.sql.components.PartitionByClause;
import com.calvevik.apps.cnv.common.utils.sql.components.SelectClause;
import com.calvevik.apps.cnv.common.utils.sql.components.SelectExpression;
import com.calvevik.apps.cnv.common.utils.sql.components.SelectStatement;
import com.calvevik.apps.cnv.common.utils.sql.components.SelectionType;
import com.calvevik.apps.cnv.common.utils.sql.components.SetClause;
import com.calvevik.apps.cnv.common.utils.sql.components.SetType;
import com.calvevik.apps.cnv.common.utils.sql.components.StartWithClause;
import com.calvevik.apps.cnv.common.utils.sql.components.SubQueryFactor;
import com.calvevik.apps.cnv.common.utils.sql.components.SubQueryFactoringClause;
import com.calvevik.apps.cnv.common.utils.sql.components.TableReference;
import com.calvevik.apps.cnv.common.utils.sql.components.UnaryOperator;
import com.calvevik.apps.cnv.common.utils.sql.components.WhereClause;

import java.util.ArrayList;

/**
 * Implementing SQLTokenTypes brings its token-type constants into scope, so case labels such as
 * SELECT_CLAUSE need no qualifier. The numeric labels are compared against the same getType()
 * values.
 */
public class SQLTreeWalker implements SQLTokenTypes {
    /**
     * Root of the tree built by parser.start_rule(). Only the parsing constructor sets it, and
     * only process() reads it.
     */
    private AST rootNode;

    /**
     * Result of walking rootNode, computed once in the constructor. It stays null after the
     * no-argument constructor, or when the root is not a SELECT_STATEMENT.
     */
    private SelectStatement selectStatement;

    /**
     * Parses and walks eagerly. start_rule() must run before getAST() so that the tree exists, and
     * process() reads rootNode, so these three steps must stay in this order. Parser errors
     * propagate as declared, and tree-shape errors surface as UnexpectedTokenException.
     */
    public SQLTreeWalker(SQLParser parser) throws RecognitionException, TokenStreamException {
        parser.start_rule();
        rootNode = parser.getAST();
        selectStatement = process();
    }

    /**
     * Leaves both fields null. The parseX methods can still be used on such an instance because
     * they neither read nor write the fields.
     */
    public SQLTreeWalker() {
    }

    /**
     * Each parseX method runs exactly one grammar rule on the given parser and walks the AST that
     * rule produced. The parser must be positioned at the start of that construct, and the result
     * is returned, not stored in selectStatement.
     */
    public Expression parseExpression(SQLParser parser) throws RecognitionException, TokenStreamException {
        AST node;
        parser.expression();
        node = parser.getAST();
        return processExpression(node);
    }

    /**
     * Walks through processWhereClause, so the tree the where_clause rule builds may only have
     * CONDITION children; any other child type throws.
     */
    public WhereClause parseWhereClause(SQLParser parser) throws RecognitionException, TokenStreamException {
        AST node;
        parser.where_clause();
        node = parser.getAST();
        return processWhereClause(node);
    }

    /**
     * Walks through processOrderByClause, so only ORDERING_EXPRESSION children and the 86 flag
     * child are accepted at the top level.
     */
    public OrderByClause parseOrderByClause(SQLParser parser) throws RecognitionException, TokenStreamException {
        AST node;
        parser.order_by_clause();
        node = parser.getAST();
        return processOrderByClause(node);
    }

    /**
     * The resulting SelectClause keeps plain and asterisk select items in one list, in source
     * order.
     */
    public SelectClause parseSelectClause(SQLParser parser) throws RecognitionException, TokenStreamException {
        AST node;
        parser.select_clause();
        node = parser.getAST();
        return processSelectClause(node);
    }

    /**
     * Each TABLE_REFERENCE under the parsed node becomes one entry of the FromClause, in tree
     * order.
     */
    public FromClause parseFromClause(SQLParser parser) throws RecognitionException, TokenStreamException {
        AST node;
        parser.from_clause();
        node = parser.getAST();
        return processFromClause(node);
    }

    /**
     * Conditions may contain nested conditions, expressions and subqueries, so a single call can
     * walk a fragment of any depth.
     */
    public Condition parseCondition(SQLParser parser) throws RecognitionException, TokenStreamException {
        AST node;
        parser.condition();
        node = parser.getAST();
        return processCondition(node);
    }

    /**
     * @return the selectStatement
     */
    public SelectStatement getSelectStatement() {
        return selectStatement;
    }

    private SelectStatement process() {
        SelectStatement element = null;
        // Only a SELECT_STATEMENT root is walked. For any other root type, getSelectStatement returns
        // null rather than failing.
        if (rootNode.getType() == SELECT_STATEMENT) {
            element = processSelectStatement(rootNode);
        }
        return element;
    }

    private SelectStatement processSelectStatement(AST node) {
        SelectStatement element;
        element = new SelectStatement();
        // The child-count guard ensures getFirstChild() is non-null on the first pass of the
        // do-while, and every walker below uses the same guard. Dispatch is by child type, so
        // clauses may appear in any order, and a repeated clause type replaces the earlier one
        // through its setter.
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case SELECT_CLAUSE:
                        element.setSelectClause(processSelectClause(tmpNode));
                        break;
                    case FROM_CLAUSE:
                        element.setFromClause(processFromClause(tmpNode));
                        break;
                    case WHERE_CLAUSE:
                        element.setWhereClause(processWhereClause(tmpNode));
                        break;
                    case GROUPBY_CLAUSE:
                        element.setGroupByClause(processGroupByClause(tmpNode));
                        break;
                    case ORDERBY_CLAUSE:
                        element.setOrderByClause(processOrderByClause(tmpNode));
                        break;
                    case SET_CLAUSE:
                        element.setSetClause(processSetClause(tmpNode));
                        break;
                    case HIERARCHICAL_CLAUSE:
                        element.setHierarchicalClause(processHierarchicalClause(tmpNode));
                        break;
                    case SUBQUERY_FACTORING_CLAUSE:
                        element.setSubQueryFactoringClause(processSubQueryFactoringClause(tmpNode));
                        break;
                    default:
                        // raiseInvalidTokenError always throws, so no break is needed here and no
                        // partly built statement is returned.
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    private SubQueryFactoringClause processSubQueryFactoringClause(AST node) {
        SubQueryFactoringClause element;
        element = new SubQueryFactoringClause();
        // One SubQueryFactor is appended per SUBQUERY_FACTOR child, in tree order. With no
        // children the clause holds none.
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case SUBQUERY_FACTOR:
                        element.addSubQueryFactor(processSubQueryFactor(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    private SubQueryFactor processSubQueryFactor(AST node) {
        SubQueryFactor element;
        element = new SubQueryFactor();
        // The statement and the query name are each single-valued, so they may come in either
        // order and a repeat replaces the earlier value.
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case SELECT_STATEMENT:
                        // Recursing into processSelectStatement lets a factored subquery carry its
                        // own clauses, including another factoring clause.
                        element.setSelectStatement(processSelectStatement(tmpNode));
                        break;
                    case QUERY_NAME:
                        element.setQueryName(processQueryName(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Returns an empty string, not null, when the node has no children. With several IDENTIFIER children
     * the last text wins.
     */
    private String processQueryName(AST node) {
        String element;
        element = new String();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case IDENTIFIER:
                        element = tmpNode.getText();
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * SELECT_EXPRESSION and ASTERISK both append to the same list, so the select list keeps source
     * order across plain and asterisk items. SELECTION_TYPE and HINT are single-valued, and the last
     * one wins.
     */
    private SelectClause processSelectClause(AST node) {
        SelectClause element;
        element = new SelectClause();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case SELECT_EXPRESSION:
                        // Goes through processSelectExpression, which may itself hand the node to
                        // processAsteriskAsSelExpr.
                        element.addSelectExpression(processSelectExpression(tmpNode));
                        break;
                    case SELECTION_TYPE:
                        element.setSelectType(processSelectionType(tmpNode));
                        break;
                    case ASTERISK:
                        element.addSelectExpression(processAsteriskAsSelExpr(tmpNode));
                        break;
                    case HINT:
                        element.setHint(processHint(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Maps child types 44, 45 and 46 to ALL, DISTINCT and UNIQUE. With several children the last one
     * wins.
     * With none, the SelectionType keeps its default.
     */
    private SelectionType processSelectionType(AST node) {
        SelectionType element;
        element = new SelectionType();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case 44:
                        element.setSelectType(SelectionType.ALL);
                        break;
                    case 45:
                        element.setSelectType(SelectionType.DISTINCT);
                        break;
                    case 46:
                        element.setSelectType(SelectionType.UNIQUE);
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * EXPRESSION and ALIAS children each fill one field, and the last one wins. An ASTERISK, DOT
     * or IDENTIFIER child switches to processAsteriskAsSelExpr, applied to this whole node rather
     * than to that child.
     */
    private SelectExpression processSelectExpression(AST node) {
        SelectExpression element;
        element = new SelectExpression();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case EXPRESSION:
                        element.setExpression(processExpression(tmpNode));
                        break;
                    case ASTERISK:
                    case DOT:
                    case IDENTIFIER:
                        // the whole node is treated as an asterisk select expression
                        element = processAsteriskAsSelExpr(node);
                        break;
                    case ALIAS:
                        // processAlias returns an empty string, never null, for an ALIAS node
                        // without children.
                        element.setAlias(processAlias(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Hint text is stored as given. With several HINT_TEXT children the last wins.
     */
    private Hint processHint(AST node) {
        Hint element;
        element = new Hint();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case HINT_TEXT:
                        element.setHint(tmpNode.getText());
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Collects the DOT, MULTIPLY and IDENTIFIER children, in order, into a single Expression wrapped in a
     * SelectExpression. An ASTERISK child is rejected here.
     */
    private SelectExpression processAsteriskAsSelExpr(AST node) {
        SelectExpression element;
        Expression expr;
        element = new SelectExpression();
        expr = new Expression();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case DOT:
                    case MULTIPLY:
                    case IDENTIFIER:
                        // Each part keeps its own token type and text. Children IDENTIFIER, DOT,
                        // MULTIPLY give an Expression with those three entries in that order.
                        expr.add(tmpNode.getType(), tmpNode.getText());
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        element.setExpression(expr);
        return element;
    }

    /**
     * Unlike processAsteriskAsSelExpr, this accepts an ASTERISK child and returns a bare Expression.
     */
    private Expression processAsteriskAsExpr(AST node) {
        Expression element;
        element = new Expression();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case ASTERISK:
                        // Normalizing ASTERISK to type MULTIPLY with text "*" means readers of the
                        // Expression need to check only one type for an asterisk.
                        element.add(MULTIPLY, "*");
                        break;
                    case DOT:
                    case MULTIPLY:
                    case IDENTIFIER:
                        element.add(tmpNode.getType(), tmpNode.getText());
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Children are added in tree order together with their token type, so the Expression keeps the
     * source order of operands and operators. SELECT_STATEMENT, ORDERBY_CLAUSE, CONDITION and
     * EXPRESSION recurse, so nesting depth is limited only by the call stack.
     */
    public Expression processExpression(AST node) {
        Expression element;
        element = new Expression();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case SELECT_STATEMENT:
                        // A nested subquery is stored as a SelectStatement object under its token
                        // type, not as text.
                        element.add(tmpNode.getType(), processSelectStatement(tmpNode));
                        break;
                    case ORDERBY_CLAUSE:
                        element.add(tmpNode.getType(), processOrderByClause(tmpNode));
                        break;
                    case CONDITION:
                        element.add(tmpNode.getType(), processCondition(tmpNode));
                        break;
                    case EXPRESSION:
                        // A nested EXPRESSION becomes a child Expression object rather than being
                        // flattened into this one, so the nesting of the tree survives in the
                        // result.
                        element.add(tmpNode.getType(), processExpression(tmpNode));
                        break;
                    case FUNCTION:
                        element.add(tmpNode.getType(), processFunction(tmpNode));
                        break;
                    case UNARY_PLUS:
                    case UNARY_MINUS:
                        // Unary signs are wrapped in a UnaryOperator under UNARY_PLUS or
                        // UNARY_MINUS. A leading sign therefore stays distinct from a binary PLUS
                        // or MINUS, which is stored as text.
                        element.add(tmpNode.getType(), processUnaryOperator(tmpNode));
                        break;
                    case COLUMN:
                        // Column nodes become Column objects, with their dotted name parts split
                        // into schema, table and column.
                        element.add(tmpNode.getType(), processColumnNode(tmpNode));
                        break;
                    // Punctuation, operators, literals and names keep their raw token text and
                    // their own type. The walker does not evaluate or reshape them.
                    case OPEN_PARAN:
                    case CLOSE_PARAN:
                    case COMMA:
                    case DOT:
                    case PLUS:
                    case 114:
                    case MINUS:
                    case MULTIPLY:
                    case DIVIDE:
                    case CONCAT:
                    case LITERAL_PRIOR:
                    case 127:
                    case 128:
                    case 129:
                    case 130:
                    case 131:
                    case 132:
                    case IDENTIFIER:
                    case QUOTED_STRING:
                    case NUMBER:
                        element.add(tmpNode.getType(), tmpNode.getText());
                        break;
                    // These three types lose their own type code. Afterwards they cannot be told
                    // apart from a real IDENTIFIER child.
                    case 56:
                    case 77:
                    case 133:
                        // stored as a plain identifier
                        element.add(IDENTIFIER, tmpNode.getText());
                        break;
                    // A bind variable is split into block and variable names by
                    // processBindVariableNode instead of being kept as text.
                    case BIND_VARIABLE:
                        element.add(tmpNode.getType(), processBindVariableNode(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    private Condition processCondition(AST node) {
        Condition element;
        element = new Condition();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case SELECT_STATEMENT:
                        // Subqueries, nested conditions and expressions are walked into objects.
                        // Every other accepted child keeps its type and raw text, in tree order,
                        // the same way as in processExpression.
                        element.add(tmpNode.getType(), processSelectStatement(tmpNode));
                        break;
                    case CONDITION:
                        element.add(tmpNode.getType(), processCondition(tmpNode));
                        break;
                    case EXPRESSION:
                        element.add(tmpNode.getType(), processExpression(tmpNode));
                        break;
                    case OPEN_PARAN:
                    case CLOSE_PARAN:
                    case COMMA:
                    case 44:
                    case DOT:
                    case 49:
                    case 50:
                    case 100:
                    case 101:
                    case EQ:
                    case NE:
                    case LT:
                    case LE:
                    case GT:
                    case GE:
                    case 108:
                    case 109:
                    case 110:
                    case 111:
                    case 112:
                    case 113:
                    case 114:
                    case 115:
                    case 116:
                    case 117:
                    case 120:
                    case 121:
                    case IDENTIFIER:
                        element.add(tmpNode.getType(), tmpNode.getText());
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Parameters (EXPRESSION and ASTERISK) are added in argument order. Selection type, package name, function
     * name and analytic clause are single-valued, so a repeat replaces the earlier one.
     */
    private Function processFunction(AST node) {
        Function element;
        element = new Function();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case EXPRESSION:
                        element.addParameter(processExpression(tmpNode));
                        break;
                    case SELECTION_TYPE:
                        element.setSelectionType(processSelectionType(tmpNode));
                        break;
                    // An ASTERISK argument becomes an Expression holding "*" under type MULTIPLY, not a
                    // SelectExpression.
                    case ASTERISK:
                        element.addParameter(processAsteriskAsExpr(tmpNode));
                        break;
                    // Package and function names come from helpers that return an empty string
                    // when the node has no IDENTIFIER child.
                    case PACKAGE_NAME:
                        element.setPackageName(processPackageName(tmpNode));
                        break;
                    case FUNCTION_NAME:
                        element.setFunctionName(processFunctionName(tmpNode));
                        break;
                    // An analytic clause is read by fixed position, not by a type-dispatch loop
                    // like this one.
                    case ANALYTIC_CLAUSE:
                        element.setAnalyticClause(processAnalyticClause(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Only TABLE_REFERENCE children are allowed, and table references keep their FROM order.
     */
    private FromClause processFromClause(AST node) {
        FromClause element;
        element = new FromClause();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case TABLE_REFERENCE:
                        element.addTableReference(processTableReference(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Every part is stored as a (type, value) pair in child order rather than in typed fields.
     * Only the alias (ALIAS) is kept separately, and a later alias replaces an earlier one.
     */
    private TableReference processTableReference(AST node) {
        TableReference element;
        element = new TableReference();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    // A nested SELECT_STATEMENT, CONDITION or EXPRESSION is walked into an object.
                    // Everything else in the reference is kept as raw text under its token type.
                    case SELECT_STATEMENT:
                        element.add(tmpNode.getType(), processSelectStatement(tmpNode));
                        break;
                    case CONDITION:
                        element.add(tmpNode.getType(), processCondition(tmpNode));
                        break;
                    case EXPRESSION:
                        element.add(tmpNode.getType(), processExpression(tmpNode));
                        break;
                    case ALIAS:
                        element.setAlias(processAlias(tmpNode));
                        break;
                    case OPEN_PARAN:
                    case CLOSE_PARAN:
                    case 40:
                    case 42:
                    case DOT:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case AT:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                    case 58:
                    case 59:
                    case 60:
                    case 61:
                    case 62:
                    case PLUS:
                    case 64:
                    case 65:
                    case 67:
                    case 68:
                    case 69:
                    case 70:
                    case 71:
                    case 72:
                    case 73:
                    case IDENTIFIER:
                    case NUMBER:
                        element.add(tmpNode.getType(), tmpNode.getText());
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * A childless node yields a WhereClause with no condition. With several CONDITION children only the
     * last is kept. processStartWithClause and processHavingClause behave the same way.
     */
    private WhereClause processWhereClause(AST node) {
        WhereClause element;
        element = new WhereClause();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case CONDITION:
                        element.setCondition(processCondition(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    private HierarchicalClause processHierarchicalClause(AST node) {
        HierarchicalClause element;
        element = new HierarchicalClause();
        // CONNECTBY_CLAUSE and STARTWITH_CLAUSE children may come in either order. Each is
        // single-valued, so a repeat replaces the earlier one.
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case CONNECTBY_CLAUSE:
                        element.setConnectByClause(processConnectByClause(tmpNode));
                        break;
                    case STARTWITH_CLAUSE:
                        element.setStartWithClause(processStartWithClause(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    private StartWithClause processStartWithClause(AST node) {
        StartWithClause element;
        element = new StartWithClause();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case CONDITION:
                        element.setCondition(processCondition(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    private ConnectByClause processConnectByClause(AST node) {
        ConnectByClause element;
        element = new ConnectByClause();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case CONDITION:
                        element.setCondition(processCondition(tmpNode));
                        break;
                    // Once set, the flag is never cleared, so a 78 child anywhere among the
                    // children is enough. Without one, the ConnectByClause default stays.
                    case 78:
                        element.setNoCycle(true);
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    private OrderByClause processOrderByClause(AST node) {
        OrderByClause element;
        element = new OrderByClause();
        // Two ORDERING_EXPRESSION children yield two entries, in tree order. Child type 86 only
        // sets the siblings flag and may appear anywhere among them.
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case ORDERING_EXPRESSION:
                        element.addOrderingExpression(processOrderingExpression(tmpNode));
                        break;
                    case 86:
                        element.setOrderSiblings(true);
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Order type: 87 gives ASCENDING and 88 gives DESCENDING. Nulls order: 90 gives NULLS_FIRST and
     * 91 gives NULLS_LAST. Anything not set keeps the OrderingExpression default.
     */
    private OrderingExpression processOrderingExpression(AST node) {
        OrderingExpression element;
        element = new OrderingExpression();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case EXPRESSION:
                        element.setExpression(processExpression(tmpNode));
                        break;
                    case 87:
                        element.setOrderType(OrderingExpression.ASCENDING);
                        break;
                    case 88:
                        element.setOrderType(OrderingExpression.DESCENDING);
                        break;
                    // Child type 89 is accepted and changes nothing. The order type keeps its
                    // default or whatever an earlier child set; for example, children 87 then 88
                    // leave DESCENDING.
                    case 89:
                        break;
                    case 90:
                        element.setNullsOrderType(OrderingExpression.NULLS_FIRST);
                        break;
                    case 91:
                        element.setNullsOrderType(OrderingExpression.NULLS_LAST);
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    private GroupByClause processGroupByClause(AST node) {
        GroupByClause element;
        element = new GroupByClause();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    // A HAVING_CLAUSE may appear anywhere among the grouping expressions. It is
                    // single-valued, while grouping expressions are appended in order.
                    case HAVING_CLAUSE:
                        element.setHavingClause(processHavingClause(tmpNode));
                        break;
                    case GROUPING_EXPRESSION:
                        element.addGroupingExpression(processGroupingExpression(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    private HavingClause processHavingClause(AST node) {
        HavingClause element;
        element = new HavingClause();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case CONDITION:
                        element.setCondition(processCondition(tmpNode));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    private GroupingExpression processGroupingExpression(AST node) {
        GroupingExpression element;
        element = new GroupingExpression();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    // Nested expressions are walked into objects. Parentheses, commas and types 81
                    // to 84 are stored as raw text, so the grouping list keeps tree order.
                    case EXPRESSION:
                        element.add(tmpNode.getType(), processExpression(tmpNode));
                        break;
                    case OPEN_PARAN:
                    case CLOSE_PARAN:
                    case COMMA:
                    case 81:
                    case 82:
                    case 83:
                    case 84:
                        element.add(tmpNode.getType(), tmpNode.getText());
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Builds a chain of SetClause objects from one flat list of children. Each link holds a set
     * type and the statement after it, and the next link is attached to that statement. For
     * children 92, 44, SELECT_STATEMENT S1, 93, SELECT_STATEMENT S2, the result is UNION_ALL with
     * S1, and S1's own set clause is INTERSECT with S2.
     */
    private SetClause processSetClause(AST node) {
        SetClause element;
        SetClause currentClause;
        element = new SetClause();
        // currentClause is the link being filled. element stays the head of the chain and is what
        // the method returns.
        currentClause = element;
        AST tmpNode = node.getFirstChild();
        // Each pass reads an optional set keyword (93, 94, or 92 optionally followed by 44) and
        // then an optional SELECT_STATEMENT, in that order. With no children the loop still runs
        // once and returns a clause with a default SetType and no statement.
        do {
            // A fresh SetType is made on each pass, so a pass without a set keyword keeps the
            // SetType default rather than inheriting the previous pass's type.
            SetType type = new SetType();
            if (tmpNode != null && tmpNode.getType() == 93) {
                type.setSetType(SetType.INTERSECT);
                // Each branch advances past the keyword it consumed, so the SELECT_STATEMENT test
                // below sees the next child.
                tmpNode = tmpNode.getNextSibling();
            }
            else if (tmpNode != null && tmpNode.getType() == 94) {
                type.setSetType(SetType.MINUS);
                tmpNode = tmpNode.getNextSibling();
            }
            else if (tmpNode != null && tmpNode.getType() == 92) {
                type.setSetType(SetType.UNION);
                tmpNode = tmpNode.getNextSibling();
                // A 44 upgrades the type from UNION to UNION_ALL only when it comes directly after a 92.
                if (tmpNode != null && tmpNode.getType() == 44) {
                    type.setSetType(SetType.UNION_ALL);
                    tmpNode = tmpNode.getNextSibling();
                }
            }
            if (tmpNode != null && tmpNode.getType() == SELECT_STATEMENT) {
                currentClause.setSelectStatement(processSelectStatement(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
            // The type is set after the statement, so a pass that finds no SELECT_STATEMENT still
            // records its set type on the current link.
            currentClause.setSetType(type);

            // chain the next set clause onto the last statement in the chain
            if (tmpNode != null && currentClause.getSelectStatement().hasSetClause()) {
                SelectStatement stmt = currentClause.getSelectStatement();
                while (stmt.hasSetClause()) {
                    stmt = stmt.getSetClause().getSelectStatement();
                }
                SetClause newSetClause = new SetClause();
                stmt.setSetClause(newSetClause);
                currentClause = newSetClause;
            }
            else if (tmpNode != null) {
                SetClause newSetClause = new SetClause();
                currentClause.getSelectStatement().setSetClause(newSetClause);
                currentClause = newSetClause;
            }
        } while (tmpNode != null);
        return element;
    }

    /**
     * Same empty and last-wins rules as processQueryName. Unlike column parts, DOUBLE_QUOTED_STRING text is
     * not passed through prepareDoubleQuotedString.
     */
    private String processAlias(AST node) {
        String element;
        element = new String();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    // Every accepted type just copies the node's raw text, so an alias given as a
                    // number or a quoted string is stored exactly as the token text.
                    case 82:
                    case 121:
                    case IDENTIFIER:
                    case DOUBLE_QUOTED_STRING:
                    case QUOTED_STRING:
                    case NUMBER:
                        element = tmpNode.getText();
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Returns an empty string when the node has no children, and the last IDENTIFIER text when
     * there are several. processPackageName follows the same rules.
     */
    private String processFunctionName(AST node) {
        String element;
        element = new String();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case IDENTIFIER:
                        element = tmpNode.getText();
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    private String processPackageName(AST node) {
        String element;
        element = new String();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case IDENTIFIER:
                        element = tmpNode.getText();
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * PLUS gives UNARY_PLUS and MINUS gives UNARY_MINUS. With no children the operator keeps its
     * default.
     */
    private UnaryOperator processUnaryOperator(AST node) {
        UnaryOperator element;
        element = new UnaryOperator();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    case PLUS:
                        element.setOperator(UnaryOperator.UNARY_PLUS);
                        break;
                    case MINUS:
                        element.setOperator(UnaryOperator.UNARY_MINUS);
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        return element;
    }

    /**
     * Reads only the node's own text, not its children. For text made of a one-character marker
     * followed by blk.v.x, blockName is blk and variableName is v.x, because split with limit 2
     * cuts only at the first dot.
     */
    private BindVariable processBindVariableNode(AST node) {
        BindVariable element = new BindVariable();
        String text = node.getText();
        // drop the leading marker; an optional block name precedes the first dot
        text = text.substring(1);
        // The test is > 0, not >= 0, so a dot right after the marker does not produce an empty
        // block name. In that case the whole rest becomes the variable name.
        if (text.indexOf('.') > 0) {
            String[] words = text.split("[.]", 2);
            element.setBlockName(words[0]);
            element.setVariableName(words[1]);
        }
        else {
            element.setVariableName(text);
        }
        return element;
    }

    /**
     * Name parts are collected in order and then mapped by count: three parts give schema, table
     * and column, and two give table and column. A single part, or more than three, sets only the
     * column name, taken from the first part. For example, s.t.c gives schema s, table t and
     * column c.
     */
    private Column processColumnNode(AST node) {
        Column element;
        ArrayList<String> identifiers;

        element = new Column();
        identifiers = new ArrayList<String>();
        if (node.getNumberOfChildren() > 0) {
            AST tmpNode;
            tmpNode = node.getFirstChild();
            do {
                switch (tmpNode.getType()) {
                    // DOT children are accepted but add no name part, so they do not shift the
                    // schema/table/column positions.
                    case DOT:
                        break;
                    // Types 82 and 121 are stored as name parts in the same way as IDENTIFIER.
                    case 82:
                    case 121:
                    case IDENTIFIER:
                        identifiers.add(tmpNode.getText());
                        break;
                    // DOUBLE_QUOTED_STRING parts go through prepareDoubleQuotedString. The other identifier
                    // types are stored as given.
                    case DOUBLE_QUOTED_STRING:
                        identifiers.add(prepareDoubleQuotedString(tmpNode.getText()));
                        break;
                    default:
                        raiseInvalidTokenError(node, tmpNode);
                }
                tmpNode = tmpNode.getNextSibling();
            } while (tmpNode != null);
        }
        if (identifiers.size() == 3) {
            element.setSchemaName(identifiers.get(0));
            element.setTableName(identifiers.get(1));
            element.setColumnName(identifiers.get(2));
        }
        else if (identifiers.size() == 2) {
            element.setTableName(identifiers.get(0));
            element.setColumnName(identifiers.get(1));
        }
        else {
            element.setColumnName(identifiers.get(0));
        }
        return element;
    }

    /**
     * UnexpectedTokenException is thrown without a throws clause, so it is unchecked and passes
     * through every processX and parseX caller. Its inputs are the parent and child token texts.
     */
    private void raiseInvalidTokenError(AST parentNode, AST childNode) {
        throw new UnexpectedTokenException(parentNode.getText(), childNode.getText());
    }

    /**
     * Strips the first and last character when the text is longer than two; a three-character text
     * such as a in double quotes becomes a. Text of length two or less comes back unchanged.
     */
    private String prepareDoubleQuotedString(String text) {
        if (text.length() > 2) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    /**
     * Both parts are optional, so an ANALYTIC_CLAUSE without children yields an AnalyticClause
     * with neither part set.
     */
    private AnalyticClause processAnalyticClause(AST node) {
        AnalyticClause element = new AnalyticClause();
        AST tmpNode = node.getFirstChild();
        // Children are read in a fixed order: an optional PARTITON_BY_CLAUSE first, then an optional
        // ORDERBY_CLAUSE. Anything left over is rejected, including a PARTITON_BY_CLAUSE that comes
        // after an ORDERBY_CLAUSE.
        if (tmpNode != null && tmpNode.getType() == PARTITON_BY_CLAUSE) {
            element.setPartitionByClause(processPartitionByClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == ORDERBY_CLAUSE) {
            element.setOrderByClause(processOrderByClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseInvalidTokenError(node, tmpNode);
        }
        return element;
    }

    /**
     * Walks the leading EXPRESSION children in order and stops at the first child of any other
     * type. Unlike the other walkers it does not throw for that child, and the siblings after it
     * are not read.
     */
    private PartitionByClause processPartitionByClause(AST node) {
        PartitionByClause element = new PartitionByClause();
        AST tmpNode = node.getFirstChild();
        while (tmpNode != null && tmpNode.getType() == EXPRESSION) {
            element.addExpression(processExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        return element;
    }
}
