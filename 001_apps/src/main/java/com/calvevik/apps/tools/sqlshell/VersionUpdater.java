/*
 * Command-line tool that sends args[0] as the new version through UpdateSQLExpVersionInfoService;
 * one argument is required.
 */
package com.calvevik.apps.tools.sqlshell;

public class VersionUpdater {

	public static void main(String[] args) throws Exception {
		UpdateSQLExpVersionInfoService service = new UpdateSQLExpVersionInfoService();
		service.setVersion(args[0]);
		service.execute();
	}

}
