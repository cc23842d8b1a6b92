/*
 * A read-only text log for script output, with a collapsed quick-find bar underneath it. Callers
 * write through clearLog, appendLog and appendLogLn. Copy, clear, save and find live in a separate
 * ActionMap exposed by getFrameActionMap, and the right-click popup is built from those same
 * entries plus a word-wrap toggle. Gaining focus in the text area clears any find highlight.
 */
package com.calvevik.apps.tools.sqlshell.ui.worksheet;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.CollapsibleQuickFindPanel;
import com.calvevik.apps.tools.ui.common.FontManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SQLScriptOutputPanel extends JPanel {
    private CollapsibleQuickFindPanel quickFindLog;
    private final JTextArea outputPane;
    private final JScrollPane scriptOutputScrollPane;

    public static final String clearLogAction = "Clear";
    public static final String saveLogAction = "Save As ...";
    public static final String findLogAction = "Find ...";
    public static final String copyAction = "Copy";

    /**
     * This map is separate from the component's own getActionMap, so lookups of these actions must
     * go through getFrameActionMap.
     */
    protected final ActionMap frameActionMap = new ActionMap();
    public ActionMap getFrameActionMap() {
        return frameActionMap;
    }

    public SQLScriptOutputPanel() {
        super(new BorderLayout());

        getFrameActionMap().put(copyAction, new CopyAction());
        getFrameActionMap().put(clearLogAction, new ClearLogAction());
        getFrameActionMap().put(saveLogAction, new SaveLogAction());
        getFrameActionMap().put(findLogAction, new FindLogAction());

        outputPane = new JTextArea();
        outputPane.setEditable(false);
        outputPane.setFont(FontManager.instance().getDefaultFont());
        outputPane.setBackground((Color)Application.uiThemeManager().getStyle(UIThemeAttribute.BASE_1_COLOR));
        // Word-boundary wrapping only takes effect once line wrap is switched on from the popup's
        // Word Wrap item, since line wrap is off by default.
        outputPane.setWrapStyleWord(true);
        outputPane.addMouseListener(new OutputPaneMouseListener());
        // quickFindLog is still unset when this listener is added. This works because the listener
        // only runs on focus events after the constructor has assigned it.
        outputPane.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                quickFindLog.clearHighlight();
            }
        });
        scriptOutputScrollPane = new JScrollPane(outputPane);
        scriptOutputScrollPane.setBorder(null);
        quickFindLog = new CollapsibleQuickFindPanel();
        add(quickFindLog, BorderLayout.SOUTH);
        add(scriptOutputScrollPane, BorderLayout.CENTER);
        // The find bar starts hidden. FindLogAction opens it on demand.
        quickFindLog.setCollapsed(true);
    }

    public void clearLog() {
        outputPane.setText("");
    }

    public void appendLog(String text) {
        outputPane.append(text);
        // Moving the caret to the end makes the scroll pane follow the newest output. getText()
        // builds a copy of the whole log just to get its length.
        outputPane.setCaretPosition(outputPane.getText().length());
    }

    public void appendLogLn(String text) {
        // Lines always end with "\r\n", whatever the platform, and this affects what SaveLogAction
        // writes.
        outputPane.append(text + "\r\n");
        outputPane.setCaretPosition(outputPane.getText().length());
    }

    /**
     * A fresh menu is built on each trigger, so the Word Wrap check mark always reflects the text
     * area's current line-wrap state.
     */
    private void doPopupOnLog(MouseEvent e) {
        JPopupMenu outputAreaPopupMenu = new JPopupMenu();
        outputAreaPopupMenu.add(getFrameActionMap().get(SQLScriptOutputPanel.copyAction));
        outputAreaPopupMenu.addSeparator();
        outputAreaPopupMenu.add(getFrameActionMap().get(SQLScriptOutputPanel.clearLogAction));
        outputAreaPopupMenu.add(getFrameActionMap().get(SQLScriptOutputPanel.saveLogAction));
        outputAreaPopupMenu.add(getFrameActionMap().get(SQLScriptOutputPanel.findLogAction));
        JCheckBoxMenuItem wordWrapItem = new JCheckBoxMenuItem("Word Wrap");
        wordWrapItem.setIcon(AppIcon.wordwrap());
        wordWrapItem.setSelected(outputPane.getLineWrap());
        wordWrapItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                outputPane.setLineWrap(!outputPane.getLineWrap());
            }
        });
        outputAreaPopupMenu.addSeparator();
        outputAreaPopupMenu.add(wordWrapItem);
        outputAreaPopupMenu.show(outputPane, e.getX(), e.getY());
    }

    /**
     * Both press and release are checked because platforms differ on which of the two events
     * reports isPopupTrigger.
     */
    private class OutputPaneMouseListener extends MouseAdapter {
        @Override
        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) {
                doPopupOnLog(e);
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                doPopupOnLog(e);
            }
        }
    }

    private class ClearLogAction extends AbstractAction {
        public ClearLogAction() {
            putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_C);
            putValue(AbstractAction.SHORT_DESCRIPTION, clearLogAction);
            putValue(AbstractAction.LONG_DESCRIPTION, clearLogAction);
            putValue(AbstractAction.SMALL_ICON, AppIcon.clear());
            putValue(AbstractAction.NAME, clearLogAction);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            outputPane.setText("");
        }
    }

    private class FindLogAction extends AbstractAction {
        public FindLogAction() {
            putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_F);
            putValue(AbstractAction.SHORT_DESCRIPTION, findLogAction);
            putValue(AbstractAction.LONG_DESCRIPTION, findLogAction);
            putValue(AbstractAction.SMALL_ICON, AppIcon.find());
            putValue(AbstractAction.NAME, findLogAction);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Only acts while the bar is collapsed. It opens the bar through SwingX's "toggle"
            // action, called with a null event, and then passes the output pane to setFocusInFind.
            // If the bar is already open, the action does nothing.
            if (quickFindLog.isCollapsed()) {
                Action toggleAction = quickFindLog.getActionMap().get("toggle");
                toggleAction.actionPerformed(null);
                quickFindLog.setFocusInFind(outputPane);
            }
        }
    }

    private class SaveLogAction extends AbstractAction {
        public SaveLogAction() {
            putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_S);
            putValue(AbstractAction.SHORT_DESCRIPTION, "Save As");
            putValue(AbstractAction.LONG_DESCRIPTION, "Save As");
            putValue(AbstractAction.SMALL_ICON, AppIcon.save());
            putValue(AbstractAction.NAME, saveLogAction);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle("Save Output As");
            chooser.setDialogType(JFileChooser.SAVE_DIALOG);
            chooser.setMultiSelectionEnabled(false);
            // "Output.txt" is proposed as the default name. If the user types a name with no dot,
            // such as "run1", ".txt" is appended to its canonical path.
            chooser.setSelectedFile(new File("Output.txt"));
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            int option = chooser.showSaveDialog(SQLScriptOutputPanel.this);
            if (option == JFileChooser.APPROVE_OPTION) {
                File file = chooser.getSelectedFile();
                try {
                    if (file.getName().indexOf(".") == -1) {
                        file = new File(file.getCanonicalPath() + ".txt");
                    }
                    // The output pane is handed to SQLFileUtils.saveBuffer, and the saved file is
                    // then passed to launchExternalApplication. An IOException from either call
                    // ends in the error dialog below.
                    SQLFileUtils.saveBuffer(outputPane, file);
                    SQLFileUtils.launchExternalApplication(file);
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(SQLScriptOutputPanel.this, "Unable to save file :" + ex.getMessage(),
                            "Save Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    private class CopyAction extends AbstractAction {
        public CopyAction() {
            putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_C);
            putValue(AbstractAction.SHORT_DESCRIPTION, copyAction);
            putValue(AbstractAction.LONG_DESCRIPTION, copyAction);
            putValue(AbstractAction.SMALL_ICON, AppIcon.copy());
            putValue(AbstractAction.NAME, copyAction);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // JTextComponent.copy puts the current selection on the system clipboard, and it
            // leaves the clipboard unchanged when nothing is selected.
            outputPane.copy();
        }
    }
}
