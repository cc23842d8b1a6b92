package com.calvevik.apps.cnv.common.ui.mdi;

import javax.swing.JMenuBar;

/**
 * The MDIMenuBar is a menu bar customized for MDI use.
 * <p>
 */

@SuppressWarnings("serial")
public class MDIMenuBar extends JMenuBar
{
}
