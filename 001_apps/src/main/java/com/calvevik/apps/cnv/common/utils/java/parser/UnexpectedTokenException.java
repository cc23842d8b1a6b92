/*
 * Builds an unchecked exception whose message gives the text and numeric type of both the
 * unexpected child node and its parent.
 */
package com.calvevik.apps.cnv.common.utils.java.parser;

import antlr.collections.AST;

class UnexpectedTokenException extends RuntimeException {
    public UnexpectedTokenException(AST parentNode, AST childNode) {
        super("Unexpected node:" + childNode.getText() + "("+childNode.getType()+")" +
                " for node:" + parentNode.getText() + "("+parentNode.getType()+")");
    }

}
