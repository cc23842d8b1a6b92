/*
 * Builds a panel with a "Clipboard Contents" label above a scrollable list. No model or items are
 * set here, so the list is empty until a caller fills clipContentList, which is package-visible.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class PasteDialog extends JPanel {
	
	public PasteDialog() {
		initComponents();
	}
	
	private void initComponents() {

        clipContentScroll = new JScrollPane();
        clipContentList = new JList();
        clipboardContentsLabel = new JLabel();

        // Putting the list in the viewport makes the scroll pane show scroll bars once the rows
        // exceed its size.
        clipContentScroll.setViewportView(clipContentList);

        clipboardContentsLabel.setText("Clipboard Contents");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane prefers 357 pixels of width and stretches, while the label row ends in a
        // fixed 203-pixel gap, which keeps the panel wide even if the list is narrow.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(clipContentScroll, GroupLayout.DEFAULT_SIZE, 357, Short.MAX_VALUE).addContainerGap()).add(layout.createSequentialGroup().add(clipboardContentsLabel).add(203, 203, 203))))
        );
        // Top to bottom: the label, a related gap, then the list, which prefers 216 pixels and
        // takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(clipboardContentsLabel).addPreferredGap(LayoutStyle.RELATED).add(clipContentScroll, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE).addContainerGap())
        );
	}

    // Variables declaration - do not modify                     
    JList clipContentList;
    JScrollPane clipContentScroll;
    JLabel clipboardContentsLabel;
    // End of variables declaration                   
	
}
