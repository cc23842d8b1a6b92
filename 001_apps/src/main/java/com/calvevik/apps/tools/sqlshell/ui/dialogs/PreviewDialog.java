/*
 * Shows a modal, borderless switcher that lists every internal frame on the owner's desktop as a
 * 64-pixel thumbnail button in a five-column grid, and raises the frame the user picks. The
 * constructor builds the buttons through setupFrames. It then installs a focus policy that walks
 * the shared buttons list in order, wrapping at both ends, and moves traversal onto
 * menu-shortcut+Tab and menu-shortcut+Shift+Tab. The focus listener turns the focused button red,
 * marks it selected and shows its title in the panel label. On a key release without Control held,
 * the key listener finds each selected button and activates the frame whose hash code that button
 * stores.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionFrame;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Dialog for preview of open windows
 * 
 * 
 */
public class PreviewDialog extends JDialog
{
	private PreviewPanel panel;

	/**
	 * The owner must be the CloudMiner whose desktop is listed, because setupFrames reads its
	 * frames and the key listener casts getOwner() back to CloudMiner.
	 */
	public PreviewDialog(CloudMiner owner)
	{
		super(owner, true);
		panel = new PreviewPanel();
		this.setContentPane(panel);
		this.setSize(340, 250);
		this.setLocationRelativeTo(owner);
		this.setUndecorated(true);

		// Must run before the policy below is used, because that policy answers only from the
		// buttons list and the focusButton that setupFrames fills.
		setupFrames(owner);

		this.setFocusTraversalPolicy(new FocusTraversalPolicy()
		{
			
			// Returns the button after aComponent, wrapping to the first; e.g. with A, B, C and
			// aComponent C, the loop ends without another match and A is returned.
			public Component getComponentAfter(Container aContainer, Component aComponent)
			{
				boolean next = false;
				for (JButton btn : buttons)
				{
					if (next)
						return btn;
					if (btn == aComponent)
						next = true;
				}
				return buttons.get(0);
			}

			
			// Mirrors getComponentAfter by scanning backwards, so with A, B, C the button before A
			// wraps to C.
			public Component getComponentBefore(Container aContainer, Component aComponent)
			{
				boolean prev = false;
				for (int i = buttons.size() - 1; i >= 0; i--)
				{
					JButton btn = buttons.get(i);
					if (prev)
						return btn;
					if (btn == aComponent)
						prev = true;
				}
				return buttons.get(buttons.size() - 1);
			}

			
			// First and default both answer focusButton, so the dialog opens on the button chosen
			// in setupFrames rather than on the first one.
			public Component getFirstComponent(Container aContainer)
			{
				return focusButton;
			}

			
			public Component getLastComponent(Container aContainer)
			{
				return buttons.get(buttons.size() - 1);
			}

			
			public Component getDefaultComponent(Container aContainer)
			{
				return focusButton;
			}
		});

		Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>();
		// Replaces the default Tab keys: forward traversal becomes Tab with the platform
		// menu-shortcut modifier held, so plain Tab no longer moves focus; backward traversal adds
		// Shift to the same modifier.
		newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

		Set<AWTKeyStroke> newBackwardKeys = new HashSet<AWTKeyStroke>();
		newBackwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK));
		this.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);
	}

	/**
	 * These field initializers run before the constructor body even though they are declared after
	 * it, so buttons, listener and focusListener already exist when setupFrames uses them.
	 */
	private ArrayList<JButton> buttons = new ArrayList<JButton>();
	private JButton focusButton = null;

	private void setupFrames(CloudMiner miner)
	{
		JInternalFrame[] frames = miner.getDesktopPane().getAllFrames();

		boolean focusNext = false;

		for (int i = 0; i < frames.length; i++)
		{
			// The cast requires every internal frame on the desktop to be a DBConnectionFrame.
			DBConnectionFrame dbFrame = (DBConnectionFrame) frames[i];
			JButton thumbnail = new JButton();
			thumbnail.setIcon(dbFrame.getIcon());
			thumbnail.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(51, 153, 255)));
			thumbnail.setContentAreaFilled(false);
			thumbnail.setHorizontalTextPosition(SwingConstants.CENTER);
			thumbnail.setVerticalTextPosition(SwingConstants.BOTTOM);

			thumbnail.setToolTipText(dbFrame.getTitle());

			// The button after the currently selected frame starts focused, so one forward step
			// switches windows. If the selected frame is last or none is selected, the first
			// button starts focused instead.
			if (focusNext)
			{
				thumbnail.setSelected(true);
				thumbnail.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(255, 0, 0)));
				focusButton = thumbnail;
				focusNext = false;
			}

			if (miner.getDesktopPane().getSelectedFrame() != null && miner.getDesktopPane().getSelectedFrame() == dbFrame)
				focusNext = true;

			thumbnail.setMinimumSize(new Dimension(64, 64));
			thumbnail.setMaximumSize(new Dimension(64, 64));
			thumbnail.setPreferredSize(new Dimension(64, 64));

			thumbnail.addKeyListener(listener);
			thumbnail.addFocusListener(focusListener);

			// The frame's hash code is the only link back to it; the key listener compares it with
			// each open frame to find the one to activate.
			thumbnail.setActionCommand(String.valueOf(dbFrame.hashCode()));

			GridBagConstraints gbc = new GridBagConstraints();
			// Five buttons per row, counting cells from 1: e.g. i = 7 gives gridx 3 and gridy 2,
			// and weightx 0.2 shares the width among the five columns.
			gbc.gridx = i % 5 + 1;
			gbc.gridy = i / 5 + 1;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0.2;
			gbc.anchor = GridBagConstraints.FIRST_LINE_START;
			gbc.insets = new Insets(0, 0, 0, 0);
			panel.thumbnailViewPanel.add(thumbnail, gbc);

			buttons.add(thumbnail);
		}

		// An empty desktop adds no buttons and leaves focusButton null.
		if (focusButton == null && !buttons.isEmpty())
		{
			focusButton = buttons.get(0);
			focusButton.setSelected(true);
			focusButton.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(255, 0, 0)));
		}
	}

	
	public void setVisible(boolean b)
	{
		super.setVisible(b);
	}

	private KeyListener listener = new KeyAdapter()
	{
		
		// Acts only on releases where isControlDown() is false. Each selected button is matched to
		// its frame by hash code, the dialog is hidden, and the frame is de-iconified if needed
		// and then selected.
		public void keyReleased(KeyEvent e)
		{
			if (!e.isControlDown())
			{
				for (JButton btn : buttons)
					if (btn.isSelected())
					{
						CloudMiner miner = (CloudMiner) getOwner();
						JInternalFrame[] frames = miner.getDesktopPane().getAllFrames();
						for (JInternalFrame frame : frames)
							if (frame.hashCode() == Long.parseLong(btn.getActionCommand()))
							{
								PreviewDialog.this.setVisible(false);
								try
								{
									// Either call can be vetoed; the veto is passed to
									// Application.collectException and the dialog stays hidden.
									if (frame.isIcon())
										frame.setIcon(false);
									frame.setSelected(true);
								}
								catch (PropertyVetoException ex)
								{
									Application.collectException(ex);
								}
							}
					}
			}
		}

	};

	private FocusListener focusListener = new FocusAdapter()
	{
		
		// Gaining focus also sets the selected flag that keyReleased looks for, and it copies the
		// frame title from the tooltip into the caption.
		public void focusGained(FocusEvent e)
		{
			JButton btn = (JButton) e.getComponent();
			btn.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(255, 0, 0)));
			panel.descriptionLabel.setText(btn.getToolTipText());
			btn.setSelected(true);
		}

		
		// Clearing the selected flag here stops the key listener from acting on a button that no
		// longer has focus.
		public void focusLost(FocusEvent e)
		{
			JButton btn = (JButton) e.getComponent();
			btn.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(51, 153, 255)));
			btn.setSelected(false);
		}
		
	};
}
