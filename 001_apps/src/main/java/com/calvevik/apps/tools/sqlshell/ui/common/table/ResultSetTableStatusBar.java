/*
 * A one-label status panel for ResultSetTable whose preferred height is pinned to 21 pixels while
 * its width follows the layout.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A simple widget to display messages for ResultSetTable
 *
 */
public class ResultSetTableStatusBar extends JPanel 
{
	private int preferredHeight = 21;
	private JLabel messageLabel;
	
	public ResultSetTableStatusBar()
	{
		super();
		this.initLayout();
	}
	
	private void initLayout()
	{
		this.setBorder(BorderFactory.createEmptyBorder());
        // One row, any number of columns, so the single label stretches across the panel's full
        // width.
        this.setLayout(new GridLayout(1, 0));
        messageLabel = new JLabel();     
        this.add(messageLabel);        
		
	}
        
    public void setPreferredSize(Dimension dimension) {
    	// The requested height is discarded; only the requested width is kept.
    	super.setPreferredSize(new Dimension((int)dimension.getWidth(), preferredHeight));
	}
    
    public Dimension getPreferredSize()
    {
    	Dimension dimension = super.getPreferredSize();
    	return new Dimension((int)dimension.getWidth(), preferredHeight);
    }
    
    /**
     * Replaces any previous text.
     */
    public void setMessage(String message)
    {
    	messageLabel.setText(message);
    }
}
