/*
 * Renders tree nodes with the default look, then puts in the icon and text carried by EntryNode or
 * AutoExpandNode values; any other value keeps the default rendering.
 */
package com.calvevik.apps.tools.sqlshell.ui.autoexpand;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class AutoExpandTreeCellRenderer
	extends DefaultTreeCellRenderer
{
	
	@Override
	public Component
	getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
			boolean expanded, boolean leaf, int row, boolean hasFocus) 
	{
		Component comp = super.getTreeCellRendererComponent(tree, value, sel,
				expanded, leaf, row, hasFocus);
		// comp is this renderer, so setIcon and setText change it; a null icon or label keeps the
		// default set by the super call.
		if( value instanceof EntryNode ){
			EntryNode treeNode = (EntryNode)value;
			if( treeNode.getIcon() != null ){
				setIcon(treeNode.getIcon());
			}
			if( treeNode.getLabel() != null ){
				setText(treeNode.getLabel());
			}
		}else if( value instanceof AutoExpandNode ){
			AutoExpandNode treeNode = (AutoExpandNode)value;
			if( treeNode.getIcon() != null ){
				setIcon(treeNode.getIcon());
			}
			if( treeNode.getLabel() != null ){
				setText(treeNode.getLabel());
			}
		}
		return comp;
	}
	
}
