/*
 * Builds the find form with the org.jdesktop GroupLayout in three rows. The first row holds the
 * label, the editable combo box and Find; the second holds Case Sensitive, Wrap and Previous; the
 * third holds Regular Expression and Close. All controls are public, so FindDialog attaches the
 * listeners, the combo model and the focus order, and the panel registers no listeners itself.
 * Wrap at the end of file starts selected, and the other two options start cleared.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

@SuppressWarnings("serial")
public class FindPanel extends JPanel {
	/**
	 * Public so FindDialog can wire each control. All of them are created in initComponents during
	 * construction.
	 */
	public JCheckBox	caseSensitive;
	public JButton		closeButton;
	public JButton		findButton;
	public JComboBox	findTextBox;
	public JLabel		findWhatLabel;
	public JButton		previousButton;
	public JCheckBox	regularExpression;
	public JCheckBox	wrapAtEndOfFile;

	public FindPanel() {
		initComponents();
	}

	private void initComponents() {
		findWhatLabel = new JLabel();
		findTextBox = new JComboBox();
		findButton = new JButton();
		previousButton = new JButton();
		closeButton = new JButton();
		caseSensitive = new JCheckBox();
		wrapAtEndOfFile = new JCheckBox();
		regularExpression = new JCheckBox();
		// Ties the label to the combo box, so assistive tools announce the label for that control.
		findWhatLabel.setLabelFor( findTextBox );
		findWhatLabel.setText( "Find What:" );
		// Editable, so the user can type any search text as well as pick an earlier entry.
		findTextBox.setEditable( true );
		// The mnemonics F, P, C, S, W and X are all distinct within the dialog, so each Alt key
		// reaches exactly one control.
		findButton.setMnemonic( KeyEvent.VK_F );
		findButton.setText( "Find" );
		previousButton.setMnemonic( KeyEvent.VK_P );
		previousButton.setText( "Previous" );
		closeButton.setMnemonic( KeyEvent.VK_C );
		closeButton.setText( "Close" );
		caseSensitive.setMnemonic( KeyEvent.VK_S );
		caseSensitive.setText( "Case Sensitive" );
		// The empty border and zero margin remove each check box's default padding, so the boxes
		// sit flush in their column.
		caseSensitive.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
		caseSensitive.setMargin( new Insets( 0, 0, 0, 0 ) );
		wrapAtEndOfFile.setMnemonic( KeyEvent.VK_W );
		wrapAtEndOfFile.setSelected( true );
		wrapAtEndOfFile.setText( "Wrap at the end of file" );
		wrapAtEndOfFile.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
		wrapAtEndOfFile.setMargin( new Insets( 0, 0, 0, 0 ) );
		regularExpression.setMnemonic( KeyEvent.VK_X );
		regularExpression.setText( "Regular Expression" );
		regularExpression.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
		regularExpression.setMargin( new Insets( 0, 0, 0, 0 ) );
		GroupLayout layout = new GroupLayout( this );
		this.setLayout( layout );
		// In the first row the label is fixed at 63, the combo starts at 229 and absorbs extra
		// width, and Find is fixed at 74. Below it a fixed 37 gap separates Case Sensitive (118
		// wide) from Wrap. A flexible gap with a preferred size of 21 then pushes Close and
		// Previous to the right. Their group is not resizable while both buttons allow
		// Short.MAX_VALUE, so the two buttons end up with the same width.
		layout.setHorizontalGroup(
				layout.createParallelGroup( GroupLayout.LEADING )
				.add( layout.createSequentialGroup()
						.addContainerGap()
						.add( layout.createParallelGroup( GroupLayout.LEADING )
								.add( layout.createSequentialGroup()
										.add( findWhatLabel, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE )
										.addPreferredGap( LayoutStyle.RELATED )
										.add( findTextBox, 0, 229, Short.MAX_VALUE )
										.addPreferredGap( LayoutStyle.RELATED )
										.add( findButton, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE ) )
										.add( GroupLayout.TRAILING, layout.createSequentialGroup()
												.add( layout.createParallelGroup( GroupLayout.LEADING )
														.add( layout.createSequentialGroup()
																.add( caseSensitive, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE )
																.add( 37, 37, 37 )
																.add( wrapAtEndOfFile ) )
																.add( regularExpression ) )
																.addPreferredGap( LayoutStyle.RELATED, 21, Short.MAX_VALUE )
																.add( layout.createParallelGroup( GroupLayout.TRAILING, false )
																		.add( closeButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
																		.add( previousButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) ) )
																		.addContainerGap() ) );
		// The rows are baseline-aligned top to bottom. The final container gap can grow without
		// limit, so any extra height collects below the controls.
		layout.setVerticalGroup(
				layout.createParallelGroup( GroupLayout.LEADING )
				.add( layout.createSequentialGroup()
						.addContainerGap()
						.add( layout.createParallelGroup( GroupLayout.BASELINE )
								.add( findWhatLabel )
								.add( findTextBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
								.add( findButton ) )
								.addPreferredGap( LayoutStyle.RELATED )
								.add( layout.createParallelGroup( GroupLayout.BASELINE )
										.add( caseSensitive )
										.add( wrapAtEndOfFile )
										.add( previousButton ) )
										.addPreferredGap( LayoutStyle.RELATED )
										.add( layout.createParallelGroup( GroupLayout.LEADING )
												.add( closeButton )
												.add( regularExpression ) )
												.addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );
	}
}
