package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCustomFunctionExtract;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCustomFunctionFirstValue;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCustomFunctionLastValue;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCustomFunctionTrim;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCustomSyntaxFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlIntervalYM;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLAgg;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLAttribute;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLAttributes;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLCData;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLComment;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLConcat;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLDBFunction;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLElement;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLForest;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLPI;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLPassingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLQuery;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLRoot;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLSequence;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlXMLType;

/**
 * Turns ANTLR AST nodes into query component objects. Each handler walks its node's children left
 * to right and takes each optional part at most once. It passes the first child it did not consume
 * to raiseError. The numbers are token types compared with getType().
 */
public class PLSQLTreeWalker implements PLSQLTokenTypes {

    /**
     * Children are read in a fixed order: an optional type-33 sub-expression, an optional
     * precision, then an optional type-396 node. Anything left over or out of that order goes to
     * raiseError.
     */
    private SqlIntervalYM processSqlIntervalYM(AST node) {
        SqlIntervalYM element = (SqlIntervalYM) createObject(ComponentClass.SqlIntervalYM);

        AST tmpNode = node.getFirstChild();
        if (tmpNode != null && tmpNode.getType() == 33) {
            element.setIntervalExpression(processSqlSubExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Integer.parseInt throws NumberFormatException for text that is not a plain integer; "2"
        // becomes precision 2.
        if (tmpNode != null && tmpNode.getType() == 23) {
            element.setLeadingFieldPrecision(Integer.parseInt(tmpNode.getText()));
            tmpNode = tmpNode.getNextSibling();
        }
        // Type 396 is accepted and skipped; nothing is stored for it.
        if(tmpNode != null && tmpNode.getType() == 396) {
            tmpNode = tmpNode.getNextSibling();
        }
        if (tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Dispatches on the function name in the first child, compared upper-cased so case does not
     * matter. The whole node is passed on, so each handler skips the name child itself. Returns
     * null when the first child is missing or not type 24, and also after raiseError if that
     * returns.
     */
    private SqlCustomSyntaxFunction processCustomFunction(AST node) {
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 24) {
          String functionName = tmpNode.getText().toUpperCase();
          if("TRIM".equals(functionName)) {
            return processSqlCustomFunctionTrim(node);
          } else if("EXTRACT".equals(functionName)) {
              return processSqlCustomFunctionExtract(node);
          } else if("FIRST_VALUE".equals(functionName)) {
              return processSqlCustomFunctionFirstValue(node);
          } else if("LAST_VALUE".equals(functionName)) {
              return processSqlCustomFunctionLastValue(node);
          } else {
              raiseError(node, tmpNode);
          }
        }
        return null;
    }

    /**
     * Layout is the function name, an optional expression, an optional IGNORE marker, then an
     * optional type-222 analytic clause. Each part is taken at most once, so a repeated part is
     * reported by the final check.
     */
    private SqlCustomFunctionFirstValue processSqlCustomFunctionFirstValue(AST node) {
        SqlCustomFunctionFirstValue element = (SqlCustomFunctionFirstValue) createObject(ComponentClass.SqlCustomFunctionFirstValue);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // Only one type-24 node whose text is "ignore", in any case, is consumed here. Any other
        // word before the analytic clause is reported.
        if(tmpNode != null && tmpNode.getType() == 24 && "ignore".equalsIgnoreCase(tmpNode.getText())) {
            element.setIgnoreNulls(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 222) {
            element.setAnalyticClause(processSqlAnalyticClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Mirrors processSqlCustomFunctionFirstValue step for step; keep the two in line when changing
     * either.
     */
    private SqlCustomFunctionLastValue processSqlCustomFunctionLastValue(AST node) {
        SqlCustomFunctionLastValue element = (SqlCustomFunctionLastValue) createObject(ComponentClass.SqlCustomFunctionLastValue);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 24 && "ignore".equalsIgnoreCase(tmpNode.getText())) {
            element.setIgnoreNulls(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 222) {
            element.setAnalyticClause(processSqlAnalyticClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Reads the function name, an optional type-97 field name and an optional expression, in that
     * order. A field name after the expression is reported.
     */
    private SqlCustomFunctionExtract processSqlCustomFunctionExtract(AST node) {
        SqlCustomFunctionExtract element = (SqlCustomFunctionExtract) createObject(ComponentClass.SqlCustomFunctionExtract);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 97) {
            element.setVariableName(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlCustomFunctionTrim processSqlCustomFunctionTrim(AST node) {
        SqlCustomFunctionTrim element = (SqlCustomFunctionTrim) createObject(ComponentClass.SqlCustomFunctionTrim);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        // This is the second type-24 check in a row. The first one skipped the function name, so
        // this one reads the trim keyword. It relies on the caller having confirmed the name node
        // exists; without it the keyword would be skipped as the name.
        if(tmpNode != null && tmpNode.getType() == 24) {
            String trimType = tmpNode.getText().toUpperCase();
            if("BOTH".equals(trimType)) {
                element.setTrimType(SqlCustomFunctionTrim.TrimType.BOTH);
            } else if("LEADING".equals(trimType)) {
                element.setTrimType(SqlCustomFunctionTrim.TrimType.LEADING);
            } else if("TRAILING".equals(trimType)) {
                element.setTrimType(SqlCustomFunctionTrim.TrimType.TRAILING);
            } else {
                // If raiseError returns, the node is still consumed below and the trim type stays
                // unset.
                raiseError(node, tmpNode);
            }
            tmpNode = tmpNode.getNextSibling();
        }
        // Without a type-443 node, a lone expression is stored as the trim expression, not the
        // value. So TRIM(x) leaves the value expression unset.
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setTrimExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // The value expression is read only after a type-443 node. A 443 with nothing after it
        // sets no value and still passes the final check.
        if(tmpNode != null && tmpNode.getType() == 443) {
            tmpNode = tmpNode.getNextSibling();
            if(tmpNode != null && tmpNode.getType() == 155) {
                element.setValueExpression(processSqlExpression(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Uses the same dispatch scheme as processCustomFunction: a case-insensitive name in the first
     * child, with the whole node passed on. Returns null when the first child is missing or not
     * type 24.
     */
    private SqlXMLDBFunction processXMLDBExpression(AST node) {
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 24) {
            String functionName = tmpNode.getText().toUpperCase();
            if("XMLELEMENT".equals(functionName)) {
                return processSqlXMLElement(node);
            } else if("XMLFOREST".equals(functionName)) {
                return processSqlXMLForest(node);
            } else if("XMLCONCAT".equals(functionName)) {
                return processSqlXMLConcat(node);
            } else if("XMLCOMMENT".equals(functionName)) {
                return processSqlXMLComment(node);
            } else if("XMLCDATA".equals(functionName)) {
                return processSqlXMLCData(node);
            } else if("XMLPARSE".equals(functionName)) {
                return processSqlXMLParse(node);
            } else if("XMLSERIALIZE".equals(functionName)) {
                return processSqlXMLSerialize(node);
            } else if("XMLTYPE".equals(functionName)) {
                return processSqlXMLType(node);
            } else if("XMLCOLATTVAL".equals(functionName)) {
                return processSqlXMLColAttVal(node);
            } else if("XMLROOT".equals(functionName)) {
                return processSqlXMLRoot(node);
            } else if("XMLATTRIBUTES".equals(functionName)) {
                return processSqlXMLAttributes(node);
            } else if("XMLAGG".equals(functionName)) {
                return processSqlXMLAgg(node);
            } else if("XMLSEQUENCE".equals(functionName)) {
                return processSqlXMLSequence(node);
            } else if("XMLPI".equals(functionName)) {
                return processSqlXMLPI(node);
            } else if("XMLQUERY".equals(functionName)) {
                return processSqlXMLQuery(node);
            } else {
                raiseError(node, tmpNode);
            }
        }
        return null;
    }

    /**
     * An optional leading type-309 node sets pass-by-value. Zero or more type-230 parameters
     * follow, so an empty parameter list is accepted.
     */
    private SqlXMLPassingClause processSqlXMLPassingClause(AST node) {
        SqlXMLPassingClause element = (SqlXMLPassingClause) createObject(ComponentClass.SqlXMLPassingClause);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 309) {
            element.setPassByValue(true);
            tmpNode = tmpNode.getNextSibling();
        }
        while (tmpNode != null && tmpNode.getType() == 230) {
            // Parameters reuse the XML attribute form: an expression with an optional alias.
            element.getParameters().add(processSqlXMLAttribute(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Takes an optional expression, an optional passing clause and an optional type-416 flag, only
     * in that order.
     */
    private SqlXMLQuery processSqlXMLQuery(AST node) {
        SqlXMLQuery element = (SqlXMLQuery) createObject(ComponentClass.SqlXMLQuery);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 231) {
            element.setPassingClause(processSqlXMLPassingClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 416) {
            element.setNullOnEmpty(true);
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLPI processSqlXMLPI(AST node) {
        SqlXMLPI element = (SqlXMLPI) createObject(ComponentClass.SqlXMLPI);
        AST tmpNode = node.getFirstChild();
        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        // The name may be a type-24 or a type-35 token; its text is stored as given.
        if(tmpNode != null && (tmpNode.getType() == 24 || tmpNode.getType() == 35)) {
            element.setName(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Unlike the function handlers, this node has no name child, so its first child is the
     * expression itself.
     */
    private SqlXMLAttribute processSqlXMLAttribute(AST node) {
        SqlXMLAttribute element = (SqlXMLAttribute) createObject(ComponentClass.SqlXMLAttribute);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 168) {
            element.setAlias(processName(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLSequence processSqlXMLSequence(AST node) {
        SqlXMLSequence element = (SqlXMLSequence) createObject(ComponentClass.SqlXMLSequence);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Zero or more expressions are collected, so a call with no arguments yields an empty
     * parameter list.
     */
    private SqlXMLType processSqlXMLType(AST node) {
        SqlXMLType element = (SqlXMLType) createObject(ComponentClass.SqlXMLType);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        while (tmpNode != null && tmpNode.getType() == 155) {
            element.getParameters().add(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLComment processSqlXMLComment(AST node) {
        SqlXMLComment element = (SqlXMLComment) createObject(ComponentClass.SqlXMLComment);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLCData processSqlXMLCData(AST node) {
        SqlXMLCData element = (SqlXMLCData) createObject(ComponentClass.SqlXMLCData);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLAttributes processSqlXMLAttributes(AST node) {
        SqlXMLAttributes element = (SqlXMLAttributes) createObject(ComponentClass.SqlXMLAttributes);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        while (tmpNode != null && tmpNode.getType() == 230) {
            element.getAttributeList().add(processSqlXMLAttribute(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLConcat processSqlXMLConcat(AST node) {
        SqlXMLConcat element = (SqlXMLConcat) createObject(ComponentClass.SqlXMLConcat);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        // An empty fragment list is accepted.
        while (tmpNode != null && tmpNode.getType() == 155) {
            element.getXmlFragments().add(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLForest processSqlXMLForest(AST node) {
        SqlXMLForest element = (SqlXMLForest) createObject(ComponentClass.SqlXMLForest);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        while (tmpNode != null && tmpNode.getType() == 230) {
            element.getFieldList().add(processSqlXMLAttribute(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLAgg processSqlXMLAgg(AST node) {
        SqlXMLAgg element = (SqlXMLAgg) createObject(ComponentClass.SqlXMLAgg);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setValueExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }
        // The order-by clause is accepted only after the expression; placed earlier, it reaches
        // the final check.
        if(tmpNode != null && tmpNode.getType() == 144) {
            element.setOrderByClause(processOrderByClause(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    /**
     * Reads the name, then an optional type-229 attributes node, then any number of expressions.
     * Attributes placed after an expression reach the final check.
     */
    private SqlXMLElement processSqlXMLElement(AST node) {
        SqlXMLElement element = (SqlXMLElement) createObject(ComponentClass.SqlXMLElement);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null && (tmpNode.getType() == 24 || tmpNode.getType() == 35)) {
            element.setName(tmpNode.getText());
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 229) {
            // The attributes node goes through the XMLATTRIBUTES handler, so its own first child
            // is skipped if it is type 24.
            element.setAttributes(processSqlXMLAttributes(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        while (tmpNode != null && tmpNode.getType() == 155) {
            element.getFieldList().add(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

    private SqlXMLRoot processSqlXMLRoot(AST node) {
        SqlXMLRoot element = (SqlXMLRoot) createObject(ComponentClass.SqlXMLRoot);
        AST tmpNode = node.getFirstChild();

        if(tmpNode != null && tmpNode.getType() == 24) {
            tmpNode = tmpNode.getNextSibling();
        }
        if(tmpNode != null && tmpNode.getType() == 155) {
            element.setXmlTypeExpression(processSqlExpression(tmpNode));
            tmpNode = tmpNode.getNextSibling();
        }

        // If type 374 is followed by neither 379 nor 155, the version type stays unset and the
        // following node goes on to the standalone or final check.
        if(tmpNode != null && tmpNode.getType() == 374) {
            tmpNode = tmpNode.getNextSibling();
            if(tmpNode != null && tmpNode.getType() == 379) {
                element.setVersionType(SqlXMLRoot.VersionType.NO_VALUE);
                tmpNode = tmpNode.getNextSibling();
            } else if (tmpNode != null && tmpNode.getType() == 155) {
                element.setVersionType(SqlXMLRoot.VersionType.EXPRESSION);
                element.setVersionExpression(processSqlExpression(tmpNode));
                tmpNode = tmpNode.getNextSibling();
            }
        }
        // If type 380 is followed by neither 378 nor 379, the standalone type stays unset and the
        // next node is left for the final check.
        if(tmpNode != null && tmpNode.getType() == 380) {
            tmpNode = tmpNode.getNextSibling();

            if(tmpNode != null && tmpNode.getType() == 378) {
                element.setStandaloneType(SqlXMLRoot.StandaloneType.YES);
                tmpNode = tmpNode.getNextSibling();
            } else if(tmpNode != null && tmpNode.getType() == 379) {
                // Type 379 also marks the no-value version above. Here it starts both NO forms,
                // and only a following type-309 node turns it into NO_VALUE.
                tmpNode = tmpNode.getNextSibling();
                if (tmpNode != null && tmpNode.getType() == 309) {
                    element.setStandaloneType(SqlXMLRoot.StandaloneType.NO_VALUE);
                    tmpNode = tmpNode.getNextSibling();
                } else {
                    element.setStandaloneType(SqlXMLRoot.StandaloneType.NO);
                }
            }
        }

        if(tmpNode != null) {
            raiseError(node, tmpNode);
        }
        return element;
    }

}
