package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.CompoundExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.IntervalDSExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.IntervalYMExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.SelectIntoStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.TypeConstructorExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCycleClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlForUpdateClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlFromClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlQueryBlock;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSearchClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSearchOrderColumn;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSetType;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubJoinClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQuery;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryFactor;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSubQueryFactoringClause;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import java.util.ArrayList;

/**
 * Converts the parser's ANTLR AST into component objects. Each process method reads a node's
 * children from left to right in a fixed order. It consumes the optional children it recognizes by
 * token type and passes the first child left over to raiseError, so reordering the checks inside a
 * method makes valid trees fail.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {
    
    private CompoundExpression processCompoundExpression(final AST node) {
        CompoundExpression element = (CompoundExpression) createObject(ComponentClass.CompoundExpression);
        AST tmpNode = node.getFirstChild();
        element.setLoperand( processPlsqlExpressionInternal(tmpNode) );
        
        // Exactly one child is expected. It becomes the left operand, and a second child is passed
        // to raiseError.
        tmpNode = tmpNode.getNextSibling();
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * All children are optional and read in this order: interval expression (33), leading
     * precision (23), a type 399 node that is skipped, and fractional second precision (23).
     */
    private IntervalDSExpression processIntervalDSExpression(final AST node) {
        IntervalDSExpression element = (IntervalDSExpression) createObject(ComponentClass.IntervalDSExpression);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 33) {
            element.setIntervalExpression( processCompoundExpression(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 23) {
            // Integer.parseInt throws NumberFormatException for text that is not a plain decimal
            // int, such as a value above 2147483647.
            element.setLeadingFieldPrecision( Integer.parseInt(tmpNode.getText()) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 399) tmpNode = tmpNode.getNextSibling();
        
        // A second type 23 node becomes the fractional second precision, whether or not the type
        // 399 node sat between them. With only one type 23 node, that value always becomes the
        // leading field precision.
        if(tmpNode != null && tmpNode.getType() == 23) {
            element.setFractionalSecondPrecision( Integer.parseInt(tmpNode.getText()) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Follows the same pattern as the day-to-second form but has no fractional precision. The type
     * 396 node is skipped without being stored.
     */
    private IntervalYMExpression processIntervalYMExpression(final AST node) {
        IntervalYMExpression element = (IntervalYMExpression) createObject(ComponentClass.IntervalYMExpression);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 33) {
            element.setIntervalExpression( processCompoundExpression(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 23) {
            element.setLeadingFieldPrecision( Integer.parseInt(tmpNode.getText()) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 396) tmpNode = tmpNode.getNextSibling();
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Reads an optional type (164) followed by an optional parameter list (131). Either may be
     * absent.
     */
    private TypeConstructorExpression processTypeConstructorExpression(final AST node) {
        TypeConstructorExpression element = (TypeConstructorExpression) createObject(ComponentClass.TypeConstructorExpression);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 164) {
            element.setType( processType(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 131) {
            element.setParameters( processPlsqlExpressionList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Children are read in this fixed order: WITH, SELECT, INTO, FROM, WHERE, hierarchical, GROUP
     * BY, set operation, ORDER BY, row limiting, FOR UPDATE. A child out of this order stops the
     * scan and is rejected at the end.
     */
    private SelectIntoStatement processSelectIntoStatement(final AST node) {
        SelectIntoStatement element = (SelectIntoStatement) createObject(ComponentClass.SelectIntoStatement);
        AST tmpNode = node.getFirstChild();
        if(tmpNode.getType() == 147) {
            element.setSubQueryFactoringClause( processSubQueryFactoringClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode.getType() == 132) {
            element.setSelectClause( processSelectClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        // At most one INTO form is taken, plain (130) or bulk collect (129), and both go to
        // setIntoClause.
        if(tmpNode.getType() == 130) {
            element.setIntoClause( processIntoClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        } else if(tmpNode.getType() == 129) {
            element.setIntoClause( processBulkCollectIntoClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode.getType() == 135) {
            element.setFromClause( processFromClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 139) {
            element.setWhereClause( processWhereClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 142) {
            element.setHierarchicalClause( processHierarchicalClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 143) {
            element.setGroupByClause( processGroupByClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 204) {
            element.setSetType( processSqlSetType(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
            // The type 202 operand is looked for only directly after a set type, so a type 202
            // node anywhere else is rejected.
            if(tmpNode != null && tmpNode.getType() == 202) {
                element.setSubQuery( processSqlSubQuery(tmpNode) );
                tmpNode = tmpNode.getNextSibling();
            }
        }
        
        if(tmpNode != null && tmpNode.getType() == 144) {
            element.setOrderByClause( processOrderByClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 239) {
            element.setRowLimitingClause( processSqlRowLimitingClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 136) {
            element.setForUpdateClause( processForUpdateClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
            // ORDER BY is accepted in two places, before the row limiting clause or right after
            // FOR UPDATE, and both go to the same setter.
            if(tmpNode != null && tmpNode.getType() == 144) {
                element.setOrderByClause( processOrderByClause(tmpNode) );
                tmpNode = tmpNode.getNextSibling();
            }
        }
        
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private SqlSubQuery processSqlSubQuery(final AST node) {
        SqlSubQuery element = (SqlSubQuery) createObject(ComponentClass.SqlSubQuery);
        
        AST tmpNode = node.getFirstChild();
        // The left operand is either a nested subquery (202), which recurses, or a single query
        // block (203).
        if(tmpNode.getType() == 202) {
            element.setLSubQuery( processSqlSubQuery(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
            
        } else if(tmpNode.getType() == 203) {
            element.setLQueryBlock( processSqlQueryBlock(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 204) {
            element.setSetType( processSqlSetType(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        // The right operand is processed recursively, so a chain of set operations nests to the
        // right: A, set, (B, set, C).
        if(tmpNode != null && tmpNode.getType() == 202) {
            element.setRSubQuery( processSqlSubQuery(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Uses the same clause order as the head of processSelectIntoStatement but ends after GROUP
     * BY. Set operations, ordering and locking are read by the enclosing subquery or statement.
     */
    private SqlQueryBlock processSqlQueryBlock(final AST node) {
        SqlQueryBlock element = (SqlQueryBlock) createObject(ComponentClass.SqlQueryBlock);
        
        AST tmpNode = node.getFirstChild();
        if(tmpNode.getType() == 132) {
            element.setSelectClause( processSelectClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode.getType() == 130) {
            element.setIntoClause( processIntoClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        } else if(tmpNode.getType() == 129) {
            element.setIntoClause( processBulkCollectIntoClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode.getType() == 135) {
            element.setFromClause( processFromClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 139) {
            element.setWhereClause( processWhereClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 142) {
            element.setHierarchicalClause( processHierarchicalClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 143) {
            element.setGroupByClause( processGroupByClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Reads an optional WITH clause, the subquery, and then ORDER BY, row limiting and FOR UPDATE
     * in that order.
     */
    private SqlSelectStatement processSelectStatement(final AST node) {
        SqlSelectStatement element = (SqlSelectStatement) createObject(ComponentClass.SqlSelectStatement);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 147) {
            element.setSubQueryFactoringClause( processSubQueryFactoringClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode.getType() == 202) {
            element.setSubQuery( processSqlSubQuery(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 144) {
            element.setOrderByClause( processOrderByClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 239) {
            element.setRowLimitingClause( processSqlRowLimitingClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 136) {
            element.setForUpdateClause( processForUpdateClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
            if(tmpNode != null && tmpNode.getType() == 144) {
                element.setOrderByClause( processOrderByClause(tmpNode) );
                tmpNode = tmpNode.getNextSibling();
            }
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Reads an optional column list, then at most one contention mode. With no mode present,
     * setContentionHandling is not called.
     */
    private SqlForUpdateClause processForUpdateClause(final AST node) {
        SqlForUpdateClause element = (SqlForUpdateClause) createObject(ComponentClass.SqlForUpdateClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 158) {
            element.setColumn( processColumnList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 311) {
            element.setContentionHandling(SqlForUpdateClause.ContentionHandling.WAIT);
            // The wait count is the sibling after the type 311 node, so two nodes are consumed
            // here. For example, the marker followed by "5" gives setWait(5).
            element.setWait( Integer.parseInt(tmpNode.getNextSibling().getText()) );
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        } else if(tmpNode != null && tmpNode.getType() == 482) {
            element.setContentionHandling(SqlForUpdateClause.ContentionHandling.NOWAIT);
            tmpNode = tmpNode.getNextSibling();
        } else if(tmpNode != null && tmpNode.getType() == 350) {
            element.setContentionHandling(SqlForUpdateClause.ContentionHandling.SKIPLOCKED);
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Maps a type 204 node to its set operator from the first child's token type. A missing or
     * unrecognized first child goes to raiseError.
     */
    private SqlSetType processSqlSetType(final AST node) {
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 440) {
            return SqlSetType.INTERSECT;
        
        } else if(tmpNode != null && tmpNode.getType() == 484) {
            return SqlSetType.MINUS;
        
        } else if(tmpNode != null && tmpNode.getType() == 439) {
            tmpNode = tmpNode.getNextSibling();
            // A type 439 node followed by a type 441 node maps to UNION_ALL. Type 439 alone, or
            // followed by any other sibling, maps to UNION.
            if(tmpNode != null && tmpNode.getType() == 441) {
                return SqlSetType.UNION_ALL;
            
            } else {
                return SqlSetType.UNION;
            }
        }
        
        raiseError(node, tmpNode);
        return null;
    }
    
    private SqlSubQueryFactoringClause processSubQueryFactoringClause(final AST node) {
        SqlSubQueryFactoringClause element = (SqlSubQueryFactoringClause) createObject(ComponentClass.SqlSubQueryFactoringClause);
        AST tmpNode = node.getFirstChild();
        // Collects consecutive type 148 children. Zero of them yields a clause with no factors,
        // and any other child type ends the loop and is rejected.
        while(tmpNode != null && tmpNode.getType() == 148) {
            element.addSubQueryFactor( processSubQueryFactor(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private SqlSubQueryFactor processSubQueryFactor(final AST node) {
        SqlSubQueryFactor element = (SqlSubQueryFactor) createObject(ComponentClass.SqlSubQueryFactor);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null) {
            // The first child is taken as the query name by its text, whatever its type. The
            // remaining children are all optional and are checked in a fixed order.
            element.setQueryName( tmpNode.getText() );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 233) {
            element.setColumnAliasList( processColumnAliasList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 184) {
            element.setSelectStatement( processSqlSubSelect(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 234) {
            element.setSearchClause( processSqlSearchClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 237) {
            element.setCycleClause( processSqlCycleClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private ArrayList<String> processColumnAliasList(final AST node) {
        ArrayList<String> element = new ArrayList<>();
        AST tmpNode = node.getFirstChild();
        // Every child becomes a name through processName with no type check, so this list never
        // calls raiseError. A node with no children yields an empty list.
        while(tmpNode != null) {
            element.add( processName(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        return element;
    }
    
    private ArrayList<SqlSearchOrderColumn> processSqlSearchOrderColumnList(final AST node) {
        ArrayList<SqlSearchOrderColumn> element = new ArrayList<>();
        AST tmpNode = node.getFirstChild();
        // Only type 236 children are accepted; the first child of another type ends the list and
        // is passed to raiseError.
        while(tmpNode != null && tmpNode.getType() == 236) {
            element.add( processSqlSearchOrderColumn(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private SqlSearchOrderColumn processSqlSearchOrderColumn(final AST node) {
        SqlSearchOrderColumn element = (SqlSearchOrderColumn) createObject(ComponentClass.SqlSearchOrderColumn);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null) {
            element.setColumnAlias(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        
        // Type 480 sets order code 1 and type 481 sets code 2. With neither present, setOrderType
        // is not called.
        if(tmpNode != null && (tmpNode.getType() == 480 || tmpNode.getType() == 481)) {
            if(tmpNode.getType() == 480) element.setOrderType((byte) 1);
            else element.setOrderType((byte) 2);
            tmpNode = tmpNode.getNextSibling();
        }
        
        // The nulls-ordering tokens are consumed as a pair. A type 444 node counts only when its
        // next sibling is type 266 or 272, which set the nulls order code to 1 or 2. A 444
        // followed by anything else stays in place and reaches raiseError below.
        if(tmpNode != null && tmpNode.getType() == 444 
                && (tmpNode.getNextSibling().getType() == 266 
                    || tmpNode.getNextSibling().getType() == 272)) {
            
            if(tmpNode.getNextSibling().getType()== 266) element.setNullsOrderType((byte) 1);
            else element.setNullsOrderType((byte) 2);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private SqlSearchClause processSqlSearchClause(final AST node) {
        SqlSearchClause element = (SqlSearchClause) createObject(ComponentClass.SqlSearchClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 387) {
            element.setSearchOrder(SqlSearchClause.SearchOrder.DEPTH_FIRST);
            tmpNode = tmpNode.getNextSibling();
        } else if(tmpNode != null && tmpNode.getType() == 388) {
            element.setSearchOrder(SqlSearchClause.SearchOrder.BREADTH_FIRST);
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 235) {
            element.setSearchColumns( processSqlSearchOrderColumnList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        // Any child left after the search columns is taken as the ordering column alias by its
        // text, with no type check. Only a further child reaches raiseError.
        if(tmpNode != null) {
            element.setOrderingColumnAlias(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private SqlCycleClause processSqlCycleClause(final AST node) {
        SqlCycleClause element = (SqlCycleClause) createObject(ComponentClass.SqlCycleClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 233) {
            element.setColumnAliasList( processColumnAliasList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        // The child after the optional alias list is taken as the cycle mark alias by its text
        // alone, whatever its type.
        if(tmpNode != null) {
            element.setCycleMarkColumnAlias(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setCycleValue( processSqlExpression(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        // Both values use type 155, so position alone decides which is which: the first expression
        // is the cycle value and the second is the no-cycle value. Swapping these two blocks would
        // swap their meaning.
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setNoCycleValue( processSqlExpression(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * Wraps the single join clause of a type 33 entry from a join list. Any second child is
     * rejected.
     */
    private SqlSubJoinClause processSqlSubJoinClause(final AST node) {
        SqlSubJoinClause element = (SqlSubJoinClause) createObject(ComponentClass.SqlSubJoinClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 187) {
            element.setJoinClause( processSqlJoinClause(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    /**
     * The FROM node holds at most one type 188 join list. A FROM node with no children yields an
     * empty clause.
     */
    private SqlFromClause processFromClause(final AST node) {
        SqlFromClause element = (SqlFromClause) createObject(ComponentClass.SqlFromClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 188) {
            element.setJoinClause( processSqlJoinClauseList(tmpNode) );
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    private ArrayList<PLSQLText> processSqlJoinClauseList(final AST node) {
        ArrayList<PLSQLText> element = new ArrayList<>();
        AST tmpNode = node.getFirstChild();
        // Entries are either join clauses or parenthesized sub-joins
        while(tmpNode != null && (tmpNode.getType() == 187 || tmpNode.getType() == 33)) {
            if(tmpNode.getType() == 187) element.add( processSqlJoinClause(tmpNode) );
            else element.add(processSqlSubJoinClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        
        if(tmpNode != null) raiseError(node, tmpNode);
        return element;
    }
    
    
}
