/*
 * Abstract panel base that gives callers both the editor pane and its scroll pane.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class MarginPanel extends JPanel {
    public abstract JEditorPane getEditorPane();
    public abstract JScrollPane getScrollPane();
}
