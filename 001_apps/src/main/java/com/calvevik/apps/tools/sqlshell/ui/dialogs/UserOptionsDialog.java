/*
 * Edits the application's user settings in a modal Swing dialog by copying values from the
 * settings objects into the controls of a UserOptionsPanel and writing them back. Each time the
 * dialog is shown, it reloads from the current UserSettings instance, so closing without applying
 * discards edits. Apply first validates the proxy port, then applyOptions changes the shared
 * settings objects in place. Apply and Save also persists them through UserSettings.save and keeps
 * the dialog open if saving fails. Reset fills the controls from the default settings without
 * storing anything, and two inner combo-box models supply theme names and sorted font names.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.editor.synhigh.CommonSynHighRegistry;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.settings.CodeFoldLevel;
import com.calvevik.apps.tools.sqlshell.settings.ProxyServer;
import com.calvevik.apps.tools.sqlshell.settings.SessionLevel;
import com.calvevik.apps.tools.sqlshell.settings.SessionManagement;
import com.calvevik.apps.tools.sqlshell.settings.Settings;
import com.calvevik.apps.tools.sqlshell.settings.UserInterface;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIDarkTheme;
import com.calvevik.apps.tools.sqlshell.ui.theme.UILightTheme;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SpinnerNumberModel;

/**
 * User Options Dialog.
 * 
 */
public class UserOptionsDialog extends CommonDialog {

    /**
     * The panel holding every control; configureSettings and applyOptions read and write its
     * fields directly.
     */
    private UserOptionsPanel options;
    /**
     * Theme choices, used both when loading (name to index) and when applying (index to name).
     */
    private LAFModel model = new LAFModel();
    /**
     * Each font combo gets its own FontModel so the three selections stay independent, at the cost
     * of enumerating system fonts three times.
     */
    private FontModel editorFontListModel = new FontModel();
    private FontModel resultsFallbackFont1ListModel = new FontModel();
    private FontModel resultsFallbackFont2ListModel = new FontModel();

    /**
     * @param owner Parent of this dialog.
     */
    public UserOptionsDialog(final JFrame owner) {
        // Modal, so showing the dialog blocks the caller until it is hidden by Apply, Apply and
        // Save, or closing.
        super(owner, "Options", true);
        setLayout(new GridLayout(1, 1));
        options = new UserOptionsPanel();
        getContentPane().add(options);

        options.apply.setMnemonic(KeyEvent.VK_A);
        options.apply.setToolTipText("Apply changes only to this session.");

        options.applyAndSave.setMnemonic(KeyEvent.VK_S);
        options.applyAndSave.setToolTipText("Apply changes permanently.");

        options.resetToDefaults.setMnemonic(KeyEvent.VK_R);
        options.resetToDefaults.setToolTipText("Restore default settings.");

        // Pressing Enter in the dialog triggers Apply and Save, which includes the port check and
        // the save.
        getRootPane().setDefaultButton(options.applyAndSave);

        options.apply.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Validation runs before anything is copied, so a bad port leaves the settings
                // untouched and the dialog open.
                if (!isProxyPortValid()) {
                    return;
                }
                applyOptions();
                setVisible(false);
            }

        });
        options.apply.setMnemonic(KeyEvent.VK_A);

        options.applyAndSave.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (!isProxyPortValid()) {
                    return;
                }
                applyOptions();
                // applyOptions has already changed the in-memory settings; if saving fails they
                // stay changed for this session while the dialog remains open for another try.
                boolean result = saveOptions();
                if (result) {
                    setVisible(false);
                }
            }

        });
        options.applyAndSave.setMnemonic(KeyEvent.VK_S);

        options.resetToDefaults.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Only Yes resets; No and Cancel both leave the controls as they are. A reset only
                // changes the controls, and nothing is stored until Apply or Apply and Save.
                int option = JOptionPane.showConfirmDialog(
                    UserOptionsDialog.this, "Do you want to reset the settings to default values?", "Warning",
                    JOptionPane.YES_NO_CANCEL_OPTION);
                if (option == JOptionPane.YES_OPTION) {
                    loadDefaultSettings();
                }
            }

        });

        options.lookAndFeelLabel.setText("Theme (Needs Restart of CloudMiner)");
        options.lookAndFeel.setModel(model);

        // FontModel.addElement fires no list events, so extra entries must be added before the
        // model is attached below; "Standard" is sorted in among the system font names rather than
        // placed first.
        editorFontListModel.addElement("Standard");

        options.editorFontList.setModel(editorFontListModel);
        options.resultsFallbackFont1List.setModel(resultsFallbackFont1ListModel);
        options.resultsFallbackFont2List.setModel(resultsFallbackFont2ListModel);

        String[] names = CommonSynHighRegistry.getAvailableThemeNames();
        // Plain String.compareTo ordering is case-sensitive, so every upper-case initial sorts
        // before any lower-case one, for example "Zebra" before "alpha".
        Arrays.sort(names, new Comparator<String>() {

            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        options.synHighTheme.setModel(new DefaultComboBoxModel<String>(names));
        // Hidden controls still take part in loading and applying, so their stored values are read
        // into the controls and written back on each apply.
        options.synHighTheme.setVisible(false);
        options.synHighThemeLabel.setVisible(false);

        CodeFoldLevel[] levels = CodeFoldLevel.values();
        options.codeFoldLevel.setModel(new DefaultComboBoxModel<CodeFoldLevel>(levels));
        options.codeFoldLevel.setVisible(false);
        options.codeFoldLevelLabel.setVisible(false);

        // Initial value 2, allowed range 0 to 10 in steps of 1; configureSettings then replaces
        // the value with the stored one.
        options.tabSize.setModel(new SpinnerNumberModel(2, 0, 10, 1));

        options.enableAutoIndentation.setVisible(false);
        options.enableCurrentLineHighlighting.setVisible(false);
        options.enableUseSpacesForIndentation.setVisible(false);
        options.enableHeaderCopy.setVisible(false);

        setResizable(true);
        setSize(600, 650);
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * Reloading on every show makes the controls reflect the stored settings rather than leftovers
     * from an earlier unapplied edit.
     */
    @Override
    public void setVisible(final boolean value) {
        if (value) {
            loadSettings();
        }
        super.setVisible(value);
    }

    private void loadSettings() {
        Settings settings = UserSettings.getInstance();
        configureSettings(settings);
    }

    private void loadDefaultSettings() {
        Settings settings = UserSettings.getDefaultSettings();
        configureSettings(settings);
    }

    /**
     * Pushes one Settings object into the controls; normal loading and reset share it, so both
     * fill exactly the same fields. The user interface, proxy and session sections are
     * dereferenced without null checks.
     */
    private void configureSettings(final Settings settings) {
        final UserInterface ui = settings.getUserInterface();
        options.enableShowNulls.setSelected(ui.isShowNullsInGrid());
        options.enableHeaderCopy.setSelected(ui.isCopyColumnHeaderOnDoubleClick());
        options.enableCellCopy.setSelected(ui.isCopyTableCellOnDoubleClick());
        // A null or unknown theme name maps to the dark theme's position; see
        // LAFModel.getIndexFor.
        options.lookAndFeel.setSelectedIndex(model.getIndexFor(ui.getLookAndFeel()));

        options.enableVisibleTabsAndSpaces.setSelected(ui.isShowTabsAndSpaces());
        // A missing tab size shows as 2, matching the spinner's initial value.
        options.tabSize.setValue(new Integer((ui.getTabSize() == null ? 2 : ui.getTabSize().intValue())));
        options.enableUseSpacesForIndentation.setSelected(ui.isUseSpacesForIndent());
        options.enableEchoCharsForPassword.setSelected(ui.isUseEchocharPasswords());
        options.enableSyntaxHighlighting.setSelected(ui.isSyntaxHighlighting());
        options.synHighTheme.setSelectedItem(ui.getSyntaxHighlightTheme());
        options.enableWordWrap.setSelected(ui.isWordWrap());
        options.enableAutoIndentation.setSelected(ui.isAutoIndent());
        options.enableRuler.setSelected(ui.isRuler());
        options.enableMatchingBraces.setSelected(ui.isMatchingBraces());
        options.enableMatchingWords.setSelected(ui.isMatchingTextHighlighting());
        options.enableVisibleLineBreaks.setSelected(ui.isLineBreaks());
        options.enableBlockSelection.setSelected(ui.isBlockSelection());
        options.enableCurrentLineHighlighting.setSelected(ui.isCursorIndicator());
        options.enableLineNumbers.setSelected(ui.isLineNumbers());
        options.enableRightMargin.setSelected(ui.isLineLimit());
        options.enableCodeFolds.setSelected(ui.isShowCodeFolds());
        options.enableCurrentCodeFoldHighlighting.setSelected(ui.isHighlightCurrentCodeFold());
        // A missing fold level falls back to PROGRAM_UNIT_ONLY.
        options.codeFoldLevel.setSelectedItem((ui.getCodeFoldLevel() == null ? CodeFoldLevel.PROGRAM_UNIT_ONLY : ui
                .getCodeFoldLevel()));
        options.editorFontList.setSelectedItem(ui.getEditorFont());
        options.resultsFallbackFont1List.setSelectedItem(ui.getResultsFallbackFont1());
        options.resultsFallbackFont2List.setSelectedItem(ui.getResultsFallbackFont2());

        final ProxyServer proxyServer = settings.getProxyServer();
        options.useProxy.setSelected(proxyServer.isUseProxy());
        options.proxyHost.setText(proxyServer.getProxyHost());
        // A missing port is shown as 80; for example, a stored null becomes the text "80", which a
        // later apply stores as port 80.
        options.proxyPort.setText(String.valueOf((proxyServer.getProxyPort() == null ? 80 : proxyServer.getProxyPort()
                .intValue())));

        final SessionManagement sessionManagement = settings.getSessionManagement();
        // Only USER and CONNECTION select a radio button; any other level leaves the buttons as
        // they were.
        switch (sessionManagement.getSessionLevel()) {
        case USER:
            options.userLevel.setSelected(true);
            break;
        case CONNECTION:
            options.connectionLevel.setSelected(true);
            break;
        default:
            break;
        }
        options.loadCodeBrowerObjectsOnAct.setSelected(sessionManagement.isLoadCodeBrowserOnActivation());
        options.loadSessionOnStartup.setSelected(sessionManagement.isLoadSessionOnStartup());
        options.saveSessionOnExit.setSelected(sessionManagement.isSaveSessionOnExit());
    }

    /**
     * Writes every control back into the live objects returned by UserSettings.getInstance, so
     * changes take effect in memory at once, and persisting is left to saveOptions. Callers run
     * isProxyPortValid first, because the BigInteger parse of the port below would otherwise
     * throw.
     */
    private void applyOptions() {
        Settings settings = UserSettings.getInstance();

        final UserInterface ui = settings.getUserInterface();

        ui.setUseEchocharPasswords(options.enableEchoCharsForPassword.isSelected());
        ui.setLookAndFeel(model.getName(options.lookAndFeel.getSelectedIndex()));
        ui.setShowNullsInGrid(options.enableShowNulls.isSelected());
        ui.setCopyColumnHeaderOnDoubleClick(options.enableHeaderCopy.isSelected());
        ui.setCopyTableCellOnDoubleClick(options.enableCellCopy.isSelected());
        ui.setWordWrap(options.enableWordWrap.isSelected());
        ui.setAutoIndent(options.enableAutoIndentation.isSelected());
        ui.setBlockSelection(options.enableBlockSelection.isSelected());
        ui.setRuler(options.enableRuler.isSelected());
        ui.setMatchingBraces(options.enableMatchingBraces.isSelected());
        ui.setMatchingTextHighlighting(options.enableMatchingWords.isSelected());
        ui.setCursorIndicator(options.enableCurrentLineHighlighting.isSelected());
        ui.setLineLimit(options.enableRightMargin.isSelected());
        ui.setLineNumbers(options.enableLineNumbers.isSelected());
        ui.setShowTabsAndSpaces(options.enableVisibleTabsAndSpaces.isSelected());
        ui.setUseSpacesForIndent(options.enableUseSpacesForIndentation.isSelected());
        ui.setLineBreaks(options.enableVisibleLineBreaks.isSelected());
        ui.setSyntaxHighlighting(options.enableSyntaxHighlighting.isSelected());
        // The spinner yields an Integer; converting through its decimal string, for example 4 to
        // "4" to BigInteger 4, produces the BigInteger type the settings use.
        ui.setTabSize(new BigInteger(String.valueOf(options.tabSize.getValue())));
        ui.setSyntaxHighlightTheme((String) options.synHighTheme.getSelectedItem());
        ui.setShowCodeFolds(options.enableCodeFolds.isSelected());
        ui.setHighlightCurrentCodeFold(options.enableCurrentCodeFoldHighlighting.isSelected());
        ui.setCodeFoldLevel((CodeFoldLevel) options.codeFoldLevel.getSelectedItem());
        ui.setEditorFont((String) options.editorFontList.getSelectedItem());
        ui.setResultsFallbackFont1((String) options.resultsFallbackFont1List.getSelectedItem());
        ui.setResultsFallbackFont2((String) options.resultsFallbackFont2List.getSelectedItem());

        final ProxyServer proxyServer = settings.getProxyServer();
        proxyServer.setUseProxy(options.useProxy.isSelected());
        proxyServer.setProxyHost(options.proxyHost.getText());
        // An empty port field keeps the previously stored port instead of clearing it.
        if (!"".equals(options.proxyPort.getText())) {
            proxyServer.setProxyPort(new BigInteger(options.proxyPort.getText()));
        }
        final SessionManagement sessionManagement = settings.getSessionManagement();
        // If neither radio button is selected, the stored session level is left unchanged.
        if (options.userLevel.isSelected()) {
            sessionManagement.setSessionLevel(SessionLevel.USER);
        } else if (options.connectionLevel.isSelected()) {
            sessionManagement.setSessionLevel(SessionLevel.CONNECTION);
        }
        sessionManagement.setLoadCodeBrowserOnActivation(options.loadCodeBrowerObjectsOnAct.isSelected());
        sessionManagement.setLoadSessionOnStartup(options.loadSessionOnStartup.isSelected());
        sessionManagement.setSaveSessionOnExit(options.saveSessionOnExit.isSelected());
    }

    /**
     * Returns false and reports the error to the user when the proxy port field is not empty and
     * not a number.
     */
    private boolean isProxyPortValid() {
        // Mirrors the parse in applyOptions: text passes if new BigInteger accepts it, so "8080"
        // passes and "80a" fails. An empty field passes because applyOptions skips it.
        String port = options.proxyPort.getText();
        if (!"".equals(port)) {
            try {
                new BigInteger(port);
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(UserOptionsDialog.this, "The proxy port must be a number.", "Error",
                    JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Reports the failure to the user and returns false so the caller keeps the dialog open.
     */
    private boolean saveOptions() {
        if (!UserSettings.save()) {
            JOptionPane.showMessageDialog(UserOptionsDialog.this, "Unable to save options.", "Error",
                JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Shows a Font by its name instead of its toString text; a null value, such as an empty
     * selection, passes through unchanged.
     */
    private class FontListCellRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
            if (value != null) {
                Font font = (Font) value;
                value = font.getName();
            }
            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
    }

    /**
     * Keeps its own sorted list of unique font names and overrides getSize and getElementAt, so
     * the list shown comes only from fontList while the superclass still tracks the selected item.
     */
    private class FontModel extends DefaultComboBoxModel {
        private ArrayList<String> fontList = new ArrayList<String>();

        public FontModel() {
            // getAllFonts can return several Font objects sharing a name; the contains check keeps
            // one entry per name, so two fonts named alike become a single list item.
            Font[] systemFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
            for (Font font : systemFonts) {
                if (!fontList.contains(font.getName())) {
                    fontList.add(font.getName());
                }
            }
            sortList();
        }

        @Override
        public int getSize() {
            return fontList.size();
        }

        @Override
        public Object getElementAt(int index) {
            return fontList.get(index);
        }

        /**
         * Re-sorts after each insertion, so the list stays in String order whatever the insertion
         * order; no ListDataEvent is fired.
         */
        @Override
        public void addElement(Object fontName) {
            fontList.add((String) fontName);
            sortList();
        }

        /**
         * Returns 0 for an unknown name, which is the first name in sort order, not a "no match"
         * marker.
         */
        public int getIndexFor(final String fontName) {
            int index = fontList.indexOf(fontName);

            if (index != -1) {
                return index;
            }

            return 0;
        }

        public void sortList() {
            fontList.sort(new Comparator<String>() {

                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
        }
    }

    /**
     * Fixed two-entry list of theme names, dark at index 0 and light at index 1.
     */
    private class LAFModel extends DefaultComboBoxModel {
        private ArrayList<String> laf = new ArrayList<String>();

        public LAFModel() {
            laf.add(UIDarkTheme.NAME);
            laf.add(UILightTheme.NAME);
        }

        @Override
        public int getSize() {
            return laf.size();
        }

        @Override
        public Object getElementAt(int index) {
            return laf.get(index);
        }

        public String getName(final int index) {
            return laf.get(index);
        }

        /**
         * Looks for an exact match first, then falls back to the position of the dark theme; for
         * example, null skips the first loop and returns 0.
         */
        public int getIndexFor(final String themeName) {
            int index = 0;
            if (themeName != null) {
                for (String info : laf) {
                    if (info.equals(themeName)) {
                        return index;
                    }
                    index++;
                }
            }

            // The counter is reset because the first loop may have advanced it to the end of the
            // list.
            index = 0;
            for (String info : laf) {
                if (info.equals(UIDarkTheme.NAME)) {
                    return index;
                }
                index++;
            }

            return 0;
        }
    }
}
