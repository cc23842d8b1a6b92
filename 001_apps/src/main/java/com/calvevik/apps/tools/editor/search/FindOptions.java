/*
 * Holds one search request (text, direction, case sensitivity, regular-expression and wrap flags)
 * with no setters. Instances come from create, or from changeDirection, which copies an existing
 * request with a new direction.
 */
package com.calvevik.apps.tools.editor.search;

public class FindOptions {
    protected String findText;
    protected Direction direction;
    protected boolean caseSensitive;
    protected boolean regularExpression;
    protected boolean wrapAtBeginEnd;

    /**
     * Takes direction second while create takes it last; both only pass values through, so swapped
     * booleans would still compile.
     */
    protected FindOptions(String findText, Direction direction, boolean caseSensitive, boolean regularExpression, boolean wrapAtBeginEnd) {
        this.findText = findText;
        this.direction = direction;
        this.caseSensitive = caseSensitive;
        this.regularExpression = regularExpression;
        this.wrapAtBeginEnd = wrapAtBeginEnd;
    }
    
    public String getFindText() {
        return findText;
    }

    public Direction getDirection() {
        return direction;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public boolean isRegularExpression() {
        return regularExpression;
    }

    public boolean isWrapAtBeginEnd() {
        return wrapAtBeginEnd;
    }
    
    public static FindOptions create(String findText, boolean caseSensitive, boolean regularExpression, boolean wrapAtBeginEnd, Direction direction) {
        return new FindOptions(findText, direction, caseSensitive, regularExpression, wrapAtBeginEnd);
    }
    
    /**
     * Builds a new object that copies every field of options except direction, leaving options
     * itself unchanged, for example to repeat a forward search backward.
     */
    public static FindOptions changeDirection(FindOptions options, Direction newDirection) {
        return new FindOptions(options.findText, newDirection, options.caseSensitive, options.regularExpression, options.wrapAtBeginEnd);
    }

    public enum Direction { FORWARD, BACKWARD }
}
