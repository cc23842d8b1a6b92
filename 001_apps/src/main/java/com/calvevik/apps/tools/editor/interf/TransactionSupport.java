/*
 * Adds begin, commit and rollback steps on top of selection support.
 */
package com.calvevik.apps.tools.editor.interf;

public interface TransactionSupport extends SelectionSupport {
    public void beginTransaction();
    public void commitTransaction();
    public void rollbackTransaction();
}
