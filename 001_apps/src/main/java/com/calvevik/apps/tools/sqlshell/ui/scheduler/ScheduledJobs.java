/*
 * Holds the root scheduled-jobs element, which contains the ScheduledJob entries, each written as
 * a scheduled-job child in list order.
 */
package com.calvevik.apps.tools.sqlshell.ui.scheduler;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"scheduledJob"
})
@XmlRootElement(name = "scheduled-jobs")
public class ScheduledJobs {

	@XmlElement(name = "scheduled-job")
	protected List<ScheduledJob> scheduledJob;

	public ScheduledJobs() {
		super();
	}

	// Creates the list on first use, so it is never null; callers add and remove jobs on this live
	// list, and an empty list saves as a root element with no children.
	public List<ScheduledJob> getScheduledJob() {
		if (scheduledJob == null) {
			scheduledJob = new ArrayList<ScheduledJob>();
		}
		return this.scheduledJob;
	}

}
