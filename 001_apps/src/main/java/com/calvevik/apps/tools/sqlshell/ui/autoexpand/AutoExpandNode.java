package com.calvevik.apps.tools.sqlshell.ui.autoexpand;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node with its own icon, label and popup menu; the renderer uses the label and icon only
 * when they are non-null.
 */
public class AutoExpandNode
	extends DefaultMutableTreeNode
{
	private ImageIcon icon;
	private String label;
	
	private
	JPopupMenu popupMenu;
	
	/**
	 * Create a generic <code>DefaultMutableTreeNode</code> with an associated image icon.
	 * @param object	- object/string to use as label text
	 * @param icon - icon to show in tree display.
	 */
	public AutoExpandNode(Object object,ImageIcon icon)
	{
		super( object );
		// The label is fixed from toString here and does not follow later changes to the user
		// object; a null object throws NullPointerException.
		this.label = object.toString();
		this.icon = icon;
	}
	
	/**
	 * Create a generic <code>DefaultMutableTreeNode</code> with an associated image icon.
	 * @param label	- label text to use
	 * @param icon - icon to show in tree display.
	 */
	public AutoExpandNode(String label,ImageIcon icon)
	{
		super( label );
		this.label = label;
		this.icon = icon;
	}
	
	/** Updates the tree icon for this node. */
	public void
	setIcon( ImageIcon icon )
	{
		this.icon = icon;
	}

	/** Returns the tree icon associated with this tree node. */
	public Icon
	getIcon()
	{
		return icon;
	}

	/** Updates the text label for this node. */
	public void
	setLabel( String label )
	{
		this.label = label;
	}

	/** Returns the text label for this node. */
	public String
	getLabel()
	{
		return label;
	}
	
	/**
	 * Only stored; null is allowed and means no menu.
	 */
	public void
	setPopupMenu( JPopupMenu popupMenu )
	{
		this.popupMenu = popupMenu;
	}
	
	public JPopupMenu
	getPopupMenu()
	{
		return popupMenu;
	}
}
