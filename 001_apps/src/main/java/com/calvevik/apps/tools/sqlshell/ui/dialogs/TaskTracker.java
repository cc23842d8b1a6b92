/*
 * Lets a task report a message and percent progress and request or check cancellation.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

public interface TaskTracker {

    public String getMessage();
    public int getCompletionPercent();
    public void updateInfo(String message, int completionPercent);
    public void cancelTask();
    public boolean isCancelled();
}
