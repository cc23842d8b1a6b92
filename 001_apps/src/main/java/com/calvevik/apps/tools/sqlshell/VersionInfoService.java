/*
 * HttpService for version lookup on a host and path the caller supplies, using port 80 and no
 * request parameters.
 */
package com.calvevik.apps.tools.sqlshell;

import com.calvevik.apps.cnv.common.utils.httpservice.runtime.HttpService;

public class VersionInfoService extends HttpService {
	public VersionInfoService(String host, String path) {
		super("VersionInfo", "Get latest available server version.", "text/plain",host,80,path, new String[]{});
	}
}
