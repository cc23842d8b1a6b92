/*
 * Finds the per-user directory where the application keeps its files and adds small desktop
 * helpers: saving a text component to a file, opening a file through the Windows shell and opening
 * a web address in the browser. getFile picks that directory from a system property, the OS name
 * and the APPDATA variable, and creates the directory if needed. getBaseFolderPath and
 * getLocalDBPath are built on getFile, so calling either may create the directory. All methods are
 * static.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.UserSettings;

import java.awt.Desktop;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

public class SQLFileUtils {
	
	public static final String BASEDIR_LIN = ".sqlexp";

	/**
	 * Joined to user.home on non-Linux systems when APPDATA is unset or empty.
	 */
	public static final String BASEDIR_WIN7 = "AppData\\Roaming\\Cloud Miner";

	public static final String BASEDIR_WIN = "Application Data\\Cloud Miner";
	
	/**
	 * Joined to the APPDATA folder when that variable has a value.
	 */
	public static final String BASEDIR_CLOUDMINER = "Cloud Miner";
	
	/**
	 * When this system property is set, getFile uses its value directly as the base directory and
	 * skips OS detection.
	 */
	public static final String USER_DIR_PROPERTY = "clouddelver.user.dir";

	public static final String LOCAL_DB_NAME = "cmdbX";

	public static final String LOCAL_OBJ_INFO_FILE_NAME = "cmnr_obj_info.csv";

	public static final String LOCAL_OBJ_COL_INFO_FILE_NAME = "cmnr_obj_col_info.csv";

	private SQLFileUtils() {
		super();
	}

	/**
	 * Returns a File for the name inside the per-user directory; only the directory is created
	 * here, never the file. Example on Linux with user.home /home/u and no property: getFile("x")
	 * gives /home/u/.sqlexp/x.
	 */
	public static File getFile(String filename) {
		if("<NOTDEFINED>".equals(System.getProperty(USER_DIR_PROPERTY, "<NOTDEFINED>"))) {
			// Check OS
			String osName = System.getProperty("os.name");
			Application.logger().debug("OS Name : "+ osName);
			if("Linux".equals(osName)) {
				String userDirName = System.getProperty("user.home");
				File userDir = new File(userDirName, BASEDIR_LIN);
				Application.logger().debug("User Dir : "+ userDir.getAbsolutePath());
				// mkdir creates a single level, so user.home must already exist.
				if(!userDir.exists()) {
					userDir.mkdir();
				}
				Application.logger().debug("User Dir accessed: "+ userDir.getAbsolutePath());
				return new File(userDir, filename);
			} else if("Windows 7".equals(osName) || "Windows Vista".equalsIgnoreCase(osName) || "Windows 8".equals(osName)
					|| "Windows 8.1".equals(osName) || "Windows 10".equals(osName)) {
				
				File userDir = null;
				
				String appDataFolder = System.getenv("APPDATA");
				Application.logger().debug("appDataFolder : " + appDataFolder);
				if (appDataFolder == null || appDataFolder.length() <= 0) {
					String userDirName = System.getProperty("user.home");
					Application.logger().debug("userHome : " + userDirName);
					userDir = new File(userDirName, BASEDIR_WIN7);
				} else {
					userDir = new File(appDataFolder, BASEDIR_CLOUDMINER);
				}
				
				Application.logger().debug("User Dir : "+ userDir.getAbsolutePath());
				if(!userDir.exists()) {
					// mkdirs because the fallback path under user.home has several levels.
					userDir.mkdirs();
				}
				Application.logger().debug("User Dir accessed: "+ userDir.getAbsolutePath());
				return new File(userDir, filename);
			} else {
				// Any os.name that is neither Linux nor a listed Windows name lands here and gets
				// the same logic as the Windows branch.
				File userDir = null;
				String appDataFolder = System.getenv("APPDATA");
				Application.logger().debug("appDataFolder : " + appDataFolder);
				if (appDataFolder == null || appDataFolder.length() <= 0) {
					String userHome = System.getProperty("user.home");
					Application.logger().debug("userHome : " + userHome);
					userDir = new File(userHome, BASEDIR_WIN7);
				} else {
					userDir = new File(appDataFolder, BASEDIR_CLOUDMINER);
				}
				Application.logger().debug("User Dir : " + userDir.getAbsolutePath());
				if (!userDir.exists()) {
					userDir.mkdirs();
				}
				Application.logger().debug("User Dir accessed : " + userDir.getAbsolutePath());
				return new File(userDir, filename);
			}
		} else {
			String userDirName = System.getProperty(USER_DIR_PROPERTY);
			File userDir = new File(userDirName);
			if(!userDir.exists()) {
				userDir.mkdir();
			}
			Application.logger().debug("User Dir : "+ userDir.getAbsolutePath());
			return new File(userDir, filename);
		}
	}

	/**
	 * Opens the file with its default Windows handler through rundll32 and does not wait for it;
	 * on other systems nothing happens. IOException goes to Application.collectException instead
	 * of being thrown.
	 */
	public static void launchExternalApplication(File python) {
		if(UserSettings.isWindows()) {
			try {
				Runtime.getRuntime().exec("rundll32 SHELL32.DLL,ShellExec_RunDLL \"" + python.getAbsolutePath() + "\"");
			} catch (IOException e) {
				Application.collectException(e);
			}
		}
		
	}

	/**
	 * Replaces the file's content with the component's text. Both writers are closed even when
	 * writing fails; closing the BufferedWriter first flushes it.
	 */
	public static void saveBuffer(JTextComponent jTextAreaBuffer, File file) throws IOException {
		FileWriter fw = new FileWriter(file);
		BufferedWriter bw = new BufferedWriter(fw);
		try {
			jTextAreaBuffer.write(bw);
		} finally {
			bw.close();
			fw.close();
		}

	}
	
	/**
	 * Resolves a settings file name only to take its parent directory; the settings file is not
	 * read or created.
	 */
	public static String getBaseFolderPath() {
		File file = getFile("CloudMiner.settings");
		final String folderPath = file.getParentFile().getAbsolutePath();
		return folderPath;
	}
	
	/**
	 * Example: /home/u/.sqlexp gives /home/u/.sqlexp/cmdbX; the separator is always a forward
	 * slash.
	 */
	public static String getLocalDBPath() {
		final String localDbPath = getBaseFolderPath() + "/" + LOCAL_DB_NAME;
		return localDbPath;
	}
	
	/**
	 * Returns true only if browse threw nothing. An unsupported desktop or browse action gives
	 * false with no message; a failed launch shows an error dialog first.
	 */
	public static boolean openWebpage(URI uri) {
	    Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
	    if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
	        try {
	            desktop.browse(uri);
	            return true;
	        } catch (Exception e) {
        		JOptionPane
                .showMessageDialog(
                    null,
                    "Failed to open URI: "+ e.getMessage(),
                    "URI launch failure", JOptionPane.ERROR_MESSAGE);
	        }
	    }
	    return false;
	}

	/**
	 * A URL that cannot become a URI shows an error dialog and gives false.
	 */
	public static boolean openWebpage(URL url) {
	    try {
	        return openWebpage(url.toURI());
	    } catch (URISyntaxException e) {
    		JOptionPane
            .showMessageDialog(
                null,
                "Failed to open URL: "+ e.getMessage(),
                "URL launch failure", JOptionPane.ERROR_MESSAGE);
	    }
	    return false;
	}

	
	public static void main(String[] args) throws MalformedURLException, URISyntaxException {
		final String folderPath = getBaseFolderPath();
		System.out.println("folderPath: "+ folderPath);
	}
}
