/*
 * Drives CommandShell on the event thread through doTextCommand and checks the pane text: the
 * echoed prompt and command, the listing that follows, and a fresh prompt.
 */
package com.calvevik.apps.tools.shell;

import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class CommandShellTest {

	@Test
	public void enteredCommandPrintsItsOutputInThePane() throws Exception {
		// A one-element array carries the pane text out of the Runnable, whose captured locals
		// must be effectively final.
		final String[] text = new String[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				CommandShell shell = new CommandShell(10);
				shell.doTextCommand("list\n\n");
				text[0] = shell.getCommandPane().getText();
			}
		});
		assertTrue(text[0], text[0].startsWith("CMD> list\n"));
		assertTrue(text[0], text[0].contains("Exit (exit)\nList All Comamnds (list)\nCMD> "));
	}

	@Test
	public void textEndingWithANewlineRunsItsLastCommand() throws Exception {
		final String[] text = new String[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				CommandShell shell = new CommandShell(10);
				// A single trailing newline, where the first test has two, must still run list.
				shell.doTextCommand("list\n");
				text[0] = shell.getCommandPane().getText();
			}
		});
		assertTrue(text[0], text[0].contains("List All Comamnds (list)\nCMD> "));
	}
}
