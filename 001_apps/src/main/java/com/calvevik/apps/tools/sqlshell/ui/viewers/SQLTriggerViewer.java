/*
 * Shows one database trigger in a read-only viewer. The constructor builds the form: a
 * syntax-highlighted editor over an error list, with edit and database actions bound to the editor
 * and its popup menu. load() must run next. It reads the trigger's details, column model and
 * compile errors through the helpers, fills the form, and only then sets the ready flag. Picking
 * an error in the list moves the editor caret through goToLocation. close() removes the actions,
 * popup provider and navigation actions that the constructor and load() put in place.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.CommonPopupProvider;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.commands.ErrorHelper;
import com.calvevik.apps.tools.sqlshell.ui.common.BasicTextAreaEditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.DBActions;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.EditActions;
import com.calvevik.apps.tools.sqlshell.ui.common.EditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.Editable;
import com.calvevik.apps.tools.sqlshell.ui.common.Navigator;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectErrorHelper;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.EditorFactory;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.plsql.PLSQLCodeFoldHelper;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import java.awt.Color;
import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Document;
import javax.swing.text.Element;

public class SQLTriggerViewer extends Viewer implements Editable
{
    /**
     * Form used as the content pane. load() fills its fields, and the constructor adds the "Text"
     * tab to its tabbed pane.
     */
    private TriggerViewer viewer;
    /**
     * Stays false until load() reaches its last line, so a load that throws leaves the viewer
     * reported as not ready.
     */
    private boolean isReady = false;
    private BasicTextArea editorHolderPane;
    private EditSupport editSupport;
    /**
     * Filled by load() through prepareErrorModel and shown by errorList. Each entry is cast to
     * ErrorHelper.ErrorMessage when it is selected.
     */
    private SQLObjectErrorHelper.ErrorListModel errorListModel = SQLObjectErrorHelper.createErrorModel();
    private JList errorList;

    public SQLTriggerViewer(SQLObject object, DBConnection dbConnection)
    {
        super(object, dbConnection);
        viewer = new TriggerViewer();
        setContentPane(viewer);

        editorHolderPane = EditorFactory.createEditor();
        // The trigger body is shown read-only, which matches editable() returning false below.
        editorHolderPane.getEditor().setEditable(false);
        editSupport = new BasicTextAreaEditSupport(editorHolderPane);
        JSplitPane textPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        textPane.setDividerSize(3);
        // A weight of 0.95 gives the editor 95% of any extra height, so the error list stays a
        // thin strip at the bottom.
        textPane.setResizeWeight(0.95D);
        textPane.setBorder(null);
        textPane.setLeftComponent(editorHolderPane);

        errorList = new JList(errorListModel);
        errorList.setFocusable(false);
        errorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        errorList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Waiting until the selection settles makes one selection move the caret once, not
                // once per interim event.
                if (e.getValueIsAdjusting() == false)
                {
                    ErrorHelper.ErrorMessage mes = (ErrorHelper.ErrorMessage) errorList.getSelectedValue();
                    // The selected value is null when the selection is cleared, and then there is
                    // nowhere to jump.
                    if (mes != null)
                        SQLTriggerViewer.this.goToLocation(mes.getLine(), mes.getPosition());
                }
            }
        });
        JScrollPane errorScrollPane = new JScrollPane(errorList);
        textPane.setRightComponent(errorScrollPane);

        viewer.tabbedPane.addTab("Text", textPane);
        // The actions go into the frame's action map and are bound to this editor. close() removes
        // them with the matching uninstall calls.
        DBActions.install(getFrameActionMap(), dbConnection, editorHolderPane.getEditor(), 31);
        EditActions.install(getFrameActionMap(), editSupport, editorHolderPane.getEditor());

        editorHolderPane.getEditor().setPopupProvider(new CommonPopupProvider()
        {
            // The popup lists the edit actions, then a separator, then the database actions, read
            // from the same action map that the constructor filled.
            public void decoratePopup(JPopupMenu popupMenu)
            {
                EditActions.loadMenu(getFrameActionMap(), popupMenu);
                popupMenu.addSeparator();
                DBActions.loadMenu(getFrameActionMap(), popupMenu);
            }
        });
    }

    @Override
    public void prepareProgramMenu(JMenu programMenu)
    {
        super.prepareProgramMenu(programMenu);
        programMenu.addSeparator();
        DBActions.loadMenu(getFrameActionMap(), programMenu);
    }

    @Override
    public void close()
    {
        // Teardown removes the actions and the popup provider, empties the editor, and drops the
        // table navigation action, all before the base class closes the frame.
        DBActions.uninstall(getFrameActionMap(), editorHolderPane.getEditor(), dbConnection);
        EditActions.uninstall(getFrameActionMap(), editorHolderPane.getEditor());
        editorHolderPane.getEditor().setPopupProvider(null);
        editorHolderPane.getEditor().setText(null);
        viewer.tableName.setAction(null);
        viewer.extractDDL.setAction(null);
        super.close();
    }

    @Override
    public Icon getIcon()
    {
        return AppIcon.trigger();
    }

    /**
     * Reads the trigger's details by name and owner, fills every form field, and attaches a
     * navigation action that opens the trigger's table. Any SQL failure passes to the caller and
     * leaves isReady false.
     */
    public void load() throws SQLException, BISQLException
    {
        viewer.triggerName.setText(object.getName());
        viewer.owner.setText(object.getOwner());
        SQLTriggerHelper.Trigger trigger = SQLTriggerHelper.getTriggerDetails(dbConnection, object.getName(), object.getOwner());
        viewer.tableName.setAction(Navigator.createNavigateAction(this, dbConnection, new SQLObject(
                SQLObjectType.TABLE, trigger.tableName, trigger.tableOwner)));
        viewer.tableName.setText(trigger.tableName);

        viewer.tableOwner.setText(trigger.tableOwner);
        editorHolderPane.getEditor().setText(trigger.triggerBody);

        PLSQLCodeFoldHelper.loadCodeFolds(editorHolderPane.getEditor().getDocument(), editorHolderPane.getMargin()
                .getCodeFoldModel(), trigger.triggerBody);

        viewer.columns.setModel(SQLTriggerHelper.getColumnModel(dbConnection, object.getName(), object.getOwner()));

        // The timing is read from the prefix of the trigger type. For example, "BEFORE EACH ROW"
        // selects before, and then eachRow below. A type that matches none of the three prefixes
        // selects no timing button.
        if (trigger.triggerType.startsWith("BEFORE"))
            viewer.before.setSelected(true);
        else if (trigger.triggerType.startsWith("AFTER"))
            viewer.after.setSelected(true);
        else if (trigger.triggerType.startsWith("INSTEAD OF"))
            viewer.insteadOf.setSelected(true);

        if (trigger.triggerType.endsWith("EACH ROW"))
            viewer.eachRow.setSelected(true);
        else
            viewer.statement.setSelected(true);

        // Each event box is set or cleared on its own, so a combined event such as "INSERT OR
        // UPDATE" checks insert and update and clears delete.
        if (trigger.triggeringEvent.indexOf("INSERT") != -1)
            viewer.insert.setSelected(true);
        else
            viewer.insert.setSelected(false);

        if (trigger.triggeringEvent.indexOf("UPDATE") != -1)
            viewer.update.setSelected(true);
        else
            viewer.update.setSelected(false);

        if (trigger.triggeringEvent.indexOf("DELETE") != -1)
            viewer.delete.setSelected(true);
        else
            viewer.delete.setSelected(false);

        // Expected form: REFERENCING NEW AS <new> OLD AS <old>
        String words[] = trigger.referencingNames.split(" ");
        // Split on spaces, the expected text gives seven words, with the NEW alias at index 3 and
        // the OLD alias at index 6. With any other word count, both alias fields keep their text.
        if (words.length == 7)
        {
            viewer.referencingOLDas.setText(words[6]);
            viewer.referencingNEWas.setText(words[3]);
        }

        viewer.status.setText(trigger.status);

        viewer.extractDDL.setVisible(false);
        // The list turns red when the object has compile errors and white when it has none.
        boolean hasErrors = SQLObjectErrorHelper.prepareErrorModel(dbConnection, object, errorListModel);
        errorList.setBackground(hasErrors ? Color.RED : Color.WHITE);

        isReady = true;
    }

    private void goToLocation(int line, int position)
    {
        if (line == 0)
            return;
        Document document = editorHolderPane.getEditor().getDocument();
        Element element = document.getDefaultRootElement().getElement(line - 1);
        if (element != null)
        {
            int offset = element.getStartOffset() + (position - 1);
            ViewUtils.positionInView(editorHolderPane.getEditor(), offset);
            editorHolderPane.getEditor().select(offset, offset + 1);
        }
    }

    @Override
    public boolean isReady()
    {
        return isReady;
    }

    /**
     * The viewer is read-only and has no undo or redo, but it allows markers and zoom.
     */
    public boolean editable()
    {
        return false;
    }

    public boolean supportsUndoRedo()
    {
        return false;
    }

    public EditSupport getEditSupport()
    {
        return editSupport;
    }

    public boolean supportsMarkers()
    {
        return true;
    }

    public boolean supportsZoom()
    {
        return true;
    }
}
