/*
 * Builds the standard clipboard and selection actions for a text editor, stores them in a caller's
 * ActionMap under the string keys below, and fills menus from that map. Each action is a thin
 * wrapper that forwards to an EditSupport, so the same code works for any editor implementing that
 * interface. install must run before loadMenu, since the menu loaders add only the keys present in
 * the map. uninstall removes all six keys and the Ctrl+J line duplication binding.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class EditActions {

    public static final String cutAction = "Cut";
    public static final String copyAction = "Copy";
    public static final String pasteAction = "Paste";
    public static final String selectAllAction = "Select All";
    /**
     * The key ends with a space, so lookups must use this constant rather than a typed literal.
     */
    public static final String deleteAction = "Delete ";
    public static final String characterCountAction = "Character Count";

    private EditActions() {
    }

    /**
     * Copy, Select All and Character Count are always installed. Cut, paste, delete and line
     * duplication are added only when the support reports itself editable, so a read-only editor
     * gets no mutating actions.
     */
    public static void install(ActionMap map, EditSupport support, JTextComponent component) {

        map.put(copyAction, new CopyAction(support));
        map.put(selectAllAction, new SelectAllAction(support));
        map.put(characterCountAction, new CharacterCountAction(support));

        if (support.isEditable()) {

            map.put(cutAction, new CutAction(support));
            map.put(pasteAction, new PasteAction(support));
            map.put(deleteAction, new DeleteAction(support));

            LineDuplicatorDecorator.decorate(component);
        }
    }

    /**
     * Removes every key whether or not install added it; removing an absent key from an ActionMap
     * does nothing.
     */
    public static void uninstall(ActionMap map, JTextComponent component) {

        map.remove(cutAction);
        map.remove(copyAction);
        map.remove(selectAllAction);
        map.remove(pasteAction);
        map.remove(deleteAction);
        map.remove(characterCountAction);

        LineDuplicatorDecorator.undecorate(component);
    }

    /**
     * The menu bar variant offers only copy, cut and paste, in that order, and skips keys missing
     * from the map.
     */
    public static void loadMenu(ActionMap map, JMenu menu) {

        Action item;

        item = map.get(copyAction);
        if (item != null) {

            menu.add(item);
        }

        item = map.get(cutAction);
        if (item != null) {

            menu.add(item);
        }

        item = map.get(pasteAction);
        if (item != null) {

            menu.add(item);
        }
    }

    /**
     * The popup variant lists all five editing actions and then the character count after a
     * separator. The separator is added even when no character count action is present.
     */
    public static void loadMenu(ActionMap map, JPopupMenu menu) {

        Action item;

        item = map.get(copyAction);
        if (item != null) {

            menu.add(item);
        }

        item = map.get(cutAction);
        if (item != null) {

            menu.add(item);
        }

        item = map.get(pasteAction);
        if (item != null) {

            menu.add(item);
        }

        item = map.get(deleteAction);
        if (item != null) {

            menu.add(item);
        }

        item = map.get(selectAllAction);
        if (item != null) {

            menu.add(item);
        }

        menu.addSeparator();
        item = map.get(characterCountAction);
        if (item != null) {

            menu.add(item);
        }
    }

    private static class CutAction extends EditAction {

        public CutAction(EditSupport support) {

            super(cutAction, support);

            putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_X());
            putValue(MNEMONIC_KEY, (int) 'U');
            putValue(SMALL_ICON, AppIcon.cut());
        }

        public void actionPerformed(ActionEvent e) {

            support.cut();
        }
    }

    private static class CopyAction extends EditAction {

        public CopyAction(EditSupport support) {

            super(copyAction, support);

            putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_C());
            putValue(MNEMONIC_KEY, (int) 'C');
            putValue(SMALL_ICON, AppIcon.copy());
        }

        public void actionPerformed(ActionEvent e) {

            support.copy();
        }
    }

    private static class PasteAction extends EditAction {

        public PasteAction(EditSupport support) {

            super(pasteAction, support);

            putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_V());
            putValue(MNEMONIC_KEY, (int) 'P');
            putValue(SMALL_ICON, AppIcon.paste());
        }

        public void actionPerformed(ActionEvent e) {

            support.paste();
        }
    }

    private static class DeleteAction extends EditAction {

        public DeleteAction(EditSupport support) {

            super(deleteAction, support);

            putValue(ACCELERATOR_KEY, AcceleratorKeys.DELETE());
            putValue(MNEMONIC_KEY, (int) 'D');
        }

        public void actionPerformed(ActionEvent e) {

            support.deleteSelected();
        }
    }

    private static class SelectAllAction extends EditAction {

        public SelectAllAction(EditSupport support) {

            super(selectAllAction, support);

            putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_A());
            putValue(MNEMONIC_KEY, (int) 'A');
            putValue(SMALL_ICON, AppIcon.select());
        }

        public void actionPerformed(ActionEvent e) {

            support.selectAll();
        }
    }

    /**
     * Common base that holds the target support and puts the name into NAME, the tooltip and the
     * long description. Subclasses add accelerator, mnemonic or icon values and the single support
     * call their actionPerformed makes.
     */
    private abstract static class EditAction extends AbstractAction {

        protected EditSupport support;

        public EditAction(String name, EditSupport support) {

            this.support = support;

            putValue(Action.NAME, name);
            putValue(SHORT_DESCRIPTION, name);
            putValue(LONG_DESCRIPTION, name);
        }
    }

    private static class CharacterCountAction extends EditAction {

        public CharacterCountAction(EditSupport support) {

            super(characterCountAction, support);
            putValue(MNEMONIC_KEY, (int) 'R');
        }

        /**
         * Counts lines by searching for each newline after the previous hit, starting from one
         * line. For a selection "a\nb\n" the hits are at 1 and 3, giving 3 lines and 4 characters,
         * so a trailing newline counts as an extra line. A null selection shows nothing.
         */
        public void actionPerformed(ActionEvent e) {

            String selectedText = support.getSelectedText();
            int i = -1;
            int numLines = 1;

            if (selectedText == null) {
                return;
            }

            while (true) {

                i = selectedText.indexOf("\n", i + 1);
                if (i != -1) {

                    numLines++;
                } else {

                    break;
                }
            }

            // The window holding the component that fired the event is cast to JFrame and used as
            // the dialog's parent.
            JFrame owner = (JFrame) SwingUtilities.getWindowAncestor((Component) e.getSource());
            JOptionPane.showMessageDialog(owner, "Character count: " + selectedText.length() + "\n" + "Line count: " + numLines, "Character Count", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
