/*
 * Lays out the switcher's content with absolute positions: an etched grid-bag panel for the
 * thumbnails sits above a centred bold italic caption, and both fit inside the 340 by 250 dialog.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class PreviewPanel extends JPanel
{
	/**
	 * Both components are public so that the owning dialog can add buttons to the grid and rewrite
	 * the caption text directly.
	 */
	public JLabel descriptionLabel;
	public JPanel thumbnailViewPanel;
	public PreviewPanel()
	{
		initComponents();
	}

	private void initComponents()
	{
		thumbnailViewPanel = new JPanel();
		descriptionLabel = new JLabel();

		//======== this ========
		setLayout(null);

		//======== thumbnailViewPanel ========
		{
			thumbnailViewPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			thumbnailViewPanel.setLayout(new GridBagLayout());
		}
		add(thumbnailViewPanel);
		// Null layout means these bounds fix each child's place; nothing resizes them.
		thumbnailViewPanel.setBounds(10, 10, 320, 192);

		//---- descriptionLabel ----
		descriptionLabel.setFont(new Font("Times New Roman", Font.BOLD | Font.ITALIC, 14));
		descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// This placeholder stays until a thumbnail gains focus and replaces it with a frame title.
		descriptionLabel.setText("Description Label");
		add(descriptionLabel);
		descriptionLabel.setBounds(10, 210, 320, 30);
	}
}
