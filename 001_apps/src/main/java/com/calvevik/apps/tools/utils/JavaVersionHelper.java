/*
 * Startup and layout helpers that depend on the running Java major version. Both check methods
 * read the version and, when it is outside the supported range, show an error dialog whose first
 * button opens the desktop mail client with a prefilled request for a matching download link. Each
 * returns whether the range was violated, whichever button is pressed. The getUIScaledValue pair
 * multiplies sizes by a configured user factor only when the JAVA_VERSION property says 8 or
 * lower.
 */
package com.calvevik.apps.tools.utils;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.editor.internal.TextUtilities;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JavaVersionHelper {
    
    /**
     * Returns true whenever the version is below 11, whichever button is pressed; false means no
     * dialog was shown.
     */
    public static boolean checkForJavaLessThan11(JPanel panel) {
        boolean hasLowerJava = false;
        int javaVersion = TextUtilities.getJavaVersion();
        if (javaVersion < 11) {
        	hasLowerJava = true;
            Object[] options ={"Request Java 8 Compatible Link", "Cancel"};
            int selected = JOptionPane.showOptionDialog(panel, "The current installed CloudMiner version is compatible only with Java 11 or higher.\n\n" +
						      					  						"If you wish to continue using Java version lesser than Java 11,\n" +
						      											"please request for CloudMiner download link compatible with Java 8.\n\n" +
						      											"OR \n\n" +
						      											"Upgrade your Java version to latest Java (version equal or greater than Java 11).\n\n\n",
            	      					  								"Java Check Error", JOptionPane.OK_CANCEL_OPTION,
            	      					  								JOptionPane.ERROR_MESSAGE, null, options, options[0]);
            // The first custom option has index 0, equal to YES_OPTION; Cancel returns 1 and
            // closing the dialog returns CLOSED_OPTION, so neither opens the mail client.
            if(selected == JOptionPane.YES_OPTION) {	
		        Desktop desktop = Desktop.getDesktop();
		        String message = "mailto:support@app-support.example?subject=CloudMiner:%20Java%208%20compatible%20download%20request&body=Please%20share%20the%20link%20for%20Java%208%20compatible%20CloudMiner.";
		        URI uri = URI.create(message);
		        try {
		        	desktop.mail(uri);
				} catch (IOException e) {
					// A failure to launch the mail client is shown in its own error dialog and
					// does not propagate.
					JOptionPane.showMessageDialog(null, "Java check error: " + e.getMessage(), "Java check error", JOptionPane.ERROR_MESSAGE);
				}
            }
        }
        return hasLowerJava;
    }
    
    /**
     * Sets the returned flag for any version above 8, such as 11 or 17; dialog and mail flow match
     * checkForJavaLessThan11.
     */
    public static boolean checkForJavaGreaterThan8(JPanel panel) {
    	boolean hasLowerJava = false;
    	int javaVersion = TextUtilities.getJavaVersion();
    	Application.logger().debug("javaVersion: " + javaVersion);
    	if (javaVersion > 8) {
        	hasLowerJava = true;
            Object[] options ={"Request Java 11+ Compatible Link", "Cancel"};
            int selected = JOptionPane.showOptionDialog(panel, "The current installed CloudMiner version is compatible only with Java 8.\n\n" +
						      					  						"If you wish to continue using Java version 11 or greater,\n" +
						      											"please request for CloudMiner download link compatible with Java 11+.\n\n",
            	      					  								"Java Check Error", JOptionPane.OK_CANCEL_OPTION,
            	      					  								JOptionPane.ERROR_MESSAGE, null, options, options[0]);
            if(selected == JOptionPane.YES_OPTION) {	
		        Desktop desktop = Desktop.getDesktop();
		        String message = "mailto:support@app-support.example?subject=CloudMiner:%20Java%2011%20compatible%20download%20request&body=Please%20share%20the%20link%20for%20Java%2011%20compatible%20CloudMiner.";
		        URI uri = URI.create(message);
		        try {
		        	desktop.mail(uri);
				} catch (IOException e) {
					JOptionPane.showMessageDialog(null, "Java check error: " + e.getMessage(), "Java check error", JOptionPane.ERROR_MESSAGE);
				}
            }
    	}
    	return hasLowerJava;
    }
    
    /**
     * intValue truncates toward zero before scaling, so 12.9 becomes 12 and -12.9 becomes -12.
     */
    public static int getUIScaledValue(double value) {
    	Double d = new Double(value);
    	return getUIScaledValue(d.intValue());
    }
    
    public static int getUIScaledValue(int value) {
    	int scaledValue = value;
    	// Without a JAVA_VERSION property the value comes back unscaled; a non-numeric property
    	// makes parseInt throw NumberFormatException.
    	String javaVersionStr = Application.getProperty("JAVA_VERSION");
    	if(javaVersionStr == null) return value;
    	
    	int javaVersion = Integer.parseInt(javaVersionStr);
    	// Only versions 8 and below are scaled; newer versions return the input unchanged, as does
    	// a missing UI_SCALING_FACTOR.
    	if(javaVersion <= 8) {
    		String userScaleStr = Application.getProperty("UI_SCALING_FACTOR");
    		if(userScaleStr == null) return value;
    		
    		float userScale = Float.parseFloat(userScaleStr);
    		// Math.round rounds halves up: value 7 with factor 1.5 gives 10.5, returned as 11,
    		// while 10 gives 15.
    		scaledValue = Math.round(value * userScale);
    	}
    	
    	return scaledValue;
    }
}
