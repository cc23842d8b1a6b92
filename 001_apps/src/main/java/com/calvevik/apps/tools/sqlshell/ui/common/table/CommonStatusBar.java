/*
 * Shows a single message label in a themed strip whose height is always 22 pixels. Both
 * preferred-size methods keep only the width they are given or compute, so layouts can stretch the
 * bar horizontally but never vertically.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class CommonStatusBar extends JPanel
{
	/**
	 * Height applied by both preferred-size overrides.
	 */
	private int preferredHeight = 22;
	private JLabel messageLabel;
	private String message;

	/**
	 * Constructor.
	 */
	public CommonStatusBar( String message )
	{
		this.message = message;
		initLayout();
	}

	/**
	 * Initialize layout.
	 */
	private void initLayout()
	{
		this.setBorder( BorderFactory.createEmptyBorder() );
		this.setLayout( new GridLayout( 1, 0 ) );
		messageLabel = new JLabel( message );
		messageLabel.setBorder( new EmptyBorder( 0, 10, 0, 0 ) );
		this.add( messageLabel );

		// The cast means the theme must supply a Color for BASE_1_COLOR.
		this.setBackground( (Color) Application.uiThemeManager().getStyle(
				UIThemeAttribute.BASE_1_COLOR ) );
	}

	@Override
	public void setPreferredSize( Dimension dimension )
	{
		// The height of the given dimension is discarded and replaced by preferredHeight.
		super.setPreferredSize( new Dimension( (int) dimension.getWidth(),
				preferredHeight ) );
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension dimension = super.getPreferredSize();
		return new Dimension( (int) dimension.getWidth(), preferredHeight );
	}
	
	/**
	 * Only the label text changes; the constructor's message field stays as first given.
	 */
	public void setMessage(String message)
	{
		messageLabel.setText( message );
	}
}
