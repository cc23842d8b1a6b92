/*
 * Assembles a full query from optional clause objects, each set on its own and printed in a fixed
 * order: subquery factoring, SELECT, FROM, WHERE, hierarchical, GROUP BY, set operation, ORDER BY.
 * A set clause holds another SelectStatement, so statements nest, and rendering recurses down that
 * chain. The has* methods test for a non-null clause, and the getters return the stored objects so
 * the query can be inspected and changed in place.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.printing.PrettyUtil;

public class SelectStatement {
    private SubQueryFactoringClause subQueryFactoringClause;
    private SelectClause selectClause;
    private FromClause fromClause;
    private WhereClause whereClause;
    private HierarchicalClause hierarchicalClause;
    private GroupByClause groupByClause;
    /**
     * Holds the set operator and the next query. Its text ends with the nested statement's text,
     * which is why nothing is appended after it.
     */
    private SetClause setClause;
    private OrderByClause orderByClause;

    public SelectStatement() {

    }

    /**
     * Each clause that is present is rendered and, apart from the set clause, followed by a line
     * break. Absent clauses add nothing, so an empty statement yields an empty string.
     */
    public String getPrettyText(){
        String prettyText =  "";
        if(subQueryFactoringClause!=null){
            prettyText += subQueryFactoringClause.getPrettyText()+PrettyUtil.newLine();
        }
        if(selectClause!=null){
            prettyText += selectClause.getPrettyText()+PrettyUtil.newLine();
        }
        if(fromClause!=null){
            prettyText += fromClause.getPrettyText()+PrettyUtil.newLine();
        }
        if(whereClause!=null){
            prettyText += whereClause.getPrettyText()+PrettyUtil.newLine();
        }
        if(hierarchicalClause!=null){
            prettyText += hierarchicalClause.getPrettyText()+PrettyUtil.newLine();
        }
        if(groupByClause!=null){
            prettyText += groupByClause.getPrettyText()+PrettyUtil.newLine();
        }
        if(setClause!=null){
            prettyText += setClause.getPrettyText();// No new line after the set clause, since it contains a select statement.
        }
        // ORDER BY follows the set clause, so in a compound query it prints after the nested
        // statement's text. That text ends with a line break whenever its last printed clause is
        // not itself a set clause.
        if(orderByClause!=null){
            prettyText += orderByClause.getPrettyText()+PrettyUtil.newLine();
        }

        return prettyText;
    }

    /**
     * Each setter replaces a clause outright, and passing null drops that clause from the printed
     * text.
     */
    public void setSubQueryFactoringClause(SubQueryFactoringClause clause){
        this.subQueryFactoringClause=clause;
    }

    public void setSelectClause(SelectClause clause){
        this.selectClause=clause;
    }

    public void setFromClause(FromClause clause){
        this.fromClause=clause;
    }

    public void setWhereClause( WhereClause clause){
        this.whereClause=clause;
    }

    public void setHierarchicalClause(HierarchicalClause clause) {
        this.hierarchicalClause=clause;
    }

    public void setSetClause(SetClause clause) {
        this.setClause=clause;
    }

    public void setGroupByClause(GroupByClause clause){
        this.groupByClause=clause;
    }

    public void setOrderByClause(OrderByClause clause){
        this.orderByClause=clause;
    }

    /**
     * These checks only test for null and do not look inside a clause, so an ORDER BY with no
     * expressions still counts as present.
     */
    public boolean hasOrderByClause(){
        if(orderByClause!=null){
            return true;
        } else {
            return false;
        }
    }

    public boolean hasGroupByClause(){
        if(groupByClause!=null){
            return true;
        } else {
            return false;
        }
    }

    public boolean hasSubQueryFactoringClause() {
        if(subQueryFactoringClause!=null){
            return true;
        } else {
            return false;
        }
    }

    public boolean hasWhereClause() {
        if(whereClause!=null){
            return true;
        } else {
            return false;
        }
    }

    public boolean hasSetClause() {
        if(setClause!=null){
            return true;
        } else {
            return false;
        }
    }

    public boolean hasHierarchicalClause() {
        if(hierarchicalClause!=null){
            return true;
        } else {
            return false;
        }
    }

    public SelectClause getSelectClause() {
        return selectClause;
    }

    public SetClause getSetClause() {
        return setClause;
    }

    public HierarchicalClause getHierarchicalClause() {
        return hierarchicalClause;
    }

    public WhereClause getWhereClause() {
        return whereClause;
    }

    public GroupByClause getGroupByClause() {
        return groupByClause;
    }

    public OrderByClause getOrderByClause() {
        return orderByClause;
    }

    public FromClause getFromClause(){
        return fromClause;
    }
}
