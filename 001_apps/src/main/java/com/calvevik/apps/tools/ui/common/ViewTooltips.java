package com.calvevik.apps.tools.ui.common;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreePath;

/**
 * Turns on tool tips for a tree. Where neither the tree nor its renderer gives a tip, a row whose
 * text is cut off by the visible area shows its full text as the tip.
 */
public class ViewTooltips {

    private static final String LISTENER_KEY = "ViewTooltips.listener";

    private ViewTooltips() {
    }

    public static void register(JTree tree) {
        ToolTipManager.sharedInstance().registerComponent(tree);
        CutOffRowListener listener = new CutOffRowListener(tree);
        tree.addMouseMotionListener(listener);
        tree.putClientProperty(LISTENER_KEY, listener);
    }

    public static void unregister(JTree tree) {
        Object listener = tree.getClientProperty(LISTENER_KEY);
        if (listener instanceof CutOffRowListener) {
            tree.removeMouseMotionListener((CutOffRowListener) listener);
        }
        tree.putClientProperty(LISTENER_KEY, null);
        tree.putClientProperty(JComponent.TOOL_TIP_TEXT_KEY, null);
        ToolTipManager.sharedInstance().unregisterComponent(tree);
    }

    private static class CutOffRowListener extends MouseMotionAdapter {
        private JTree tree;

        CutOffRowListener(JTree tree) {
            this.tree = tree;
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            String tip = null;
            int row = tree.getRowForLocation(e.getX(), e.getY());
            if (row != -1) {
                Rectangle bounds = tree.getRowBounds(row);
                Rectangle visible = tree.getVisibleRect();
                if (bounds.x < visible.x || bounds.x + bounds.width > visible.x + visible.width) {
                    TreePath path = tree.getPathForRow(row);
                    tip = tree.convertValueToText(path.getLastPathComponent(), tree.isRowSelected(row),
                            tree.isExpanded(row), tree.getModel().isLeaf(path.getLastPathComponent()), row, false);
                }
            }
            // Set as the client property directly: setToolTipText(null) would unregister the
            // tree from the tool tip manager.
            tree.putClientProperty(JComponent.TOOL_TIP_TEXT_KEY, tip);
        }
    }
}
