/*
 * Builds the OVER (...) window text for an analytic function call from an optional partition
 * clause and an optional order clause, each rendered by its own getPrettyText. Either part may be
 * null, and with both null the result is just "OVER ()".
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class AnalyticClause {

    private PartitionByClause partitionByClause;
    private OrderByClause orderByClause;

    public AnalyticClause() {
    }


    public void setPartitionByClause(PartitionByClause partitionByClause) {
        this.partitionByClause=partitionByClause;
    }

    public PartitionByClause getPartitionByClause() {
        return this.partitionByClause;
    }

    public void setOrderByClause(OrderByClause orderByClause) {
        this.orderByClause=orderByClause;
    }

    public OrderByClause getOrderByClause() {
        return orderByClause;
    }

    public String getPrettyText() {
        StringBuffer code = new StringBuffer();
        code.append("OVER (");
        if(partitionByClause!=null){
            code.append(partitionByClause.getPrettyText());
        }
        // A space goes between the two parts only when both exist, so neither part gets a stray
        // leading or trailing space inside the parentheses.
        if(partitionByClause!=null && orderByClause!=null){
            code.append(" ");
        }
        if(orderByClause!=null){
            code.append(orderByClause.getPrettyText());
        }
        code.append(")");
    return code.toString();
    }
}
