package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.AnonymousBlock;
import com.calvevik.apps.cnv.common.utils.plsql.components.ConstantDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.Constants;
import com.calvevik.apps.cnv.common.utils.plsql.components.CursorSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.DeleteStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.ExceptionDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.FieldDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.FunctionSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.IndexByTableTypeDefinition;
import com.calvevik.apps.cnv.common.utils.plsql.components.InsertStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.Literal;
import com.calvevik.apps.cnv.common.utils.plsql.components.MergeStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.PackageHeaderDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.ParameterDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.PlsqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.ProcedureSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.ProgramUnit;
import com.calvevik.apps.cnv.common.utils.plsql.components.RecordTypeDefinition;
import com.calvevik.apps.cnv.common.utils.plsql.components.Statement;
import com.calvevik.apps.cnv.common.utils.plsql.components.SubProgramUnit;
import com.calvevik.apps.cnv.common.utils.plsql.components.SubTypeDefinition;
import com.calvevik.apps.cnv.common.utils.plsql.components.TypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.UpdateStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.VariableDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.VarrayTypeDefinition;
import com.calvevik.apps.cnv.common.utils.plsql.components.ViewQuery;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlOrderByClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWhereClause;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;

import java.io.IOException;
import java.util.ArrayList;

public class PLSQLTreeWalker implements PLSQLTokenTypes {
    protected AST node;
    protected ComponentConstructor constructionDelegate;

    /**
     * Uses a StaticComponentConstructor as the delegate that builds every component this walker
     * returns.
     */
    public PLSQLTreeWalker(AST node) throws IOException {
        this(node, new StaticComponentConstructor());
    }

    public PLSQLTreeWalker(AST node, ComponentConstructor constructor) throws IOException {
        this.node = node;
        constructionDelegate = constructor;
    }

    /**
     * Always throws, so the "return null" that follows each call in a switch default never runs
     * and callers never get null from an unmatched case.
     */
    private void raiseError(AST parent, AST child) {
        throw new UnexpectedTokenException(parent, child);
    }

    public ProgramUnit parseProgramUnit() {
        return processProgramUnit(node);
    }

    public AnonymousBlock parseAnonymousBlock() {
        return processAnonymousBlock(node);
    }

    public PlsqlExpression parseExpression() {
        return processPlsqlExpression(node);
    }

    public ProcedureSpecification parseProcedureSpecification() {
        return processProcedureSpecification(node);
    }

    public FunctionSpecification parseFunctionSpecification() {
        return processFunctionSpecification(node);
    }

    public SqlCondition parseCondition() {
        return processSqlCondition(node);
    }

    public SqlSelectStatement parseQuery() {
        return processSelectStatement(node);
    }

    public SqlWhereClause parseWhere() {
        return processWhereClause(node);
    }

    public SqlOrderByClause parseOrderBy() {
        return processOrderByClause(node);
    }

    public ViewQuery parseViewQuery() {
        return processViewQuery(node);
    }

    public InsertStatement parseInsertStatement() {
        return processInsertStatement(node);
    }

    public UpdateStatement parseUpdateStatement() {
        return processUpdateStatement(node);
    }

    public DeleteStatement parseDeleteStatement() {
        return processDeleteStatement(node);
    }

    public MergeStatement parseMergeStatement() {
        return processMergeStatement(node);
    }

    public PLSQLText parseSQL() {
        return processSQL(node);
    }

    public Statement parseStatement() {
        return processStatement(node);
    }

    /**
     * Passes no parent, so an unmatched declaration node is reported against itself.
     */
    public SubProgramUnit parseDeclaration() {
        return processSubProgramUnit(node, null);
    }

    /**
     * Routes one declaration node by its type to the matching builder. Any other type throws
     * UnexpectedTokenException, naming parentNode as the context when one is given and otherwise
     * the node itself.
     */
    private SubProgramUnit processSubProgramUnit(AST node, AST parentNode) {
        switch (node.getType()) {
            case 47:
                return processProcedureDeclaration(node);
            case 46:
                return processFunctionDeclaration(node);
            case 169:
                return processPragmaExceptionInit(node);
            case 175:
                return processPragmaRestrictReferences(node);
            case 116:
                return processPragmaAutonomousTransaction(node);
            case 178:
                return processPragmaInterface(node);
            case 87:
                return processSubTypeDefinition(node);
            case 83:
                return processRecordTypeDefinition(node);
            case 86:
                return processRefCursorTypeDefinition(node);
            case 85:
                return processVarrayTypeDefinition(node);
            case 84:
                return processTableTypeDefinition(node);
            case 82:
                return processCursorDeclaration(node);
            case 81:
                return processExceptionDeclaration(node);
            case 79:
                return processVariableDeclaration(node);
            case 80:
                return processConstantDeclaration(node);
            case 88:
                return processFunctionSpecification(node);
            case 89:
                return processProcedureSpecification(node);
            case 90:
                return processCursorSpecification(node);
            default:
                raiseError(parentNode == null ? node : parentNode, node);
                return null;
        }
    }

    /**
     * A null node yields null; any other node whose type is not one of the five cases throws.
     */
    private PLSQLText processSQL(AST node) {
        if (node != null) {
            switch (node.getType()) {
                case 54:
                    return processSelectStatement(node);
                case 52:
                    return processUpdateStatement(node);
                case 53:
                    return processDeleteStatement(node);
                case 51:
                    return processInsertStatement(node);
                case 211:
                    return processMergeStatement(node);
                default:
                    raiseError(node, node);
            }
        }
        return null;
    }

    /**
     * Dispatches on the first child, not on the node passed in. A node with no children yields
     * null rather than an error.
     */
    private ProgramUnit processProgramUnit(AST node) {
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null) {
            switch (tmpNode.getType()) {
                case 44:
                    return processPackageBodyDeclaration(tmpNode);
                case 45:
                    return processPackageHeaderDeclaration(tmpNode);
                case 46:
                    return processFunctionDeclaration(tmpNode);
                case 47:
                    return processProcedureDeclaration(tmpNode);
                default:
                    raiseError(node, tmpNode);
            }
        }
        return null;
    }

    /**
     * Requires the node to have a first child. For child type 13 the first and last characters are
     * dropped, so text of length 5 returns its middle 3 characters. Text shorter than 2 characters
     * makes substring throw.
     */
    private String processName(AST node) {
        AST tmpNode = node.getFirstChild();
        if (tmpNode.getType() == 13) {
            return tmpNode.getText().substring(1, tmpNode.getText().length() - 1);
        }
        return tmpNode.getText();
    }

    /**
     * Only child type 369 maps to DEFINER; every other child type, including unexpected ones, maps
     * to CURRENT_USER.
     */
    private Constants.AuthId processAuthId(AST node) {
        AST tmpNode = node.getFirstChild();
        if (tmpNode.getType() == 369) {
            return Constants.AuthId.DEFINER;
        }
        return Constants.AuthId.CURRENT_USER;
    }

    /**
     * Optional header children are consumed in a fixed order (179, 93, 115, 117), each at most
     * once. A child that appears out of this order is not matched here and falls through to the
     * declaration loop.
     */
    private PackageHeaderDeclaration processPackageHeaderDeclaration(AST node) {
        PackageHeaderDeclaration element = (PackageHeaderDeclaration) createObject(ComponentClass.PackageHeaderDeclaration);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 179) {
            element.setOwner(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 93) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 115) {
            element.setAuthId(processAuthId(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 117) {
            element.setSeriallyReusable(true);
            tmpNode = tmpNode.getNextSibling();
        }
        // Every remaining child must be a declaration; the package node is passed so that errors
        // name it as the parent.
        while (tmpNode != null) {
            element.addSubProgramUnit(processSubProgramUnit(tmpNode, node));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Each optional child is consumed only in the order checked. Anything left over, including a
     * known child in the wrong position, throws.
     */
    private ProcedureSpecification processProcedureSpecification(AST node) {
        ProcedureSpecification element = (ProcedureSpecification) createObject(ComponentClass.ProcedureSpecification);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 94) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 110) {
            element.setParameters(processParameterDeclarationList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * An empty parameter node gives an empty list, never null.
     */
    private ArrayList<ParameterDeclaration> processParameterDeclarationList(AST node) {
        ArrayList<ParameterDeclaration> element = new ArrayList<>();
        AST tmpNode = node.getFirstChild();
        while (tmpNode != null) {
            element.add(processParameterDeclaration(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private ParameterDeclaration processParameterDeclaration(AST node) {
        ParameterDeclaration element = (ParameterDeclaration) createObject(ComponentClass.ParameterDeclaration);
        AST tmpNode = node.getFirstChild();
        // The mode markers combine as follows: 431 alone gives IN, 431 followed by 304 gives
        // INOUT, and 304 alone gives OUT.
        if (tmpNode != null && tmpNode.getType() == 103) {
            element.setParameterName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && (tmpNode.getType() == 431 || tmpNode.getType() == 304)) {
            // The INOUT setter overwrites the IN set just before it, so the order of these two
            // calls matters.
            if (tmpNode.getType() == 431) {
                element.setParameterMode(Constants.ParameterMode.IN);
                tmpNode = tmpNode.getNextSibling();
                if (tmpNode != null && tmpNode.getType() == 304) {
                    element.setParameterMode(Constants.ParameterMode.INOUT);
                    tmpNode = tmpNode.getNextSibling();
                    // A 501 flag is accepted only after a 304 marker. After a plain 431 it is left
                    // unconsumed and reaches the trailing error.
                    if (tmpNode != null && tmpNode.getType() == 501) {
                        element.setNocopy(true);
                        tmpNode = tmpNode.getNextSibling();
                    }
                }
            } else {
                element.setParameterMode(Constants.ParameterMode.OUT);
                tmpNode = tmpNode.getNextSibling();
                if (tmpNode != null && tmpNode.getType() == 501) {
                    element.setNocopy(true);
                    tmpNode = tmpNode.getNextSibling();
                }
            }
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setParameterType(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 111) {
            element.setDefaultValue(processDefaultValue(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Only the first child is used as the expression; any further children are ignored.
     */
    private PlsqlExpression processDefaultValue(AST node) {
        AST tmpNode = node.getFirstChild();
        return processPlsqlExpression(tmpNode);
    }

    /**
     * The trailing flags must appear in exactly this order (360, 499, 500, 351), each at most
     * once. Any other order leaves a child over and throws.
     */
    private FunctionSpecification processFunctionSpecification(AST node) {
        FunctionSpecification element = (FunctionSpecification) createObject(ComponentClass.FunctionSpecification);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 95) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 110) {
            element.setParameters(processParameterDeclarationList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 108) {
            element.setReturnType(processReturnType(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 360) {
            element.setResultCache(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 499) {
            element.setParallelEnable(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 500) {
            element.setDeterministic(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 351) {
            element.setPipelined(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Only the first child is taken as the type; any further children are ignored.
     */
    private TypeSpecification processReturnType(AST node) {
        AST tmpNode = node.getFirstChild();
        return processTypeSpecification(tmpNode);
    }

    private CursorSpecification processCursorSpecification(AST node) {
        CursorSpecification element = (CursorSpecification) createObject(ComponentClass.CursorSpecification);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 96) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 110) {
            element.setParameters(processParameterDeclarationList(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 108) {
            element.setReturnType(processReturnType(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private ExceptionDeclaration processExceptionDeclaration(AST node) {
        ExceptionDeclaration element = (ExceptionDeclaration) createObject(ComponentClass.ExceptionDeclaration);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 100) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private VariableDeclaration processVariableDeclaration(AST node) {
        VariableDeclaration element = (VariableDeclaration) createObject(ComponentClass.VariableDeclaration);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 97) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setDataType(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Consumes this node and the sibling after it, so a 429 child requires one more sibling to
        // follow. If 429 is the last child, the second getNextSibling() is called on null.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        // Builds a NULL literal default from the node's own text. The 111 branch is checked after
        // this one, so if both are present the 111 default replaces it.
        if (tmpNode != null && tmpNode.getType() == 416) {
            Literal value = (Literal) createObject(ComponentClass.Literal);
            value.setLiteralType(Literal.LiteralType.NULL);
            value.setValue(tmpNode.getText());
            PlsqlExpression expression = (PlsqlExpression) createObject(ComponentClass.PlsqlExpression);
            expression.setValue(value);
            element.setDefaultValue(expression);
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 111) {
            element.setDefaultValue(processDefaultValue(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private ConstantDeclaration processConstantDeclaration(AST node) {
        ConstantDeclaration element = (ConstantDeclaration) createObject(ComponentClass.ConstantDeclaration);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 98) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setDataType(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Skips two siblings, as in the variable case, and needs the same following sibling.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 111) {
            element.setDefaultValue(processDefaultValue(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private VarrayTypeDefinition processVarrayTypeDefinition(AST node) {
        VarrayTypeDefinition element = (VarrayTypeDefinition) createObject(ComponentClass.VarrayTypeDefinition);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 106) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Integer.parseInt throws NumberFormatException for text that is not a decimal int or that
        // exceeds the int range.
        if (tmpNode != null && tmpNode.getType() == 23) {
            element.setArraySize(Integer.parseInt(tmpNode.getText()));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setArrayType(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Skips two siblings and requires a sibling after the 429 node.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * After the optional name, every remaining child must be a field declaration. A record with no
     * fields gives an element with no added fields.
     */
    private RecordTypeDefinition processRecordTypeDefinition(AST node) {
        RecordTypeDefinition element = (RecordTypeDefinition) createObject(ComponentClass.RecordTypeDefinition);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 106) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        while (tmpNode != null) {
            element.addField(processFieldDeclaration(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private FieldDeclaration processFieldDeclaration(AST node) {
        FieldDeclaration element = (FieldDeclaration) createObject(ComponentClass.FieldDeclaration);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 101) {
            element.setFieldName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setFieldType(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Skips two siblings and requires a sibling after the 429 node.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 111) {
            element.setDefaultValue(processDefaultValue(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Type 77 is matched twice and told apart only by position: the first is the value type, and
     * the second, after the optional 429 pair, is the key type. With a single 77 child, only the
     * value type is set.
     */
    private IndexByTableTypeDefinition processTableTypeDefinition(AST node) {
        IndexByTableTypeDefinition element = (IndexByTableTypeDefinition) createObject(ComponentClass.IndexByTableTypeDefinition);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 106) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setValueTypeSpecification(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Skips two siblings and requires a sibling after the 429 node.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setKeyTypeSpecification(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SubTypeDefinition processSubTypeDefinition(AST node) {
        SubTypeDefinition element = (SubTypeDefinition) createObject(ComponentClass.SubTypeDefinition);
        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 102) {
            element.setName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null && tmpNode.getType() == 77) {
            element.setTypeSpecification(processTypeSpecification(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Skips two siblings and requires a sibling after the 429 node.
        if (tmpNode != null && tmpNode.getType() == 429) {
            element.setNotNull(true);
            tmpNode = tmpNode.getNextSibling().getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

}
