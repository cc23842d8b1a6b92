/*
 * Keeps the auto-expand entries in autoexpand.xml, which is read and written through
 * AutoExpandLoader. loadAutoExpand creates a missing file from a bundled default resource, parses
 * it and sorts the entries by key. If reading fails, it overwrites the file with the defaults
 * once, retries, and otherwise returns an empty AutoExpand. Errors go to
 * Application.collectException instead of being thrown. clone and merge copy entries into new
 * Entry objects.
 */
package com.calvevik.apps.tools.sqlshell.ui.autoexpand;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.file.FileUtils;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.bind.JAXBException;

public class AutoExpandHelper
{
	private static final String AUTO_EXPAND_FILE = "autoexpand.xml";  //$NON-NLS-1$
	
	private
	AutoExpandHelper()
	{}
	
	/**
	 * Creates or overwrites the file with the bundled default resource, streamed by the fileutils
	 * service; the stream is closed even when the copy throws.
	 */
	private static void
	copyDefaultsToFile( File autoExpandFile )
		throws IOException
	{
		OutputStream out = new FileOutputStream( autoExpandFile );
		try {
			FileUtils utils = (FileUtils) Application.getService("fileutils");  //$NON-NLS-1$
			utils.streamFromURL( Application.getResourceURL("com/calvevik/apps/tools/sqlshell/DefaultAutoExpand.xml"), out );  //$NON-NLS-1$
		} finally {
			out.close();
		}
	}
	
	/**
	 * Every object read here comes back sorted by key.
	 */
	private static AutoExpand
	loadFromFile( File autoExpandFile )
		throws JAXBException, IOException
	{
		FileInputStream fis = new FileInputStream(autoExpandFile);
		AutoExpand autoExpand;
		try {
			BufferedInputStream bis = new BufferedInputStream( fis );
			AutoExpandLoader loader = new AutoExpandLoader();
			autoExpand = loader.loadConfiguration(bis);
			bis.close();
		} finally {
			fis.close();
		}
		
		sort( autoExpand );
		
		return autoExpand;
	}
	
	public static AutoExpand
	loadAutoExpand()
	{
		// Set when the defaults were just written, so a parse failure of those same defaults does
		// not cause a second identical copy.
		boolean defaultLoaded = false;
		File autoExpandFile = SQLFileUtils.getFile(AUTO_EXPAND_FILE);
		try {
			if( !autoExpandFile.exists() ){
				copyDefaultsToFile( autoExpandFile );
				defaultLoaded = true;
			}
			
			return loadFromFile( autoExpandFile );
		} catch (IOException e) {
			Application.collectException(e);
		} catch (JAXBException e) {
			Application.collectException(e);
		}
		
		// An existing file that cannot be read or parsed is replaced by the defaults, which
		// discards its contents, and is then loaded again.
		if( !defaultLoaded ){
			try {
				copyDefaultsToFile( autoExpandFile );
				return loadFromFile( autoExpandFile );
			} catch (IOException e) {
				Application.collectException(e);
			} catch (JAXBException e) {
				Application.collectException(e);
			}
		}
		
		// Both attempts failed, so an empty AutoExpand is returned in place of null.
		return (new ObjectFactory()).createAutoExpand();
	}
	
	/**
	 * Writes the entries in their current order without sorting; failures are collected and the
	 * caller is not told.
	 */
	public static void
	saveAutoExpand( AutoExpand autoExpand )
	{
		File autoExpandFile = SQLFileUtils.getFile(AUTO_EXPAND_FILE);
		
		try {
			OutputStream fos = new FileOutputStream( autoExpandFile );
			try {
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				AutoExpandLoader loader = new AutoExpandLoader();
				loader.saveConfiguration( autoExpand, bos );
				bos.close();
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			Application.collectException( e );
		} catch (JAXBException e) {
			Application.collectException( e );
		}
	}
	
	/**
	 * The copy holds new Entry objects with the same key and expansion values, so adding, removing
	 * or reordering entries in it leaves other unchanged.
	 */
	public static AutoExpand
	clone( AutoExpand other )
	{
		ObjectFactory factory = new ObjectFactory();
		AutoExpand newExpand = factory.createAutoExpand();
		for( Entry entry : other.getEntry() ){
			Entry newEntry = factory.createEntry();
			newEntry.setKey(entry.getKey());
			newEntry.setExpansion(entry.getExpansion());
			newExpand.getEntry().add(newEntry);
		}
		return newExpand;
	}
	
	/**
	 * Refills slave in place with copies of master's entries in master's order, so anyone holding
	 * slave sees the change.
	 */
	public static void
	merge( AutoExpand master, AutoExpand slave )
	{
		ObjectFactory factory = new ObjectFactory();
		
		slave.getEntry().clear();
		for( Entry entry : master.getEntry() ){
			Entry newEntry = factory.createEntry();
			newEntry.setKey(entry.getKey());
			newEntry.setExpansion(entry.getExpansion());
			slave.getEntry().add(newEntry);
		}
	}
	
	/**
	 * Sorts in place by the keys' compareTo; because Collections.sort is stable, equal keys keep
	 * their order, and a null key throws NullPointerException.
	 */
	public static void
	sort( AutoExpand autoExpand )
	{
		Collections.sort( autoExpand.getEntry(), new Comparator<Entry>() {

			@Override
			public int compare(Entry o1, Entry o2) {
				return o1.getKey().compareTo(o2.getKey());
			}
		});
	}
}
