/*
 * Defines every PL/SQL printing option that a UserSetting can hold. Each constant reports its
 * value kind through getType and, through getDefaultValue, the value used while a user has stored
 * nothing. UserSetting reads getType to decide which typed getter or setter is allowed and which
 * Java class a stored value must have: BOOLEAN needs a Boolean, NUMBER an Integer, and VALUES an
 * instance of the class returned by getEnumerationClass. Every VALUES constant overrides
 * getEnumerationClass, while BOOLEAN and NUMBER constants inherit the base version, which returns
 * null. Constants appear in values() in declaration order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

/**
 * Each constant overrides the two abstract methods at the bottom in its own body, so a new
 * constant that omits either one fails to compile. A constant that omits getEnumerationClass
 * compiles anyway and quietly inherits null.
 */
public enum Setting {
    /**
     * The value is drawn from CaseSettings. Until a value is set, UserSetting.getValue yields
     * KEYWORD_UPPERCASE, and setValue rejects any object that is not an instance of CaseSettings.
     */
    CASE_SETTING {
        public SettingType getType() {
            return SettingType.VALUES;
        }
        
        public Object getDefaultValue() {
            return CaseSettings.KEYWORD_UPPERCASE;
        }
        
        // Must be overridden for every VALUES constant. UserSetting.setValue calls isInstance on
        // this result, so a null here would throw NullPointerException as soon as a non-null value
        // is set.
        public Class getEnumerationClass() {
            return CaseSettings.class;
        }
    },
    /**
     * Defaults to Direction.RIGHT, and setValue accepts only Direction instances for this
     * constant.
     */
    KEYWORD_ALIGNMENT {
        public SettingType getType() {
            return SettingType.VALUES;
        }
        
        public Object getDefaultValue() {
            return Direction.RIGHT;
        }
        
        public Class getEnumerationClass() {
            return Direction.class;
        }
    },
    /**
     * Checked against OperatorSpaceSettings, with ONE_SPACE_AROUND as the value when nothing is
     * stored.
     */
    SPACE_AROUND_OPERATORS {
        public SettingType getType() {
            return SettingType.VALUES;
        }
        
        public Object getDefaultValue() {
            return OperatorSpaceSettings.ONE_SPACE_AROUND;
        }
        
        public Class getEnumerationClass() {
            return OperatorSpaceSettings.class;
        }
    },
    /**
     * Checked against CommaSpaceSettings, with ONE_SPACE_AFTER as the fallback value.
     */
    SPACE_AROUND_COMMAS {
        public SettingType getType() {
            return SettingType.VALUES;
        }
        
        public Object getDefaultValue() {
            return CommaSpaceSettings.ONE_SPACE_AFTER;
        }
        
        public Class getEnumerationClass() {
            return CommaSpaceSettings.class;
        }
    },
    /**
     * Checked against BracketSpaceSettings rather than OperatorSpaceSettings, even though the
     * default member name ONE_SPACE_AROUND appears in both.
     */
    SPACE_AROUND_BRACKETS {
        public SettingType getType() {
            return SettingType.VALUES;
        }
        
        public Object getDefaultValue() {
            return BracketSpaceSettings.ONE_SPACE_AROUND;
        }
        
        public Class getEnumerationClass() {
            return BracketSpaceSettings.class;
        }
    },
    /**
     * This and BREAK_LIST_AFTER_COMMA are two independent flags rather than one choice. The
     * defaults are false before and true after, and nothing in UserSetting prevents both from
     * being set true at once.
     */
    BREAK_LIST_BEFORE_COMMA {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    /**
     * Defaults to true, unlike its BEFORE partner, so with no user values only the after-comma
     * flag reads true.
     */
    BREAK_LIST_AFTER_COMMA {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.TRUE;
        }
    },
    /**
     * Follows the same pattern as the comma pair: false before, true after, each flag stored
     * separately.
     */
    BREAK_LIST_BEFORE_CONCAT {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_LIST_AFTER_CONCAT {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.TRUE;
        }
    },
    /**
     * An integer count with default 1. getDefaultValue builds a new Integer on every call, so
     * compare results with equals rather than ==.
     */
    VALUES_IN_IN_LIST_PER_LINE {
        public SettingType getType() {
            return SettingType.NUMBER;
        }
        
        public Object getDefaultValue() {
            // A fresh object on each call. Two calls return equal values that are not necessarily
            // the same reference.
            return new Integer(1);
        }
    },
    /**
     * Same default of 1 as the IN-list count, but stored and set independently of it.
     */
    VALUES_IN_PARAM_LIST_PER_LINE {
        public SettingType getType() {
            return SettingType.NUMBER;
        }
        
        public Object getDefaultValue() {
            return new Integer(1);
        }
    },
    /**
     * Defaults to true, while its BREAK_AFTER_KEYWORD partner defaults to false.
     */
    BREAK_BEFORE_KEYWORD {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.TRUE;
        }
    },
    BREAK_AFTER_KEYWORD {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    /**
     * A single flag with no before/after partner, defaulting to true.
     */
    BREAK_AROUND_SETCLAUSE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.TRUE;
        }
    },
    /**
     * Defaults to true before AND/OR and false after, the same split as the keyword pair above.
     */
    BREAK_CONDITION_BEFORE_ANDOR {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.TRUE;
        }
    },
    BREAK_CONDITION_AFTER_ANDOR {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    /**
     * The four condition brace flags start with every default false. So do the expression,
     * subselect and list brace groups further down.
     */
    BREAK_CONDITION_BEFORE_OPENBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_CONDITION_AFTER_OPENBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_CONDITION_BEFORE_CLOSEBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_CONDITION_AFTER_CLOSEBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    /**
     * The expression brace group has four independent flags, all defaulting to false.
     */
    BREAK_EXPRESSION_BEFORE_OPENBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_EXPRESSION_AFTER_OPENBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_EXPRESSION_BEFORE_CLOSEBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_EXPRESSION_AFTER_CLOSEBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    /**
     * The bracket indent flags for conditions, expressions, AND/OR lines and subselects all
     * default to false.
     */
    INDENT_CONDITION_IN_BRACKET {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    INDENT_EXPRESSION_IN_BRACKET {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    INDENT_LINES_BEGINNING_WITH_ANDOR {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    INDENT_SUBSELECT_IN_BRACKET {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    /**
     * The subselect brace group has four flags, all defaulting to false, like the condition and
     * expression groups.
     */
    BREAK_SUBSELECT_BEFORE_OPENBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_SUBSELECT_AFTER_OPENBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_SUBSELECT_BEFORE_CLOSEBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_SUBSELECT_AFTER_CLOSEBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    /**
     * A NUMBER setting with default 8. Neither setValue nor setNumberValue bounds the integer, so
     * zero or negative values are stored as given.
     */
    INDENT_SIZE {
        public SettingType getType() {
            return SettingType.NUMBER;
        }
        
        public Object getDefaultValue() {
            return new Integer(8);
        }
    },
    /**
     * Of the four CASE break flags (WHEN, THEN, ELSE, END), only BREAK_BEFORE_CASE_END defaults to
     * true.
     */
    BREAK_BEFORE_CASE_WHEN {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_BEFORE_CASE_THEN {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_BEFORE_CASE_ELSE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_BEFORE_CASE_END {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.TRUE;
        }
    },
    /**
     * The CASE indent flags for THEN and ELSE both default to false.
     */
    INDENT_CASE_THEN {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    INDENT_CASE_ELSE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    /**
     * Both BETWEEN break flags default to true.
     */
    BREAK_BEFORE_BETWEEN {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.TRUE;
        }
    },
    BREAK_BEFORE_BETWEEN_AND {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.TRUE;
        }
    },
    /**
     * Defaults to false after JOIN, while BREAK_BEFORE_ON_USING defaults to true.
     */
    BREAK_AFTER_JOIN {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_BEFORE_ON_USING {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.TRUE;
        }
    },
    /**
     * The list brace group has four flags, all defaulting to false. These are separate from the
     * list comma and concat flags above.
     */
    BREAK_LIST_BEFORE_OPENBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_LIST_AFTER_OPENBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_LIST_BEFORE_CLOSEBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_LIST_AFTER_CLOSEBRACE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    /**
     * The conditional-insert break flags for WHEN, THEN and ELSE and the indent flags for THEN and
     * ELSE all default to false.
     */
    BREAK_BEFORE_INSERT_CONDITION_WHEN {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_BEFORE_INSERT_CONDITION_THEN {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_BEFORE_INSERT_CONDITION_ELSE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    INDENT_INSERT_CONDITION_THEN {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    INDENT_INSERT_CONDITION_ELSE {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    /**
     * An INSERT per-line count with default 1. The columns count below has the same default but is
     * stored separately.
     */
    VALUES_IN_INSERT_VALUES_PER_LINE {
        public SettingType getType() {
            return SettingType.NUMBER;
        }
        
        public Object getDefaultValue() {
            return new Integer(1);
        }
    },
    VALUES_IN_INSERT_COLUMNS_PER_LINE {
        public SettingType getType() {
            return SettingType.NUMBER;
        }
        
        public Object getDefaultValue() {
            return new Integer(1);
        }
    },
    /**
     * The INSERT INTO and VALUES break flags both default to false.
     */
    BREAK_BEFORE_INSERT_INTO {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_BEFORE_INSERT_VALUES {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    /**
     * A separate number from INDENT_SIZE: the defaults are 2 here and 8 there, and setting one
     * never changes the other.
     */
    STATEMENT_INDENT_SIZE {
        public SettingType getType() {
            return SettingType.NUMBER;
        }
        
        public Object getDefaultValue() {
            return new Integer(2);
        }
    },
    /**
     * Checked against ParameterFormat, with NO_SPACE as the fallback value.
     */
    PARAMETER_DECLARATION_FORMAT {
        public SettingType getType() {
            return SettingType.VALUES;
        }
        
        public Object getDefaultValue() {
            return ParameterFormat.NO_SPACE;
        }
        
        public Class getEnumerationClass() {
            return ParameterFormat.class;
        }
    }, 
    /**
     * An integer count with default 0. The declarations count below has the same default and is
     * independent of this one.
     */
    EMPTY_LINES_BETWEEN_STATEMENTS {
        public SettingType getType() {
            return SettingType.NUMBER;
        }
        
        public Object getDefaultValue() {
            return new Integer(0);
        }
    },
    EMPTY_LINES_BETWEEN_DECLARATIONS {
        public SettingType getType() {
            return SettingType.NUMBER;
        }
        
        public Object getDefaultValue() {
            return new Integer(0);
        }
    },
    /**
     * The break flags for the declaration list and for the named parameter list before and after
     * all default to false.
     */
    BREAK_BEFORE_PARAMETER_DECLN_LIST {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_BEFORE_NAMED_PARAMETER_LIST {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    },
    BREAK_AFTER_NAMED_PARAMETER_LIST {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            return Boolean.FALSE;
        }
    }, 
    /**
     * Default 60. Like every NUMBER default, the value is built anew on each call and has no
     * enforced range.
     */
    BREAK_COMPARE_ON_LENGTH {
        public SettingType getType() {
            return SettingType.NUMBER;
        }
        
        public Object getDefaultValue() {
            return new Integer(60);
        }
    },
    /**
     * Default -1, the only negative default in this enum. numberValue hands it back unchanged,
     * since no sign check exists.
     */
    BREAK_ASSIGN_ON_LENGTH {
        public SettingType getType() {
            return SettingType.NUMBER;
        }
        
        public Object getDefaultValue() {
            return new Integer(-1);
        }
    },
    /**
     * Checked against HintFormatSettings, with KEEP_SAME as the fallback value.
     */
    SQL_HINT_FORMATTING {
        public SettingType getType() {
            return SettingType.VALUES;
        }
        
        public Object getDefaultValue() {
            return HintFormatSettings.KEEP_SAME;
        }
        
        public Class getEnumerationClass() {
            return HintFormatSettings.class;
        }
    },
    BREAK_ASSIGN_BEFORE_OPERATOR {
        public SettingType getType() {
            return SettingType.BOOLEAN;
        }
        
        public Object getDefaultValue() {
            // The primitive false is autoboxed to a Boolean, so UserSetting.booleanValue still
            // finds an instance of Boolean here.
            return false;
        }
    },
    /**
     * Uses BindCaseSettings, a class separate from the CaseSettings used by CASE_SETTING. The
     * fallback value is KEEPCASE.
     */
    BIND_CASE_SETTING {
        public SettingType getType() {
            return SettingType.VALUES;
        }
        
        public Object getDefaultValue() {
            return BindCaseSettings.KEEPCASE;
        }
        
        public Class getEnumerationClass() {
            return BindCaseSettings.class;
        }
    },
    /**
     * Checked against MethodCallIndent, with NAME_LENGTH as the fallback value.
     */
    METHOD_CALL_INDENT {
        public SettingType getType() {
            return SettingType.VALUES;
        }
        
        public Object getDefaultValue() {
            return MethodCallIndent.NAME_LENGTH;
        }
        
        public Class getEnumerationClass() {
            return MethodCallIndent.class;
        }
    };
    
    /**
     * Drives every type check in UserSetting: the typed getters and setters and the switch in
     * setValue all branch on this result.
     */
    public abstract SettingType getType();
    
    /**
     * UserSetting.getValue returns this whenever no value is stored, including after
     * setValue(null). Every constant here returns a non-null object, which the typed getters rely
     * on when they call getClass on a mismatched value.
     */
    public abstract Object getDefaultValue();
    
    /**
     * The base version, inherited by BOOLEAN and NUMBER constants. These never reach the VALUES
     * branch of UserSetting.setValue, which dereferences this result.
     */
    public Class getEnumerationClass() {
        return null;
    }
}
