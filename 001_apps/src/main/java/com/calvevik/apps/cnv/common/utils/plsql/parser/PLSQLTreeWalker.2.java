package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.CallSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.Cursor;
import com.calvevik.apps.cnv.common.utils.plsql.components.ExceptionHandler;
import com.calvevik.apps.cnv.common.utils.plsql.components.FunctionDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.JavaCallSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.Literal;
import com.calvevik.apps.cnv.common.utils.plsql.components.NullStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.PackageBodyDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.PipeRowStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ProcedureDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.RefCursorTypeDefinition;
import com.calvevik.apps.cnv.common.utils.plsql.components.ResultCacheClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.Statement;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlColumn;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlMultiset;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlRegExpLike;
import java.util.ArrayList;

/**
 * Turns a PL/SQL AST into component objects. Each process method walks one node's children left to
 * right, consuming optional parts in a fixed sequence. Whatever child is left over is passed to
 * raiseError together with the parent node.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes
{
    /**
     * The name comes first, then the optional return type. Without a type-77 child the return type
     * stays unset.
     */
    private RefCursorTypeDefinition processRefCursorTypeDefinition(AST tree)
    {
        RefCursorTypeDefinition element = (RefCursorTypeDefinition) createObject(ComponentClass.RefCursorTypeDefinition);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 106)
        {
            element.setName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 77)
        {
            element.setReturnType(processTypeSpecification(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    private PackageBodyDeclaration processPackageBodyDeclaration(AST tree)
    {
        PackageBodyDeclaration element = (PackageBodyDeclaration) createObject(ComponentClass.PackageBodyDeclaration);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 179)
        {
            element.setOwner(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 93)
        {
            element.setName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 115)
        {
            element.setAuthId(processAuthId(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 117)
        {
            element.setSeriallyReusable(true);
            tmpTree = tmpTree.getNextSibling();
        }
        // Unlike the function and procedure bodies, this loop also stops at 107. A package body
        // can therefore carry exception handlers without a statement list.
        while(tmpTree != null && tmpTree.getType() != 109
                && tmpTree.getType() != 107)
        {
            element.addSubProgramUnit(processSubProgramUnit(tmpTree, tree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 109)
        {
            element.setStatements(processStatementList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 107)
        {
            element.setExceptionHandlers(processExceptionHandlerList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Null statements are skipped, so the list holds only parsed statements. A node with no
     * children gives an empty list.
     */
    private ArrayList<Statement> processStatementList(AST tree)
    {
        ArrayList<Statement> element = new ArrayList<Statement>();
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        while(tmpTree != null)
        {
            Statement stmt = processLabelledStatement(tmpTree);
            if(stmt != null)
            {
                element.add(stmt);
            }
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Leading type-99 children are labels, kept in source order. They must be followed by exactly
     * one statement child; anything after it is an error.
     */
    private Statement processLabelledStatement(AST tree)
    {
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;
        ArrayList<String> labels = new ArrayList<String>();
        while(tmpTree != null && tmpTree.getType() == 99)
        {
            labels.add(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        Statement stmt = processStatement(tmpTree);
        // Labels are attached only when a statement object was produced.
        if(stmt != null)
            stmt.setLabels(labels);
        tmpTree = tmpTree.getNextSibling();
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return stmt;
    }

    /**
     * Only type 348 is dispatched. The whole call-specification node is passed on, not its first
     * child, because processJavaCallSpecification skips that first child itself. Any other kind
     * returns null.
     */
    private CallSpecification processCallSpecification(AST tree)
    {
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        switch(tmpTree.getType())
        {
        case 348:
        {
            return processJavaCallSpecification(tree);
        }
        default:
        {
            raiseError(tree, tmpTree);
        }
        }
        return null;
    }

    /**
     * The node must have at least one child, since the first is skipped without a null check.
     */
    private JavaCallSpecification processJavaCallSpecification(AST tree)
    {
        JavaCallSpecification element = (JavaCallSpecification) createObject(ComponentClass.JavaCallSpecification);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;
        // skip JAVA tree
        tmpTree = tmpTree.getNextSibling();

        if(tmpTree != null && tmpTree.getType() == 13)
        {
            // The optional name is kept as a TEXT literal holding the raw token text.
            Literal name = (Literal) createObject(ComponentClass.Literal);
            name.setLiteralType(Literal.LiteralType.TEXT);
            name.setValue(tmpTree.getText());
            element.setName(name);
            tmpTree = tmpTree.getNextSibling();
        }

        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Zero or more type-160 dependent tables are allowed, so an empty clause is valid.
     */
    private ResultCacheClause processResultCacheClause(AST tree)
    {
        ResultCacheClause element = (ResultCacheClause) createObject(ComponentClass.ResultCacheClause);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        while(tmpTree != null && tmpTree.getType() == 160)
        {
            element.getDependentTables().add(processTable(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Optional parts are checked one after another in this exact order. A part that appears out of
     * order is not matched by its check and ends up reported by raiseError.
     */
    private FunctionDeclaration processFunctionDeclaration(AST tree)
    {
        FunctionDeclaration element = (FunctionDeclaration) createObject(ComponentClass.FunctionDeclaration);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 179)
        {
            element.setOwner(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 95)
        {
            element.setName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 110)
        {
            element.setParameters(processParameterDeclarationList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 108)
        {
            element.setReturnType(processReturnType(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 115)
        {
            element.setAuthId(processAuthId(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 360)
        {
            element.setResultCacheClause(processResultCacheClause(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 499)
        {
            element.setParallelEnable(true);
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 500)
        {
            element.setDeterministic(true);
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 351)
        {
            element.setPipelined(true);
            tmpTree = tmpTree.getNextSibling();
        }
        // A type-225 call specification replaces the body. Declarations, statements and exception
        // handlers are read only when it is absent.
        if(tmpTree != null && tmpTree.getType() == 225)
        {
            element.setCallSpecification(processCallSpecification(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        else
        {
            // Every child before the type-109 statement list counts as a declaration. Each is
            // handed to processSubProgramUnit with the declaration node as parent.
            while(tmpTree != null && tmpTree.getType() != 109)
            {
                element.addDeclaration(processSubProgramUnit(tmpTree, tree));
                tmpTree = tmpTree.getNextSibling();
            }
            if(tmpTree != null && tmpTree.getType() == 109)
            {
                element.setStatements(processStatementList(tmpTree));
                tmpTree = tmpTree.getNextSibling();
            }
            if(tmpTree != null && tmpTree.getType() == 107)
            {
                element.setExceptionHandlers(processExceptionHandlerList(tmpTree));
                tmpTree = tmpTree.getNextSibling();
            }
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Every child becomes a handler with no type filter. A node with no children gives an empty
     * list.
     */
    private ArrayList<ExceptionHandler> processExceptionHandlerList(AST tree)
    {
        ArrayList<ExceptionHandler> element = new ArrayList<ExceptionHandler>();
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        while(tmpTree != null)
        {
            element.add(processExceptionHandler(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * The exception list and the statement list are both optional. Either can be left unset.
     */
    private ExceptionHandler processExceptionHandler(AST tree)
    {
        ExceptionHandler element = (ExceptionHandler) createObject(ComponentClass.ExceptionHandler);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 113)
        {
            element.setException(processExceptionList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 109)
        {
            element.setStatements(processStatementList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Only type-114 children are accepted; the first child of another type is reported.
     */
    private ArrayList<com.calvevik.apps.cnv.common.utils.plsql.components.Exception> processExceptionList(AST tree)
    {
        ArrayList<com.calvevik.apps.cnv.common.utils.plsql.components.Exception> element = new ArrayList<com.calvevik.apps.cnv.common.utils.plsql.components.Exception>();
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        while(tmpTree != null && tmpTree.getType() == 114)
        {
            element.add(processException(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Schema, package and exception name are optional qualifiers, taken in that order. A missing
     * qualifier leaves its field unset.
     */
    private com.calvevik.apps.cnv.common.utils.plsql.components.Exception processException(AST tree)
    {
        com.calvevik.apps.cnv.common.utils.plsql.components.Exception element = (com.calvevik.apps.cnv.common.utils.plsql.components.Exception) createObject(ComponentClass.Exception);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 179)
        {
            element.setSchemaName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 93)
        {
            element.setPackageName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 100)
        {
            element.setExceptionName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Same qualifier order as processException, ending with the cursor name.
     */
    private Cursor processCursor(AST tree)
    {

        Cursor element = (Cursor) createObject(ComponentClass.Cursor);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 179)
        {
            element.setSchemaName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 93)
        {
            element.setPackageName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 96)
        {
            element.setCursorName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Only a type-157 first child yields a column. An optional type-18 sibling after it marks the
     * column as outer. A node with no children returns null without raising an error.
     */
    private SqlColumn processSqlQueryColumn(AST tree)
    {
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 157)
        {
            SqlColumn column = processColumn(tmpTree);
            tmpTree = tmpTree.getNextSibling();
            if(tmpTree != null && tmpTree.getType() == 18)
            {
                column.setOuter(true);
                tmpTree = tmpTree.getNextSibling();
            }
            if(tmpTree != null)
            {
                raiseError(tree, tmpTree);
            }
            return column;
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return null;
    }

    /**
     * All three operands share type 155, so only their position decides the role: source string,
     * then pattern, then match parameter. With two children the match parameter stays unset.
     */
    private SqlRegExpLike processSqlRegExpLike(AST tree)
    {
        SqlRegExpLike element = (SqlRegExpLike) createObject(ComponentClass.SqlRegExpLike);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 155)
        {
            element.setSourceString(processSqlExpression(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 155)
        {
            element.setPattern(processSqlExpression(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 155)
        {
            element.setMatchParameter(processSqlExpression(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * The shape is fixed: left collection, set operator, optional ALL/DISTINCT, right collection.
     * Siblings are read without null checks, so the node must carry at least three children.
     */
    private SqlMultiset processSqlMultiset(AST tree)
    {
        SqlMultiset element = (SqlMultiset) createObject(ComponentClass.SqlMultiset);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        element.setLcollection(processExpressionObject(tmpTree));
        tmpTree = tmpTree.getNextSibling();
        switch(tmpTree.getType())
        {
        case 439:
        {
            element.setSetType(SqlMultiset.MultiSetType.UNION);
            break;
        }
        case 440:
        {
            element.setSetType(SqlMultiset.MultiSetType.INTERSECT);
            break;
        }
        case 342:
        {
            element.setSetType(SqlMultiset.MultiSetType.EXCEPT);
            break;
        }
        default:
            raiseError(tree, tmpTree);
        }

        tmpTree = tmpTree.getNextSibling();
        // The selection type stays unset when neither 441 nor 442 follows the operator. In that
        // case the current child is taken as the right collection.
        if(tmpTree.getType() == 441)
        {
            element.setSelectionType(SqlMultiset.SelectionType.ALL);
            tmpTree = tmpTree.getNextSibling();
        }
        else if(tmpTree.getType() == 442)
        {
            element.setSelectionType(SqlMultiset.SelectionType.DISTINCT);
            tmpTree = tmpTree.getNextSibling();
        }
        element.setRcollection(processExpressionObject(tmpTree));
        tmpTree = tmpTree.getNextSibling();
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Picks the layout from the child count. Names sit at even positions and a separator sits
     * between them, so every name after the first is reached by stepping two siblings. Example:
     * with 7 children, schema, table, column and link name are read from children 0, 2, 4 and 6.
     * Any other count returns a column with no names set.
     */
    private SqlColumn processColumn(AST tree)
    {
        SqlColumn element = (SqlColumn) createObject(ComponentClass.SqlColumn);
        if(tree.getNumberOfChildren() == 7)
        {
            AST firstChild = tree.getFirstChild();
            AST tmpTree = firstChild;

            element.setSchemaName(tmpTree.getText());
            tmpTree = tmpTree.getNextSibling();
            tmpTree = tmpTree.getNextSibling();

            element.setTableName(tmpTree.getText());
            tmpTree = tmpTree.getNextSibling();
            tmpTree = tmpTree.getNextSibling();

            element.setColumnName(tmpTree.getText());
            tmpTree = tmpTree.getNextSibling();
            tmpTree = tmpTree.getNextSibling();

            element.setLinkName(tmpTree.getText());
        }
        else if(tree.getNumberOfChildren() == 5)
        {
            // With 5 children, a type-28 node at index 3 means the last name is a link name, so
            // the three names are table, column and link. Otherwise they are schema, table and
            // column.
            if(tree.getFirstChild().getNextSibling().getNextSibling().getNextSibling().getType() == 28)
            {
                AST firstChild = tree.getFirstChild();
                AST tmpTree = firstChild;

                element.setTableName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setColumnName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setLinkName(tmpTree.getText());
            }
            else
            {
                AST firstChild = tree.getFirstChild();
                AST tmpTree = firstChild;

                element.setSchemaName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setTableName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setColumnName(tmpTree.getText());
            }
        }
        else if(tree.getNumberOfChildren() == 3)
        {
            // With 3 children, a type-28 node at index 1 means the pair is column and link.
            // Otherwise it is table and column.
            if(tree.getFirstChild().getNextSibling().getType() == 28)
            {
                AST firstChild = tree.getFirstChild();
                AST tmpTree = firstChild;

                element.setColumnName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setLinkName(tmpTree.getText());
            }
            else
            {
                AST firstChild = tree.getFirstChild();
                AST tmpTree = firstChild;

                element.setTableName(tmpTree.getText());
                tmpTree = tmpTree.getNextSibling();
                tmpTree = tmpTree.getNextSibling();

                element.setColumnName(tmpTree.getText());
            }
        }
        else if(tree.getNumberOfChildren() == 1)
        {
            AST firstChild = tree.getFirstChild();
            AST tmpTree = firstChild;

            element.setColumnName(tmpTree.getText());
        }
        return element;
    }

    /**
     * Only type-157 children are accepted. An empty node gives an empty list.
     */
    private ArrayList<SqlColumn> processColumnList(AST tree)
    {
        ArrayList<SqlColumn> element = new ArrayList<SqlColumn>();
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        while(tmpTree != null && tmpTree.getType() == 157)
        {
            element.add(processColumn(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * Same sequence as processFunctionDeclaration, minus the return type, the result cache and the
     * function-only flags.
     */
    private ProcedureDeclaration processProcedureDeclaration(AST tree)
    {
        ProcedureDeclaration element = (ProcedureDeclaration) createObject(ComponentClass.ProcedureDeclaration);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 179)
        {
            element.setOwner(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 94)
        {
            element.setName(processName(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 110)
        {
            element.setParameters(processParameterDeclarationList(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null && tmpTree.getType() == 115)
        {
            element.setAuthId(processAuthId(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        // As for functions, a call specification excludes the declaration, statement and handler
        // parts.
        if(tmpTree != null && tmpTree.getType() == 225)
        {
            element.setCallSpecification(processCallSpecification(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        else
        {
            while(tmpTree != null && tmpTree.getType() != 109)
            {
                element.addDeclaration(processSubProgramUnit(tmpTree, tree));
                tmpTree = tmpTree.getNextSibling();
            }
            if(tmpTree != null && tmpTree.getType() == 109)
            {
                element.setStatements(processStatementList(tmpTree));
                tmpTree = tmpTree.getNextSibling();
            }
            if(tmpTree != null && tmpTree.getType() == 107)
            {
                element.setExceptionHandlers(processExceptionHandlerList(tmpTree));
                tmpTree = tmpTree.getNextSibling();
            }
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

    /**
     * The dispatch uses the type of the node itself, not of its children.
     */
    private Statement processStatement(AST child)
    {
        AST tmpTree = child;

        switch(tmpTree.getType())
        {
        case 51:
        {
            return processInsertStatement(tmpTree);

        }
        case 52:
        {
            return processUpdateStatement(tmpTree);

        }
        case 53:
        {
            return processDeleteStatement(tmpTree);

        }
        case 55:
        {
            return processSelectIntoStatement(tmpTree);

        }
        case 56:
        {
            return processCommitStatement(tmpTree);

        }
        case 57:
        {
            return processRollbackStatement(tmpTree);

        }
        case 58:
        {
            return processSetTransactionStatement(tmpTree);

        }
        case 59:
        {
            return processLockTableStatement(tmpTree);

        }
        case 60:
        {
            return processSavepointStatement(tmpTree);

        }
        case 61:
        {
            return processAssignmentStatement(tmpTree);

        }
        case 62:
        {
            return processExitStatement(tmpTree);

        }
        case 63:
        {
            return processIfStatement(tmpTree);

        }
        case 64:
        {
            return processGotoStatement(tmpTree);

        }
        case 65:
        {
            return processRaiseStatement(tmpTree);

        }
        case 66:
        {
            return processReturnStatement(tmpTree);

        }
        case 67:
        {
            // Type 67 builds an empty NullStatement without reading any children.
            return (NullStatement) createObject(ComponentClass.NullStatement);

        }
        case 68:
        {
            return processOpenStatement(tmpTree);

        }
        case 69:
        {
            return processCloseStatement(tmpTree);

        }
        case 70:
        {
            return processFetchStatement(tmpTree);

        }
        case 71:
        {
            return processExecuteImmediateStatement(tmpTree);

        }
        case 72:
        {
            return processPlsqlBlock(tmpTree);

        }
        case 73:
        {
            return processLoopStatement(tmpTree);

        }
        case 214:
        {
            return processContinueStatement(tmpTree);

        }
        case 74:
        {
            return processForallStatement(tmpTree);

        }
        case 211:
        {
            return processMergeStatement(tmpTree);

        }
        case 218:
        {
            return processCaseStatement(tmpTree);

        }
        case 227:
        {
            return processPipeRowStatement(tmpTree);
        }
        // An unknown statement type returns null, which processStatementList then drops.
        default:
        {
            raiseError(child, tmpTree);
            return null;

        }
        }
    }

    /**
     * The piped value is a single optional type-78 variable. Without it the return variable stays
     * unset.
     */
    private PipeRowStatement processPipeRowStatement(AST tree)
    {
        PipeRowStatement element = (PipeRowStatement) createObject(ComponentClass.PipeRowStatement);
        AST firstChild = tree.getFirstChild();
        AST tmpTree = firstChild;

        if(tmpTree != null && tmpTree.getType() == 78)
        {
            element.setReturnVariable(processVariable(tmpTree));
            tmpTree = tmpTree.getNextSibling();
        }
        if(tmpTree != null)
        {
            raiseError(tree, tmpTree);
        }
        return element;
    }

}
