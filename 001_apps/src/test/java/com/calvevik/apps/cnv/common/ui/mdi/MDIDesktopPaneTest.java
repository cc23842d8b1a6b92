package com.calvevik.apps.cnv.common.ui.mdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MDIDesktopPaneTest {

	/** Callers only add frames: the desktop must show and select them; Tile then lays them side by side. */
	@Test
	public void addedFramesAreShownSelectedAndTiled() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Only a showing frame can be selected, so the desktop sits in a shown window.
				JFrame window = new JFrame();
				MDIDesktopPane desktop = new MDIDesktopPane();
				window.setContentPane(desktop);
				window.setSize(800, 600);
				window.setVisible(true);
				MDIInternalFrame first = new MDIInternalFrame("first");
				MDIInternalFrame second = new MDIInternalFrame("second");
				desktop.add(first);
				desktop.add(second);
				assertTrue(second.isVisible());
				assertSame(second, desktop.getSelectedFrame());
				assertTrue(second.isMaximum());
				desktop.tileFrames();
				assertFalse(second.isMaximum());
				Rectangle a = first.getBounds();
				Rectangle b = second.getBounds();
				assertEquals(desktop.getHeight(), a.height);
				assertEquals(desktop.getWidth(), a.width + b.width);
				assertFalse(a.intersects(b));
				window.dispose();
			}
		});
	}
}
