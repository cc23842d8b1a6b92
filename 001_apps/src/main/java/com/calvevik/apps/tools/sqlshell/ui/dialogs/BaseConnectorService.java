package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import javax.swing.SwingWorker;

/**
 * Raw SwingWorker base; subclasses fill in the task name and completion percent they report.
 */
public abstract class BaseConnectorService extends SwingWorker {
	/** Stores the Name of the current Task */  
    protected String currentTaskName;
    
	/** Stores the percent of the current Task Completion */
    protected int completePercent;
}
