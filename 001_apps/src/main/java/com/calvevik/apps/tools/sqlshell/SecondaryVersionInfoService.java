/*
 * HttpService preset with a fixed host, port and path; it sends one user parameter, read and
 * written through getUser and setUser.
 */
package com.calvevik.apps.tools.sqlshell;

import com.calvevik.apps.cnv.common.utils.httpservice.runtime.HttpService;

public class SecondaryVersionInfoService extends HttpService {
	public SecondaryVersionInfoService() {
		super("VersionInfo", "Get latest available server version.", "text/plain","http://updates.example",80,"/cloudminer/info.php", new String[]{ "user"});
	}
	public String getUser() {
		return getParameter("user");
	}
	public void setUser(String user) {
		setParameter("user", user);
	}
}
