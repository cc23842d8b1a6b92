package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.components.VariableNode;

/**
 * Base for custom syntax representation of functions like Trim, Extract, First_Value
 *
 *
 */
public abstract class SqlCustomSyntaxFunction extends VariableNode {

    /**
     * The subclasses print a fixed function name, so changing this through setName does not change
     * the printed text.
     */
    protected FunctionName name;

    public SqlCustomSyntaxFunction(FunctionName name) {
        // All custom-syntax functions share the CUSTOM_FUNCTION node type, and name tells them
        // apart.
        super(VariableNode.Type.CUSTOM_FUNCTION);
        this.name=name;
    }

    /**
     * Set the function name using the FunctionName enum
     */
    public void setName(FunctionName name) {
        this.name=name;
    }

    /**
     * Get the function name as a FunctionName enum
     */
    public FunctionName getName() {
        return name;
    }

    /**
     * Enum list of functions that come under Custom Syntax Functions
     */
    public enum FunctionName {
        EXTRACT,
        TRIM,
        FIRST_VALUE,
        LAST_VALUE
    }
}
