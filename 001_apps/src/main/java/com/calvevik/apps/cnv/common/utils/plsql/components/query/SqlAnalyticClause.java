package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;

/**
 * Abstract parent class for Analytic Clause objects - KEEP, OVER, WITHIN GROUP, used in Analytic Expressions
 * Primary need of this class is to provide a super type for different analytic method used in a analytic expression. This is needed since Analytic is a top level class holding a reference to a AnalyticClause which represents which implementation of the method used in the analytic expression
 * <br/>
 * Implementation of PLSQLText is done through the implementation done on its child classes {@link SqlAnalyticKeepClause} , {@link SqlAnalyticOverClause} and {@link SqlAnalyticWithinGroupClause}<br/>
 * <br/>
 * Implementation of Visitable is done so that the components present in the nested objects can be traversed using the
 * Visitor and VisitorContext classes
 */
public abstract class SqlAnalyticClause implements PLSQLText, Visitable {
    /**
     * Instance variables used by the class
     */
    protected Type type;//Represents a enum type mentioning what is the type of the analytic clause

    /**
     * Constructor for the class - Executed by the sub-classes instead of the generic class as it is abstract
     *
     * @param type Type of the analytic clause represented by this object
     * @see Type
     */
    public SqlAnalyticClause(Type type) {
        // The type is fixed by each subclass constructor and has no setter, so it always matches
        // the concrete class: KEEP for SqlAnalyticKeepClause, OVER for SqlAnalyticOverClause,
        // WITHIN_GROUP for SqlAnalyticWithinGroupClause.
        this.type = type;
    }

    /**
     * Method that returns the type of analytic clause represented by this object - KEEP, OVER or WITHIN GROUP
     *
     * @return The ENUM {@link Type} value representing a object type
     */
    public Type getType() {
        return type;
    }

    /*
     * Enum Types for this class - Used by getType method to return a Type ENUM value representing the analytic clause represented by this object
     */
    public enum Type {
        /**
         * The constant names are not printed; each subclass writes its own keywords.
         */
        KEEP, OVER, WITHIN_GROUP
    }
}
