/*
 * Converts one parsed Java compilation unit into a tree of component objects by recursive descent,
 * starting at processCompilationUnit and moving down through type declarations, members,
 * statements and expressions, so the component tree follows the nesting of the AST. The only
 * shared state is the JavaSource given to the constructor, and every component created here
 * receives it. Declarations collect their modifiers and annotations into local lists while
 * scanning their children and attach those lists once the scan ends. Expression operands are kept
 * as raw operator or variable objects and are wrapped in JavaExpression only at EXPRESSION nodes
 * and a few fixed operand positions. Any unexpected node makes raiseInvalidTokenError throw, which
 * unwinds the whole walk, so a caller never receives a partly built tree.
 */
package com.calvevik.apps.cnv.common.utils.java.parser;

import antlr.collections.AST;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaAnnotation;
import com.calvevik.apps.cnv.common.utils.java.components.JavaAnnotationElementDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaAnnotationMember;
import com.calvevik.apps.cnv.common.utils.java.components.JavaAnnotationMemberArrayInitializer;
import com.calvevik.apps.cnv.common.utils.java.components.JavaAnnotationMemberArrayValueInitializer;
import com.calvevik.apps.cnv.common.utils.java.components.JavaAnnotationMemberValueInitializer;
import com.calvevik.apps.cnv.common.utils.java.components.JavaAnnotationMemberValuePair;
import com.calvevik.apps.cnv.common.utils.java.components.JavaAnnotationMemberValuePairs;
import com.calvevik.apps.cnv.common.utils.java.components.JavaAnnotationTypeDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaArrayInitializer;
import com.calvevik.apps.cnv.common.utils.java.components.JavaAssertStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBasicForStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBinaryOperator;
import com.calvevik.apps.cnv.common.utils.java.components.JavaBreakStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaCatchStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaClassDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaClassMember;
import com.calvevik.apps.cnv.common.utils.java.components.JavaClassOrInterfaceType;
import com.calvevik.apps.cnv.common.utils.java.components.JavaClassOrInterfaceTypeNode;
import com.calvevik.apps.cnv.common.utils.java.components.JavaClassStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaCompilationUnit;
import com.calvevik.apps.cnv.common.utils.java.components.JavaCompoundStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaConditionalExpression;
import com.calvevik.apps.cnv.common.utils.java.components.JavaConstantDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaConstructorDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaContinueStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaDoWhileStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaEmptyStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaEnhancedForStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaEnumConstant;
import com.calvevik.apps.cnv.common.utils.java.components.JavaEnumDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaExplicitConstructorInvocationStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaExpression;
import com.calvevik.apps.cnv.common.utils.java.components.JavaFieldDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaForStatementInitializer;
import com.calvevik.apps.cnv.common.utils.java.components.JavaFormalParameter;
import com.calvevik.apps.cnv.common.utils.java.components.JavaIdentifier;
import com.calvevik.apps.cnv.common.utils.java.components.JavaIdentifierNode;
import com.calvevik.apps.cnv.common.utils.java.components.JavaIdentifierStar;
import com.calvevik.apps.cnv.common.utils.java.components.JavaIfStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaImportDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaInnerClass;
import com.calvevik.apps.cnv.common.utils.java.components.JavaInnerEnum;
import com.calvevik.apps.cnv.common.utils.java.components.JavaInnerInterface;
import com.calvevik.apps.cnv.common.utils.java.components.JavaInstanceInitializer;
import com.calvevik.apps.cnv.common.utils.java.components.JavaInterfaceDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaInterfaceMember;
import com.calvevik.apps.cnv.common.utils.java.components.JavaLabelledStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaLocalVariableDeclarationStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaMember;
import com.calvevik.apps.cnv.common.utils.java.components.JavaMethodDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaModifier;
import com.calvevik.apps.cnv.common.utils.java.components.JavaPackageDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaPrimitiveType;
import com.calvevik.apps.cnv.common.utils.java.components.JavaReferenceType;
import com.calvevik.apps.cnv.common.utils.java.components.JavaReferenceTypeArgument;
import com.calvevik.apps.cnv.common.utils.java.components.JavaReturnStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaSimpleStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaStaticInitializer;
import com.calvevik.apps.cnv.common.utils.java.components.JavaSwitchLabel;
import com.calvevik.apps.cnv.common.utils.java.components.JavaSwitchStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaSwitchStatementCase;
import com.calvevik.apps.cnv.common.utils.java.components.JavaSynchronizedStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaThrowStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaTryCatchStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaType;
import com.calvevik.apps.cnv.common.utils.java.components.JavaTypeArgument;
import com.calvevik.apps.cnv.common.utils.java.components.JavaTypeDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaTypeParameter;
import com.calvevik.apps.cnv.common.utils.java.components.JavaTypeParameterBounds;
import com.calvevik.apps.cnv.common.utils.java.components.JavaUnaryOperator;
import com.calvevik.apps.cnv.common.utils.java.components.JavaVariableDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaVariableDeclarator;
import com.calvevik.apps.cnv.common.utils.java.components.JavaVariableInitializer;
import com.calvevik.apps.cnv.common.utils.java.components.JavaVariableLengthFormalParameter;
import com.calvevik.apps.cnv.common.utils.java.components.JavaWhileStatement;
import com.calvevik.apps.cnv.common.utils.java.components.JavaWildcardTypeArgument;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaArrayAccess;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaArrayCreationExpression;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaBinaryAndAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaBinaryAndOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaBinaryNotOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaBinaryOrAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaBinaryOrOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaBinaryShiftRightAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaBinaryShiftRightOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaBinaryXORAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaBinaryXOROperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaClassInstanceCreationExpression;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaCompoundOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaConditionalOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaDivideAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaDivideOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaDotOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaEqualOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaGEOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaGTOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaInstanceOfOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaLEOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaLTOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaLogicalAndOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaLogicalNotOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaLogicalOrOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaMethodInvocation;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaMinusAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaMinusOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaModulusAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaModulusOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaNotEqualOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaPlusAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaPlusOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaPostDecrementOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaPostIncrementOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaPreDecrementOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaPreIncrementOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaShiftLeftAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaShiftLeftOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaShiftRightAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaShiftRightOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaStarAssignOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaStarOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaTypeCastOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaUnaryMinusOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaUnaryPlusOperator;
import com.calvevik.apps.cnv.common.utils.java.components.operators.JavaVariable;

import java.util.ArrayList;

/**
 * Walks the AST produced by JavaParser.compilation_unit() and builds the component model of one
 * JavaSource. Each node type has one process method that iterates its children, dispatches on
 * token type and rejects unknown children with UnexpectedTokenException. The tree shapes are
 * listed at the top of JavaParser.g.
 */
public class JavaTreeWalker implements JavaTokenTypes {
    /**
     * The walker's only state; it is passed to the constructor of every component built below.
     * Nothing else is kept between calls, so calling processCompilationUnit a second time builds a
     * new, independent tree for the same source.
     */
    private JavaSource source;

    /**
     * @param source the JavaSource every built component belongs to
     */
    public JavaTreeWalker(JavaSource source) {
        this.source = source;
    }

    /**
     * The only public entry point. The root must be a COMPILATION_UNIT node whose children are an
     * optional package definition, an import list and a type declaration list. Any other child
     * aborts the walk. The element is created before the root is checked, but it is never returned
     * when the check fails, because the raise always throws.
     */
    public JavaCompilationUnit processCompilationUnit(AST node) {
        JavaCompilationUnit element = new JavaCompilationUnit(source);
        if (node.getType() != COMPILATION_UNIT) {
            // The root has no parent node at hand, so the same node is reported as both parent and
            // child.
            raiseInvalidTokenError(node, node);
        }
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case PACKAGE_DEFINITION:
                    element.setPackageDeclaration(processPackageDefinition(tmpNode));
                    break;
                case IMPORT_LIST:
                    // Each child of IMPORT_LIST is one import declaration, added in source order;
                    // an empty list adds nothing.
                    for (AST imp = tmpNode.getFirstChild(); imp != null; imp = imp.getNextSibling()) {
                        element.addImport(processImportDefinition(imp));
                    }
                    break;
                case TYPE_DECLARATION_LIST:
                    for (AST decl = tmpNode.getFirstChild(); decl != null; decl = decl.getNextSibling()) {
                        // The list node is passed as the parent, so an unexpected declaration is
                        // reported against the TYPE_DECLARATION_LIST and not against the
                        // compilation unit.
                        element.addTypeDefinition(processTypeDeclaration(tmpNode, decl));
                    }
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        return element;
    }

    /*
     * ----------------------- Package, imports and names -----------------------
     */

    private JavaPackageDeclaration processPackageDefinition(AST node) {
        // A package definition has annotations and a dotted name, in either order; each is handed
        // to its own process method and stored on the element.
        JavaPackageDeclaration element = new JavaPackageDeclaration(source);
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case ANNOTATION_LIST:
                    element.setAnnotations(processAnnotationList(tmpNode));
                    break;
                case IDENTIFIER:
                    // The name arrives as an IDENTIFIER node whose IDENT children are the
                    // segments, for example com, calvevik and apps for a three-part package name.
                    element.setName(processIdentifier(tmpNode));
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        return element;
    }

    private JavaImportDeclaration processImportDefinition(AST node) {
        // The children are an optional LITERAL_static followed by IDENTIFIER_STAR. For import
        // static a.b.C.* the element gets the static flag and a name of the segments a, b and C
        // followed by one star node.
        JavaImportDeclaration element = new JavaImportDeclaration(source);
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case LITERAL_static:
                    element.setStaticImport(true);
                    break;
                case IDENTIFIER_STAR:
                    JavaIdentifierStar name = new JavaIdentifierStar(source);
                    for (AST ident = tmpNode.getFirstChild(); ident != null; ident = ident.getNextSibling()) {
                        // A star segment is built with the boolean constructor instead of text, so
                        // a wildcard import stays apart from a type whose last segment is a plain
                        // name.
                        if (ident.getType() == STAR) {
                            name.addIdent(new JavaIdentifierNode(source, true));
                        } else {
                            name.addIdent(new JavaIdentifierNode(source, ident.getText()));
                        }
                    }
                    element.setName(name);
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        return element;
    }

    private JavaIdentifier processIdentifier(AST node) {
        // One JavaIdentifierNode is added per IDENT child, in order, so a.b.c yields three nodes.
        // Any other child type stops the walk. Package names and annotation names both come
        // through here.
        JavaIdentifier element = new JavaIdentifier(source);
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            if (tmpNode.getType() != IDENT) {
                raiseInvalidTokenError(node, tmpNode);
            }
            element.addIdent(new JavaIdentifierNode(source, tmpNode.getText()));
        }
        return element;
    }

    /*
     * ----------------------------- Annotations --------------------------------
     */

    private ArrayList<JavaAnnotation> processAnnotationList(AST node) {
        ArrayList<JavaAnnotation> list = new ArrayList<JavaAnnotation>();
        // The list does no type check of its own; processAnnotation checks that each child is an
        // ANNOTATION node.
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            list.add(processAnnotation(tmpNode));
        }
        return list;
    }

    private JavaAnnotation processAnnotation(AST node) {
        // The children of an annotation are its name plus at most one argument form: a list of
        // name=value pairs, or a single bare value as in @A(5).
        JavaAnnotation element = new JavaAnnotation(source);
        if (node.getType() != ANNOTATION) {
            raiseInvalidTokenError(node, node);
        }
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case IDENTIFIER:
                    element.setName(processIdentifier(tmpNode));
                    break;
                case ANNOTATION_MEMBER_VALUE_PAIRS:
                    element.setArguments(processAnnotationMemberValuePairs(tmpNode));
                    break;
                default:
                    // Any child that is neither the name nor a pair list is taken as the single
                    // value of a one-argument annotation. processAnnotationMemberValue rejects it,
                    // with the annotation as parent, when it is not an annotation, an array
                    // initializer or a conditional expression.
                    element.setArguments(processAnnotationMemberValue(node, tmpNode));
            }
        }
        return element;
    }

    private JavaAnnotationMemberValuePairs processAnnotationMemberValuePairs(AST node) {
        JavaAnnotationMemberValuePairs element = new JavaAnnotationMemberValuePairs(source);
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            if (tmpNode.getType() != ANNOTATION_MEMBER_VALUE_PAIR) {
                raiseInvalidTokenError(node, tmpNode);
            }
            JavaAnnotationMemberValuePair pair = new JavaAnnotationMemberValuePair(source);
            // The first child of a pair node carries the member name as its token text and the
            // second child carries the value, so @A(x = 1) gives member name x and a value built
            // from the 1.
            pair.setMemberName(tmpNode.getFirstChild().getText());
            pair.setMemberValueInitializer(processAnnotationMemberValue(tmpNode, tmpNode.getFirstChild().getNextSibling()));
            element.addMemberValuePair(pair);
        }
        return element;
    }

    private JavaAnnotationMemberValueInitializer processAnnotationMemberValue(AST parent, AST node) {
        // An annotation value has three forms: a brace list of values, a nested annotation, or a
        // conditional expression. Each result is returned through the
        // JavaAnnotationMemberValueInitializer type, which compiles only because the returned
        // component types are assignable to it.
        switch (node.getType()) {
            case ANNOTATION_MEMBER_ARRAY_INITIALIZER:
                JavaAnnotationMemberArrayInitializer element = new JavaAnnotationMemberArrayInitializer(source);
                // Each element goes through processAnnotationMemberArrayValue, which has no array
                // case, so a nested list such as {{1}} stops the walk.
                for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
                    element.addArrayValueInitializer(processAnnotationMemberArrayValue(node, tmpNode));
                }
                return element;
            case ANNOTATION:
                return processAnnotation(node);
            case CONDITIONAL_EXPRESSION:
                return processConditionalExpression(node);
            default:
                raiseInvalidTokenError(parent, node);
                // Never reached, because the raise above always throws; the return is only needed
                // so the method compiles.
                return null;
        }
    }

    private JavaAnnotationMemberArrayValueInitializer processAnnotationMemberArrayValue(AST parent, AST node) {
        // Same choice as for a single value, except that an array initializer is not accepted
        // here, which limits annotation arrays to one level.
        switch (node.getType()) {
            case ANNOTATION:
                return processAnnotation(node);
            case CONDITIONAL_EXPRESSION:
                return processConditionalExpression(node);
            default:
                raiseInvalidTokenError(parent, node);
                return null;
        }
    }

    private JavaConditionalExpression processConditionalExpression(AST node) {
        // The value stored is the raw operator or primary object of the first child, not a
        // JavaExpression, and there is no check that the node really is a CONDITIONAL_EXPRESSION;
        // callers only reach here after a switch on that token.
        JavaConditionalExpression element = new JavaConditionalExpression(source);
        element.setValue(processExpressionValue(node.getFirstChild()));
        return element;
    }

    /*
     * ------------------------------ Modifiers ---------------------------------
     */

    /**
     * Splits a MODIFIER_OR_ANNOTATIONS node into the two given lists.
     */
    private void processModifiers(AST node, ArrayList<JavaModifier> modifiers, ArrayList<JavaAnnotation> annotations) {
        // Every child of the MODIFIER_OR_ANNOTATIONS node is either an annotation, which goes into
        // the annotation list, or a modifier keyword, which becomes a JavaModifier. The relative
        // order of modifiers and annotations is lost, but the order within each list is kept.
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            // Reset for each child, so a modifier never takes the type of the one before it.
            JavaModifier.Type type = null;
            switch (tmpNode.getType()) {
                case ANNOTATION:
                    annotations.add(processAnnotation(tmpNode));
                    // The continue skips the JavaModifier creation at the bottom of the loop, so
                    // an annotation never also adds a modifier.
                    continue;
                case LITERAL_private:
                    type = JavaModifier.Type.PRIVATE;
                    break;
                case LITERAL_public:
                    type = JavaModifier.Type.PUBLIC;
                    break;
                case LITERAL_protected:
                    type = JavaModifier.Type.PROTECTED;
                    break;
                case LITERAL_static:
                    type = JavaModifier.Type.STATIC;
                    break;
                case LITERAL_transient:
                    type = JavaModifier.Type.TRANSIENT;
                    break;
                case LITERAL_final:
                    type = JavaModifier.Type.FINAL;
                    break;
                case LITERAL_abstract:
                    type = JavaModifier.Type.ABSTRACT;
                    break;
                case LITERAL_native:
                    type = JavaModifier.Type.NATIVE;
                    break;
                case LITERAL_threadsafe:
                    type = JavaModifier.Type.THREADSAFE;
                    break;
                case LITERAL_synchronized:
                    type = JavaModifier.Type.SYNCHRONIZED;
                    break;
                case LITERAL_volatile:
                    type = JavaModifier.Type.VOLATILE;
                    break;
                case LITERAL_strictfp:
                    type = JavaModifier.Type.STRICTFP;
                    break;
                default:
                    // The raise always throws, so a JavaModifier with a null type is never added.
                    raiseInvalidTokenError(node, tmpNode);
            }
            // Both lists are owned by the caller and only appended to here, so several modifier
            // nodes handled with the same lists add up.
            modifiers.add(new JavaModifier(source, type));
        }
    }

    /*
     * --------------------------- Type declarations ----------------------------
     */

    private JavaTypeDeclaration processTypeDeclaration(AST parent, AST node) {
        // Chooses one of the four top-level declaration kinds by token type. The parent is only
        // used for the error report when the node is none of them.
        switch (node.getType()) {
            case CLASS_DECLARATION:
                return processClassDeclaration(node);
            case INTERFACE_DECLARATION:
                return processInterfaceDeclaration(node);
            case ENUM_DECLARATION:
                return processEnumDeclaration(node);
            case ANNOTATION_TYPE_DECLARATION:
                return processAnnotationTypeDeclaration(node);
            default:
                raiseInvalidTokenError(parent, node);
                return null;
        }
    }

    private JavaClassDeclaration processClassDeclaration(AST node) {
        // Modifiers and annotations go into local lists during the scan and are set on the element
        // after the loop, so the element always gets lists, empty ones when the declaration has no
        // modifiers.
        JavaClassDeclaration element = new JavaClassDeclaration(source);
        ArrayList<JavaModifier> modifiers = new ArrayList<JavaModifier>();
        ArrayList<JavaAnnotation> annotations = new ArrayList<JavaAnnotation>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case MODIFIER_OR_ANNOTATIONS:
                    processModifiers(tmpNode, modifiers, annotations);
                    break;
                case IDENT:
                    element.setName(tmpNode.getText());
                    break;
                case TYPE_PARAMETER_LIST:
                    element.setTypeParameters(processTypeParameters(tmpNode));
                    break;
                case CLASS_EXTENDS_CLAUSE:
                    // The extends clause holds exactly one type, so only its first child is read.
                    element.setSuperClassName(processClassOrInterfaceType(tmpNode.getFirstChild()));
                    break;
                case CLASS_IMPLEMENTS_CLAUSE:
                    // An implements clause may name several interfaces;
                    // processClassOrInterfaceTypes keeps them in source order.
                    element.setInterfaces(processClassOrInterfaceTypes(tmpNode));
                    break;
                case CLASS_BODY:
                    element.setClassMembers(processClassBody(tmpNode));
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        // Set after the scan so that all modifier nodes met in the loop are included, wherever
        // they appear among the children.
        element.setModifiers(modifiers);
        element.setAnnotations(annotations);
        return element;
    }

    private JavaInterfaceDeclaration processInterfaceDeclaration(AST node) {
        // Same shape as the class case, but with extends naming a list of super interfaces and a
        // body of interface members instead of class members.
        JavaInterfaceDeclaration element = new JavaInterfaceDeclaration(source);
        ArrayList<JavaModifier> modifiers = new ArrayList<JavaModifier>();
        ArrayList<JavaAnnotation> annotations = new ArrayList<JavaAnnotation>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case MODIFIER_OR_ANNOTATIONS:
                    processModifiers(tmpNode, modifiers, annotations);
                    break;
                case IDENT:
                    element.setName(tmpNode.getText());
                    break;
                case TYPE_PARAMETER_LIST:
                    element.setTypeParameters(processTypeParameters(tmpNode));
                    break;
                case INTERFACE_EXTENDS_CLAUSE:
                    element.setSuperInterfaces(processClassOrInterfaceTypes(tmpNode));
                    break;
                case INTERFACE_BODY:
                    // Members are collected in order; the body node is the parent given with each
                    // member, so an unknown member is reported against the body.
                    ArrayList<JavaInterfaceMember> members = new ArrayList<JavaInterfaceMember>();
                    for (AST member = tmpNode.getFirstChild(); member != null; member = member.getNextSibling()) {
                        members.add(processInterfaceMember(tmpNode, member));
                    }
                    element.setInterfaceMembers(members);
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        element.setModifiers(modifiers);
        element.setAnnotations(annotations);
        return element;
    }

    private JavaEnumDeclaration processEnumDeclaration(AST node) {
        // An enum has no type parameters or extends clause, so those tokens are rejected here. Its
        // body mixes constants and class members.
        JavaEnumDeclaration element = new JavaEnumDeclaration(source);
        ArrayList<JavaModifier> modifiers = new ArrayList<JavaModifier>();
        ArrayList<JavaAnnotation> annotations = new ArrayList<JavaAnnotation>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case MODIFIER_OR_ANNOTATIONS:
                    processModifiers(tmpNode, modifiers, annotations);
                    break;
                case IDENT:
                    element.setName(tmpNode.getText());
                    break;
                case ENUM_IMPLEMENTS_CLAUSE:
                    element.setInterfaces(processClassOrInterfaceTypes(tmpNode));
                    break;
                case ENUM_BODY:
                    // Each child of ENUM_BODY is a group. The items of an ENUM_CONSTANT_LIST group
                    // become constants, and the items of any other group are treated as class
                    // members.
                    for (AST part = tmpNode.getFirstChild(); part != null; part = part.getNextSibling()) {
                        for (AST item = part.getFirstChild(); item != null; item = item.getNextSibling()) {
                            // The group type is tested for each item, so an empty group adds
                            // nothing and is never checked. An item of an unknown group is
                            // rejected by processClassMember with the group as parent.
                            if (part.getType() == ENUM_CONSTANT_LIST) {
                                element.addConstant(processEnumConstant(item));
                            } else {
                                element.addClassMember(processClassMember(part, item));
                            }
                        }
                    }
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        element.setModifiers(modifiers);
        element.setAnnotations(annotations);
        return element;
    }

    private JavaEnumConstant processEnumConstant(AST node) {
        // A constant may carry annotations, constructor arguments and its own class body, for
        // example A(1) { ... }.
        JavaEnumConstant element = new JavaEnumConstant(source);
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case ANNOTATION_LIST:
                    element.setAnnotations(processAnnotationList(tmpNode));
                    break;
                case IDENT:
                    element.setName(tmpNode.getText());
                    break;
                case ARGUMENT_LIST:
                    element.setArguments(processArguments(tmpNode));
                    break;
                case CLASS_BODY:
                    // The flag is set only when a body node is present, so a constant without a
                    // body never sets it, and an empty body still counts as having one.
                    element.setHasBody(true);
                    element.setEnumMembers(processClassBody(tmpNode));
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        return element;
    }

    private JavaAnnotationTypeDeclaration processAnnotationTypeDeclaration(AST node) {
        // Same modifier handling as the other declarations; the body holds element declarations,
        // constants and nested types.
        JavaAnnotationTypeDeclaration element = new JavaAnnotationTypeDeclaration(source);
        ArrayList<JavaModifier> modifiers = new ArrayList<JavaModifier>();
        ArrayList<JavaAnnotation> annotations = new ArrayList<JavaAnnotation>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case MODIFIER_OR_ANNOTATIONS:
                    processModifiers(tmpNode, modifiers, annotations);
                    break;
                case IDENT:
                    element.setName(tmpNode.getText());
                    break;
                case ANNOTATION_TYPE_BODY:
                    ArrayList<JavaAnnotationMember> members = new ArrayList<JavaAnnotationMember>();
                    for (AST member = tmpNode.getFirstChild(); member != null; member = member.getNextSibling()) {
                        // Each member is dispatched by processAnnotationMember with the body node
                        // as parent for error reports.
                        members.add(processAnnotationMember(tmpNode, member));
                    }
                    element.setAnnotationMembers(members);
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        element.setModifiers(modifiers);
        element.setAnnotations(annotations);
        return element;
    }

    /*
     * -------------------------------- Members ---------------------------------
     */

    private ArrayList<JavaClassMember> processClassBody(AST node) {
        // Members are kept in source order, each dispatched with the body as parent; an empty body
        // gives an empty list.
        ArrayList<JavaClassMember> members = new ArrayList<JavaClassMember>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            members.add(processClassMember(node, tmpNode));
        }
        return members;
    }

    private JavaClassMember processClassMember(AST parent, AST node) {
        // Turns one class body child into a member. Annotation type declarations are not among the
        // accepted tokens, so a nested annotation type stops the walk here.
        switch (node.getType()) {
            case STATIC_INITIALIZER:
                JavaStaticInitializer staticInit = new JavaStaticInitializer(source);
                // The initializer's first child must be a BLOCK node, which processBlock checks.
                staticInit.setStatement(processBlock(node.getFirstChild()));
                return staticInit;
            case INSTANCE_INITIALIZER:
                JavaInstanceInitializer instanceInit = new JavaInstanceInitializer(source);
                instanceInit.setStatement(processBlock(node.getFirstChild()));
                return instanceInit;
            case CONSTRUCTOR_DECLARATION:
                return processConstructorDeclaration(node);
            case METHOD_DECLARATION:
                return processMethodDeclaration(node);
            case FIELD_DECLARATION:
                JavaFieldDeclaration field = new JavaFieldDeclaration(source);
                // A field node has modifiers, a type and one or more declarators, which
                // processVariableDeclarators splits into one declarator each.
                field.setVariableDeclarators(processVariableDeclarators(node));
                return field;
            case CLASS_DECLARATION:
            case INTERFACE_DECLARATION:
            case ENUM_DECLARATION:
                // The cast holds only when the JavaInnerClass, JavaInnerInterface or JavaInnerEnum
                // built by processInnerType is also a class member type; otherwise it throws a
                // ClassCastException at run time.
                return (JavaClassMember) processInnerType(node);
            default:
                raiseInvalidTokenError(parent, node);
                return null;
        }
    }

    private JavaInterfaceMember processInterfaceMember(AST parent, AST node) {
        // Interface members are limited to methods, fields and nested types. A field here is built
        // as a JavaConstantDeclaration rather than a JavaFieldDeclaration, and initializers or
        // constructors are rejected.
        switch (node.getType()) {
            case METHOD_DECLARATION:
                return processMethodDeclaration(node);
            case FIELD_DECLARATION:
                JavaConstantDeclaration constant = new JavaConstantDeclaration(source);
                constant.setVariableDeclarators(processVariableDeclarators(node));
                return constant;
            case CLASS_DECLARATION:
            case INTERFACE_DECLARATION:
            case ENUM_DECLARATION:
                // Same cast as for class members, here to JavaInterfaceMember.
                return (JavaInterfaceMember) processInnerType(node);
            default:
                raiseInvalidTokenError(parent, node);
                return null;
        }
    }

    private JavaAnnotationMember processAnnotationMember(AST parent, AST node) {
        // Annotation bodies use their own CONSTANT_DECLARATION token for constants, while elements
        // such as int value() default 1 go to processAnnotationElementDeclaration.
        switch (node.getType()) {
            case ANNOTATION_ELEMENT_DECLARATION:
                return processAnnotationElementDeclaration(node);
            case CONSTANT_DECLARATION:
                JavaConstantDeclaration constant = new JavaConstantDeclaration(source);
                constant.setVariableDeclarators(processVariableDeclarators(node));
                return constant;
            case CLASS_DECLARATION:
            case INTERFACE_DECLARATION:
            case ENUM_DECLARATION:
                return (JavaAnnotationMember) processInnerType(node);
            default:
                raiseInvalidTokenError(parent, node);
                return null;
        }
    }

    /**
     * A class, interface or enum declared inside another type.
     */
    private JavaMember processInnerType(AST node) {
        // Callers reach this only with a class, interface or enum declaration, so the default
        // branch stands for the enum case. Each result wraps the same declaration component that a
        // top-level type would produce.
        switch (node.getType()) {
            case CLASS_DECLARATION:
                JavaInnerClass innerClass = new JavaInnerClass(source);
                innerClass.setInnerClassDefinition(processClassDeclaration(node));
                return innerClass;
            case INTERFACE_DECLARATION:
                JavaInnerInterface innerInterface = new JavaInnerInterface(source);
                innerInterface.setInnerInterfaceDefinition(processInterfaceDeclaration(node));
                return innerInterface;
            default:
                JavaInnerEnum innerEnum = new JavaInnerEnum(source);
                innerEnum.setInnerEnumDefinition(processEnumDeclaration(node));
                return innerEnum;
        }
    }

    private JavaMethodDeclaration processMethodDeclaration(AST node) {
        // The return type is remembered as a node during the scan and only turned into a component
        // after the loop, once every bracket that follows the parameter list has been counted.
        JavaMethodDeclaration element = new JavaMethodDeclaration(source);
        ArrayList<JavaModifier> modifiers = new ArrayList<JavaModifier>();
        ArrayList<JavaAnnotation> annotations = new ArrayList<JavaAnnotation>();
        // Stays null until a RETURN_TYPE child is seen; it is dereferenced after the loop, so a
        // method node must carry that child.
        AST returnType = null;
        // Counts brackets written after the parameter list; they add to the return type's own
        // brackets.
        int dimensions = 0;
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case MODIFIER_OR_ANNOTATIONS:
                    processModifiers(tmpNode, modifiers, annotations);
                    break;
                case TYPE_PARAMETER_LIST:
                    element.setTypeParameters(processTypeParameters(tmpNode));
                    break;
                case RETURN_TYPE:
                    // The first child of RETURN_TYPE is either a TYPE node or the void keyword.
                    returnType = tmpNode.getFirstChild();
                    break;
                case IDENT:
                    element.setName(tmpNode.getText());
                    break;
                case FORMAL_PARAMETER_LIST:
                    element.setParameters(processFormalParameters(tmpNode));
                    break;
                case DECLARATOR_BRACKET:
                    // int m()[] returns int[]
                    dimensions++;
                    break;
                case THROWS_CLAUSE:
                    // Each thrown type is added one at a time, in source order, unlike the
                    // constructor case, which hands over the whole list.
                    for (JavaClassOrInterfaceType type : processClassOrInterfaceTypes(tmpNode)) {
                        element.addExceptionThrown(type);
                    }
                    break;
                case BLOCK:
                    element.setStatement(processBlock(tmpNode));
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        // void is tested first, so brackets after a void method's parameters never reach
        // processType and are dropped.
        if (returnType.getType() == LITERAL_void) {
            element.setVoidReturnType(true);
        } else {
            // For int m()[] the TYPE node holds only int and dimensions is 1, so processType
            // yields a JavaReferenceType with int as its primitive base and one dimension.
            element.setReturnType(processType(returnType, dimensions));
        }
        element.setModifiers(modifiers);
        element.setAnnotations(annotations);
        return element;
    }

    private JavaConstructorDeclaration processConstructorDeclaration(AST node) {
        // Same as a method but with no return type or trailing brackets; the throws list is set in
        // one call.
        JavaConstructorDeclaration element = new JavaConstructorDeclaration(source);
        ArrayList<JavaModifier> modifiers = new ArrayList<JavaModifier>();
        ArrayList<JavaAnnotation> annotations = new ArrayList<JavaAnnotation>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case MODIFIER_OR_ANNOTATIONS:
                    processModifiers(tmpNode, modifiers, annotations);
                    break;
                case TYPE_PARAMETER_LIST:
                    element.setTypeParameters(processTypeParameters(tmpNode));
                    break;
                case IDENT:
                    element.setName(tmpNode.getText());
                    break;
                case FORMAL_PARAMETER_LIST:
                    element.setParameters(processFormalParameters(tmpNode));
                    break;
                case THROWS_CLAUSE:
                    element.setExceptionsThrown(processClassOrInterfaceTypes(tmpNode));
                    break;
                case BLOCK:
                    element.setStatement(processBlock(tmpNode));
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        element.setModifiers(modifiers);
        element.setAnnotations(annotations);
        return element;
    }

    private JavaAnnotationElementDeclaration processAnnotationElementDeclaration(AST node) {
        // An annotation element has modifiers, a type, a name and an optional default value.
        JavaAnnotationElementDeclaration element = new JavaAnnotationElementDeclaration(source);
        ArrayList<JavaModifier> modifiers = new ArrayList<JavaModifier>();
        ArrayList<JavaAnnotation> annotations = new ArrayList<JavaAnnotation>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case MODIFIER_OR_ANNOTATIONS:
                    processModifiers(tmpNode, modifiers, annotations);
                    break;
                case TYPE:
                    // No bracket count is passed, so only brackets inside the TYPE node itself
                    // count.
                    element.setType(processType(tmpNode, 0));
                    break;
                case IDENT:
                    element.setName(tmpNode.getText());
                    break;
                case ANNOTATION_DEFAULT_VALUE:
                    // The first child of ANNOTATION_DEFAULT_VALUE is the value, in any of the
                    // three forms accepted for annotation values.
                    element.setDefaultValue(processAnnotationMemberValue(tmpNode, tmpNode.getFirstChild()));
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        element.setModifiers(modifiers);
        element.setAnnotations(annotations);
        return element;
    }

    private ArrayList<JavaFormalParameter> processFormalParameters(AST node) {
        // Parameters keep their source order; an empty FORMAL_PARAMETER_LIST gives an empty list.
        ArrayList<JavaFormalParameter> list = new ArrayList<JavaFormalParameter>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            list.add(processFormalParameter(tmpNode));
        }
        return list;
    }

    private JavaFormalParameter processFormalParameter(AST node) {
        JavaFormalParameter element;
        // A varargs parameter such as String... a becomes the variable-length subclass; everything
        // else about it is read in the same way as a plain parameter.
        if (node.getType() == VARIABLE_FORMAL_PARAMETER) {
            element = new JavaVariableLengthFormalParameter(source);
        } else if (node.getType() == FORMAL_PARAMETER) {
            element = new JavaFormalParameter(source);
        } else {
            raiseInvalidTokenError(node, node);
            return null;
        }
        // The parameter's modifiers, type and name make one declarator.
        AST modifiers = node.getFirstChild();
        // The children are modifiers, type and name in that order. Brackets after the name follow
        // the name node, so String args[] gives a String type with one dimension.
        AST type = modifiers.getNextSibling();
        element.setDeclarator(processVariableDeclarator(modifiers, type, type.getNextSibling()));
        return element;
    }

    /*
     * ------------------------------- Variables --------------------------------
     */

    /**
     * Builds one declarator for each VARIABLE_DECLARATOR child of a field, constant or local
     * variable declaration; each gets the modifiers and type of the declaration.
     */
    private ArrayList<JavaVariableDeclarator> processVariableDeclarators(AST node) {
        // The first two children are shared by every declarator; the rest must all be
        // VARIABLE_DECLARATOR nodes.
        ArrayList<JavaVariableDeclarator> list = new ArrayList<JavaVariableDeclarator>();
        AST modifiers = node.getFirstChild();
        AST type = modifiers.getNextSibling();
        // Iteration starts after the type, so a declaration with no declarators gives an empty
        // list.
        for (AST tmpNode = type.getNextSibling(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            if (tmpNode.getType() != VARIABLE_DECLARATOR) {
                raiseInvalidTokenError(node, tmpNode);
            }
            // The shared modifier and type nodes are walked again for each declarator, so each
            // gets its own modifier list and type. For int a = 1, b[] this gives a as a
            // JavaPrimitiveType and b as a JavaReferenceType with an int base and one dimension.
            list.add(processVariableDeclarator(modifiers, type, tmpNode.getFirstChild()));
        }
        return list;
    }

    /**
     * @param modifiers MODIFIER_OR_ANNOTATIONS node of the declaration
     * @param type      TYPE node of the declaration
     * @param name      IDENT node, followed by the declarator's brackets and initializer
     */
    private JavaVariableDeclarator processVariableDeclarator(AST modifiers, AST type, AST name) {
        // Combines the declaration's modifiers and type with what follows the name: trailing
        // brackets and an optional initializer.
        JavaVariableDeclarator element = new JavaVariableDeclarator(source);
        ArrayList<JavaModifier> modifierList = new ArrayList<JavaModifier>();
        ArrayList<JavaAnnotation> annotationList = new ArrayList<JavaAnnotation>();
        // The lists are new for each call, so two declarators of one declaration never share list
        // objects.
        processModifiers(modifiers, modifierList, annotationList);
        element.setModifiers(modifierList);
        element.setAnnotations(annotationList);
        element.setName(name.getText());
        int dimensions = 0;
        // The nodes after the name may only be brackets and an initializer; anything else is
        // reported against the name node.
        for (AST tmpNode = name.getNextSibling(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case DECLARATOR_BRACKET:
                    // int a[] declares an int[]
                    dimensions++;
                    break;
                case VARIABLE_INITIALIZER:
                    element.setInitializer(processVariableInitializer(tmpNode));
                    break;
                default:
                    raiseInvalidTokenError(name, tmpNode);
            }
        }
        // The type is built last because the trailing brackets must be counted first to know the
        // array depth.
        element.setType(processType(type, dimensions));
        return element;
    }

    private JavaVariableInitializer processVariableInitializer(AST node) {
        // A VARIABLE_INITIALIZER wraps either a brace list or an expression. For a brace list the
        // flag is set and the array initializer is stored; for an expression only the expression
        // is stored.
        JavaVariableInitializer element = new JavaVariableInitializer(source);
        AST tmpNode = node.getFirstChild();
        switch (tmpNode.getType()) {
            case ARRAY_INITIALIZER:
                element.setArrayInit(true);
                element.setArrayInitializer(processArrayInitializer(tmpNode));
                break;
            case EXPRESSION:
                element.setInitializer(processExpression(tmpNode));
                break;
            default:
                raiseInvalidTokenError(node, tmpNode);
        }
        return element;
    }

    private JavaArrayInitializer processArrayInitializer(AST node) {
        // Each child is again a VARIABLE_INITIALIZER, so nesting recurses through
        // processVariableInitializer: {{1, 2}, {3}} gives an outer initializer with two array
        // initializers of two and one expressions.
        JavaArrayInitializer element = new JavaArrayInitializer(source);
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            element.addInitializer(processVariableInitializer(tmpNode));
        }
        return element;
    }

    private JavaVariableDeclaration processLocalVariableDeclaration(AST node) {
        // Used for local variable statements and for the declaration form of a basic for loop's
        // initializer.
        JavaVariableDeclaration element = new JavaVariableDeclaration(source);
        element.setDeclarators(processVariableDeclarators(node));
        return element;
    }

    /*
     * --------------------------------- Types ----------------------------------
     */

    /**
     * A primitive type without brackets is a JavaPrimitiveType; any other type is a
     * JavaReferenceType.
     *
     * @param extraDimensions brackets written after a declarator or method name
     */
    private JavaType processType(AST node, int extraDimensions) {
        // The first child of a TYPE node is the base type; any DECLARATOR_BRACKET siblings follow
        // it.
        AST base = node.getFirstChild();
        // A primitive type is kept as a JavaPrimitiveType only when nothing makes it an array. int
        // stays primitive, while int[] or an int with a declarator bracket becomes a
        // JavaReferenceType with int as its primitive base.
        if (base.getType() == PRIMITIVE_TYPE && base.getNextSibling() == null && extraDimensions == 0) {
            return processPrimitiveType(base);
        }
        return processReferenceType(node, extraDimensions);
    }

    private JavaReferenceType processReferenceType(AST node, int extraDimensions) {
        // Reads a TYPE-shaped node: one base, which is a class or interface type or a primitive,
        // then brackets. The node's own brackets are added to the ones passed in, so int[] a[]
        // ends with two dimensions.
        JavaReferenceType element = new JavaReferenceType(source);
        int dimensions = extraDimensions;
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case CLASS_OR_INTERFACE_TYPE:
                    element.setType(processClassOrInterfaceType(tmpNode));
                    break;
                case PRIMITIVE_TYPE:
                    element.setPrimitive(processPrimitiveType(tmpNode));
                    break;
                case DECLARATOR_BRACKET:
                    dimensions++;
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        // The array flag and count are set only when at least one bracket was seen, so a plain
        // reference type leaves both as the component sets them by default.
        if (dimensions > 0) {
            element.setArray(true);
            element.setDimensions(dimensions);
        }
        return element;
    }

    private JavaPrimitiveType processPrimitiveType(AST node) {
        // The node is a PRIMITIVE_TYPE whose first child is the keyword token; void is not a
        // primitive here and is rejected.
        JavaPrimitiveType element = new JavaPrimitiveType(source);
        AST tmpNode = node.getFirstChild();
        switch (tmpNode.getType()) {
            case LITERAL_byte:
                element.setType(JavaPrimitiveType.Type.BYTE);
                break;
            case LITERAL_short:
                element.setType(JavaPrimitiveType.Type.SHORT);
                break;
            case LITERAL_int:
                element.setType(JavaPrimitiveType.Type.INT);
                break;
            case LITERAL_long:
                element.setType(JavaPrimitiveType.Type.LONG);
                break;
            case LITERAL_char:
                element.setType(JavaPrimitiveType.Type.CHAR);
                break;
            case LITERAL_float:
                element.setType(JavaPrimitiveType.Type.FLOAT);
                break;
            case LITERAL_double:
                element.setType(JavaPrimitiveType.Type.DOUBLE);
                break;
            case LITERAL_boolean:
                element.setType(JavaPrimitiveType.Type.BOOLEAN);
                break;
            default:
                raiseInvalidTokenError(node, tmpNode);
        }
        return element;
    }

    private ArrayList<JavaClassOrInterfaceType> processClassOrInterfaceTypes(AST node) {
        // Each child is one type in a list such as an implements, extends or throws clause, or a
        // type parameter's bounds, kept in source order.
        ArrayList<JavaClassOrInterfaceType> list = new ArrayList<JavaClassOrInterfaceType>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            list.add(processClassOrInterfaceType(tmpNode));
        }
        return list;
    }

    private JavaClassOrInterfaceType processClassOrInterfaceType(AST node) {
        // Each child is one segment of the type name. Its first child holds the segment's name and
        // an optional second child holds that segment's type arguments, so type arguments stay
        // attached to the segment that carries them, as in Outer<String>.Inner.
        JavaClassOrInterfaceType element = new JavaClassOrInterfaceType(source);
        if (node.getType() != CLASS_OR_INTERFACE_TYPE) {
            raiseInvalidTokenError(node, node);
        }
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            JavaClassOrInterfaceTypeNode typeNode = new JavaClassOrInterfaceTypeNode(source);
            // Only the name token's text is kept; the segment node itself is not checked for its
            // type.
            AST name = tmpNode.getFirstChild();
            typeNode.setName(name.getText());
            if (name.getNextSibling() != null) {
                typeNode.setTypeArguments(processTypeArguments(name.getNextSibling()));
            }
            element.addNode(typeNode);
        }
        return element;
    }

    private ArrayList<JavaTypeArgument> processTypeArguments(AST node) {
        // A type argument list mixes concrete types and wildcards, kept in source order; any other
        // child stops the walk.
        ArrayList<JavaTypeArgument> list = new ArrayList<JavaTypeArgument>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case ACTUAL_TYPE_ARGUMENT:
                    JavaReferenceTypeArgument argument = new JavaReferenceTypeArgument(source);
                    // The first child of ACTUAL_TYPE_ARGUMENT is read as a reference type with no
                    // extra brackets, so List<int[]> still yields a reference type whose base is
                    // int with one dimension.
                    argument.setType(processReferenceType(tmpNode.getFirstChild(), 0));
                    list.add(argument);
                    break;
                case WILDCARD:
                    JavaWildcardTypeArgument wildcard = new JavaWildcardTypeArgument(source);
                    // A bare ? has no bounds child and is added with no bound type or bound set
                    // here.
                    AST bounds = tmpNode.getFirstChild();
                    if (bounds != null) {
                        AST kind = bounds.getFirstChild();
                        // Only super marks a lower bound; any other bound keyword counts as upper,
                        // so ? extends Number gives UPPER with Number as the type.
                        wildcard.setBoundType(kind.getType() == LITERAL_super ? JavaWildcardTypeArgument.BoundType.LOWER
                                : JavaWildcardTypeArgument.BoundType.UPPER);
                        wildcard.setType(processReferenceType(kind.getNextSibling(), 0));
                    }
                    list.add(wildcard);
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        return list;
    }

    private ArrayList<JavaTypeParameter> processTypeParameters(AST node) {
        // Each child is one parameter: a name token, optionally followed by a node whose children
        // are the bound types, so <T extends A & B> gives T with two upper-bound types.
        ArrayList<JavaTypeParameter> list = new ArrayList<JavaTypeParameter>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            JavaTypeParameter parameter = new JavaTypeParameter(source);
            AST name = tmpNode.getFirstChild();
            parameter.setParameterName(name.getText());
            if (name.getNextSibling() != null) {
                JavaTypeParameterBounds bounds = new JavaTypeParameterBounds(source);
                // Type parameters can only have extends bounds, so the bound type is always UPPER.
                bounds.setBoundType(JavaTypeParameterBounds.BoundType.UPPER);
                bounds.setClassOrInterfaceTypes(processClassOrInterfaceTypes(name.getNextSibling()));
                parameter.setParameterBounds(bounds);
            }
            list.add(parameter);
        }
        return list;
    }

    /*
     * ------------------------------- Statements -------------------------------
     */

    private JavaCompoundStatement processBlock(AST node) {
        // Statements keep their source order; the block node is the parent for error reports, and
        // an empty block gives a compound statement with no statements.
        JavaCompoundStatement element = new JavaCompoundStatement(source);
        if (node.getType() != BLOCK) {
            raiseInvalidTokenError(node, node);
        }
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            element.addStatement(processStatement(node, tmpNode));
        }
        return element;
    }

    private ArrayList<JavaStatement> processStatements(AST node) {
        // Same as processBlock without the BLOCK type check and with a plain list as result; the
        // switch statement uses it for the statements of a case group.
        ArrayList<JavaStatement> list = new ArrayList<JavaStatement>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            list.add(processStatement(node, tmpNode));
        }
        return list;
    }

    private JavaStatement processStatement(AST parent, AST node) {
        // Read once before the switch because most statement kinds keep their parts as ordered
        // children. It is null for a bare break, continue or return and for an empty statement.
        AST first = node.getFirstChild();
        switch (node.getType()) {
            case BLOCK:
                return processBlock(node);
            case LOCAL_VARIABLE_DECLARATION_STATEMENT:
                JavaLocalVariableDeclarationStatement local = new JavaLocalVariableDeclarationStatement(source);
                // The statement's first child is a LOCAL_VARIABLE_DECLARATION node holding the
                // modifiers, type and declarators.
                local.setDeclaration(processLocalVariableDeclaration(first));
                return local;
            case CLASS_DECLARATION:
                // A class declared inside a method body becomes a statement wrapping the
                // declaration, not a JavaInnerClass as a class declared in a type body does.
                JavaClassStatement classStatement = new JavaClassStatement(source);
                classStatement.setClassDefinition(processClassDeclaration(node));
                return classStatement;
            case EXPRESSION_STATEMENT:
                JavaSimpleStatement simple = new JavaSimpleStatement(source);
                simple.setExpression(processExpression(first));
                return simple;
            case IF_STATEMENT:
                // The children are the condition, the then statement and an optional else
                // statement; an else that is present is always the third child.
                JavaIfStatement ifStatement = new JavaIfStatement(source);
                ifStatement.setCondition(processExpression(first));
                ifStatement.setIfStatement(processStatement(node, first.getNextSibling()));
                if (first.getNextSibling().getNextSibling() != null) {
                    ifStatement.setElseStatement(processStatement(node, first.getNextSibling().getNextSibling()));
                }
                return ifStatement;
            case WHILE_STATEMENT:
                JavaWhileStatement whileStatement = new JavaWhileStatement(source);
                whileStatement.setCondition(processExpression(first));
                whileStatement.setStatement(processStatement(node, first.getNextSibling()));
                return whileStatement;
            case DO_STATEMENT:
                // The body comes before the condition among the children, following source order,
                // so the reading order is the reverse of the while case.
                JavaDoWhileStatement doStatement = new JavaDoWhileStatement(source);
                doStatement.setStatement(processStatement(node, first));
                doStatement.setCondition(processExpression(first.getNextSibling()));
                return doStatement;
            case BASIC_FOR_STATEMENT:
                return processBasicForStatement(node);
            case ENHANCED_FOR_STATEMENT:
                return processEnhancedForStatement(node);
            case BREAK_STATEMENT:
                JavaBreakStatement breakStatement = new JavaBreakStatement(source);
                // An unlabelled break has no child and sets no label; break outer stores the text
                // outer.
                if (first != null) {
                    breakStatement.setLabel(first.getText());
                }
                return breakStatement;
            case CONTINUE_STATEMENT:
                JavaContinueStatement continueStatement = new JavaContinueStatement(source);
                if (first != null) {
                    continueStatement.setLabel(first.getText());
                }
                return continueStatement;
            case RETURN_STATEMENT:
                JavaReturnStatement returnStatement = new JavaReturnStatement(source);
                // A bare return has no child, so no expression is set.
                if (first != null) {
                    returnStatement.setExpression(processExpression(first));
                }
                return returnStatement;
            case THROW_STATEMENT:
                JavaThrowStatement throwStatement = new JavaThrowStatement(source);
                throwStatement.setExpression(processExpression(first));
                return throwStatement;
            case SWITCH_STATEMENT:
                return processSwitchStatement(node);
            case TRY_STATEMENT:
                return processTryStatement(node);
            case SYNCHRONIZED_STATEMENT:
                JavaSynchronizedStatement syncStatement = new JavaSynchronizedStatement(source);
                syncStatement.setExpression(processExpression(first));
                // The second child must be a BLOCK, since processBlock rejects any other statement
                // kind.
                syncStatement.setStatement(processBlock(first.getNextSibling()));
                return syncStatement;
            case ASSERT_STATEMENT:
                JavaAssertStatement assertStatement = new JavaAssertStatement(source);
                assertStatement.setCondition(processExpression(first));
                // The detail message of assert cond : msg is the optional second expression.
                if (first.getNextSibling() != null) {
                    assertStatement.setDetail(processExpression(first.getNextSibling()));
                }
                return assertStatement;
            case EMPTY_STATEMENT:
                return new JavaEmptyStatement(source);
            case LABELLED_STATEMENT:
                // The first child is the label token, whose text is stored, and the second is the
                // labelled statement, which may itself be a loop or another label.
                JavaLabelledStatement labelled = new JavaLabelledStatement(source);
                labelled.setLabel(first.getText());
                labelled.setStatement(processStatement(node, first.getNextSibling()));
                return labelled;
            case EXPLICIT_CONSTRUCTOR_INVOCATION_STATEMENT:
                return processExplicitConstructorInvocation(node);
            default:
                raiseInvalidTokenError(parent, node);
                return null;
        }
    }

    private JavaBasicForStatement processBasicForStatement(AST node) {
        // The children are FOR_INIT, FOR_CONDITION and FOR_UPDATE, each possibly empty, and then
        // the body. Any other child is taken as the body, and processStatement rejects it if it is
        // not a statement.
        JavaBasicForStatement element = new JavaBasicForStatement(source);
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            AST first = tmpNode.getFirstChild();
            switch (tmpNode.getType()) {
                case FOR_INIT:
                    // An empty init section, as in for (;;), sets no initializer at all rather
                    // than an empty one.
                    if (first == null) {
                        break;
                    }
                    JavaForStatementInitializer initializer = new JavaForStatementInitializer(source);
                    // The init section holds either one declaration, as in int i = 0, j = 0, or a
                    // list of expressions, as in i = 0, j = 0, which gives two expressions.
                    if (first.getType() == LOCAL_VARIABLE_DECLARATION) {
                        initializer.setDeclaration(true);
                        initializer.setVarDeclaration(processLocalVariableDeclaration(first));
                    } else {
                        for (AST expr = first; expr != null; expr = expr.getNextSibling()) {
                            initializer.addExpression(processExpression(expr));
                        }
                    }
                    element.setInitializer(initializer);
                    break;
                case FOR_CONDITION:
                    // An empty condition sets nothing, which for (;;) relies on.
                    if (first != null) {
                        element.setCondition(processExpression(first));
                    }
                    break;
                case FOR_UPDATE:
                    // Zero or more update expressions are added in order, so i++, j-- gives two
                    // iterations.
                    for (AST expr = first; expr != null; expr = expr.getNextSibling()) {
                        element.addIteration(processExpression(expr));
                    }
                    break;
                default:
                    // The body is reported against the for node if it is not a statement.
                    element.setStatement(processStatement(node, tmpNode));
            }
        }
        return element;
    }

    private JavaEnhancedForStatement processEnhancedForStatement(AST node) {
        // The children sit at fixed positions: modifiers, type, loop variable name, iterated
        // expression, body. For for (final String s : list) this gives FINAL, a String reference
        // type, the name s and the expression list.
        JavaEnhancedForStatement element = new JavaEnhancedForStatement(source);
        AST modifiers = node.getFirstChild();
        AST type = modifiers.getNextSibling();
        AST name = type.getNextSibling();
        AST expression = name.getNextSibling();
        ArrayList<JavaModifier> modifierList = new ArrayList<JavaModifier>();
        ArrayList<JavaAnnotation> annotationList = new ArrayList<JavaAnnotation>();
        processModifiers(modifiers, modifierList, annotationList);
        element.setModifiers(modifierList);
        element.setAnnotations(annotationList);
        element.setType(processType(type, 0));
        // The loop variable name is wrapped as a one-segment identifier.
        JavaIdentifier identifier = new JavaIdentifier(source);
        identifier.addIdent(new JavaIdentifierNode(source, name.getText()));
        element.setIdentifier(identifier);
        element.setExpression(processExpression(expression));
        element.setStatement(processStatement(node, expression.getNextSibling()));
        return element;
    }

    private JavaSwitchStatement processSwitchStatement(AST node) {
        // The first child is the switch expression; each later child is one case group whose first
        // child holds its labels and whose second child holds its statements.
        JavaSwitchStatement element = new JavaSwitchStatement(source);
        element.setExpression(processExpression(node.getFirstChild()));
        for (AST tmpNode = node.getFirstChild().getNextSibling(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            JavaSwitchStatementCase switchCase = new JavaSwitchStatementCase(source);
            // Several labels may share one group, so case 1: case 2: f(); gives one case with two
            // labels and one statement.
            AST labels = tmpNode.getFirstChild();
            ArrayList<JavaSwitchLabel> labelList = new ArrayList<JavaSwitchLabel>();
            for (AST label = labels.getFirstChild(); label != null; label = label.getNextSibling()) {
                JavaSwitchLabel switchLabel = new JavaSwitchLabel(source);
                // The first child of each label is either the default keyword or the EXPRESSION of
                // a case value.
                if (label.getFirstChild().getType() == LITERAL_default) {
                    switchLabel.setDefaultCase(true);
                } else {
                    switchLabel.setExpression(processExpression(label.getFirstChild()));
                }
                labelList.add(switchLabel);
            }
            switchCase.setLabels(labelList);
            switchCase.setStatements(processStatements(labels.getNextSibling()));
            element.addCase(switchCase);
        }
        return element;
    }

    private JavaTryCatchStatement processTryStatement(AST node) {
        // The try block, any number of catch clauses and an optional finally block are read in
        // order; catch handlers are added in source order.
        JavaTryCatchStatement element = new JavaTryCatchStatement(source);
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case BLOCK:
                    element.setTryBlock(processBlock(tmpNode));
                    break;
                case CATCH_STATEMENT:
                    JavaCatchStatement handler = new JavaCatchStatement(source);
                    // A catch node holds the caught parameter, read like a method parameter,
                    // followed by the handler block.
                    handler.setParameter(processFormalParameter(tmpNode.getFirstChild()));
                    handler.setStatement(processBlock(tmpNode.getFirstChild().getNextSibling()));
                    element.addHandler(handler);
                    break;
                case FINALLY_BLOCK:
                    // FINALLY_BLOCK wraps a BLOCK node, which is its first child.
                    element.setFinallyBlock(processBlock(tmpNode.getFirstChild()));
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        return element;
    }

    private JavaExplicitConstructorInvocationStatement processExplicitConstructorInvocation(AST node) {
        // Covers this(...) and super(...) calls at the start of a constructor, with optional
        // explicit type arguments before the keyword.
        JavaExplicitConstructorInvocationStatement element = new JavaExplicitConstructorInvocationStatement(source);
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case TYPE_ARGUMENTS:
                    element.setTypeArguments(processTypeArguments(tmpNode));
                    break;
                case LITERAL_this:
                    element.setCallType(JavaExplicitConstructorInvocationStatement.ConstructorCallType.THIS);
                    break;
                case LITERAL_super:
                    element.setCallType(JavaExplicitConstructorInvocationStatement.ConstructorCallType.SUPER);
                    break;
                case ARGUMENT_LIST:
                    element.setArguments(processArguments(tmpNode));
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        return element;
    }

    /*
     * ------------------------------- Expressions ------------------------------
     */

    private JavaExpression processExpression(AST node) {
        // Every full expression in the tree sits under an EXPRESSION node whose single child is
        // the top operator or primary.
        if (node.getType() != EXPRESSION) {
            raiseInvalidTokenError(node, node);
        }
        return wrapExpression(node.getFirstChild());
    }

    /**
     * Wraps an operator or primary node (no EXPRESSION node above it) in a JavaExpression.
     */
    private JavaExpression wrapExpression(AST node) {
        // Used where the AST puts an operand straight under its parent: the two branches of ?:,
        // the inside of parentheses and array indexes. Unlike processExpression it checks no node
        // type.
        JavaExpression element = new JavaExpression(source);
        element.setValue(processExpressionValue(node));
        return element;
    }

    private ArrayList<JavaExpression> processArguments(AST node) {
        // Each argument is a full EXPRESSION node, kept in call order; an empty ARGUMENT_LIST
        // gives an empty list.
        ArrayList<JavaExpression> list = new ArrayList<JavaExpression>();
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            list.add(processExpression(tmpNode));
        }
        return list;
    }

    /**
     * Returns the operator or primary component of an expression node: names, literals, this,
     * super and class literals become JavaVariable, calls JavaMethodInvocation.
     */
    private Object processExpressionValue(AST node) {
        // Returns Object because the result may be any operator, variable, call or creation
        // component. Operators recurse on their children, so a + b * c gives a JavaPlusOperator
        // whose left operand is the variable a and whose right operand is a JavaStarOperator over
        // b and c.
        AST first = node.getFirstChild();
        switch (node.getType()) {
            case ASSIGN:
                // Every binary operator, assignments included, reads its left and right operands
                // from the first two children as raw values without JavaExpression wrappers.
                return processBinaryOperator(new JavaAssignOperator(source), node);
            case PLUS_ASSIGN:
                return processBinaryOperator(new JavaPlusAssignOperator(source), node);
            case MINUS_ASSIGN:
                return processBinaryOperator(new JavaMinusAssignOperator(source), node);
            case STAR_ASSIGN:
                return processBinaryOperator(new JavaStarAssignOperator(source), node);
            case DIV_ASSIGN:
                return processBinaryOperator(new JavaDivideAssignOperator(source), node);
            case MOD_ASSIGN:
                return processBinaryOperator(new JavaModulusAssignOperator(source), node);
            case SR_ASSIGN:
                return processBinaryOperator(new JavaShiftRightAssignOperator(source), node);
            case BSR_ASSIGN:
                return processBinaryOperator(new JavaBinaryShiftRightAssignOperator(source), node);
            case SL_ASSIGN:
                return processBinaryOperator(new JavaShiftLeftAssignOperator(source), node);
            case BAND_ASSIGN:
                return processBinaryOperator(new JavaBinaryAndAssignOperator(source), node);
            case BXOR_ASSIGN:
                return processBinaryOperator(new JavaBinaryXORAssignOperator(source), node);
            case BOR_ASSIGN:
                return processBinaryOperator(new JavaBinaryOrAssignOperator(source), node);
            case LOR:
                return processBinaryOperator(new JavaLogicalOrOperator(source), node);
            case LAND:
                return processBinaryOperator(new JavaLogicalAndOperator(source), node);
            case BOR:
                return processBinaryOperator(new JavaBinaryOrOperator(source), node);
            case BXOR:
                return processBinaryOperator(new JavaBinaryXOROperator(source), node);
            case BAND:
                return processBinaryOperator(new JavaBinaryAndOperator(source), node);
            case EQUAL:
                return processBinaryOperator(new JavaEqualOperator(source), node);
            case NOT_EQUAL:
                return processBinaryOperator(new JavaNotEqualOperator(source), node);
            case LT:
                return processBinaryOperator(new JavaLTOperator(source), node);
            case GT:
                return processBinaryOperator(new JavaGTOperator(source), node);
            case LE:
                return processBinaryOperator(new JavaLEOperator(source), node);
            case GE:
                return processBinaryOperator(new JavaGEOperator(source), node);
            case SL:
                return processBinaryOperator(new JavaShiftLeftOperator(source), node);
            case SR:
                return processBinaryOperator(new JavaShiftRightOperator(source), node);
            case BSR:
                return processBinaryOperator(new JavaBinaryShiftRightOperator(source), node);
            case PLUS:
                return processBinaryOperator(new JavaPlusOperator(source), node);
            case MINUS:
                return processBinaryOperator(new JavaMinusOperator(source), node);
            case STAR:
                return processBinaryOperator(new JavaStarOperator(source), node);
            case DIV:
                return processBinaryOperator(new JavaDivideOperator(source), node);
            case MOD:
                return processBinaryOperator(new JavaModulusOperator(source), node);
            case DOT:
                // A DOT whose left child is a TYPE is a class literal, so String.class gives a
                // variable named String on the left and a variable named class on the right.
                // Otherwise both sides are ordinary values, so a.b.c() nests one dot inside
                // another.
                JavaDotOperator dot = new JavaDotOperator(source);
                if (first.getType() == TYPE) {
                    // int.class, String[].class
                    dot.setLoperand(processClassLiteralType(first));
                } else {
                    dot.setLoperand(processExpressionValue(first));
                }
                dot.setRoperand(processExpressionValue(first.getNextSibling()));
                return dot;
            case UNARY_PLUS:
                return processUnaryOperator(new JavaUnaryPlusOperator(source), node);
            case UNARY_MINUS:
                return processUnaryOperator(new JavaUnaryMinusOperator(source), node);
            case INC:
                // INC and DEC are the prefix forms; the postfix forms come in as their own tokens
                // below.
                return processUnaryOperator(new JavaPreIncrementOperator(source), node);
            case DEC:
                return processUnaryOperator(new JavaPreDecrementOperator(source), node);
            case POST_FIX_INC:
                return processUnaryOperator(new JavaPostIncrementOperator(source), node);
            case POST_FIX_DEC:
                return processUnaryOperator(new JavaPostDecrementOperator(source), node);
            case LNOT:
                return processUnaryOperator(new JavaLogicalNotOperator(source), node);
            case BNOT:
                return processUnaryOperator(new JavaBinaryNotOperator(source), node);
            case QUESTION:
                // The condition is kept raw while both branches are wrapped in JavaExpression; a ?
                // b : c has the children a, b and c in that order.
                JavaConditionalOperator conditional = new JavaConditionalOperator(source);
                conditional.setCondition(processExpressionValue(first));
                conditional.setTrueExpression(wrapExpression(first.getNextSibling()));
                conditional.setFalseExpression(wrapExpression(first.getNextSibling().getNextSibling()));
                return conditional;
            case LITERAL_instanceof:
                JavaInstanceOfOperator instanceOf = new JavaInstanceOfOperator(source);
                instanceOf.setLoperand(processExpressionValue(first));
                // The right side of instanceof is always read as a reference type with no extra
                // brackets.
                instanceOf.setType(processReferenceType(first.getNextSibling(), 0));
                return instanceOf;
            case TYPE_CAST:
                JavaTypeCastOperator cast = new JavaTypeCastOperator(source);
                // The cast type goes through processType, so (int) x keeps a JavaPrimitiveType
                // while (int[]) x yields a reference type.
                cast.setType(processType(first, 0));
                cast.setOperand(processExpressionValue(first.getNextSibling()));
                return cast;
            case LPAREN:
                // Parentheses are kept as their own component so the grouping survives; the inner
                // operand is wrapped without an EXPRESSION check.
                JavaCompoundOperator parentheses = new JavaCompoundOperator(source);
                parentheses.setExpression(wrapExpression(first));
                return parentheses;
            case LBRACK:
                // a[i][j] is one JavaArrayAccess with two indexes
                Object array = processExpressionValue(first);
                JavaArrayAccess access;
                // For a[i][j] the outer LBRACK has an inner LBRACK as its first child; the inner
                // call returns an access of a with index i, and the outer call reuses that object
                // and appends j. In (a[i])[j] the first child is LPAREN, so a new access is built
                // around the parenthesised value.
                if (first.getType() == LBRACK) {
                    access = (JavaArrayAccess) array;
                } else {
                    access = new JavaArrayAccess(source);
                    access.setArray(array);
                }
                // The index is appended to the list returned by getIndexList, so indexes end up in
                // source order.
                access.getIndexList().add(wrapExpression(first.getNextSibling()));
                return access;
            case IDENT:
                // An identifier with no children is a name; one with children is a call. A call
                // with no arguments must therefore still carry an ARGUMENT_LIST child, or it would
                // be read as a variable.
                if (first == null) {
                    return processVariable(node.getText(), 0);
                }
                JavaMethodInvocation call = new JavaMethodInvocation(source);
                call.setMethodName(node.getText());
                for (AST tmpNode = first; tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
                    if (tmpNode.getType() == TYPE_ARGUMENTS) {
                        call.setTypeArguments(processTypeArguments(tmpNode));
                    } else {
                        // Any child other than TYPE_ARGUMENTS is taken as the argument list and
                        // processArguments reads its children as EXPRESSION nodes.
                        call.setArguments(processArguments(tmpNode));
                    }
                }
                return call;
            case NUM_INT:
            case NUM_LONG:
            case NUM_FLOAT:
            case NUM_DOUBLE:
            case CHAR_LITERAL:
            case STRING_LITERAL:
            case LITERAL_true:
            case LITERAL_false:
            case LITERAL_null:
            case LITERAL_this:
            case LITERAL_super:
            case LITERAL_class:
            case LITERAL_void:
                // Literals and the keywords this, super, class and void all become variables named
                // by their token text with no dimensions, so no literal is parsed into a value
                // here.
                return processVariable(node.getText(), 0);
            case CLASS_INSTANCE_CREATION_EXPRESSION:
                return processClassInstanceCreation(node);
            case ARRAY_CREATION_EXPRESSION:
                return processArrayCreation(node);
            default:
                raiseInvalidTokenError(node, node);
                return null;
        }
    }

    /**
     * Fills the operator passed in, so one method serves every binary operator kind; the node must
     * have at least two children.
     */
    private JavaBinaryOperator processBinaryOperator(JavaBinaryOperator element, AST node) {
        element.setLoperand(processExpressionValue(node.getFirstChild()));
        element.setRoperand(processExpressionValue(node.getFirstChild().getNextSibling()));
        return element;
    }

    private JavaUnaryOperator processUnaryOperator(JavaUnaryOperator element, AST node) {
        // The single operand is the node's first child, read as a raw value.
        element.setOperand(processExpressionValue(node.getFirstChild()));
        return element;
    }

    private JavaVariable processVariable(String name, int dimensions) {
        // Dimensions are nonzero only for class literals of array types; every other caller passes
        // zero.
        JavaVariable element = new JavaVariable(source);
        element.setName(name);
        element.setNumDimensions(dimensions);
        return element;
    }

    /**
     * The type before .class: its name, dotted for a qualified name, and its brackets.
     */
    private JavaVariable processClassLiteralType(AST node) {
        // Builds the dotted name from the first token of each type segment, ignoring type
        // arguments, and counts brackets. java.util.Map.Entry[].class, with one segment per name
        // part, gives the name java.util.Map.Entry and one dimension.
        StringBuffer name = new StringBuffer();
        int dimensions = 0;
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case PRIMITIVE_TYPE:
                    name.append(tmpNode.getFirstChild().getText());
                    break;
                case CLASS_OR_INTERFACE_TYPE:
                    for (AST typeNode = tmpNode.getFirstChild(); typeNode != null; typeNode = typeNode.getNextSibling()) {
                        if (name.length() > 0) {
                            name.append(".");
                        }
                        name.append(typeNode.getFirstChild().getText());
                    }
                    break;
                case DECLARATOR_BRACKET:
                    dimensions++;
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        return processVariable(name.toString(), dimensions);
    }

    private JavaClassInstanceCreationExpression processClassInstanceCreation(AST node) {
        // Reads new T(...) with optional explicit type arguments and an optional anonymous class
        // body, whose members are read like a class body.
        JavaClassInstanceCreationExpression element = new JavaClassInstanceCreationExpression(source);
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case TYPE_ARGUMENTS:
                    element.setTypeArguments(processTypeArguments(tmpNode));
                    break;
                case CLASS_OR_INTERFACE_TYPE:
                    element.setType(processClassOrInterfaceType(tmpNode));
                    break;
                case ARGUMENT_LIST:
                    element.setArguments(processArguments(tmpNode));
                    break;
                case CLASS_BODY:
                    // The flag is set only when a body node is present, so new T() {} counts as
                    // having a body even though it has no members.
                    element.setHasBody(true);
                    element.setMembers(processClassBody(tmpNode));
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        return element;
    }

    private JavaArrayCreationExpression processArrayCreation(AST node) {
        // The base type is a primitive or a class type; the class type is wrapped in a
        // JavaReferenceType with no dimensions of its own, because dimensions are kept on the
        // creation expression instead.
        JavaArrayCreationExpression element = new JavaArrayCreationExpression(source);
        // Counts bracket pairs with no size. new int[3][] gives one sized dimension holding 3 and
        // one unsized; new int[] {1, 2} gives one unsized dimension and an initializer.
        int unsized = 0;
        for (AST tmpNode = node.getFirstChild(); tmpNode != null; tmpNode = tmpNode.getNextSibling()) {
            switch (tmpNode.getType()) {
                case PRIMITIVE_TYPE:
                    element.setBaseType(processPrimitiveType(tmpNode));
                    break;
                case CLASS_OR_INTERFACE_TYPE:
                    JavaReferenceType type = new JavaReferenceType(source);
                    type.setType(processClassOrInterfaceType(tmpNode));
                    element.setBaseType(type);
                    break;
                case DIMENSION_EXPRESSION:
                    // The first child of DIMENSION_EXPRESSION is the EXPRESSION node for the size;
                    // sizes are appended in source order.
                    element.getSizedDimensions().add(processExpression(tmpNode.getFirstChild()));
                    break;
                case DIMENSION:
                    unsized++;
                    break;
                case ARRAY_INITIALIZER:
                    element.setArrayInitializer(processArrayInitializer(tmpNode));
                    break;
                default:
                    raiseInvalidTokenError(node, tmpNode);
            }
        }
        // Set after the loop even when zero, so the count always reflects this node only.
        element.setUnsizedDimensions(unsized);
        return element;
    }

    private void raiseInvalidTokenError(AST parentNode, AST childNode) {
        // Always throws, with no return path, which is why callers follow it with an unreachable
        // return null. The parent and the offending child are both handed to the exception so a
        // report can show where the bad node sat.
        throw new UnexpectedTokenException(parentNode, childNode);
    }
}
