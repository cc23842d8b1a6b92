package com.calvevik.apps.cnv.common.utils.plsql.parser;

import antlr.collections.AST;

public class UnexpectedTokenException extends RuntimeException
{
  /**
   * Exception to report an unexpected child node in the AST
   */
  public UnexpectedTokenException( final AST parentNode, final AST childNode )
  {
    // Both nodes must be non-null; the message gives each node's text and numeric type.
    super("Unexpected child node:" +  childNode.getText() + "(" +  childNode.getType() + ") for parent node:" + parentNode.getText() + "(" + parentNode.getType() + ")") ; 
  }
}
