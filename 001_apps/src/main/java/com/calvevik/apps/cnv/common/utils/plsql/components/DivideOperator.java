/*
 * Binary operator node fixed to the DIVIDE type at construction.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

public class DivideOperator extends BinaryOperator {

    public DivideOperator() {    
        super(BinaryOperator.Type.DIVIDE);
    }
}
