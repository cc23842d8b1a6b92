package com.calvevik.apps.cnv.common.utils.plsql.components.query;

/**
 * Enummeration indicating the compare type for group comparisons.
 *
 */
public enum SqlGroupCompareType{
    /**
     * Quantifiers for comparing one value against a set of values.
     */
    ANY,
    ALL,
    SOME
}
