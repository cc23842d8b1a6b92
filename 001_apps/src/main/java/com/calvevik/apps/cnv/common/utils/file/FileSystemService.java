/*
 * Hands out three file services by name. Each is built and started on its first request, then
 * cached on this provider instance so later requests return the same object. Stop and restart are
 * passed on only to services that have already been created.
 */
package com.calvevik.apps.cnv.common.utils.file;

import com.calvevik.apps.cnv.common.utils.application.service.Service;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;

/**
 * 
 * @see FileSystemUtils
 * @see FileGrepUtils
 * @see FileUtils
 * 
 */
public class FileSystemService implements ServiceProvider {

	public static final String NAME = "filesystem";
	
	/**
	 * Stays null until getService first asks for this type; stop and restart skip it while null.
	 */
	private FileSystemUtils fileSystemUtils;
	private FileGrepUtils fileGrepUtils;
	private FileUtils fileUtils;

	/**
	 * Creates an instance of FileSystemService. Each supported service is
	 * created lazily, once per provider instance.
	 */
	public FileSystemService() {
	}

	@Override
	public String[] getServiceTypes() {
		return new String[] { FileSystemUtils.NAME, FileGrepUtils.NAME, FileUtils.NAME };
	}

	@Override
	public Service getService(String serviceType) {
		if (serviceType.equals(FileSystemUtils.NAME)) {
			// The null check makes creation and start happen once; later calls return the cached
			// instance.
			if (fileSystemUtils == null) {
				fileSystemUtils = new FileSystemUtils();
				fileSystemUtils.start();
			}
			return fileSystemUtils;
		} 
		if (serviceType.equals(FileGrepUtils.NAME)) {
			if (fileGrepUtils == null) {
				fileGrepUtils = new FileGrepUtils();
				fileGrepUtils.start();
			}
			return fileGrepUtils;
		} 
		if(serviceType.equals(FileUtils.NAME)){
			if(fileUtils == null){
				fileUtils = new FileUtils();
				fileUtils.start();
			}
			return fileUtils;
		}
		// Any name other than the three listed in getServiceTypes gets null, not an exception.
		return null;
	}

	@Override
	public void start() {
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public void stop() {
		// Services never requested are not created just to be stopped.
		if (fileSystemUtils != null)
			fileSystemUtils.stop();
		if (fileGrepUtils != null)
			fileGrepUtils.stop();
		if(fileUtils != null)
			fileUtils.stop();
	}

	@Override
	public void restart() {
		if (fileSystemUtils != null)
			fileSystemUtils.restart();
		if (fileGrepUtils != null)
			fileGrepUtils.restart();
		if(fileUtils != null)
			fileUtils.restart();
	}

}
