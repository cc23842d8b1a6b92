/*
 * Loads the auto-expand configuration on first request and then returns that cached object.
 */
package com.calvevik.apps.tools.sqlshell.ui.autoexpand;

public class AutoExpandProvider
{
	private AutoExpand autoExpand;
	
	public AutoExpand
	getAutoExpand()
	{
		if( autoExpand == null ){
			autoExpand = AutoExpandHelper.loadAutoExpand();
		}
		return autoExpand;
	}
}
