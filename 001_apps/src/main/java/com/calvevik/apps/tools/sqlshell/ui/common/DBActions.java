package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.QuickDescribeDialog;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * The general class holding all actions that can be invoked from Database Browsing
 *  components. Also responsible for installing all the actions onto a
 *   <code>JTextComponent</code>.<br/>
 *   
 * Usage:<pre>
 *     // Load all actions onto the ActionMap
 *     DBActions.install(
 *         mainFrame.getActionMap(),
 *         connection,
 *         textSource,
 *         DBActions.ALL);
 *      
 *     // Load the actions onto a menu  
 *     DBActions.loadMenu(
 *         mainFrame.getActionMap(),
 *         dbMenu);
 * </pre>
 * 
 *   <p/>
 *   Operations supported include;
 *    <ul>
 *      <li>Go To Declaration</li>
 *      <li>Quick Describe</li>
 *    </ul> 
 *  Additionally, it also enables; 
 *   <ul> 
 *     <li>Ctrl+Click mouse events to invoke <b>Go To Declaration</b> options</li> 
 *   </ul>
 */
public class DBActions  {
	/** Key to use in the ActionMap for the Go To Declaration action */
	public static final String goToDeclarationAction = "Go To Declaration";
	/** Key to use in the ActionMap for the Explain Plan action */
	public static final String explainPlanAction = "Explain Plan";
	/** Key to use in the ActionMap for the Quick describe action */
	public static final String quickDescribeAction = "Quick Describe";
	/** Key to use in the ActionMap for the Extract DDL action */
	public static final String extractDDLAction = "Extract DDL";
	
	/** Mask value for GO_TO_DECLARATION */
	public static final int GO_TO_DECLARATION = 0x0001;
	/** Mask value for EXPLAIN_PLAN */
	public static final int EXPLAIN_PLAN 	  = 0x0002;
	/** Mask value for QUICK_DESCRIBE */
	public static final int QUICK_DESCRIBE    = 0x0004;
	/** Mask value for EXTRACT_DDL. NOT YET IMPLEMENTED */
	public static final int EXTRACT_DDL 	  = 0x0008;
	/** Mask value for EXPAND_OPTION */
	public static final int EXPAND_OPTION     = 0x0010;
	/** Mask value for ALL actions except Explain Plan */
	public static final int ALL_NO_EXPLAIN    = 0x001D;
	/** Mask value for ALL actions */
	public static final int ALL               = 0x001F;
	
	/** Private constructor. Class is for all static implementation */
	private DBActions() {  }
	
	//-------------------------------------------------
	//-- Actions
	//-------------------------------------------------	
	private static class GoToDeclarationAction extends DBAction {
		/**
		 * The action is bound to F4, with D as its mnemonic.
		 */
		public GoToDeclarationAction(DBConnection connection, JTextComponent textSource) {
			super(connection, goToDeclarationAction, textSource);
			
			putValue(ACCELERATOR_KEY, AcceleratorKeys.F4());
			putValue(MNEMONIC_KEY,KeyEvent.VK_D);
			putValue(SMALL_ICON, AppIcon.gotoDeclaration());
		}
		
		/**
		 * The steps run in order: connection test, free-connection check, then the identifier at
		 * the caret. If any step fails, the action quietly does nothing.
		 */
		public void actionPerformed(ActionEvent e) {			
			if(SQLViewUtils.testConnection(
					dbConnection, SQLViewUtils.getDBConnectionFrame(textSource))) {
				if(SQLDBHelper.ensureFreeConnection(dbConnection, textSource)) {
					Identifier identifier =	SQLViewUtils.getIdentifierAtCaret(textSource);
					if(identifier != null) {
						SQLViewUtils.navigateToObject(
								identifier, dbConnection, SQLViewUtils.getDesktopPane(textSource));
					}
				}
			}
		}
	}
	
	
	private static class ExplainPlanAction extends DBAction {
		public ExplainPlanAction(DBConnection connection, JTextComponent textSource) {
			super(connection, explainPlanAction, textSource);
			
			putValue(ACCELERATOR_KEY,AcceleratorKeys.F7());
			putValue(MNEMONIC_KEY,KeyEvent.VK_P);
			putValue(SMALL_ICON,AppIcon.doExplain());
		}
		
		public void actionPerformed(ActionEvent e) {			
		}		
	}
	
	private static class QuickDescribeAction extends DBAction {
		public QuickDescribeAction(DBConnection connection, JTextComponent textSource) {
			super(connection, quickDescribeAction, textSource);
			
			putValue(ACCELERATOR_KEY,AcceleratorKeys.CTRL_D());
			putValue(MNEMONIC_KEY,KeyEvent.VK_Q);
			putValue(SMALL_ICON,AppIcon.describe2());
		}
		
		public void actionPerformed(ActionEvent e) {			
			if(SQLViewUtils.testConnection(
					dbConnection, SQLViewUtils.getDBConnectionFrame(textSource))) {
				if(SQLDBHelper.ensureFreeConnection(dbConnection, textSource)) {
					Identifier identifier = SQLViewUtils.getIdentifierAtCaret(textSource);
					// Nothing is shown when the caret is not on an identifier or the identifier
					// maps to no SQL object.
					if(identifier == null || identifier.toSQLObject() == null) {
						return;
					}
					// The text component must sit inside a JFrame, or the cast fails.
					JFrame owner = 
						(JFrame)SwingUtilities.getWindowAncestor(textSource);
					QuickDescribeDialog dialog = 
						new QuickDescribeDialog(owner, dbConnection);
					
					// The dialog is shown only when loading succeeds.
					if(dialog.load(identifier)) {
						// Position the Dialog at the caret position
						try {
							// The caret's view rectangle is converted from text coordinates into
							// frame coordinates. If this fails, the dialog is still shown at its
							// default location.
							Rectangle loc = textSource.modelToView(
									textSource.getCaretPosition());
							Point point = SwingUtilities.convertPoint(
									textSource, new Point(loc.x, loc.y), owner);
							dialog.setLocation(point);
						} catch (BadLocationException f) {
							Application.collectException(f);
						}
		
						dialog.setVisible(true);
					}
				}
			}
		}						
	}
	

	/**
	 * The superclass definition for all actions that can be invoked
	 *  from Text based views.
	 */
	private static abstract class DBAction extends DatabaseAction {
		/** The source Text based component */
		protected JTextComponent textSource;
		/**
		 * Keeps the text component so subclasses can find the caret and the owning window.
		 */
		public DBAction(
				DBConnection connection, 
				String name,
				JTextComponent textSource) {
			super(connection, name);
			this.textSource = textSource;
		}
	}
	
	//-------------------------------------------------
	//-- Installation
	//-------------------------------------------------
	/** 
	 * Method to create all necessary actions and install them
	 *   onto the <code>ActionMap</code> and <code>JTextComponent</code>
	 *    for the specified <code>DBConnection</code>. 
	 *     The parameter <code>actionSet</code> specifies which action has to 
	 *      be installed. Constants representing individual actions have hence
	 *       been provided as <code>GO_TO_DECLARATION, QUICK_DESCRIBE, EXPAND_OPTION, ALL</code>.
	 *        <br/>
	 *        
	 * @param map the <code>ActionMap</code> to load the actions to
	 *  so that they can invoked using keybindings.
	 * @param connection the database connection to use
	 * @param textSource the text panel
	 * @param actionSet the actions to install
	 */
	public static void install(
			ActionMap map,
			DBConnection connection,		
			JTextComponent textSource,
		    int actionSet) {
		// Verify if GO TO DECLARATION is installed
		if((actionSet & GO_TO_DECLARATION) == GO_TO_DECLARATION) {
			 // Each bit is tested on its own. ALL (0x1F) and ALL_NO_EXPLAIN (0x1D =
			 // 0x01|0x04|0x08|0x10) both install this action, while the EXPLAIN_PLAN and
			 // EXTRACT_DDL bits install nothing here. Installing twice replaces the map entry but
			 // adds a second pair of mouse listeners.
			 map.put(
					 goToDeclarationAction, 
					new GoToDeclarationAction(connection, textSource));
			 // Install the decorators
			 CodeBrowserDecorator.decorate(textSource, connection);
		}
		
	    // Verify if QUICK_DESCRIBE is installed
		if((actionSet & QUICK_DESCRIBE) == QUICK_DESCRIBE) {
			 map.put(
					 quickDescribeAction, 
					 new QuickDescribeAction(connection, textSource));
		}
		
		// Verify if EXPAND_OPTION is installed
		if((actionSet & EXPAND_OPTION) == EXPAND_OPTION) {
			// Applied only when the EXPAND_OPTION bit (0x10) is set.
			OptionDecorator.decorate(textSource, connection);
		}
	}

	/** 
	 * Method to allow removal of the actions that have been previously
	 *  installed using the method <code>install</code> for the specified
	 *  <code>DBConnection</code>
	 *  
	 * @param map the <code>ActionMap</code> to remove the actions from
	 * @param textSource the text panel
	 * @param connection the database connection
	 */
	public static void uninstall(
			ActionMap map,		
			JTextComponent textSource,
			DBConnection connection) {
		// Undo all the connects
		Action connectAction = connection.getActionMap().get("Connect");
		
		// Remove the decorators
		CodeBrowserDecorator.undecorate(textSource);

		// Remove the Go To declaration working
		Action goToDeclaration = map.get(goToDeclarationAction);
		// The actions stay in the ActionMap; they are only detached as property change listeners
		// from the connection's "Connect" action. That action must exist whenever either entry is
		// present, and each entry must implement PropertyChangeListener.
		if(goToDeclaration != null) {
			// Remove it as a connectAction listener
			connectAction.removePropertyChangeListener(
					(PropertyChangeListener)goToDeclaration);
		}

		// Remove the QUICK DESCRIBE working
		Action quickDescribe = map.get(quickDescribeAction);
		if(quickDescribe != null) {
			// Remove it as a connectAction listener
			connectAction.removePropertyChangeListener(
					(PropertyChangeListener)quickDescribe);
		}
		
		//-----------------------------------------------------------
		// Remove EXPAND_OPTION working
		//-----------------------------------------------------------
		OptionDecorator.undecorate(textSource);
	}

	
	
	/**
	 * Method to load all Database inspection related actions
	 *  onto the specified <code>JMenu</code>. 
	 *   
	 *   The <code>ActionMap</code> must already have the actions
	 *    installed using the method <code>install</code>.
	 * @param map the <code>ActionMap</code> already loaded with the actions
	 * @param menu the menu to load onto
	 */
	public static void loadMenu(ActionMap map,  JMenu menu) { 		
		// Add Go To Declaration
		Action goToDeclaration = map.get(goToDeclarationAction);
		// Only installed actions are added, always with Go To Declaration before Quick Describe.
		if(goToDeclaration != null) menu.add(goToDeclaration);
		
		// Add Quick Describe
		Action quickDescribe = map.get(quickDescribeAction);
		if(quickDescribe != null) menu.add(quickDescribe);
	}

	/**
	 * Loads a popup menu with the Database Inspection actions found
	 *  in the specified <code>ActionMap</code>.
	 * @param map the <code>ActionMap</code> already loaded with the actions
	 * @param menu the menu to populate
	 */
	public static void loadMenu(ActionMap map, JPopupMenu menu) {
		// Add Go To Declaration
		Action goToDeclaration = map.get(goToDeclarationAction);
		// Follows the same rule and order as the JMenu variant.
		if(goToDeclaration != null) menu.add(goToDeclaration);
		
		// Add Quick Describe
		Action quickDescribe = map.get(quickDescribeAction);
		if(quickDescribe != null) menu.add(quickDescribe);
	}
}
