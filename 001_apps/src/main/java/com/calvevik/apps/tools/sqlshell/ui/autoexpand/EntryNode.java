package com.calvevik.apps.tools.sqlshell.ui.autoexpand;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node that shows one Entry, labelled by that entry's key.
 */
public class EntryNode
	extends DefaultMutableTreeNode
{
	private Icon icon;
	
	protected Entry object;
	
	private
	JPopupMenu popupMenu;

	/**
	 * Create a specialized <code>DefaultMutableTreeNode</code>  with an associated
	 * image icon.
	 * @param icon - icon to show in tree display.
	 * @param autoExpand - entry to reflect in the tree.
	 * @see DefaultMutableTreeNode
	 */
	public EntryNode(Icon icon, Entry autoExpand) {
		// The user object is the key at construction; setObject does not change it, while getLabel
		// always reads the current entry's key.
		super( autoExpand.getKey() );
		this.icon = icon;
		object = autoExpand;
	}

	/** Updates the tree icon for this node. */
	public void setIcon(ImageIcon icon) {
		this.icon = icon;
	}

	/** Returns the tree icon associated with this tree node. */
	public Icon getIcon() {
		return icon;
	}

	/** Returns the text label for this node. */
	public String getLabel() {
		return object.getKey();
	}
	
	/** Updates the entry associated with this node. */
	public void setObject(Entry autoExpand) {
		object = autoExpand;
	}

	/** Returns the entry associated with this node. */
	public Entry getObject() {
		return object;
	}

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
