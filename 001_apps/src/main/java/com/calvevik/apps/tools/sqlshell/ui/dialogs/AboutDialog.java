/*
 * Shows a fixed-size, undecorated modal window whose only content is the splash image, held in a
 * label that fills a one-cell grid; pressing or clicking the image hides the window.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutDialog extends CommonDialog {
	private JLabel aboutPage;

	public AboutDialog(JFrame owner) {
		super(owner, "About", true);
		
		setSize(515, 360);
		setResizable(false);
		setUndecorated(true);
		setLocationRelativeTo(owner);
		
		initComponents();
		
		// With no window decoration there is no title-bar close button, so these mouse handlers
		// are how the dialog is dismissed; setVisible(false) only hides it.
		aboutPage.addMouseListener(new MouseAdapter() {

			public void mousePressed(MouseEvent event) {
				AboutDialog.this.setVisible(false);
			}
			
			public void mouseClicked(MouseEvent event) {
				AboutDialog.this.setVisible(false);
			}
		});
	}
	
	private void initComponents() {
		aboutPage = new JLabel();		
		JPanel pane = new JPanel(new GridLayout(1,1));
		
		aboutPage.setIcon(AppIcon.splash());
		aboutPage.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		pane.add(aboutPage);
		
        setContentPane(pane);
	}
}
