package com.calvevik.apps.tools.sqlshell.ui;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceAlreadyExistsException;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;
import com.calvevik.apps.cnv.common.utils.base64.Base64Service;
import com.calvevik.apps.cnv.common.utils.file.FileSystemService;
import com.calvevik.apps.tools.sqlshell.Launcher;
import com.calvevik.apps.tools.sqlshell.ui.history.HistoryHelper;
import com.calvevik.apps.tools.sqlshell.ui.theme.AppearanceServiceProvider;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Starts the main frame the way the program does once the licence check has passed: the start's
 * services, look and feel and history file name, with user files in a temp dir. The frame is not
 * shown, because showing it runs the licence check.
 */
public class ShellTestSupport {

	private ShellTestSupport() {
	}

	public static File userDir(String prefix) throws Exception {
		File dir = Files.createTempDirectory(prefix).toFile();
		System.setProperty("clouddelver.user.dir", dir.getAbsolutePath());
		for (ServiceProvider provider : new ServiceProvider[] { new FileSystemService(), new Base64Service(),
				new AppearanceServiceProvider() }) {
			try {
				Application.registerServiceProvider(provider);
			} catch (ServiceAlreadyExistsException e) {
				// Registered by an earlier test in this JVM.
			}
		}
		return dir;
	}

	public static CloudMiner mainFrame() throws Exception {
		AtomicReference<CloudMiner> frame = new AtomicReference<CloudMiner>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				Method lookAndFeel = Launcher.class.getDeclaredMethod("setupLookAndFeelV2");
				lookAndFeel.setAccessible(true);
				lookAndFeel.invoke(null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			frame.set(new CloudMiner());
		});
		Application.setProperty(HistoryHelper.HISTORY_PROPERTY_NAME, HistoryHelper.getCurrentHistoryFileName());
		return frame.get();
	}

	/**
	 * Runs task on the event thread and hands back what it returns.
	 */
	public static <T> T onEdt(java.util.concurrent.Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/**
	 * Every component of the given type below root, in tree order.
	 */
	public static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	/**
	 * Closes, from a background thread, every shown dialog that matches; modal message dialogs
	 * then return to their callers. Interrupt the thread to stop it.
	 */
	public static Thread closeDialogs(Predicate<JDialog> which) {
		Thread closer = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
				EventQueue.invokeLater(() -> {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing() && which.test((JDialog) window)) {
							window.dispose();
						}
					}
				});
			}
		});
		closer.setDaemon(true);
		closer.start();
		return closer;
	}
}
