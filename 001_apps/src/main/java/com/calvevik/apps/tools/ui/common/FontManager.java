/*
 * Builds one shared set of Swing fonts from the user interface settings; the instance is created
 * when the class is initialized. setFonts reads the editor font name and two results fallback font
 * names from the user settings. It registers the bundled TrueType font with the local graphics
 * environment, then derives the default, list, table and two multilingual fonts, and the getters
 * return whatever the last run produced. setFontType reruns setFonts on the shared instance.
 * Static helpers search installed fonts by name or by whether they can show a string, and wrap a
 * style-context font in a plain Font subclass.
 */
package com.calvevik.apps.tools.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.settings.Settings;
import com.calvevik.apps.tools.sqlshell.settings.UserInterface;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.StyleContext;

public class FontManager {

	private Font defaultFont;
	private Font listFont;
	private Font tableFont;
	private Font multiLingualFont;
	private Font multiLingualFont2;

	/* Default Font */
	private FontType defaultFontType = FontType.MONOSPACED;

	private FontManager() {
		setFonts(defaultFontType);
	}

	/**
	 * The fontType argument is passed only to isFontInstalled at the end. The fonts themselves
	 * come from the settings and the bundled resource.
	 */
	private void setFonts(FontType fontType) {
		Settings settings = UserSettings.getInstance();
		UserInterface userInterface = settings.getUserInterface();
		String editorFontSetting = userInterface.getEditorFont();
		String resultsFallbackFont1 = userInterface.getResultsFallbackFont1();
		String resultsFallbackFont2 = userInterface.getResultsFallbackFont2();

		// The resource stream is closed by try-with-resources after the font is created. If
		// reading or parsing fails, the exception is collected and no field is assigned, so on the
		// first run every font field stays null.
		try (InputStream is = Application.getResourceStream("fonts/JetBrainsMono-Regular.ttf")) {
			Font customFont = Font.createFont(Font.TRUETYPE_FONT, is);
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			ge.registerFont(customFont);

			defaultFont = null;
			// The editor font is used only when its setting is not "Standard" (compared ignoring
			// case) and a system font with that face name exists. Either way the result is resized
			// to 13 points, and the bundled font is the fallback.
			if (!"Standard".equalsIgnoreCase(editorFontSetting)) {
				Font editorFont = getSystemFont(editorFontSetting);
				if (editorFont != null)
					defaultFont = editorFont.deriveFont(13f);
			}
			if (defaultFont == null) {
				defaultFont = customFont.deriveFont(13f);
			}

			// The list font always comes from the bundled font, whatever the editor setting is.
			this.listFont = customFont.deriveFont(13f);
			// The table font is a separate copy of the default font with the same style and size.
			tableFont = defaultFont.deriveFont(defaultFont.getStyle(), defaultFont.getSize());
			// Each multilingual font is looked up by face name. When no installed font matches, or
			// the setting is null, it becomes a copy of the default font.
			multiLingualFont = getSystemFont(resultsFallbackFont1);
			if (multiLingualFont == null)
				multiLingualFont = defaultFont.deriveFont(defaultFont.getStyle(), defaultFont.getSize());

			multiLingualFont2 = getSystemFont(resultsFallbackFont2);
			if (multiLingualFont2 == null)
				multiLingualFont2 = defaultFont.deriveFont(defaultFont.getStyle(), defaultFont.getSize());

		} catch (FontFormatException | IOException e) {
			Application.collectException(e);
		}

		if (isFontInstalled(fontType)) {
		}
	}

	/**
	 * This is created during class initialization. Every caller of instance() therefore shares
	 * fonts that were computed from the settings available at that moment.
	 */
	private static final FontManager singular = new FontManager();

	public static FontManager instance() {
		return singular;
	}

	public Font getDefaultFont() {
		return defaultFont;
	}

	public static void setFontType(FontType fontType) {
		instance().setFonts(fontType);
	}

	public enum FontType {
		MONOSPACED {
			@Override
			public String toString() {
				return Font.MONOSPACED;
			}
		},
		CONSOLAS {
			@Override
			public String toString() {
				return "Consolas";
			}
		},
		DEJAVU_SANS_MONO {
			@Override
			public String toString() {
				return "DejaVu Sans Mono";
			}
		},
		INCONSOLATA {
			@Override
			public String toString() {
				return "Inconsolata";
			}
		}
	}

	/**
	 * Check if the Font is present on the system
	 */
	private boolean isFontInstalled(FontType fontType) {
		String[] fontsAvailable = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		for (String font : fontsAvailable) {
			// The comparison is exact and case-sensitive, between family names and the enum's
			// display names.
			if (font.equals(fontType.toString()))
				return true;
		}
		return false;
	}

	/**
	 * Gets the font that is used for the GLOBAL list
	 */
	public Font getListFont() {
		return this.listFont;
	}

	public Font getTableFont() {
		return tableFont;
	}

	public Font getMultiLingualFont() {
		return multiLingualFont;
	}

	public Font getMultiLingualFont2() {
		return multiLingualFont2;
	}

	/**
	 * Return supported fonts for the string characters
	 */
	public static List<Font> supportedFonts(String text) {
		List<Font> fonts = new ArrayList<Font>();
		Font[] systemFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
		for (Font systemFont : systemFonts) {

			boolean canDisplay = true;

			// canDisplayUpTo returns -1 only when the whole string can be shown, so a font is kept
			// only if it covers every character. For empty text every font qualifies.
			if (systemFont.canDisplayUpTo(text) != -1) {
				canDisplay = false;
			}

			if (canDisplay) {
				fonts.add(systemFont);
				if (Application.logger().isLoggingEnabled(6))
					Application.logger().debug("Font: " + systemFont.getName());
			}
		}
		return fonts;
	}

	/**
	 * Gets the font that is requested
	 * 
	 * @param fontName
	 * @return Specified font or NULL if not found
	 */
	public static Font getSystemFont(String fontName) {
		Font[] systemFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
		for (Font systemFont : systemFonts) {
			// This matches face names ignoring case, and the first match in the environment's list
			// wins. A null name matches nothing, so null is returned.
			if (systemFont.getName().equalsIgnoreCase(fontName))
				return systemFont;
		}
		return null;
	}

	/**
	 * A non UI resource font used for rendering on the screen
	 */
	public static Font createFont(String family, int style, int size) {
		// Copying the style-context font into a subclass of Font gives a font that is not a
		// UIResource. Look-and-feel updates replace only UIResource fonts, so this one is left
		// alone.
		return new NonUIResourceFont(StyleContext.getDefaultStyleContext().getFont(family, style, size));
	}

	public static class NonUIResourceFont extends Font {

		public NonUIResourceFont(Font font) {
			super(font);
		}
	}
}
