/*
 * Sets up a white panel whose minimum and preferred height are 20 pixels, taking the width from
 * the panel's own minimum size.
 */
package com.calvevik.apps.tools.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;

import javax.swing.JPanel;

public class CommonBoxPanel extends JPanel {

	public CommonBoxPanel() {
		this.setBackground(Color.WHITE);
		Dimension dim = this.getMinimumSize();
		dim.height = 20;
		this.setMinimumSize(dim);
		this.setPreferredSize(dim);

		this.addMouseListener(new MouseAdapter() {

		});
	}

}
