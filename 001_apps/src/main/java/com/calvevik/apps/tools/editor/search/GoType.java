package com.calvevik.apps.tools.editor.search;

/**
 * Go to type (line number or position).
 *
 */
public enum GoType {
    /**
     * Chooses what GoDialog's number means, along with its title and messages.
     */
    LINE, POSITION
}
