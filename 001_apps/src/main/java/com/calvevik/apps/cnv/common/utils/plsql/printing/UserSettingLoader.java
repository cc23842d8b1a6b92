/*
 * Reads and writes user settings as name/value pairs, from text lines or from a Properties object.
 * Both load paths pass each pair to createSetting. It matches the name against Setting.values() by
 * toString and converts the text by the setting's type. Both save paths write the same toString
 * key with the value's text, using Enum.name() for VALUES settings so that loading finds them
 * again through valueOf.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.common.StringFormat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

public class UserSettingLoader {

	private static final StringFormat saveFormat = StringFormat
			.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< = @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

	public static UserSetting[] loadSettings(Reader reader) throws IOException {
		BufferedReader br = new BufferedReader(reader);
		ArrayList<UserSetting> settings = new ArrayList<UserSetting>();

		String line;

		while ((line = br.readLine()) != null) {
			// Only lines whose very first character is '#' are comments; an indented '#' line is
			// still parsed as a pair.
			if (line.startsWith("#"))
				continue;
			if (line.trim().length() == 0)
				continue;

			String words[] = line.split("=");
			// A value containing '=' splits into three or more parts and the whole line is
			// dropped; "name=" yields one part and is dropped too.
			if (words.length != 2)
				continue;

			String settingName = words[0].trim();
			String value = words[1].trim();

			// Unknown names and enumeration values that valueOf rejects come back as null and are
			// skipped; a non-numeric NUMBER value throws NumberFormatException out of this method.
			UserSetting setting = createSetting(settingName, value);
			if (setting == null)
				continue;
			settings.add(setting);

		}

		return settings.toArray(new UserSetting[0]);

	}

	public static UserSetting[] loadSettings(Properties properties) {
		ArrayList<UserSetting> settings = new ArrayList<UserSetting>();

		// propertyNames also returns names held only in the defaults of the Properties object.
		Enumeration<?> propNames = properties.propertyNames();
		while (propNames.hasMoreElements()) {
			String settingName = (String) propNames.nextElement();
			String value = properties.getProperty(settingName);

			UserSetting setting = createSetting(settingName, value);
			if (setting == null)
				continue;
			settings.add(setting);
		}

		return settings.toArray(new UserSetting[0]);
	}

	public static void saveSettings(Writer writer, UserSetting[] settings)
			throws IOException {

		Writer actual = (writer instanceof BufferedWriter) ? writer
				: new BufferedWriter(writer);
		// The writer is flushed but never closed here, so the caller keeps ownership of it.
		PrintWriter prn = new PrintWriter(actual, true);
		for (UserSetting setting : settings) {
			// Only these four types produce a line; a setting of any other type is left out.
			switch (setting.getSetting().getType()) {
			case CHAR:
			case BOOLEAN:
			case NUMBER:
				prn.println(saveFormat.format(new String[] {
						setting.getSetting().toString(),
						setting.getValue().toString() }, (byte) 1));
				break;
			case VALUES:
				prn.println(saveFormat.format(
						new String[] {
								setting.getSetting().toString(),
								((Enum) setting.getValue()).name()
						}, (byte) 1));

				break;
			}
		}

		prn.flush();

	}

	public static Properties saveSettings(UserSetting[] settings) {
		Properties properties = new Properties();

		for (UserSetting setting : settings) {
			switch (setting.getSetting().getType()) {
			case CHAR:
			case BOOLEAN:
			case NUMBER:
				properties.setProperty(setting.getSetting().toString(), setting
						.getValue().toString());
				break;
			case VALUES:
				properties.setProperty(setting.getSetting().toString(),
						((Enum) setting.getValue()).name());
				break;
			}
		}

		return properties;
	}

	@SuppressWarnings("unchecked")
	private static UserSetting createSetting(String name, String value) {
		// Every Setting constant is compared by toString; a failed VALUES conversion leaves the
		// switch, the scan goes on, and the method ends at null.
		for (Setting setting : Setting.values()) {
			if (setting.toString().equals(name)) {
				UserSetting us = new UserSetting(setting);
				switch (setting.getType()) {
				case CHAR:
					us.setStringValue(value);
					return us;
				case BOOLEAN:
					// Any text other than true, in any letter case, loads as false.
					us.setBooleanValue(Boolean.parseBoolean(value));
					return us;
				case NUMBER:
					us.setNumberValue(Integer.parseInt(value));
					return us;
				case VALUES:
					Class enumClass = setting.getEnumerationClass();
					try {

						Method method = enumClass.getMethod("valueOf",
								new Class[] { String.class });
						// valueOf is static, so the target is null; a name with no matching
						// constant throws inside it and arrives here as InvocationTargetException.
						us.setValue(method.invoke(null, new Object[] { value }));
						return us;

					} catch (NoSuchMethodException e) {
						Application.collectException(e);
					} catch (IllegalAccessException e) {
						Application.collectException(e);
					} catch (InvocationTargetException e) {
						Application.collectException(e);
					}
					break;
				default:
					break;
				}
			}
		}

		return null;
	}
}
