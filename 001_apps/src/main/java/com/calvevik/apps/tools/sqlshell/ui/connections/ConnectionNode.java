/*
 * A Swing tree node for one Connection. Its user object is the alias captured at construction,
 * while getLabel reads the alias from the Connection each time, so the two can differ after
 * setAlias or setObject.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

public class ConnectionNode extends DefaultMutableTreeNode {

	private ImageIcon icon;
	protected Connection object;
	private JPopupMenu popupMenu;
	
	public ConnectionNode(ImageIcon icon, Connection object) {
		// object must not be null, because its alias is read here.
		super(object.getAlias());
		this.icon = icon;
		this.object = object;
	}
	
	public void setIcon(ImageIcon icon) {
		this.icon = icon;
	}

	public Icon getIcon() {
		return icon;
	}

	public String getLabel() {
		return this.object.getAlias();
	}

	public void setObject(Connection object){
		this.object = object;
	}
	
	public Connection getObject() {
		return object;
	}

	public void setPopupMenu(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}
}
