/*
 * Keeps one shared set of formatter settings, created lazily by getInstance with one UserSetting
 * per Setting constant at its default value. setSetting and the loadSettings overloads overwrite
 * values in the existing entries. The save and load overloads hand conversion to and from
 * Properties, streams and writers to UserSettingLoader. reloadDefaults builds a new array, so an
 * array taken earlier from getSettings stops seeing later changes.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

public class PLSQLFormat {
	private UserSetting[] settings = null;
	
	/**
	 * Marked volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile PLSQLFormat instance = null;
	
	private PLSQLFormat(){
		initDefaults();
	}
	
	/**
	 * Scans linearly by reference equality and returns null when no entry matches.
	 */
	public UserSetting getSetting(Setting setting){
		if(settings==null){
			return null;	
		}
		for(UserSetting userSetting:settings){
			if(userSetting.getSetting() == setting){
				return userSetting;
			}
		}
		return null;		
	}
	
	/**
	 * Throws NullPointerException when getSetting finds no entry.
	 */
	public void setSetting(Setting setting,Object value){
		(this.getSetting(setting)).setValue(value);;
	}
	
	private void initDefaults(){
		settings = new UserSetting[Setting.values().length];
		int i = 0;
		for(Setting setting:Setting.values()){
			settings[i++] = new UserSetting(setting,setting.getDefaultValue());
		}
	}
	
	public UserSetting[] getSettings(){
		return this.settings;
	}
	
	public void reloadDefaults(){
		initDefaults();
	}
	
	public Properties getSettingsAsProperties(){
		return UserSettingLoader.saveSettings(this.settings);
	}
	
	public void saveSettings(File outputFile) throws IOException{
		// try-with-resources closes the file writer even when saving throws.
		try (Writer writer = new FileWriter(outputFile)) {
			UserSettingLoader.saveSettings(writer, this.settings);
		}
	}
	
	public void saveSettings(Writer writer) throws IOException{
		UserSettingLoader.saveSettings(writer, this.settings);
	}
	
	public void saveSettings(OutputStream stream) throws IOException{
		// OutputStreamWriter here uses the platform default charset.
		OutputStreamWriter writer = new OutputStreamWriter(stream);
		UserSettingLoader.saveSettings(writer, this.settings);
	}
	
	/**
	 * Copies only the values into existing entries, so a caller holding the current array sees the
	 * new values.
	 */
	public void loadSettings(UserSetting[] settings){
		for(UserSetting setting:settings){
			UserSetting old = this.getSetting(setting.getSetting());
			old.setValue(setting.getValue());
		}
	}
	
	public void loadSettings(Reader reader) throws IOException{
		UserSetting[] settings = UserSettingLoader.loadSettings(reader);
		this.loadSettings(settings);
	}
	
	public void loadSettings(InputStream stream) throws IOException{
		InputStreamReader reader = new InputStreamReader(stream);
		UserSetting[] settings = UserSettingLoader.loadSettings(reader);
		this.loadSettings(settings);
	}
	
	public void loadSettings(Properties props){
		UserSetting[] settings = UserSettingLoader.loadSettings(props);
		this.loadSettings(settings);
	}
	
	public static PLSQLFormat getInstance(){
		// The outer check skips the lock after creation, and the inner check stops two threads
		// from both constructing.
		if(instance == null){
			synchronized(PLSQLFormat.class){
				if(instance == null){
					instance = new PLSQLFormat();
				}
			}
		}
		return instance;
	}
}
