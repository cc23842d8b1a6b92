/*
 * Binary operator node fixed to the EQ type at construction.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

public class EQOperator extends BinaryOperator {

    public EQOperator() {    
        super(BinaryOperator.Type.EQ);
    }
}
