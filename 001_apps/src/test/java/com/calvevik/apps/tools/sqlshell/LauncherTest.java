/*
 * Starts Launcher.main in a child JVM through the nested Probe class. From the child's combined
 * output it checks three things: a licence activation dialog comes up while the main frame is
 * showing, a failed-activation dialog follows, and the process exits with status 1. Probe's daemon
 * thread polls the open windows every half second on the event thread and prints each new dialog's
 * title and whether the main frame is showing. It then clicks Exit, or else OK, so the run can end
 * without a user.
 */
package com.calvevik.apps.tools.sqlshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The program as its users start it: Launcher.main in its own JVM, with the refusing licence
 * library of the stubs module. The probe answers the dialogs as a user would (Exit, then OK).
 */
public class LauncherTest {

	@Test
	public void firstRunShowsMainWindowThenKeyDialogAndExitsWithOneWhenRefused() throws Exception {
		File userDir = Files.createTempDirectory("launcher").toFile();
		// The child gets this JVM's java binary and class path, a user folder inside a fresh temp
		// directory, and a native library path pointing at the stubs module's build output.
		ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				"-Dclouddelver.user.dir=" + new File(userDir, "user").getPath(),
				"-Djna.library.path=" + new File("../stubs/target/licence").getAbsolutePath(),
				Probe.class.getName());
		// Merging stderr into stdout lets one read loop drain everything the child writes, so the
		// child cannot block on a full pipe.
		builder.redirectErrorStream(true);
		Process process = builder.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = process.getInputStream();
		byte[] buffer = new byte[4096];
		// Reads until end of stream, which comes when the child closes its output, normally when
		// it exits.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		// Fails rather than hangs if the child has not exited within 120 seconds of its output
		// closing.
		assertTrue(process.waitFor(120, TimeUnit.SECONDS));
		String output = out.toString();
		assertTrue(output, output.contains("dialog: Cloud Miner License Activation, main window showing: true"));
		assertTrue(output, output.contains("dialog: Failed activation check"));
		assertEquals(output, 1, process.exitValue());
	}

	/** Starts the program and clicks Exit or OK in each dialog that comes up. */
	public static class Probe {
		public static void main(String[] args) throws Exception {
			// Holds the dialogs already handled; add returns false for a window seen before, so
			// each dialog is printed and clicked once.
			final Set<Window> answered = new HashSet<Window>();
			Thread watcher = new Thread() {
				public void run() {
					while (true) {
						try {
							Thread.sleep(500);
							// Windows are inspected and buttons clicked on the event thread, and
							// invokeAndWait makes the watcher wait for that pass before it sleeps
							// again.
							SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									for (Window window : Window.getWindows()) {
										if (window instanceof JDialog && window.isShowing() && answered.add(window)) {
											boolean mainShowing = false;
											for (Frame frame : Frame.getFrames()) {
												mainShowing |= frame.getTitle().equals("CloudMiner") && frame.isShowing();
											}
											System.out.println("dialog: " + ((JDialog) window).getTitle() + ", main window showing: " + mainShowing);
											AbstractButton button = find((JDialog) window, "Exit");
											(button != null ? button : find((JDialog) window, "OK")).doClick();
										}
									}
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
			// A daemon thread, so the endless loop does not keep the JVM alive once the program's
			// own threads finish.
			watcher.setDaemon(true);
			watcher.start();
			// Runs the program on this thread with the probe's arguments passed straight through.
			Launcher.main(args);
		}

		/**
		 * Searches the component tree depth first for a button whose text equals the given text,
		 * and returns null when none matches.
		 */
		private static AbstractButton find(Container container, String text) {
			for (Component c : container.getComponents()) {
				if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
					return (AbstractButton) c;
				}
				if (c instanceof Container) {
					AbstractButton found = find((Container) c, text);
					if (found != null) {
						return found;
					}
				}
			}
			return null;
		}
	}
}
