/*
 * Binary operator node fixed to the EXPONENT type at construction.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

public class ExponentOperator extends BinaryOperator {

    public ExponentOperator() {    
        super(BinaryOperator.Type.EXPONENT);
    }
}
