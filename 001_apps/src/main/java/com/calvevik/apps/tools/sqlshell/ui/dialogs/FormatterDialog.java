/*
 * A modal Swing dialog for editing PL/SQL formatter settings, with a live preview that reformats
 * sample SQL in an embedded editor. Settings travel as UserSetting arrays: loadUserSettings copies
 * an array into the panel widgets, and saveUserSettings copies widget state back into an array.
 * Every widget edit goes through SettingChangeListener, which builds a fresh array from
 * originalSettings and the widgets, loads it into the shared PLSQLFormat instance and reformats
 * the editor. originalSettings is the committed snapshot, taken at construction and again on Save.
 * Hiding the dialog reloads that snapshot into PLSQLFormat, so edits that were never saved only
 * affect the preview.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.CaseSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.CommaSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Direction;
import com.calvevik.apps.cnv.common.utils.plsql.printing.OperatorSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSettingLoader;
import com.calvevik.apps.tools.editor.CommonPopupProvider;
import com.calvevik.apps.tools.sqlshell.ui.common.BasicTextAreaEditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.EditActions;
import com.calvevik.apps.tools.sqlshell.ui.common.EditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.Formatter;
import com.calvevik.apps.tools.sqlshell.ui.common.FormatterSettingHelper;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

public class FormatterDialog extends CommonDialog {
	/**
	 * These strings serve both as ActionMap keys and as each action's Action.NAME, so they also
	 * become the toolbar button and popup menu labels; renaming one changes the lookup key and the
	 * label together.
	 */
	public static final String formatAction = "Format SQL";
	public static final String exportAction = "Export Settings";
	public static final String importAction = "Import Settings";
	public static final String saveAction = "Save Settings";

	/**
	 * Holds every widget that the load and save switches read or write, and its ActionMap is the
	 * registry the toolbars, the popup menu and SettingChangeListener use to find the four
	 * actions.
	 */
	private FormatterPanel panel = new FormatterPanel();
	private EditSupport editSupport;
	/**
	 * The committed settings snapshot: the template that applyUserSettings and ExportAction clone,
	 * and the state restored into PLSQLFormat when the dialog is hidden.
	 */
	private UserSetting[] originalSettings;

	public FormatterDialog(JFrame owner) {
		super(owner, "SQL Formatter", true);
		setContentPane(panel);

		setIconImage(AppIcon.formatter().getImage());
		setSize(900, 600);
		setLocationRelativeTo(owner);

		// The spinner models are created with Integer arguments, so getValue returns Integer,
		// which the (Integer) casts in saveUserSettings rely on; they must be installed before
		// loadUserSettings sets stored values.
		panel.itemsInList.setModel(new SpinnerNumberModel(1, 1, 100, 1));
		panel.itemsParamList.setModel(new SpinnerNumberModel(1, 1, 100, 1));
		panel.itemsColumnsList.setModel(new SpinnerNumberModel(1, 1, 100, 1));
		panel.itemsValuesList.setModel(new SpinnerNumberModel(1, 1, 100, 1));

		// A resize weight of 0.98 gives nearly all extra space to the left or top pane when the
		// dialog is resized, so the divider stays near its initial position of 500.
		panel.splitPane.setDividerSize(3);
		panel.splitPane.setDividerLocation(500);
		panel.splitPane.setResizeWeight(0.98);

		// The combo boxes are filled with every enum constant before loadUserSettings runs, so
		// setSelectedItem can find the stored CaseSettings and Direction values.
		for (CaseSettings value : CaseSettings.values()) {
			panel.keywordCase.addItem(value);
		}

		for (Direction value : Direction.values()) {
			panel.keywordAligment.addItem(value);
		}

		// Snapshot of the formatter's current settings, taken through
		// FormatterSettingHelper.clone, and kept as the committed state for the dialog's lifetime
		// until Save replaces it.
		originalSettings = FormatterSettingHelper.clone(PLSQLFormat.getInstance().getSettings());

		// This runs before any SettingChangeListener is attached further down, so filling the
		// widgets here neither applies settings nor triggers a reformat.
		loadUserSettings(originalSettings);

		// The edit support wraps the editor in the scroll pane; FormatAction, the undo and redo
		// bindings and EditActions all share this one instance.
		editSupport = new BasicTextAreaEditSupport(panel.editorScrollPane);
		panel.getActionMap().put(FormatterDialog.formatAction, new FormatAction(panel.editorScrollPane.getEditor(), editSupport));

		// Save, Export and Import are inner classes because they read and write the dialog's
		// widgets and originalSettings; FormatAction above is static and needs only the editor and
		// edit support.
		panel.getActionMap().put(FormatterDialog.saveAction, new SaveAction());
		panel.getActionMap().put(FormatterDialog.exportAction, new ExportAction());
		panel.getActionMap().put(FormatterDialog.importAction, new ImportAction());

		// Each button is built from the Action taken out of the ActionMap, so it picks up that
		// action's name, icon and tooltip, and shares its enabled state.
		panel.sqlToobar.add(new JButton(panel.getActionMap().get(FormatterDialog.formatAction)));
		panel.optionToolbar.add(new JButton(panel.getActionMap().get(FormatterDialog.saveAction)));
		panel.optionToolbar.add(new JButton(panel.getActionMap().get(FormatterDialog.exportAction)));
		panel.optionToolbar.add(new JButton(panel.getActionMap().get(FormatterDialog.importAction)));

		// A single listener instance serves both kinds of widget: combo boxes and toggle buttons
		// report through ActionListener, and spinners report through ChangeListener.
		final SettingChangeListener settingChangeListener = new SettingChangeListener();
		panel.keywordCase.addActionListener(settingChangeListener);
		panel.keywordAligment.addActionListener(settingChangeListener);
		panel.itemsInList.addChangeListener(settingChangeListener);
		panel.itemsParamList.addChangeListener(settingChangeListener);
		panel.listBeforeComma.addActionListener(settingChangeListener);
		panel.listAfterComma.addActionListener(settingChangeListener);
		panel.listBeforeConcat.addActionListener(settingChangeListener);
		panel.listAfterConcat.addActionListener(settingChangeListener);
		panel.keywordsAfter.addActionListener(settingChangeListener);
		panel.setBefore.addActionListener(settingChangeListener);
		panel.andOrBefore.addActionListener(settingChangeListener);
		panel.andOrAfter.addActionListener(settingChangeListener);
		panel.conditionBeforeOpenParan.addActionListener(settingChangeListener);
		panel.conditionAfterOpenParan.addActionListener(settingChangeListener);
		panel.conditionBeforeCloseParan.addActionListener(settingChangeListener);
		panel.conditionAfterCloseParan.addActionListener(settingChangeListener);
		panel.beforeBetween.addActionListener(settingChangeListener);
		panel.beforeBetweenAnd.addActionListener(settingChangeListener);
		panel.subQueryBeforeOpenParan.addActionListener(settingChangeListener);
		panel.subQueryAfterOpenParan.addActionListener(settingChangeListener);
		panel.subQueryBeforeCloseParan.addActionListener(settingChangeListener);
		panel.subQueryAfterCloseParan.addActionListener(settingChangeListener);
		panel.afterJoin.addActionListener(settingChangeListener);
		panel.beforeOnUsing.addActionListener(settingChangeListener);
		panel.beforeWhen.addActionListener(settingChangeListener);
		panel.beforeThen.addActionListener(settingChangeListener);
		panel.beforeElse.addActionListener(settingChangeListener);
		panel.beforeEnd.addActionListener(settingChangeListener);
		panel.indentConditionInBrace.addActionListener(settingChangeListener);
		panel.indentConditionAndOr.addActionListener(settingChangeListener);
		panel.indentSubQueryInBrace.addActionListener(settingChangeListener);
		panel.indentThen.addActionListener(settingChangeListener);
		panel.indentElse.addActionListener(settingChangeListener);
		panel.operatorNo.addActionListener(settingChangeListener);
		panel.operatorOneAround.addActionListener(settingChangeListener);
		panel.commaNo.addActionListener(settingChangeListener);
		panel.commaOneBefore.addActionListener(settingChangeListener);
		panel.commaOneAfter.addActionListener(settingChangeListener);
		panel.commaOneAround.addActionListener(settingChangeListener);
		panel.braceNo.addActionListener(settingChangeListener);
		panel.braceOneInside.addActionListener(settingChangeListener);
		panel.braceOneOutside.addActionListener(settingChangeListener);
		panel.braceOneAround.addActionListener(settingChangeListener);
		panel.breakInsertBeforeWhen.addActionListener(settingChangeListener);
		panel.breakInsertBeforeThen.addActionListener(settingChangeListener);
		panel.breakInsertBeforeElse.addActionListener(settingChangeListener);
		panel.breakInsertBeforeInto.addActionListener(settingChangeListener);
		panel.breakInsertBeforeValues.addActionListener(settingChangeListener);
		panel.itemsValuesList.addChangeListener(settingChangeListener);
		panel.itemsColumnsList.addChangeListener(settingChangeListener);
		panel.breakListCommaBeforeOpen.addActionListener(settingChangeListener);
		panel.breakListCommaAfterOpen.addActionListener(settingChangeListener);
		panel.breakListCommaBeforeClose.addActionListener(settingChangeListener);
		panel.breakListCommaAfterClose.addActionListener(settingChangeListener);

		// The editor's right-click menu lists the shared edit actions, then a separator, then the
		// same Format action instance the toolbar button uses.
		panel.editorScrollPane.getEditor().setPopupProvider(new CommonPopupProvider() {
			@Override
			public void decoratePopup(JPopupMenu menu) {
				EditActions.loadMenu(panel.getActionMap(), menu);
				menu.addSeparator();
				menu.add(panel.getActionMap().get(FormatterDialog.formatAction));
			}
		});

		// Undo and redo are bound in the editor's own ActionMap and routed to editSupport, so
		// Ctrl+Z and Ctrl+Y act on the same history that the shared edit actions use.
		panel.editorScrollPane.getEditor().getActionMap().put("undo", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editSupport.undo();
			}
		});

		panel.editorScrollPane.getEditor().getActionMap().put("redo", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editSupport.redo();
			}
		});

		// The input map entries link the keystrokes to the "undo" and "redo" keys registered just
		// above; a key renamed on only one side would leave the shortcut inert.
		panel.editorScrollPane.getEditor().getInputMap().put(AcceleratorKeys.CTRL_Z(), "undo");
		panel.editorScrollPane.getEditor().getInputMap().put(AcceleratorKeys.CTRL_Y(), "redo");

		EditActions.install(panel.getActionMap(), editSupport, panel.editorScrollPane.getEditor());
		TextPopupProvider.installPopup(panel.editorScrollPane.getEditor());
	}

	/**
	 * Only replaces the editor text; formatting happens when setVisible(true) runs, so callers
	 * should set the SQL before showing the dialog.
	 */
	public void setSQL(String text) {
		panel.editorScrollPane.getEditor().setText(text);
	}

	/**
	 * Writes the current widget state into the given array in place and changes nothing else; a
	 * setting kind missing from the array is simply not written, and kinds with no widget fall
	 * through to default. Toggle settings take isSelected, the four spinner settings take the
	 * spinner's Integer, and the three spacing settings are chosen from button chains.
	 */
	private void saveUserSettings(UserSetting[] settings) {
		for (UserSetting setting : settings) {
			switch (setting.getSetting()) {
				case CASE_SETTING:
					setting.setValue(panel.keywordCase.getSelectedItem());
					break;

				case KEYWORD_ALIGNMENT:
					setting.setValue(panel.keywordAligment.getSelectedItem());
					break;

				// The cast holds only because the spinner models were built from int arguments; a
				// model built with another Number type would make this throw ClassCastException.
				case VALUES_IN_IN_LIST_PER_LINE:
					setting.setNumberValue((Integer) panel.itemsInList.getValue());
					break;

				case VALUES_IN_PARAM_LIST_PER_LINE:
					setting.setNumberValue((Integer) panel.itemsParamList.getValue());
					break;

				case BREAK_LIST_BEFORE_COMMA:
					setting.setBooleanValue(panel.listBeforeComma.isSelected());
					break;

				case BREAK_LIST_AFTER_COMMA:
					setting.setBooleanValue(panel.listAfterComma.isSelected());
					break;

				case BREAK_LIST_BEFORE_CONCAT:
					setting.setBooleanValue(panel.listBeforeConcat.isSelected());
					break;

				case BREAK_LIST_AFTER_CONCAT:
					setting.setBooleanValue(panel.listAfterConcat.isSelected());
					break;

				case BREAK_AFTER_KEYWORD:
					setting.setBooleanValue(panel.keywordsAfter.isSelected());
					break;

				case BREAK_AROUND_SETCLAUSE:
					setting.setBooleanValue(panel.setBefore.isSelected());
					break;

				case BREAK_CONDITION_BEFORE_ANDOR:
					setting.setBooleanValue(panel.andOrBefore.isSelected());
					break;

				case BREAK_CONDITION_AFTER_ANDOR:
					setting.setBooleanValue(panel.andOrAfter.isSelected());
					break;

				case BREAK_CONDITION_BEFORE_OPENBRACE:
					setting.setBooleanValue(panel.conditionBeforeOpenParan.isSelected());
					break;

				case BREAK_CONDITION_AFTER_OPENBRACE:
					setting.setBooleanValue(panel.conditionAfterOpenParan.isSelected());
					break;

				case BREAK_CONDITION_BEFORE_CLOSEBRACE:
					setting.setBooleanValue(panel.conditionBeforeCloseParan.isSelected());
					break;

				case BREAK_CONDITION_AFTER_CLOSEBRACE:
					setting.setBooleanValue(panel.conditionAfterCloseParan.isSelected());
					break;

				case BREAK_BEFORE_BETWEEN:
					setting.setBooleanValue(panel.beforeBetween.isSelected());
					break;

				case BREAK_BEFORE_BETWEEN_AND:
					setting.setBooleanValue(panel.beforeBetweenAnd.isSelected());
					break;

				case BREAK_SUBSELECT_BEFORE_OPENBRACE:
					setting.setBooleanValue(panel.subQueryBeforeOpenParan.isSelected());
					break;

				case BREAK_SUBSELECT_AFTER_OPENBRACE:
					setting.setBooleanValue(panel.subQueryAfterOpenParan.isSelected());
					break;

				case BREAK_SUBSELECT_BEFORE_CLOSEBRACE:
					setting.setBooleanValue(panel.subQueryBeforeCloseParan.isSelected());
					break;

				case BREAK_SUBSELECT_AFTER_CLOSEBRACE:
					setting.setBooleanValue(panel.subQueryAfterCloseParan.isSelected());
					break;

				case BREAK_AFTER_JOIN:
					setting.setBooleanValue(panel.afterJoin.isSelected());
					break;

				case BREAK_BEFORE_ON_USING:
					setting.setBooleanValue(panel.beforeOnUsing.isSelected());
					break;

				case BREAK_BEFORE_CASE_WHEN:
					setting.setBooleanValue(panel.beforeWhen.isSelected());
					break;

				case BREAK_BEFORE_CASE_THEN:
					setting.setBooleanValue(panel.beforeThen.isSelected());
					break;

				case BREAK_BEFORE_CASE_ELSE:
					setting.setBooleanValue(panel.beforeElse.isSelected());
					break;

				case BREAK_BEFORE_CASE_END:
					setting.setBooleanValue(panel.beforeEnd.isSelected());
					break;

				case INDENT_CONDITION_IN_BRACKET:
					setting.setBooleanValue(panel.indentConditionInBrace.isSelected());
					break;

				case INDENT_LINES_BEGINNING_WITH_ANDOR:
					setting.setBooleanValue(panel.indentConditionAndOr.isSelected());
					break;

				case INDENT_SUBSELECT_IN_BRACKET:
					setting.setBooleanValue(panel.indentSubQueryInBrace.isSelected());
					break;

				case INDENT_CASE_THEN:
					setting.setBooleanValue(panel.indentThen.isSelected());
					break;

				case INDENT_CASE_ELSE:
					setting.setBooleanValue(panel.indentElse.isSelected());
					break;

				// The buttons are tested in order and the first selected one wins; if none of them
				// is selected, the setting keeps whatever value the array already had.
				case SPACE_AROUND_OPERATORS:
					if (panel.operatorNo.isSelected()) {
						setting.setValue(OperatorSpaceSettings.NO_SPACE);
					} else if (panel.operatorOneAround.isSelected()) {
						setting.setValue(OperatorSpaceSettings.ONE_SPACE_AROUND);
					}
					break;

				// Worked case: with commaOneAfter selected and commaNo and commaOneBefore cleared,
				// the chain reaches the third branch and stores
				// CommaSpaceSettings.ONE_SPACE_AFTER.
				case SPACE_AROUND_COMMAS:
					if (panel.commaNo.isSelected()) {
						setting.setValue(CommaSpaceSettings.NO_SPACE);
					} else if (panel.commaOneBefore.isSelected()) {
						setting.setValue(CommaSpaceSettings.ONE_SPACE_BEFORE);
					} else if (panel.commaOneAfter.isSelected()) {
						setting.setValue(CommaSpaceSettings.ONE_SPACE_AFTER);
					} else if (panel.commaOneAround.isSelected()) {
						setting.setValue(CommaSpaceSettings.ONE_SPACE_AROUND);
					}
					break;

				case SPACE_AROUND_BRACKETS:
					if (panel.braceNo.isSelected()) {
						setting.setValue(BracketSpaceSettings.NO_SPACE);
					} else if (panel.braceOneInside.isSelected()) {
						setting.setValue(BracketSpaceSettings.ONE_SPACE_INSIDE);
					} else if (panel.braceOneOutside.isSelected()) {
						setting.setValue(BracketSpaceSettings.ONE_SPACE_OUTSIDE);
					} else if (panel.braceOneAround.isSelected()) {
						setting.setValue(BracketSpaceSettings.ONE_SPACE_AROUND);
					}
					break;

				case BREAK_BEFORE_INSERT_CONDITION_WHEN:
					setting.setBooleanValue(panel.breakInsertBeforeWhen.isSelected());
					break;

				case BREAK_BEFORE_INSERT_CONDITION_THEN:
					setting.setBooleanValue(panel.breakInsertBeforeThen.isSelected());
					break;

				case BREAK_BEFORE_INSERT_CONDITION_ELSE:
					setting.setBooleanValue(panel.breakInsertBeforeElse.isSelected());
					break;

				case BREAK_BEFORE_INSERT_INTO:
					setting.setBooleanValue(panel.breakInsertBeforeInto.isSelected());
					break;

				case BREAK_BEFORE_INSERT_VALUES:
					setting.setBooleanValue(panel.breakInsertBeforeValues.isSelected());
					break;

				case BREAK_LIST_BEFORE_OPENBRACE:
					setting.setBooleanValue(panel.breakListCommaBeforeOpen.isSelected());
					break;

				case BREAK_LIST_AFTER_OPENBRACE:
					setting.setBooleanValue(panel.breakListCommaAfterOpen.isSelected());
					break;

				case BREAK_LIST_BEFORE_CLOSEBRACE:
					setting.setBooleanValue(panel.breakListCommaBeforeClose.isSelected());
					break;

				case BREAK_LIST_AFTER_CLOSEBRACE:
					setting.setBooleanValue(panel.breakListCommaAfterClose.isSelected());
					break;

				case VALUES_IN_INSERT_VALUES_PER_LINE:
					setting.setNumberValue((Integer) panel.itemsValuesList.getValue());
					break;

				case VALUES_IN_INSERT_COLUMNS_PER_LINE:
					setting.setNumberValue((Integer) panel.itemsColumnsList.getValue());
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Pushes each setting in the array into its widget, the inverse of saveUserSettings, so a load
	 * followed by a save of the same array gives back the same values. Once listeners are
	 * attached, as during import, the combo and spinner updates here can fire
	 * SettingChangeListener, so the preview may be reapplied while the load is still in progress.
	 */
	private void loadUserSettings(UserSetting[] settings) {

		for (UserSetting setting : settings) {
			switch (setting.getSetting()) {
				case CASE_SETTING:
					panel.keywordCase.setSelectedItem(setting.getValue());
					break;

				case KEYWORD_ALIGNMENT:
					panel.keywordAligment.setSelectedItem(setting.getValue());
					break;

				case VALUES_IN_IN_LIST_PER_LINE:
					// numberValue is passed straight to the spinner, so the stored number becomes
					// the spinner value that saveUserSettings later reads back through the Integer
					// cast.
					panel.itemsInList.setValue(setting.numberValue());
					break;

				case VALUES_IN_PARAM_LIST_PER_LINE:
					panel.itemsParamList.setValue(setting.numberValue());
					break;

				case BREAK_LIST_BEFORE_COMMA:
					panel.listBeforeComma.setSelected(setting.booleanValue());
					break;

				case BREAK_LIST_AFTER_COMMA:
					panel.listAfterComma.setSelected(setting.booleanValue());
					break;

				case BREAK_LIST_BEFORE_CONCAT:
					panel.listBeforeConcat.setSelected(setting.booleanValue());
					break;

				case BREAK_LIST_AFTER_CONCAT:
					panel.listAfterConcat.setSelected(setting.booleanValue());
					break;

				case BREAK_AFTER_KEYWORD:
					panel.keywordsAfter.setSelected(setting.booleanValue());
					break;

				case BREAK_AROUND_SETCLAUSE:
					panel.setBefore.setSelected(setting.booleanValue());
					break;

				case BREAK_CONDITION_BEFORE_ANDOR:
					panel.andOrBefore.setSelected(setting.booleanValue());
					break;

				case BREAK_CONDITION_AFTER_ANDOR:
					panel.andOrAfter.setSelected(setting.booleanValue());
					break;

				case BREAK_CONDITION_BEFORE_OPENBRACE:
					panel.conditionBeforeOpenParan.setSelected(setting.booleanValue());
					break;

				case BREAK_CONDITION_AFTER_OPENBRACE:
					panel.conditionAfterOpenParan.setSelected(setting.booleanValue());
					break;

				case BREAK_CONDITION_BEFORE_CLOSEBRACE:
					panel.conditionBeforeCloseParan.setSelected(setting.booleanValue());
					break;

				case BREAK_CONDITION_AFTER_CLOSEBRACE:
					panel.conditionAfterCloseParan.setSelected(setting.booleanValue());
					break;

				case BREAK_BEFORE_BETWEEN:
					panel.beforeBetween.setSelected(setting.booleanValue());
					break;

				case BREAK_BEFORE_BETWEEN_AND:
					panel.beforeBetweenAnd.setSelected(setting.booleanValue());
					break;

				case BREAK_SUBSELECT_BEFORE_OPENBRACE:
					panel.subQueryBeforeOpenParan.setSelected(setting.booleanValue());
					break;

				case BREAK_SUBSELECT_AFTER_OPENBRACE:
					panel.subQueryAfterOpenParan.setSelected(setting.booleanValue());
					break;

				case BREAK_SUBSELECT_BEFORE_CLOSEBRACE:
					panel.subQueryBeforeCloseParan.setSelected(setting.booleanValue());
					break;

				case BREAK_SUBSELECT_AFTER_CLOSEBRACE:
					panel.subQueryAfterCloseParan.setSelected(setting.booleanValue());
					break;

				case BREAK_AFTER_JOIN:
					panel.afterJoin.setSelected(setting.booleanValue());
					break;

				case BREAK_BEFORE_ON_USING:
					panel.beforeOnUsing.setSelected(setting.booleanValue());
					break;

				case BREAK_BEFORE_CASE_WHEN:
					panel.beforeWhen.setSelected(setting.booleanValue());
					break;

				case BREAK_BEFORE_CASE_THEN:
					panel.beforeThen.setSelected(setting.booleanValue());
					break;

				case BREAK_BEFORE_CASE_ELSE:
					panel.beforeElse.setSelected(setting.booleanValue());
					break;

				case BREAK_BEFORE_CASE_END:
					panel.beforeEnd.setSelected(setting.booleanValue());
					break;

				case INDENT_CONDITION_IN_BRACKET:
					panel.indentConditionInBrace.setSelected(setting.booleanValue());
					break;

				case INDENT_LINES_BEGINNING_WITH_ANDOR:
					panel.indentConditionAndOr.setSelected(setting.booleanValue());
					break;

				case INDENT_SUBSELECT_IN_BRACKET:
					panel.indentSubQueryInBrace.setSelected(setting.booleanValue());
					break;

				case INDENT_CASE_THEN:
					panel.indentThen.setSelected(setting.booleanValue());
					break;

				case INDENT_CASE_ELSE:
					panel.indentElse.setSelected(setting.booleanValue());
					break;

				case SPACE_AROUND_OPERATORS:
					// The stored value is cast to the spacing enum, and only the button matching
					// that constant is set to selected; the other buttons of the group are not
					// touched here.
					switch ((OperatorSpaceSettings) setting.getValue()) {
						case NO_SPACE:
							panel.operatorNo.setSelected(true);
							break;
						case ONE_SPACE_AROUND:
							panel.operatorOneAround.setSelected(true);
							break;
					}
					break;

				case SPACE_AROUND_COMMAS:
					// Each of the four CommaSpaceSettings constants maps to one button, matching
					// the order of the else-if chain in saveUserSettings.
					switch ((CommaSpaceSettings) setting.getValue()) {
						case NO_SPACE:
							panel.commaNo.setSelected(true);
							break;
						case ONE_SPACE_BEFORE:
							panel.commaOneBefore.setSelected(true);
							break;
						case ONE_SPACE_AFTER:
							panel.commaOneAfter.setSelected(true);
							break;
						case ONE_SPACE_AROUND:
							panel.commaOneAround.setSelected(true);
							break;
					}
					break;

				case SPACE_AROUND_BRACKETS:
					// Same mapping as the comma spacing above: the four BracketSpaceSettings
					// constants each select one brace button.
					switch ((BracketSpaceSettings) setting.getValue()) {
						case NO_SPACE:
							panel.braceNo.setSelected(true);
							break;
						case ONE_SPACE_INSIDE:
							panel.braceOneInside.setSelected(true);
							break;
						case ONE_SPACE_OUTSIDE:
							panel.braceOneOutside.setSelected(true);
							break;
						case ONE_SPACE_AROUND:
							panel.braceOneAround.setSelected(true);
							break;
					}

					break;

				case BREAK_BEFORE_INSERT_CONDITION_WHEN:
					panel.breakInsertBeforeWhen.setSelected(setting.booleanValue());
					break;

				case BREAK_BEFORE_INSERT_CONDITION_THEN:
					panel.breakInsertBeforeThen.setSelected(setting.booleanValue());
					break;

				case BREAK_BEFORE_INSERT_CONDITION_ELSE:
					panel.breakInsertBeforeElse.setSelected(setting.booleanValue());
					break;

				case BREAK_BEFORE_INSERT_INTO:
					panel.breakInsertBeforeInto.setSelected(setting.booleanValue());
					break;

				case BREAK_BEFORE_INSERT_VALUES:
					panel.breakInsertBeforeValues.setSelected(setting.booleanValue());
					break;

				case BREAK_LIST_BEFORE_OPENBRACE:
					panel.breakListCommaBeforeOpen.setSelected(setting.booleanValue());
					break;

				case BREAK_LIST_AFTER_OPENBRACE:
					panel.breakListCommaAfterOpen.setSelected(setting.booleanValue());
					break;

				case BREAK_LIST_BEFORE_CLOSEBRACE:
					panel.breakListCommaBeforeClose.setSelected(setting.booleanValue());
					break;

				case BREAK_LIST_AFTER_CLOSEBRACE:
					panel.breakListCommaAfterClose.setSelected(setting.booleanValue());
					break;

				case VALUES_IN_INSERT_VALUES_PER_LINE:
					panel.itemsValuesList.setValue(setting.numberValue());
					break;

				case VALUES_IN_INSERT_COLUMNS_PER_LINE:
					panel.itemsColumnsList.setValue(setting.numberValue());
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Starts from a clone of originalSettings, so every setting kind is present even if a widget
	 * has no matching case. The widgets then overwrite it, and the result is loaded into the
	 * shared formatter. originalSettings itself is never changed here, which is what lets
	 * setVisible(false) revert the preview.
	 */
	private void applyUserSettings() {
		UserSetting[] settings = FormatterSettingHelper.clone(originalSettings);

		saveUserSettings(settings);
		PLSQLFormat.getInstance().loadSettings(settings);
	}

	/**
	 * Static, so it holds no reference to the dialog; it formats whatever text component and edit
	 * support it was given.
	 */
	private static class FormatAction extends AbstractAction {
		private JTextComponent textSource;
		private EditSupport editSupport;

		public FormatAction(JTextComponent source, EditSupport support) {
			this.textSource = source;
			this.editSupport = support;
			putValue(Action.NAME, formatAction);
			putValue(Action.ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_F());
			putValue(Action.MNEMONIC_KEY, KeyEvent.VK_F);
			putValue(Action.SHORT_DESCRIPTION, "Format SQL");
			putValue(Action.LONG_DESCRIPTION, "Format SQL");
			putValue(Action.SMALL_ICON, AppIcon.format());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Texts shorter than 10 characters are left alone; for example "select 1" has 8
			// characters and returns here without formatting.
			if (textSource.getText().length() < 10) {
				return;
			}

			// Formats the whole document, from offset 0 to the document's full length, and passes
			// the shared editSupport to Formatter.format.
			Formatter.format(this.textSource, 0, this.textSource.getDocument().getLength(), editSupport, false);
		}
	}

	/**
	 * Makes the current widget state the new committed baseline, both in memory and in the
	 * persisted store.
	 */
	private class SaveAction extends AbstractAction {
		public SaveAction() {
			putValue(Action.NAME, saveAction);
			putValue(Action.ACCELERATOR_KEY, AcceleratorKeys.CTRL_S());
			putValue(Action.MNEMONIC_KEY, KeyEvent.VK_S);
			putValue(Action.SHORT_DESCRIPTION, "Save Settings");
			putValue(Action.LONG_DESCRIPTION, "Save Settings");
			putValue(Action.SMALL_ICON, AppIcon.save());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Order matters: the widgets are applied to the formatter first, then the snapshot is
			// re-read from the formatter, so originalSettings now matches what was applied and
			// hiding the dialog no longer reverts it.
			applyUserSettings();
			originalSettings = FormatterSettingHelper.clone(PLSQLFormat.getInstance().getSettings());
			FormatterSettingHelper.saveFormatterSettings(originalSettings);
		}
	}

	/**
	 * Writes the widget state to a file the user picks; the formatter and originalSettings are
	 * left as they are.
	 */
	private class ExportAction extends AbstractAction {
		public ExportAction() {
			putValue(Action.NAME, exportAction);
			putValue(Action.MNEMONIC_KEY, KeyEvent.VK_E);
			putValue(Action.SHORT_DESCRIPTION, "Export Settings");
			putValue(Action.LONG_DESCRIPTION, "Export Settings");
			putValue(Action.SMALL_ICON, AppIcon.exportIcon());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			JFileChooser chooser = new JFileChooser();

			chooser.setDialogTitle("Export Settings");
			chooser.setDialogType(JFileChooser.SAVE_DIALOG);
			// Directories pass the filter so the user can move between folders; plain files are
			// listed only when their name ends with ".settings".
			chooser.setFileFilter(new FileFilter() {
				@Override
				public boolean accept(File f) {
					if (f.isDirectory()) {
						return true;
					} else if (!f.isDirectory() && f.getName().endsWith(".settings")) {
						return true;
					}

					return false;
				}

				@Override
				public String getDescription() {
					return "Formatter Settings (*.settings)";
				}
			});
			chooser.setMultiSelectionEnabled(false);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

			Component c = SwingUtilities.getWindowAncestor(FormatterDialog.this);
			int option = chooser.showSaveDialog(c);

			if (option == JFileChooser.APPROVE_OPTION) {
				File file = chooser.getSelectedFile();

				try {

					// An extension is added only when the name has no dot at all: a chosen name
					// "fmt" becomes the canonical path plus "fmt.settings", while "fmt.cfg" is
					// kept as is.
					if (file.getName().indexOf(".") == -1) {
						file = new File(file.getCanonicalPath() + ".settings");
					}

					// The export array is built like applyUserSettings builds its array, from a
					// clone of the committed snapshot overwritten by the widgets, so kinds with no
					// widget keep their committed values.
					UserSetting[] settings = FormatterSettingHelper.clone(originalSettings);
					saveUserSettings(settings);

					FileWriter writer = new FileWriter(file);
					BufferedWriter bw = new BufferedWriter(writer);
					// The finally block closes the writers whether or not saveSettings throws; an
					// IOException from either place reaches the catch below and is shown to the
					// user.
					try {
						UserSettingLoader.saveSettings(bw, settings);
					} finally {
						bw.close();
						writer.close();
					}
				} catch (IOException ex) {
					// An IO failure during path resolution, opening or writing is reported in a
					// modal message box instead of being thrown out of the action.
					JOptionPane.showMessageDialog(FormatterDialog.this, "Unable to save file :" + ex.getMessage(), "Save Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * Reads settings from a file into the widgets and applies them to the formatter as a preview.
	 * originalSettings is not changed, so the imported values last only until the dialog is
	 * hidden, unless Save is pressed first.
	 */
	private class ImportAction extends AbstractAction {
		public ImportAction() {
			putValue(Action.NAME, importAction);
			putValue(Action.MNEMONIC_KEY, KeyEvent.VK_I);
			putValue(Action.SHORT_DESCRIPTION, "Import Settings");
			putValue(Action.LONG_DESCRIPTION, "Import Settings");
			putValue(Action.SMALL_ICON, AppIcon.importIcon());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			JFileChooser chooser = new JFileChooser();

			chooser.setDialogTitle("Import Settings");
			chooser.setDialogType(JFileChooser.OPEN_DIALOG);
			chooser.setFileFilter(new FileFilter() {
				@Override
				public boolean accept(File f) {
					if (f.isDirectory()) {
						return true;
					} else if (!f.isDirectory() && f.getName().endsWith(".settings")) {
						return true;
					}

					return false;
				}

				@Override
				public String getDescription() {
					return "Formatter Settings (*.settings)";
				}
			});
			chooser.setMultiSelectionEnabled(false);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

			Component c = SwingUtilities.getWindowAncestor(FormatterDialog.this);
			int option = chooser.showOpenDialog(c);

			if (option == JFileChooser.APPROVE_OPTION) {
				File file = chooser.getSelectedFile();

				try {

					// Applies the same rule as export, so a name typed without any dot is looked
					// up with ".settings" appended.
					if (file.getName().indexOf(".") == -1) {
						file = new File(file.getCanonicalPath() + ".settings");
					}

					FileReader reader = new FileReader(file);

					try {
						// Setting kinds that the file does not contain leave their widgets as they
						// were; applyUserSettings then rebuilds the full array from
						// originalSettings plus every widget.
						UserSetting[] settings = UserSettingLoader.loadSettings(reader);
						loadUserSettings(settings);
						applyUserSettings();
					} finally {
						// The reader is closed whether or not the load or apply throws; IO
						// failures reach the catch below.
						reader.close();
					}
				}

				catch (IOException ex) {
					JOptionPane.showMessageDialog(FormatterDialog.this, "Unable to import file :" + ex.getMessage(), "Save Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * Every edit follows the same path: apply the widget state to the shared formatter, then rerun
	 * the Format action on the editor text so the preview reflects the new settings.
	 */
	private class SettingChangeListener implements ActionListener, ChangeListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			applyUserSettings();
			// The action is looked up by key in the ActionMap and called with a null event, which
			// FormatAction ignores; its under-10-character guard still applies.
			panel.getActionMap().get(FormatterDialog.formatAction).actionPerformed(null);
		}

		@Override
		public void stateChanged(ChangeEvent e) {
			// Spinner changes take the same path as button and combo changes, so a step from 1 to
			// 2 items per line reformats the preview at once.
			applyUserSettings();
			panel.getActionMap().get(FormatterDialog.formatAction).actionPerformed(null);
		}
	}

	/**
	 * Overrides setVisible to reset the settings and also to
	 * format text if the text area is loaded with a text
	 * 
	 * @param value
	 */
	@Override
	public void setVisible(boolean value) {
		// Hiding restores the committed snapshot to the shared formatter before the dialog closes,
		// so settings that were only previewed do not leak into other users of PLSQLFormat.
		if (!value) {
			PLSQLFormat.getInstance().loadSettings(originalSettings);
			super.setVisible(value);
			return;
		}

		// Formatting runs before super.setVisible, so text set through setSQL is already formatted
		// with the current settings when the dialog appears; empty text is skipped here.
		if (panel.editorScrollPane.getEditor().getText() != null && panel.editorScrollPane.getEditor().getText().length() > 0) {
			panel.getActionMap().get(FormatterDialog.formatAction).actionPerformed(null);
		}

		super.setVisible(value);
	}
}
