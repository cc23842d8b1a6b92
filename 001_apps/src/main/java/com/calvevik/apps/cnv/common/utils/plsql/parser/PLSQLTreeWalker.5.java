package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;

import com.calvevik.apps.cnv.common.utils.plsql.components.AndOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.BetweenCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.ConcatOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.CursorAttribute;
import com.calvevik.apps.cnv.common.utils.plsql.components.DivideOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.EQOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.EmptyOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.ExponentOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.GEOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.GTOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.InOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.InfiniteOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.LEOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.LTOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.LikeCondition;
import com.calvevik.apps.cnv.common.utils.plsql.components.Literal;
import com.calvevik.apps.cnv.common.utils.plsql.components.MemberOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.MinusOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.ModuloOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.MultiplyOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.MultisetOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.NEOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.NaNOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.NotOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.NullOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.OrOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.PlusOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.SetOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.SubMultisetOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.TimezoneOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.UnaryMinusOperator;
import com.calvevik.apps.cnv.common.utils.plsql.components.UnaryPlusOperator;

/**
 * Walks ANTLR 2 AST nodes produced by the PL/SQL parser, dispatching on the numeric node type.
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {

	/*
	 * Turns a parser tree node into the matching PL/SQL expression object.
	 * Surplus children of a node are reported through raiseError.
	 */
	private Object processPlsqlExpressionInternal(AST node) {
		// tmpNode starts at the first child and each case advances it past every child it
		// consumes. A non-null tmpNode after the last expected child therefore means surplus
		// children.
		AST tmpNode = node.getFirstChild();
		switch (node.getType()) {
		case 13:
			Literal element2 = (Literal) createObject(ComponentClass.Literal);
			element2.setLiteralType(Literal.LiteralType.TEXT);
			element2.setValue(node.getText());
			return element2;
		case 14:
			Literal element3 = (Literal) createObject(ComponentClass.Literal);
			element3.setLiteralType(Literal.LiteralType.NCHAR_TEXT);
			element3.setValue(node.getText());
			return element3;
		case 15:
			Literal element4 = (Literal) createObject(ComponentClass.Literal);
			element4.setLiteralType(Literal.LiteralType.QUALIFIED_TEXT);
			element4.setValue(node.getText());
			return element4;
		case 16:
			Literal element5 = (Literal) createObject(ComponentClass.Literal);
			element5.setLiteralType(Literal.LiteralType.NCHAR_QUALIFIED_TEXT);
			element5.setValue(node.getText());
			return element5;
		case 313:
			Literal element6 = (Literal) createObject(ComponentClass.Literal);
			element6.setLiteralType(Literal.LiteralType.TIMESTAMP);
			// Unlike the text literals, the value is read from the first child's text, not this
			// node's text. The node must therefore have a child, or getFirstChild() returns null
			// and getText() throws a NullPointerException.
			element6.setValue(node.getFirstChild().getText());
			return element6;
		case 312:
			Literal element7 = (Literal) createObject(ComponentClass.Literal);
			element7.setLiteralType(Literal.LiteralType.DATE);
			// As with the timestamp case, the value comes from the first child, so a childless
			// node throws a NullPointerException here.
			element7.setValue(node.getFirstChild().getText());
			return element7;
		case 416:
			Literal element8 = (Literal) createObject(ComponentClass.Literal);
			element8.setLiteralType(Literal.LiteralType.NULL);
			element8.setValue(node.getText());
			return element8;
		case 417:
			Literal element9 = (Literal) createObject(ComponentClass.Literal);
			element9.setLiteralType(Literal.LiteralType.TRUE);
			element9.setValue(node.getText());
			return element9;
		case 418:
			Literal element11 = (Literal) createObject(ComponentClass.Literal);
			element11.setLiteralType(Literal.LiteralType.FALSE);
			element11.setValue(node.getText());
			return element11;
		case 78:
			return processVariable(node);
		case 23:
			Literal element10 = (Literal) createObject(ComponentClass.Literal);
			// The literal type comes only from the last character of the text, and the value keeps
			// that suffix. For example, "1.5f" gives BINARY_FLOAT with value "1.5f", "2D" gives
			// BINARY_DOUBLE, and "42" gives NUMBER.
			if (node.getText().endsWith("f") || node.getText().endsWith("F")) {
				element10.setLiteralType(Literal.LiteralType.BINARY_FLOAT);
			} else if (node.getText().endsWith("d") || node.getText().endsWith("D")) {
				element10.setLiteralType(Literal.LiteralType.BINARY_DOUBLE);
			} else {
				element10.setLiteralType(Literal.LiteralType.NUMBER);
			}
			element10.setValue(node.getText());
			return element10;
		case 383:
			return processTypeConstructorExpression(node);
		case 18:
			PlusOperator element12 = (PlusOperator) createObject(ComponentClass.PlusOperator);
			// Operands are taken in child order: the first child is the left operand and the next
			// sibling is the right. A node with fewer than two children passes null into the
			// recursive call, which throws a NullPointerException on getFirstChild().
			element12.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element12.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element12;
		case 19:
			MinusOperator element13 = (MinusOperator) createObject(ComponentClass.MinusOperator);
			element13.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element13.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element13;
		case 20:
			MultiplyOperator element14 = (MultiplyOperator) createObject(ComponentClass.MultiplyOperator);
			element14.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element14.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element14;
		case 21:
			DivideOperator element15 = (DivideOperator) createObject(ComponentClass.DivideOperator);
			element15.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element15.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element15;
		// Both token types build the same ModuloOperator, so the AST does not keep which one was
		// used.
		case 170:
		case 276:
			ModuloOperator element16 = (ModuloOperator) createObject(ComponentClass.ModuloOperator);
			element16.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element16.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element16;
		case 37:
			ExponentOperator element17 = (ExponentOperator) createObject(ComponentClass.ExponentOperator);
			element17.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element17.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element17;
		case 49:
			// Unary operators fill only the right operand from their single child.
			UnaryPlusOperator element18 = (UnaryPlusOperator) createObject(ComponentClass.UnaryPlusOperator);
			element18.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element18;
		case 50:
			UnaryMinusOperator element19 = (UnaryMinusOperator) createObject(ComponentClass.UnaryMinusOperator);
			element19.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element19;
		case 324:
			MultisetOperator element20 = (MultisetOperator) createObject(ComponentClass.MultisetOperator);
			element20.setLcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// The set type is required. For an unknown node, raiseError is called and the set type
			// stays unset. The walk still steps past that node and carries on.
			switch (tmpNode.getType()) {
			case 439:
				element20.setSetType(MultisetOperator.MultiSetType.UNION);
				break;
			case 440:
				element20.setSetType(MultisetOperator.MultiSetType.INTERSECT);
				break;
			case 342:
				element20.setSetType(MultisetOperator.MultiSetType.EXCEPT);
				break;
			default:
				raiseError(node, tmpNode);
				break;
			}
			tmpNode = tmpNode.getNextSibling();
			// ALL or DISTINCT is optional. When neither is present, tmpNode is not advanced and
			// this same node becomes the right collection. A right collection must follow, since
			// getType() is called here without a null check.
			if (tmpNode.getType() == 441) {
				element20.setSelectionType(MultisetOperator.SelectionType.ALL);
				tmpNode = tmpNode.getNextSibling();
			} else if (tmpNode.getType() == 442) {
				element20.setSelectionType(MultisetOperator.SelectionType.DISTINCT);
				tmpNode = tmpNode.getNextSibling();
			}
			element20.setRcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element20;
		case 391:
			SubMultisetOperator element46 = (SubMultisetOperator) createObject(ComponentClass.SubMultisetOperator);
			element46.setLcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// An optional node of the same type that case 429 turns into a NotOperator marks the
			// condition as inverted. It is consumed before the right-hand collection.
			if (tmpNode != null && tmpNode.getType() == 429) {
				element46.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}
			element46.setRcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element46;
		case 392:
			MemberOperator element47 = (MemberOperator) createObject(ComponentClass.MemberOperator);
			element47.setLcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null && tmpNode.getType() == 429) {
				element47.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}
			element47.setRcollection(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element47;
		case 371:
			return processCaseExpression(node);
		case 33:
			return processCompoundExpression(node);
		case 25:
			ConcatOperator element22 = (ConcatOperator) createObject(ComponentClass.ConcatOperator);
			element22.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element22.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element22;
		case 353:
			TimezoneOperator element23 = (TimezoneOperator) createObject(ComponentClass.TimezoneOperator);
			element23.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// A node of type 316 stands in place of an offset expression and sets only the flag.
			// Otherwise the node is walked as the offset. Either way exactly one sibling is
			// consumed.
			if (tmpNode.getType() == 316) {
				element23.setLocalTimeZone(true);
			} else {
				element23.setOffset(processPlsqlExpressionInternal(tmpNode));
			}
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element23;
		case 397:
			return processIntervalYMExpression(node);
		case 398:
			return processIntervalDSExpression(node);
		case 6:
			LTOperator element26 = (LTOperator) createObject(ComponentClass.LTOperator);
			element26.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element26.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element26;
		case 8:
			LEOperator element27 = (LEOperator) createObject(ComponentClass.LEOperator);
			element27.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element27.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element27;
		case 29:
			EQOperator element28 = (EQOperator) createObject(ComponentClass.EQOperator);
			element28.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element28.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element28;
		case 30:
			NEOperator element29 = (NEOperator) createObject(ComponentClass.NEOperator);
			// This records which of the three spellings was used. Any other text leaves the NE
			// type unset while the operands are still walked.
			if ("<>".equals(node.getText())) {
				element29.setNeType(NEOperator.NEType.LT_GT);
			} else if ("!=".equals(node.getText())) {
				element29.setNeType(NEOperator.NEType.EX_EQ);
			} else if ("^=".equals(node.getText())) {
				element29.setNeType(NEOperator.NEType.CT_EQ);
			}
			element29.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element29.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element29;
		case 7:
			GTOperator element30 = (GTOperator) createObject(ComponentClass.GTOperator);
			element30.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element30.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element30;
		case 31:
			GEOperator element31 = (GEOperator) createObject(ComponentClass.GEOperator);
			element31.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element31.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element31;
		case 427:
			OrOperator element32 = (OrOperator) createObject(ComponentClass.OrOperator);
			element32.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element32.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element32;
		case 428:
			AndOperator element33 = (AndOperator) createObject(ComponentClass.AndOperator);
			element33.setLoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element33.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element33;
		case 429:
			NotOperator element34 = (NotOperator) createObject(ComponentClass.NotOperator);
			element34.setRoperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element34;
		case 430:
			// The operand is walked once, before the following node decides which operator class
			// holds it. The same object is then handed to whichever class is chosen.
			Object operand = processPlsqlExpressionInternal(tmpNode);
			tmpNode = tmpNode.getNextSibling();
			boolean inverted = false;
			// An optional NOT-type node sets inversion for whichever operator is chosen next. The
			// node after it decides that operator and must be present.
			if (tmpNode != null && tmpNode.getType() == 429) {
				inverted = true;
				tmpNode = tmpNode.getNextSibling();
			}
			switch (tmpNode.getType()) {
			case 416:
				NullOperator element36 = (NullOperator) createObject(ComponentClass.NullOperator);
				element36.setOperand(operand);
				element36.setInverted(inverted);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null) {
					raiseError(node, tmpNode);
				}
				return element36;
			case 389:
				NaNOperator element37 = (NaNOperator) createObject(ComponentClass.NaNOperator);
				element37.setOperand(operand);
				element37.setInverted(inverted);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null) {
					raiseError(node, tmpNode);
				}
				return element37;
			case 390:
				InfiniteOperator element38 = (InfiniteOperator) createObject(ComponentClass.InfiniteOperator);
				element38.setOperand(operand);
				element38.setInverted(inverted);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null) {
					raiseError(node, tmpNode);
				}
				return element38;
			case 341:
				SetOperator element39 = (SetOperator) createObject(ComponentClass.SetOperator);
				element39.setOperand(operand);
				element39.setInverted(inverted);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null) {
					raiseError(node, tmpNode);
				}
				return element39;
			case 343:
				EmptyOperator element40 = (EmptyOperator) createObject(ComponentClass.EmptyOperator);
				element40.setOperand(operand);
				element40.setInverted(inverted);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null) {
					raiseError(node, tmpNode);
				}
				return element40;
			// If raiseError returns, the caller gets null and the already walked operand is
			// dropped.
			default:
				raiseError(node, tmpNode);
				return null;
			}
		case 431:
			InOperator element41 = (InOperator) createObject(ComponentClass.InOperator);
			element41.setOperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null && tmpNode.getType() == 429) {
				element41.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}
			// The whole value list is a single sibling node, and only that one node is stepped
			// past here.
			element41.setValue(processPlsqlExpressionList(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element41;
		case 433:
			LikeCondition element42 = (LikeCondition) createObject(ComponentClass.LikeOperator);
			element42.setOperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null && tmpNode.getType() == 429) {
				element42.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}
			element42.setPattern(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			// A node of type 358 is only a marker and is skipped. The sibling after it is walked
			// as the escape pattern, so the marker must not be the last child.
			if (tmpNode != null && tmpNode.getType() == 358) {
				tmpNode = tmpNode.getNextSibling();
				element42.setEscapePattern(processPlsqlExpressionInternal(tmpNode));
				tmpNode = tmpNode.getNextSibling();
			}
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element42;
		case 437:
			BetweenCondition element43 = (BetweenCondition) createObject(ComponentClass.BetweenOperator);
			element43.setOperand(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null && tmpNode.getType() == 429) {
				element43.setInverted(true);
				tmpNode = tmpNode.getNextSibling();
			}
			element43.setLowerlimit(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			element43.setUpperlimit(processPlsqlExpressionInternal(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element43;
		case 36:
			CursorAttribute element45 = (CursorAttribute) createObject(ComponentClass.CursorAttribute);
			// The first child is handed to processCursor rather than walked as an expression. An
			// attribute node must follow it, because getType() below is called without a null
			// check.
			element45.setCursor(processCursor(tmpNode));
			tmpNode = tmpNode.getNextSibling();
			switch (tmpNode.getType()) {
			case 289:
				element45.setAttributeType(CursorAttribute.AttributeType.ROWCOUNT);
				tmpNode = tmpNode.getNextSibling();
				break;
			case 267:
				element45.setAttributeType(CursorAttribute.AttributeType.FOUND);
				tmpNode = tmpNode.getNextSibling();
				break;
			case 308:
				element45.setAttributeType(CursorAttribute.AttributeType.NOTFOUND);
				tmpNode = tmpNode.getNextSibling();
				break;
			case 307:
				element45.setAttributeType(CursorAttribute.AttributeType.ISOPEN);
				tmpNode = tmpNode.getNextSibling();
				break;
			case 345:
				element45.setAttributeType(CursorAttribute.AttributeType.BULK_ROWCOUNT);
				tmpNode = tmpNode.getNextSibling();
				// The index is optional and is taken only from a node of type 112. That node goes
				// through processPlsqlExpression, not the internal walker.
				if (tmpNode != null && tmpNode.getType() == 112) {
					element45.setIndex(processPlsqlExpression(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
				break;
			case 340:
				element45.setAttributeType(CursorAttribute.AttributeType.BULK_EXCEPTIONS);
				tmpNode = tmpNode.getNextSibling();
				if (tmpNode != null && tmpNode.getType() == 112) {
					element45.setIndex(processPlsqlExpression(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
				// When both appear, the index must come before the field name. Only a node of type
				// 97 is taken as the field name.
				if (tmpNode != null && tmpNode.getType() == 97) {
					element45.setFieldName(processName(tmpNode));
					tmpNode = tmpNode.getNextSibling();
				}
				break;
			// An unrecognised attribute node leaves the attribute type unset and is not stepped
			// past. The check below then sees it as a leftover child and passes it to raiseError.
			default:
				break;
			}
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return element45;
		// Unknown node types yield null. A childless node of an unknown type returns null without
		// raiseError being called.
		default:
			if (tmpNode != null) {
				raiseError(node, tmpNode);
			}
			return null;
		}
	}

}
