/*
 * A JAXB registry that returns empty ScheduledJobs and ScheduledJob instances so the package
 * context can build both root elements.
 */
package com.calvevik.apps.tools.sqlshell.ui.scheduler;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
		super();
	}

	public ScheduledJobs createScheduledJobs() {
		return new ScheduledJobs();
	}

	public ScheduledJob createScheduledJob() {
		return new ScheduledJob();
	}

}
