/*
 * Builds the job details form: a job type combo, a job name field, a query editor, an export
 * format combo, a bold connection section with host, username and password inputs, and
 * Submit/Cancel buttons. Everything is placed with one GroupLayout. It registers no listeners. The
 * fields are package-private so ScheduledJobDetailsDialog, in the same package, can read them, set
 * their models and text, and wire the buttons directly.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.EditorFactory;

import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class ScheduledJobDetailsPanel extends JPanel {
	/**
	 * Package-private rather than private, because the owning dialog accesses each widget by field
	 * name.
	 */
	JButton cancelBtn;
    /**
     * Lists connection hosts, and the dialog replaces its model. It is made editable in
     * initComponents.
     */
    JComboBox<String> connectionNameCmbx;
    JLabel connectionNameLabel;
    JLabel connectionPasswordLabel;
    /**
     * The only input the dialog leaves enabled when resuming an existing job.
     */
    JPasswordField connectionPasswordTxt;
    JLabel connectionUsernameLabel;
    JTextField connectionUsernameTxt;
    /**
     * The bold "Connection Details" header above the host, username and password rows.
     */
    JLabel jLabel1;
    /**
     * Separates the report fields from the connection section.
     */
    JSeparator jSeparator1;
    /**
     * Sits between the connection section and the button row.
     */
    JSeparator jSeparator2;
    JLabel jobNameLabel;
    JTextField jobNameTxt;
    /**
     * Its strings are passed to SchJobType.fromValue by the dialog, and its selection is set from
     * SchJobType.value() when resuming.
     */
    JComboBox<String> jobTypeCmBx;
    JLabel jobTypeLabel;
    JComboBox<String> reportExportFormatCmBx;
    JLabel reportExportFormatLabel;
    JLabel reportQueryLabel;
    /**
     * A BasicTextArea from EditorFactory rather than a plain text area. The dialog uses its
     * getEditor() for the query text and its getMargin() to hide line numbers.
     */
    BasicTextArea reportQueryScrollPane;
    /**
     * Labelled "Submit" here. The dialog relabels it "Resume" for an existing job.
     */
    JButton submitBtn;

	public ScheduledJobDetailsPanel() {
		initComponents();
	}

	/**
	 * Every component is created first, then given its model or text, and only then added to the
	 * layout, because the groups below reference all of them and a missing one would be null.
	 */
	private void initComponents() {
		jobTypeCmBx = new JComboBox<String>();
        jobTypeLabel = new JLabel();
        reportQueryScrollPane = EditorFactory.createEditorNoFolds();
        reportQueryLabel = new JLabel();
        reportExportFormatLabel = new JLabel();
        reportExportFormatCmBx = new JComboBox<String>();
        jobNameLabel = new JLabel();
        jobNameTxt = new JTextField();
        jSeparator1 = new JSeparator();
        jLabel1 = new JLabel();
        connectionNameLabel = new JLabel();
        connectionUsernameLabel = new JLabel();
        connectionPasswordLabel = new JLabel();
        connectionUsernameTxt = new JTextField();
        cancelBtn = new JButton();
        submitBtn = new JButton();
        jSeparator2 = new JSeparator();
        connectionPasswordTxt = new JPasswordField();
        connectionNameCmbx = new JComboBox<String>();

        // DefaultComboBoxModel built from an array selects its first element, so a new job
        // defaults to "BULK_EXPORT".
        jobTypeCmBx.setModel(new DefaultComboBoxModel(new String[]{"BULK_EXPORT", "SESSION_MGMT", "LOAD_LOCAL_DB"}));
        // Disabled from the start, so within this panel a new job keeps the default first entry as
        // its type.
        jobTypeCmBx.setEnabled(false);

        jobTypeLabel.setText("Job Type");

        reportQueryLabel.setText("Query");

        reportExportFormatLabel.setText("Export Format");

        // These strings go through ReportFormatType.fromValue in the dialog, and "CSV" is the
        // default selection.
        reportExportFormatCmBx.setModel(new DefaultComboBoxModel(new String[]{"CSV", "EXCEL"}));

        jobNameLabel.setText("Job Name");

        // Style 1 is Font.BOLD, so the section header is bold 11-point Tahoma.
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel1.setText("Connection Details");

        // The "POD" row is the connection host combo, whose value the dialog submits as the
        // connection name.
        connectionNameLabel.setText("POD");

        connectionUsernameLabel.setText("Username");

        connectionPasswordLabel.setText("Password");

        cancelBtn.setText("Cancel");

        submitBtn.setText("Submit");

        // Editable so a host not in the saved list can be typed. A resumed job whose host is
        // unknown shows blank here.
        connectionNameCmbx.setEditable(true);

        // GroupLayout expects each component to appear in both the horizontal and the vertical
        // group. Adding a widget to only one of them fails when the panel is laid out.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Builds the horizontal layout. In the top branch, a zero-minimum, unbounded gap pushes
        // Submit and Cancel to the right edge, with jSeparator2 spanning above them. The form
        // branch is indented 31 px, with a label column, an 18 px gap and a field column. The
        // query editor stretches the full width, while the job type and name fields stay fixed at
        // 215 and 275 px beside a stretching filler. The connection labels share one width, capped
        // at 128 for the password label, before the stretchable input column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jSeparator2)
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(submitBtn)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cancelBtn))))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(31, 31, 31)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jSeparator1)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jobTypeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(reportQueryLabel, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                                    .addComponent(jobNameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(reportQueryScrollPane)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jobTypeCmBx, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jobNameTxt, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE))
                                        .addGap(0, 326, Short.MAX_VALUE))))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel1)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(connectionNameLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(connectionUsernameLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(connectionPasswordLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(connectionUsernameTxt, GroupLayout.DEFAULT_SIZE, 214, Short.MAX_VALUE)
                                            .addComponent(connectionPasswordTxt)
                                            .addComponent(connectionNameCmbx, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(reportExportFormatLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(reportExportFormatCmBx, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 0, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        // Builds the vertical layout top to bottom: job type, job name, query, export format,
        // separator, header, host, username, password, separator, buttons. Only the query row has
        // an unbounded maximum, with a preferred height of 335, so when the dialog grows taller
        // the extra height goes to the editor. Most rows align on baseline so each label lines up
        // with its field text.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jobTypeCmBx, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jobTypeLabel))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jobNameTxt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jobNameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(reportQueryLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(reportQueryScrollPane, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(reportExportFormatLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(reportExportFormatCmBx, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(connectionNameLabel)
                    .addComponent(connectionNameCmbx, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(connectionUsernameTxt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(connectionUsernameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(connectionPasswordLabel)
                    .addComponent(connectionPasswordTxt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelBtn)
                    .addComponent(submitBtn))
                .addContainerGap())
        );
	}

}
