/*
 * Starts the SQL shell desktop application. main registers application services, reads the
 * -console and -debug switches and logs system properties. It then hands the rest to the Swing
 * event thread, which upgrades saved settings, applies a FlatLaf look and feel and shows the main
 * frame. Settings are read and saved through UserSettings along that path, and connection records
 * through ConnectionsHelper.
 */
package com.calvevik.apps.tools.sqlshell;

import com.formdev.flatlaf.FlatDarculaLaf;
import com.formdev.flatlaf.FlatIntelliJLaf;
import com.formdev.flatlaf.util.UIScale;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.base64.Base64Service;
import com.calvevik.apps.cnv.common.utils.file.FileSystemService;
import com.calvevik.apps.cnv.common.utils.logger.LogObserver;
import com.calvevik.apps.cnv.common.utils.logger.formatters.SimpleStringFormatter;
import com.calvevik.apps.cnv.common.utils.logger.observers.SimpleFileLogObserver;
import com.calvevik.apps.tools.sqlshell.settings.Settings;
import com.calvevik.apps.tools.sqlshell.settings.UserInterface;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connection;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionType;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connections;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsHelper;
import com.calvevik.apps.tools.sqlshell.ui.theme.AppearanceServiceProvider;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIDarkTheme;
import com.calvevik.apps.tools.sqlshell.ui.theme.UILightTheme;
import com.calvevik.apps.tools.ui.common.FontManager;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Static-only entry point; the private constructor prevents instances.
 */
public class Launcher {
	private Launcher() {
		// Never to be instantiated
	}

	/**
	 * main registers these providers with Application before it does anything else.
	 */
	private static void registerServiceProviders() {
		Application.registerServiceProvider(new FileSystemService());
		Application.registerServiceProvider(new Base64Service());
		Application.registerServiceProvider(new AppearanceServiceProvider());
	}

	/**
	 * Adds an observer that also writes log output to debug.txt, located through
	 * SQLFileUtils.getFile. It is added only when -debug is passed.
	 */
	private static void registerLogFile() {
		LogObserver observer = new SimpleFileLogObserver(
				SQLFileUtils.getFile("debug.txt").getAbsolutePath(),
				new SimpleStringFormatter(), true);
		Application.logger().addLogObserver(observer);
	}

	private static void logSystemProperties() {
		// Listing every property is skipped unless that logger level is enabled.
		if (Application.logger().isLoggingEnabled(6)) {
			Application.logger().debug(
					"System Properties -----------------------------");
			Properties props = System.getProperties();

			Enumeration<?> propNames = props.propertyNames();
			while (propNames.hasMoreElements()) {
				String propName = (String) propNames.nextElement();
				Application.logger().debug(
						propName + " => " + System.getProperty(propName));
			}
		}
	}

	/**
	 * Runs on the event thread before the frame exists, so every component created later uses the
	 * chosen look and feel. The upgrade step runs first, so the saved look and feel is already one
	 * of the two known theme names.
	 */
	private static void setupLookAndFeelV2() {
		handleSettingsUpgrade();

		Settings settings = UserSettings.getInstance();

		String lookAndFeel = null;
		if (settings.getUserInterface().getLookAndFeel() != null) {
			lookAndFeel = settings.getUserInterface().getLookAndFeel();
		} else {
			lookAndFeel = UIDarkTheme.NAME;
		}
		try {
			// The light theme name selects FlatIntelliJLaf. Any other value falls to the dark
			// theme and is rewritten to the dark name before saving.
			if (lookAndFeel.equalsIgnoreCase(UILightTheme.NAME)) {
				UIManager.setLookAndFeel(new FlatIntelliJLaf());
				Application.uiThemeManager()
						.setUITheme(new UILightTheme());
				// Editor syntax colouring follows the chosen theme and is saved on every start.
				settings.getUserInterface().setSyntaxHighlightTheme("Light");
				UserSettings.save();
			} else {
				UIManager.setLookAndFeel(new FlatDarculaLaf());
				Application.uiThemeManager().setUITheme(new UIDarkTheme());
				settings.getUserInterface().setSyntaxHighlightTheme("Dark");
				if (UIDarkTheme.NAME.equalsIgnoreCase(lookAndFeel) == false) {
					settings.getUserInterface().setLookAndFeel(
							UIDarkTheme.NAME);
				}
				UserSettings.save();
			}
			
			// The scale factor is only logged, for diagnosis.
			float userScale = UIScale.getUserScaleFactor();
			Application.logger().debug("userScale: "+userScale);
		} catch (UnsupportedLookAndFeelException e) {
			// An unsupported look and feel is recorded, and startup goes on to the font step.
			Application.collectException(e);
		}
		FontManager.setFontType(FontManager.FontType.MONOSPACED);
	}

	private static void handleSettingsUpgrade() {
		// This method is for upgrading older versions settings(CloudMiner.settings)
		boolean saveSettingsFlag = false;
		
		Settings settings = UserSettings.getInstance();

		// Upgrading look and feel if null or unknown
		UserInterface userInterface = settings.getUserInterface();
		if (userInterface.getLookAndFeel() == null
				|| (UIDarkTheme.NAME.equalsIgnoreCase(userInterface
						.getLookAndFeel()) == false && UILightTheme.NAME
						.equalsIgnoreCase(userInterface.getLookAndFeel()) == false)) {
			userInterface.setLookAndFeel(UIDarkTheme.NAME);
			saveSettingsFlag = true;
		}

		// Cleanup auto indent if found
		if (userInterface.isAutoIndent() || userInterface.isUseSpacesForIndent()
				|| userInterface.isCursorIndicator()) {
			userInterface.setAutoIndent(false);
			userInterface.setUseSpacesForIndent(false);
			userInterface.setCursorIndicator(false);
			saveSettingsFlag = true;
		}
		
		// Missing font fields are filled one by one, and existing values are kept.
		if (userInterface.getEditorFont() == null
				|| userInterface.getResultsFallbackFont1() == null
				|| userInterface.getResultsFallbackFont2() == null) {
			if (userInterface.getEditorFont() == null) {
				userInterface.setEditorFont("Standard");
			}
			if (userInterface.getResultsFallbackFont1() == null) {
				userInterface.setResultsFallbackFont1("Microsoft Sans Serif");
			}
			if (userInterface.getResultsFallbackFont2() == null) {
				// The first fallback name is used when the system has that font; otherwise the
				// second name is used.
				if(FontManager.getSystemFont("Segoe UI Variable Display") != null) {
					userInterface.setResultsFallbackFont2("Segoe UI Variable Display");
				}else {
					userInterface.setResultsFallbackFont2("Segoe UI");
				}
			}
			saveSettingsFlag = true;
		}

		if (saveSettingsFlag) {
			UserSettings.save();
		}

		// Default missing connection types to direct
		Connections connections = ConnectionsHelper.loadConnections();
		for (Connection conn : connections.getConnection()) {
			if (conn.getConnectionType() == null) {
				conn.setConnectionType(ConnectionType.DIRECT);
			}
		}
		// Connections are saved on every start, whether or not any type was changed.
		ConnectionsHelper.saveConnections(connections);
	}

	/**
	 * 800 by 600 is the frame's restored size; the maximized state is set before the frame becomes
	 * visible.
	 */
	private static void launchApplication() {
		CloudMiner editor = new CloudMiner();
		editor.setSize(800, 600);
		editor.setExtendedState(Frame.MAXIMIZED_BOTH);
		editor.setVisible(true);
	}

	public static void main(String[] args) {
		registerServiceProviders();

		// Switches are matched ignoring case and may come in any order; other arguments are
		// ignored.
		for (String arg : args) {
			if ("-console".equalsIgnoreCase(arg)) {
				Application.enableSystemConsole();
			}

			if ("-debug".equalsIgnoreCase(arg)) {
				registerLogFile();
			}
		}

		logSystemProperties();

		// Look and feel setup and frame creation run on the Swing event thread, as Swing requires
		// for UI work.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				setupLookAndFeelV2();
				launchApplication();
			}
		});
	}

}
