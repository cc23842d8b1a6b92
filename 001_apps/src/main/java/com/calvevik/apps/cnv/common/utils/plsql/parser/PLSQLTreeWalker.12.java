package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlConditionalInsertCase;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlDMLTableReference;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlErrorLoggingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlInsertIntoClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlInsertIntoValuesClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlValue;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlValuesClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlLiteral;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotForClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotInClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotInExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlQueryTable;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryRestriction;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryRestrictionClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlTableReference;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotInClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotInExpression;

/**
 * Turns an ANTLR AST into component objects. Each processX method builds its element with
 * createObject, then reads the node's children left to right in a fixed order. Optional parts are
 * taken only when the type matches, and the first child that is not consumed is passed to
 * raiseError. Reordering the checks in a method changes which child sequences are accepted.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {

    /**
     * With one child, that child is the table name. With more, the children are the name, then at
     * most one of link, partition or subpartition, then an optional sample clause.
     */
    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlQueryTable processSqlQueryTable(AST node) {
        SqlQueryTable element = (SqlQueryTable) createObject(ComponentClass.SqlQueryTable);
        AST tmpNode = node.getFirstChild();
        if (node.getNumberOfChildren() > 1) {
            // A second child of type 5 makes the first child the schema and the third the table.
            // The type-5 node itself is skipped. For example, children [S, type 5, T] give schema
            // S and table T.
            if (tmpNode.getNextSibling().getType() == 5) {
                element.setSchemaName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling().getNextSibling();
                element.setTableName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            } else {
                element.setTableName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            }
            // Link, partition and subpartition exclude each other. In each case the marker node is
            // skipped and the following sibling's text is stored as the name.
            if (tmpNode != null && tmpNode.getType() == 28) {
                tmpNode = tmpNode.getNextSibling();
                element.setLinkName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            } else if (tmpNode != null && tmpNode.getType() == 349) {
                tmpNode = tmpNode.getNextSibling();
                element.setPartitionName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            } else if (tmpNode != null && tmpNode.getType() == 470) {
                tmpNode = tmpNode.getNextSibling();
                element.setSubPartitionName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            }
            // The sample clause is accepted only after the name and any link or partition part. A
            // sample node placed earlier falls through to raiseError.
            if (tmpNode != null && tmpNode.getType() == 191) {
                element.setSampleClause(processSqlSampleClause(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        } else {
            element.setTableName(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    @SuppressWarnings("Duplicates")
    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryRestrictionClause processSqlSubQueryRestrictionClause(AST node) {
        SqlSubQueryRestrictionClause element = (SqlSubQueryRestrictionClause) createObject(ComponentClass.SqlSubQueryRestrictionClause);
        AST tmpNode = node.getFirstChild();
        // If the first child is neither type, no restriction is set. The child then stays
        // unconsumed and reaches raiseError.
        if (tmpNode.getType() == 306) {
            element.setRestriction(SqlSubQueryRestriction.WITH_READ_ONLY);
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode.getType() == 471) {
            element.setRestriction(SqlSubQueryRestriction.WITH_CHECK_OPTION);
            tmpNode = tmpNode.getNextSibling();
            // The constraint name is optional and is the only child allowed after the check-option
            // marker.
            if (tmpNode != null) {
                element.setConstraintName(tmpNode.getText());
                tmpNode = tmpNode.getNextSibling();
            }
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    @SuppressWarnings("Duplicates")
    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlTableReference processSqlTableReference(AST node) {
        SqlTableReference element = (SqlTableReference) createObject(ComponentClass.SqlTableReference);
        AST tmpNode = node.getFirstChild();
        // Types 362 and 381 exclude each other as leading flags. Only one of them is consumed.
        if (tmpNode.getType() == 362) {
            element.setViewOnly(true);
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode.getType() == 381) {
            element.setCastThe(true);
            tmpNode = tmpNode.getNextSibling();
        }
        // This check has no null test, so the node needs a child after any leading flag.
        if (tmpNode.getType() == 194) {
            element.setQueryTableExpression(processQueryTableExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // At most one flashback form is taken. It must come before the alias.
        if (tmpNode != null && tmpNode.getType() == 189) {
            element.setFlashbackClause(processSqlFlashbackClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 190) {
            element.setFlashbackVersionsClause(processSqlFlashbackVersionsClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 159) {
            element.setAlias(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 223) {
            element.setQueryPartitionClause(processSqlQueryPartitionClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Pivot and unpivot exclude each other and must be the last child.
        if (tmpNode != null && tmpNode.getType() == 248) {
            element.setPivotClause(processSqlPivotClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 253) {
            element.setUnpivotClause(processSqlUnpivotClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotClause processSqlPivotClause(AST node) {
        SqlPivotClause element = (SqlPivotClause) createObject(ComponentClass.SqlPivotClause);
        AST tmpNode = node.getFirstChild();
        // The children are an optional 415 flag, zero or more pivot expressions, an optional for
        // clause and an optional in clause, in that order.
        if (tmpNode != null && tmpNode.getType() == 415) {
            element.setXmlPivot(true);
            tmpNode = tmpNode.getNextSibling();
        }
        // The loop consumes every adjacent type-249 sibling, so the list order follows the source
        // order. With no type-249 children the list stays empty.
        while (tmpNode != null && tmpNode.getType() == 249) {
            element.getPivotExpressions().add(processSqlPivotExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 250) {
            element.setForClause(processSqlPivotForClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 251) {
            element.setInClause(processSqlPivotInClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotClause processSqlUnpivotClause(AST node) {
        SqlUnpivotClause element = (SqlUnpivotClause) createObject(ComponentClass.SqlUnpivotClause);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 411) {
            element.setNullHandling(SqlUnpivotClause.NullHandling.INCLUDE);
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 412) {
            element.setNullHandling(SqlUnpivotClause.NullHandling.EXCLUDE);
            tmpNode = tmpNode.getNextSibling();
        }
        // A single column (157) is appended to the existing list, while a column list (158)
        // replaces it.
        if (tmpNode != null && tmpNode.getType() == 157) {
            element.getColumns().add(processColumn(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 158) {
            element.setColumns(processColumnList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 250) {
            element.setForClause(processSqlPivotForClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 254) {
            element.setInClause(processSqlUnpivotInClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    @SuppressWarnings("Duplicates")
    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotForClause processSqlPivotForClause(AST node) {
        SqlPivotForClause element = (SqlPivotForClause) createObject(ComponentClass.SqlPivotForClause);
        AST tmpNode = node.getFirstChild();
        // A for clause holds either one column or a column list, never both. Anything after it
        // goes to raiseError.
        if (tmpNode.getType() == 157) {
            element.getColumns().add(processColumn(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 158) {
            element.setColumns(processColumnList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotInClause processSqlPivotInClause(AST node) {
        SqlPivotInClause element = (SqlPivotInClause) createObject(ComponentClass.SqlPivotInClause);
        AST tmpNode = node.getFirstChild();
        // The in clause is either one subquery or a run of one or more type-252 expressions.
        if (tmpNode.getType() == 202) {
            element.setSubquery(processSqlSubQuery(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode != null && tmpNode.getType() == 252) {
            while (tmpNode != null && tmpNode.getType() == 252) {
                element.getPivotInExpressions().add(processSqlPivotInExpression(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotInClause processSqlUnpivotInClause(AST node) {
        SqlUnpivotInClause element = (SqlUnpivotInClause) createObject(ComponentClass.SqlUnpivotInClause);
        AST tmpNode = node.getFirstChild();
        // This accepts zero or more type-255 expressions. An empty node leaves the list empty.
        if (tmpNode != null && tmpNode.getType() == 255) {
            while (tmpNode != null && tmpNode.getType() == 255) {
                element.getExpressions().add(processSqlUnpivotInExpression(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    @SuppressWarnings("Duplicates")
    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotInExpression processSqlPivotInExpression(AST node) {
        SqlPivotInExpression element = (SqlPivotInExpression) createObject(ComponentClass.SqlPivotInExpression);
        AST tmpNode = node.getFirstChild();
        // Type 468 sets the any flag and takes no alias. An alias of type 168 is accepted only
        // after an expression list or a single expression.
        if (tmpNode.getType() == 468) {
            element.setAny(true);
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode.getType() == 156) {
            element.setExpressions(processSqlExpressionList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
            if (tmpNode != null && tmpNode.getType() == 168) {
                element.setAlias(processName(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        } else if (tmpNode.getType() == 155) {
            // A single expression is appended to the list, whereas an expression list replaces it.
            element.getExpressions().add(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
            if (tmpNode != null && tmpNode.getType() == 168) {
                element.setAlias(processName(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlPivotExpression processSqlPivotExpression(AST node) {
        SqlPivotExpression element = (SqlPivotExpression) createObject(ComponentClass.SqlPivotExpression);
        AST tmpNode = node.getFirstChild();
        // The expression is optional here, so a node holding only an alias is accepted.
        if (tmpNode.getType() == 155) {
            element.setExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 168) {
            element.setAlias(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlUnpivotInExpression processSqlUnpivotInExpression(AST node) {
        SqlUnpivotInExpression elementTop = (SqlUnpivotInExpression) createObject(ComponentClass.SqlUnpivotInExpression);
        AST tmpNode = node.getFirstChild();
        // One column or a column list is read first. Every remaining child must then be a literal.
        if (tmpNode.getType() == 158) {
            elementTop.setColumns(processColumnList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        } else if (tmpNode.getType() == 157) {
            elementTop.getColumns().add(processColumn(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Each literal is stored with its raw token text and a type chosen from the token type.
        // Any other token type goes to raiseError.
        while (tmpNode != null) {
            switch (tmpNode.getType()) {
                case 13: {
                    SqlLiteral element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
                    element.setLiteralType(SqlLiteral.LiteralType.TEXT);
                    element.setValue(tmpNode.getText());
                    elementTop.getLiterals().add(element);
                    break;
                }
                case 14: {
                    SqlLiteral element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
                    element.setLiteralType(SqlLiteral.LiteralType.NCHAR_TEXT);
                    element.setValue(tmpNode.getText());
                    elementTop.getLiterals().add(element);
                    break;
                }
                case 15: {
                    SqlLiteral element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
                    element.setLiteralType(SqlLiteral.LiteralType.QUALIFIED_TEXT);
                    element.setValue(tmpNode.getText());
                    elementTop.getLiterals().add(element);
                    break;
                }
                case 16: {
                    SqlLiteral element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
                    element.setLiteralType(SqlLiteral.LiteralType.NCHAR_QUALIFIED_TEXT);
                    element.setValue(tmpNode.getText());
                    elementTop.getLiterals().add(element);
                    break;
                }
                case 23: {
                    SqlLiteral element = (SqlLiteral) createObject(ComponentClass.SqlLiteral);
                    // The suffix f/F marks a binary float, d/D a binary double
                    if (tmpNode.getText().endsWith("f") || tmpNode.getText().endsWith("F")) {
                        element.setLiteralType(SqlLiteral.LiteralType.BINARY_FLOAT);
                    } else if (tmpNode.getText().endsWith("d") || tmpNode.getText().endsWith("D")) {
                        element.setLiteralType(SqlLiteral.LiteralType.BINARY_DOUBLE);
                    } else {
                        element.setLiteralType(SqlLiteral.LiteralType.NUMBER);
                    }
                    // The text keeps its suffix. For example, 1.5f is stored as "1.5f" with
                    // BINARY_FLOAT, 2D as "2D" with BINARY_DOUBLE, and 10 as "10" with NUMBER.
                    element.setValue(tmpNode.getText());
                    elementTop.getLiterals().add(element);
                    break;
                }
                default: {
                    raiseError(node, tmpNode);
                    break;
                }
            }
            tmpNode = tmpNode.getNextSibling();
        }
        // The loop above runs until tmpNode is null, so this branch never fires.
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return elementTop;
    }

    @SuppressWarnings("Duplicates")
    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlDMLTableReference processSqlDMLTableReference(AST node) {
        SqlDMLTableReference element = (SqlDMLTableReference) createObject(ComponentClass.SqlDMLTableReference);
        AST tmpNode = node.getFirstChild();
        // Only type 362 is accepted as a leading flag here, unlike the query table reference. The
        // next check has no null test, so a child must follow the flag.
        if (tmpNode.getType() == 362) {
            element.setViewOnly(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode.getType() == 194) {
            element.setQueryTableExpression(processQueryTableExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Only an alias may follow the table expression. Anything else goes to raiseError.
        if (tmpNode != null && tmpNode.getType() == 159) {
            element.setAlias(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlValuesClause processSqlValuesClause(AST node) {
        SqlValuesClause element = (SqlValuesClause) createObject(ComponentClass.SqlValuesClause);
        AST tmpNode = node.getFirstChild();
        // The type-33 child is a leading marker and is skipped. The values that follow map one to
        // one, in order, to entries in the value list.
        if (tmpNode != null && tmpNode.getType() == 33) {
            tmpNode = tmpNode.getNextSibling();
            // The loop stops at the first child that is neither DEFAULT (452) nor an expression
            // (155). That child then reaches raiseError.
            while (tmpNode != null && (tmpNode.getType() == 452 || tmpNode.getType() == 155)) {
                SqlValue value = (SqlValue) createObject(ComponentClass.SqlValue);
                if (tmpNode.getType() == 452) {
                    value.setDefaultValue(true);
                } else {
                    value.setExpression(processSqlExpression(tmpNode));
                }
                element.getValue().add(value);
                tmpNode = tmpNode.getNextSibling();
            }
        } else if (tmpNode != null && tmpNode.getType() == 155) {
            element.setRecord(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlInsertIntoClause processSqlInsertIntoClause(AST node) {
        SqlInsertIntoClause element = (SqlInsertIntoClause) createObject(ComponentClass.SqlInsertIntoClause);
        AST tmpNode = node.getFirstChild();
        // The first child is passed on without a type or null check, so this node must have a
        // first child that is a query table expression.
        element.setQueryTableExpression(processQueryTableExpression(tmpNode));
        tmpNode = tmpNode.getNextSibling();
        if (tmpNode != null && tmpNode.getType() == 159) {
            element.setAlias(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // The column list may appear only after the alias, if an alias is present.
        if (tmpNode != null && tmpNode.getType() == 158) {
            element.setColumns(processColumnList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlInsertIntoValuesClause processSqlInsertIntoValuesClause(AST node) {
        SqlInsertIntoValuesClause element = (SqlInsertIntoValuesClause) createObject(ComponentClass.SqlInsertIntoValuesClause);
        AST tmpNode = node.getFirstChild();
        // Each part is optional, but the order is fixed: into clause, then values clause, then
        // error logging clause.
        if (tmpNode != null && tmpNode.getType() == 209) {
            element.setInsertIntoClause(processSqlInsertIntoClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 198) {
            element.setValuesClause(processSqlValuesClause(tmpNode));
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

    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlErrorLoggingClause processSqlErrorLoggingClause(AST node) {
        SqlErrorLoggingClause element = (SqlErrorLoggingClause) createObject(ComponentClass.SqlErrorLoggingClause);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 160) {
            element.setErrorTable(processTable(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 155) {
            element.setIdentifier(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // The type-314 marker must be followed by a child. That child is either type 315, for an
        // unlimited reject limit, or an expression giving the limit.
        if (tmpNode != null && tmpNode.getType() == 314) {
            tmpNode = tmpNode.getNextSibling();
            if (tmpNode.getType() == 315) {
                element.setUnlimitedRejectLimit(true);
            } else {
                element.setRejectLimit(processSqlExpression(tmpNode));
            }
            // This advances past the limit child in both branches, so the marker and its value are
            // consumed together.
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlConditionalInsertCase processSqlConditionalInsertCase(AST node) {
        SqlConditionalInsertCase element = (SqlConditionalInsertCase) createObject(ComponentClass.SqlConditionalInsertCase);
        AST tmpNode = node.getFirstChild();
        // The condition is optional and must come first. It is followed by zero or more
        // insert-into-values clauses, collected in source order.
        if (tmpNode != null && tmpNode.getType() == 153) {
            element.setCondition(processSqlCondition(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        while (tmpNode != null && tmpNode.getType() == 206) {
            element.getInsertIntoValuesClause().add(processSqlInsertIntoValuesClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

}
