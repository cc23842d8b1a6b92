/*
 * HttpService preset with a fixed endpoint on port 1100; it takes a single version parameter,
 * which is set through setVersion before the request runs.
 */
package com.calvevik.apps.tools.sqlshell;

import com.calvevik.apps.cnv.common.utils.httpservice.runtime.HttpService;

public class UpdateSQLExpVersionInfoService extends HttpService {
	public UpdateSQLExpVersionInfoService() {
		super("UpdateSQLExpVersionInfo", "Update latest available server version.", "text/plain","http://localhost",1100,"/cgi-bin/tmp/update_sqlexpver.pl", new String[]{"version"});
	}
	
	public String getVersion() {
		return getParameter("version");
	}
	public void setVersion(String version) {
		setParameter("version", version);
	}
}
