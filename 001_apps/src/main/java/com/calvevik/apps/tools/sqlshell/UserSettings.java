/*
 * Holds the application's Settings as one lazily loaded static instance, backed by an XML file
 * read and written with JAXB. getInstance loads the settings on first use. When the user file is
 * missing or unreadable, defaults come from a bundled resource or, failing that, a newly built
 * object. save writes the current instance back after stamping it with the build version from
 * build.properties. Small helpers also report the OS, standalone mode and tool name.
 */
package com.calvevik.apps.tools.sqlshell;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.settings.ObjectFactory;
import com.calvevik.apps.tools.sqlshell.settings.SessionLevel;
import com.calvevik.apps.tools.sqlshell.settings.Settings;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class UserSettings {
	/**
	 * Cache returned by getInstance and replaced on every load. References taken before
	 * reloadSettings keep pointing at the old object.
	 */
	private static Settings settings;

	private static final String SETTINGS_PACKAGE = "com.calvevik.apps.tools.sqlshell.settings";
	private static final String BUILD_FILE = "com/calvevik/apps/tools/sqlshell/build.properties";
	private static final String DEFAULT_SETTINGS = "com/calvevik/apps/tools/sqlshell/Default.settings";
	private static final String SETTINGS_FILE = "CloudMiner.settings";

	private UserSettings() {
		// No one should be able to construct this
	}

	public static boolean isStandalone(){
		// Settings.isStandalone returns a Boolean, so a null value counts as false.
		if(getInstance().isStandalone() != null && Boolean.TRUE.equals(getInstance().isStandalone())) {
			return true;
		}
		return false;
	}

	public static boolean isLinux() {
		String osName = System.getProperty("os.name");
		// Only an exact os.name of Linux returns true; a null property also gives false.
		return "Linux".equals(osName);
	}
	public static boolean isWindows() {
		String osName = System.getProperty("os.name");
		if(osName == null) {
			return false;
		}
		return osName.startsWith("Windows");
	}

	public static final Settings getInstance() {
		if (settings == null) {
			loadSettings();
		}
		return settings;
	}
	
	/**
	 * Rereads the file unconditionally, discarding unsaved changes to the cached instance.
	 */
	public static void reloadSettings() {
		loadSettings();
	}

	public static boolean save() {
		return saveSettings(SQLFileUtils.getFile(SETTINGS_FILE));
	}

	private static void loadSettings() {
		loadSettings(SQLFileUtils.getFile(SETTINGS_FILE));
	}

	private static void loadSettings(File file) {
		// A missing file is not treated as an error; defaults are used without recording anything.
		if (file.exists() == false) {
			loadDefaultSettings();
		} else {
			try {
				JAXBContext context = JAXBContext
						.newInstance(SETTINGS_PACKAGE);
				Unmarshaller unm = context.createUnmarshaller();
				FileInputStream fis = new FileInputStream(file);
				try {
					BufferedInputStream bis = new BufferedInputStream(fis);
					settings = (Settings) unm.unmarshal(bis);
					bis.close();
				} finally {
					fis.close();
				}

				if (Application.logger().isLoggingEnabled(6)) {
					Application.logger().debug(
							"Loaded settings version :"
									+ settings.getVersion());
				}

			} catch (JAXBException e) {
				// A corrupt or unreadable file is recorded and replaced by defaults, so startup
				// does not stop.
				Application.collectException(e);
				loadDefaultSettings();
			} catch (IOException e) {
				Application.collectException(e);
				loadDefaultSettings();
			}
		}

	}

	private static boolean saveSettings(File file) {
		try {
			JAXBContext context = JAXBContext.newInstance(SETTINGS_PACKAGE);
			Marshaller m = context.createMarshaller();
			// The stored version is the running build's version, not the version the file was
			// loaded with.
			settings.setVersion(getCurrentAppVersion());
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			FileOutputStream fos = new FileOutputStream(file);
			try {
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				m.marshal(settings, bos);
				bos.close();
			} finally {
				fos.close();
			}
			return true;
		} catch (JAXBException e) {
			Application.collectException(e);
		} catch (IOException e) {
			Application.collectException(e);
		}
		// Reached only after an exception has been recorded, so false means the file was not
		// written.
		return false;
	}

	private static void loadDefaultSettings() {
		Settings defaults = getDefaultSettings();
		// Falls back to a newly built object when the bundled defaults cannot be read.
		settings = defaults != null ? defaults : createNewSettings();
	}

	/**
	 * Returns a new object on each call, separate from the cached instance, or null if the
	 * resource cannot be read or parsed.
	 */
	public static Settings getDefaultSettings() {
		try {
			// Load default.settings
			JAXBContext context = JAXBContext.newInstance(SETTINGS_PACKAGE);
			Unmarshaller unm = context.createUnmarshaller();
			InputStream is = Application.getResourceStream(DEFAULT_SETTINGS);
			BufferedInputStream bis = new BufferedInputStream(is);
			Settings settings = (Settings) unm.unmarshal(bis);
			bis.close();
			is.close();
			return settings;

		} catch (JAXBException e) {
			Application.collectException(e);
		} catch (IOException e) {
			Application.collectException(e);
		}
		return null;
	}

	/**
	 * Sub-objects are created explicitly so the proxy, session and user interface sections are
	 * never null; the session level starts at USER.
	 */
	private static Settings createNewSettings() {
		ObjectFactory factory = new ObjectFactory();
		Settings settings = factory.createSettings();
		settings.setVersion(getCurrentAppVersion());

		settings.setProxyServer(factory.createProxyServer());
		settings.setSessionManagement(factory.createSessionManagement());
		settings.setUserInterface(factory.createUserInterface());

		settings.getSessionManagement().setSessionLevel(SessionLevel.USER);
		return settings;
	}

	public static String getCurrentAppVersion() {
		// Read it from the build properties
		Properties props = Application.loadProperties(BUILD_FILE);
		return props.getProperty("build.version");
	}

	public static String getToolName() {
		Properties props = Application.loadProperties(BUILD_FILE);
		return props.getProperty("tool.name");
	}
	public static boolean isQuickStart() {
		return false;
	}
}
