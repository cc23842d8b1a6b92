/*
 * Builds a tabbed options form and exposes every widget as a public field, so other code can put
 * option values into it and read them back. The constructor only calls initComponents. That method
 * first creates every component, then sets texts and borders, then builds nested GroupLayout
 * layouts from the innermost titled panels outward. It adds each finished page to the Connections
 * tabbed pane and places a row of Reset to Defaults, Apply and Apply & Save buttons under the
 * tabs. The class attaches no listeners and adds no combo box items, so any button handling or
 * list contents must come from code that holds the panel.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

/**
 * Being a plain JPanel, the whole form can be placed into any Swing container. Its state lives
 * entirely in the Swing components it holds.
 */
public class UserOptionsPanel extends javax.swing.JPanel 
{
    /**
     * All construction happens synchronously inside this call. As with any Swing component, create
     * it on the event dispatch thread.
     */
    public UserOptionsPanel()
    {
        initComponents();
    }

    /**
     * Works in three phases that must stay in this order: create all components, set their texts
     * and borders, then build layouts. A layout group that refers to a field before that field is
     * assigned would receive null. Pages are laid out before Connections.addTab receives them, and
     * the outer layout on this panel comes last.
     */
    private void initComponents()
    {

        // Every field is assigned in this block before any layout call below refers to it.
        sessionLevelGroup = new javax.swing.ButtonGroup();
        navigatorAlignmentGroup = new javax.swing.ButtonGroup();
        // The tabbed pane that receives the three option pages in order. It sits above the button
        // row in the outer layout.
        Connections = new javax.swing.JTabbedPane();
        userInterface = new javax.swing.JPanel();
        resultsSectionSettingsPanel = new javax.swing.JPanel();
        enableShowNulls = new javax.swing.JCheckBox();
        enableCellCopy = new javax.swing.JCheckBox();
        enableHeaderCopy = new javax.swing.JCheckBox();
        worksheetSettingsPanel = new javax.swing.JPanel();
        enableMatchingWords = new javax.swing.JCheckBox();
        enableMatchingBraces = new javax.swing.JCheckBox();
        codeFoldLevelLabel = new javax.swing.JLabel();
        // Created empty; no items are added anywhere in this class.
        codeFoldLevel = new javax.swing.JComboBox<>();
        enableWordWrap = new javax.swing.JCheckBox();
        enableAutoIndentation = new javax.swing.JCheckBox();
        enableBlockSelection = new javax.swing.JCheckBox();
        enableRuler = new javax.swing.JCheckBox();
        enableCurrentLineHighlighting = new javax.swing.JCheckBox();
        enableCodeFolds = new javax.swing.JCheckBox();
        enableSyntaxHighlighting = new javax.swing.JCheckBox();
        enableVisibleLineBreaks = new javax.swing.JCheckBox();
        enableUseSpacesForIndentation = new javax.swing.JCheckBox();
        enableVisibleTabsAndSpaces = new javax.swing.JCheckBox();
        enableLineNumbers = new javax.swing.JCheckBox();
        enableRightMargin = new javax.swing.JCheckBox();
        enableCurrentCodeFoldHighlighting = new javax.swing.JCheckBox();
        // The no-argument JSpinner uses a SpinnerNumberModel that starts at 0, steps by 1 and has
        // no minimum or maximum. Any integer, including zero or a negative one, can be entered
        // unless a caller installs another model.
        tabSize = new javax.swing.JSpinner();
        tabSizeLabel = new javax.swing.JLabel();
        synHighThemeLabel = new javax.swing.JLabel();
        // Starts empty, like the font lists and the look and feel list below.
        synHighTheme = new javax.swing.JComboBox<>();
        editorFontLabel = new javax.swing.JLabel();
        editorFontList = new javax.swing.JComboBox<>();
        resultsFallbackFont1Lbl = new javax.swing.JLabel();
        resultsFallbackFont1List = new javax.swing.JComboBox<>();
        resultsFallbackFont2Lbl = new javax.swing.JLabel();
        resultsFallbackFont2List = new javax.swing.JComboBox<>();
        otherSettingsPanel = new javax.swing.JPanel();
        lookAndFeelLabel = new javax.swing.JLabel();
        lookAndFeel = new javax.swing.JComboBox<>();
        enableEchoCharsForPassword = new javax.swing.JCheckBox();
        proxyServer = new javax.swing.JPanel();
        proxyServerPanel = new javax.swing.JPanel();
        useProxy = new javax.swing.JCheckBox();
        proxyHostLabel = new javax.swing.JLabel();
        // Plain text field, so any host text, including an empty one, is accepted here without
        // checks.
        proxyHost = new javax.swing.JTextField();
        proxyPortLabel = new javax.swing.JLabel();
        // The port is kept as free text. No numeric format or range is enforced by this panel, so
        // a reader of the field must handle non-numeric or empty input itself.
        proxyPort = new javax.swing.JTextField();
        sessionManagement = new javax.swing.JPanel();
        autoMaticSessionManagement = new javax.swing.JPanel();
        loadSessionOnStartup = new javax.swing.JCheckBox();
        saveSessionOnExit = new javax.swing.JCheckBox();
        sessionLevelPanel = new javax.swing.JPanel();
        userLevel = new javax.swing.JRadioButton();
        connectionLevel = new javax.swing.JRadioButton();
        loadCodeBrowerObjectsOnAct = new javax.swing.JCheckBox();
        applyAndSave = new javax.swing.JButton();
        apply = new javax.swing.JButton();
        resetToDefaults = new javax.swing.JButton();

        // Keeps all tabs on one row with scroll arrows when the pane is too narrow, instead of
        // wrapping them onto extra rows.
        Connections.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);

        // The titled border gives the group its caption. Layout gaps below are measured inside
        // this border.
        resultsSectionSettingsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Results Section Settings"));

        enableShowNulls.setText("Show Nulls in Grid");

        enableCellCopy.setText("Double Click Cell To Copy");

        enableHeaderCopy.setText("Double Click Column Header To Copy");

        // Each GroupLayout here follows the same rules. Putting a component into a group also adds
        // it to the host container. Every component must appear in both the horizontal and the
        // vertical group, or the layout throws an IllegalStateException when the container is laid
        // out.
        org.jdesktop.layout.GroupLayout resultsSectionSettingsPanelLayout = new org.jdesktop.layout.GroupLayout(resultsSectionSettingsPanel);
        resultsSectionSettingsPanel.setLayout(resultsSectionSettingsPanelLayout);
        // The three check boxes share one leading column between container gaps, and each has
        // maximum Short.MAX_VALUE so it stretches to the panel width. enableCellCopy alone gets a
        // minimum of 0, so it may shrink below its text width while the other two keep their
        // default minimum.
        resultsSectionSettingsPanelLayout.setHorizontalGroup(
            resultsSectionSettingsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(resultsSectionSettingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(resultsSectionSettingsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(enableCellCopy, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(enableShowNulls, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(enableHeaderCopy, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Sets the visible top-to-bottom order: Show Nulls, Cell Copy, Header Copy, separated by
        // UNRELATED gaps. The last container gap can grow without limit, so extra height collects
        // under the boxes rather than spreading them apart.
        resultsSectionSettingsPanelLayout.setVerticalGroup(
            resultsSectionSettingsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(resultsSectionSettingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(enableShowNulls)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableCellCopy)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableHeaderCopy)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        worksheetSettingsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Worksheet Settings"));

        enableMatchingWords.setText("Highlight Matching Words");

        enableMatchingBraces.setText("Highlight Matching Braces");

        codeFoldLevelLabel.setText("Code Fold Level");

        enableWordWrap.setText("Word Wrap");

        enableAutoIndentation.setText("Auto Indentation");

        enableBlockSelection.setText("Block Selection");

        enableRuler.setText("Show Ruler");

        enableCurrentLineHighlighting.setText("Highlight Current Line");

        enableCodeFolds.setText("Show Code Folds");

        enableSyntaxHighlighting.setText("Syntax Highlighting");

        enableVisibleLineBreaks.setText("Visible Line Breaks");

        enableUseSpacesForIndentation.setText("Use Spaces for Indentation");

        enableVisibleTabsAndSpaces.setText("Visible Tabs & Spaces");

        enableLineNumbers.setText("Show Line Numbers");

        enableRightMargin.setText("Show Right Margin");

        enableCurrentCodeFoldHighlighting.setText("Highlight Current Code Fold");

        tabSizeLabel.setText("Tab Size");

        synHighThemeLabel.setText("Syntax Highlight Theme");

        editorFontLabel.setText("Editor Font");

        resultsFallbackFont1Lbl.setText("Results Fallback Font 1");

        resultsFallbackFont2Lbl.setText("Results Fallback Font 2");

        // The largest group: sixteen check boxes, then the tab size row and four label and combo
        // box pairs. Horizontal and vertical groups list them in different orders. Only the
        // vertical group decides what appears on screen.
        org.jdesktop.layout.GroupLayout worksheetSettingsPanelLayout = new org.jdesktop.layout.GroupLayout(worksheetSettingsPanel);
        worksheetSettingsPanel.setLayout(worksheetSettingsPanelLayout);
        // Most check boxes and the labels prefer 259 px and may grow; enableAutoIndentation and
        // enableLineNumbers also allow a minimum of 0. The tab size row puts the label first, then
        // a RELATED gap that can grow, then the spinner fixed at 86 px. That keeps the spinner at
        // the right edge of the column. The five combo boxes are fixed at 235 px (codeFoldLevel at
        // 236), followed by a 0..max gap, so they stay left-aligned instead of stretching.
        worksheetSettingsPanelLayout.setHorizontalGroup(
            worksheetSettingsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(worksheetSettingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(worksheetSettingsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(enableRuler, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(enableAutoIndentation, 0, 259, Short.MAX_VALUE)
                    .add(enableWordWrap, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(enableBlockSelection, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(enableMatchingBraces, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, codeFoldLevelLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(enableMatchingWords, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(enableCurrentLineHighlighting, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(enableUseSpacesForIndentation, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(enableLineNumbers, 0, 259, Short.MAX_VALUE)
                    .add(enableRightMargin, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(enableVisibleTabsAndSpaces, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(enableVisibleLineBreaks, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(enableSyntaxHighlighting, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(enableCodeFolds, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, enableCurrentCodeFoldHighlighting, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, worksheetSettingsPanelLayout.createSequentialGroup()
                        .add(tabSizeLabel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(tabSize, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 86, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, synHighThemeLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, editorFontLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, resultsFallbackFont1Lbl, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, resultsFallbackFont2Lbl, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                    .add(worksheetSettingsPanelLayout.createSequentialGroup()
                        .add(worksheetSettingsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(synHighTheme, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(codeFoldLevel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 236, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(editorFontList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(resultsFallbackFont1List, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(resultsFallbackFont2List, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Fixes the real visual order, which ends with the Code Fold Level pair even though the
        // horizontal group lists that label early. The tab size label and spinner share a BASELINE
        // group so their text lines up. A fixed 11 px gap separates the theme combo from the
        // Editor Font label. The gap before codeFoldLevelLabel prefers 11 px but may grow without
        // limit, so when the page is taller the Code Fold Level label and combo sink to the
        // bottom.
        worksheetSettingsPanelLayout.setVerticalGroup(
            worksheetSettingsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(worksheetSettingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(enableWordWrap)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableAutoIndentation)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableBlockSelection)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableRuler)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableMatchingBraces)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableMatchingWords)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableCurrentLineHighlighting)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableRightMargin)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableLineNumbers)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableVisibleTabsAndSpaces)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableUseSpacesForIndentation)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableVisibleLineBreaks)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableSyntaxHighlighting)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableCodeFolds)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(enableCurrentCodeFoldHighlighting)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(worksheetSettingsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(tabSize, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(tabSizeLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(synHighThemeLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(synHighTheme, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(11, 11, 11)
                .add(editorFontLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(editorFontList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(resultsFallbackFont1Lbl)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(resultsFallbackFont1List, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(resultsFallbackFont2Lbl)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(resultsFallbackFont2List, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 11, Short.MAX_VALUE)
                .add(codeFoldLevelLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(codeFoldLevel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Holds the password echo option and the look and feel chooser, stacked under the results
        // group on the User Interface page.
        otherSettingsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Other Settings"));

        lookAndFeelLabel.setText("Look & Feel");

        enableEchoCharsForPassword.setText("Enable Echo Chars For Password");

        // Same rules as the other GroupLayouts: each component here appears in both directions.
        org.jdesktop.layout.GroupLayout otherSettingsPanelLayout = new org.jdesktop.layout.GroupLayout(otherSettingsPanel);
        otherSettingsPanel.setLayout(otherSettingsPanelLayout);
        // The label may stretch, but lookAndFeel stays at 236 px. The gap after it prefers 23 px
        // and absorbs any extra width. So the panel's preferred content width is 236 + 23 px plus
        // container gaps, and the combo never widens.
        otherSettingsPanelLayout.setHorizontalGroup(
            otherSettingsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(otherSettingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(otherSettingsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, lookAndFeelLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(otherSettingsPanelLayout.createSequentialGroup()
                        .add(lookAndFeel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 236, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 23, Short.MAX_VALUE))
                    .add(enableEchoCharsForPassword, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Check box first, then the label and its combo. The trailing container gap grows, so the
        // controls stay at the top of the group.
        otherSettingsPanelLayout.setVerticalGroup(
            otherSettingsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(otherSettingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(enableEchoCharsForPassword)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(lookAndFeelLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(lookAndFeel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Arranges the User Interface page as two columns built from two overlapping parallel
        // groups in the same layout.
        org.jdesktop.layout.GroupLayout userInterfaceLayout = new org.jdesktop.layout.GroupLayout(userInterface);
        userInterface.setLayout(userInterfaceLayout);
        // First sequence: a leading gap that prefers 342 px and grows, then results and other
        // settings in a parallel group created with resizable false, so both take the width of the
        // wider one. The only growing part is the leading gap, which keeps this column against the
        // right edge. Second sequence: a fixed 22 px, the worksheet panel at preferred width, then
        // a gap preferring 330 px that grows, which keeps the worksheet column at the left.
        userInterfaceLayout.setHorizontalGroup(
            userInterfaceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(userInterfaceLayout.createSequentialGroup()
                .addContainerGap(342, Short.MAX_VALUE)
                .add(userInterfaceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(resultsSectionSettingsPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(otherSettingsPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .add(userInterfaceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(userInterfaceLayout.createSequentialGroup()
                    .add(22, 22, 22)
                    .add(worksheetSettingsPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(330, Short.MAX_VALUE)))
        );
        // The right column stacks results above other settings with an UNRELATED gap, and a
        // trailing gap preferring 492 px pushes both to the top. The worksheet panel instead spans
        // the full height between container gaps (maximum Short.MAX_VALUE). That is why its
        // internal growing gap moves the Code Fold Level controls down.
        userInterfaceLayout.setVerticalGroup(
            userInterfaceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(userInterfaceLayout.createSequentialGroup()
                .addContainerGap()
                .add(resultsSectionSettingsPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(otherSettingsPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(492, Short.MAX_VALUE))
            .add(userInterfaceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(userInterfaceLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(worksheetSettingsPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap()))
        );

        // Tabs are indexed in addTab order: User Interface is 0, Proxy is 1 and Session Management
        // is 2. Code that selects tabs by index depends on this sequence.
        Connections.addTab("User Interface", userInterface);

        // The inner titled panel; proxyServer below is the plain page wrapper that holds it.
        proxyServerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Proxy Server"));

        useProxy.setText("Use Proxy");

        proxyHostLabel.setText("Proxy Host");

        proxyPortLabel.setText("Proxy Port");

        org.jdesktop.layout.GroupLayout proxyServerPanelLayout = new org.jdesktop.layout.GroupLayout(proxyServerPanel);
        proxyServerPanel.setLayout(proxyServerPanelLayout);
        // Labels form one column (port label 71 px, host label 113 px) and fields a second column
        // after a RELATED gap. Each parallel group is as wide as its widest member, so both fields
        // start at the same x, about 113 px plus the gap in. Host is fixed at 413 px and port at
        // 92 px. The trailing gap prefers 91 px and grows, keeping the rows left-aligned when
        // widened.
        proxyServerPanelLayout.setHorizontalGroup(
            proxyServerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(proxyServerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(proxyServerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(proxyServerPanelLayout.createSequentialGroup()
                        .add(proxyServerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(proxyPortLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 71, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(proxyHostLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 113, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(proxyServerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(proxyPort, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 92, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(proxyHost, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 413, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(useProxy))
                .addContainerGap(91, Short.MAX_VALUE))
        );
        // Use Proxy on top, then the host row and the port row. Each row is a BASELINE group so
        // label text and field text share a line.
        proxyServerPanelLayout.setVerticalGroup(
            proxyServerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(proxyServerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(useProxy)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(proxyServerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(proxyHostLabel)
                    .add(proxyHost, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(proxyServerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(proxyPortLabel)
                    .add(proxyPort, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The page wrapper lets the titled proxy panel stretch to the full tab width. Vertically
        // it keeps its preferred height, and a growing 614 px gap beneath holds it at the top of
        // the tab.
        org.jdesktop.layout.GroupLayout proxyServerLayout = new org.jdesktop.layout.GroupLayout(proxyServer);
        proxyServer.setLayout(proxyServerLayout);
        proxyServerLayout.setHorizontalGroup(
            proxyServerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(proxyServerPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        proxyServerLayout.setVerticalGroup(
            proxyServerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(proxyServerLayout.createSequentialGroup()
                .addContainerGap()
                .add(proxyServerPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(614, Short.MAX_VALUE))
        );

        Connections.addTab("Proxy", proxyServer);

        // Outer titled group of the Session Management page. It holds the Session Level box on the
        // left and three check boxes on the right.
        autoMaticSessionManagement.setBorder(javax.swing.BorderFactory.createTitledBorder("Automatic Session Management"));

        loadSessionOnStartup.setText("Load Session on Startup");

        saveSessionOnExit.setText("Save Session on Exit");

        sessionLevelPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Session Level"));

        // Adding the radio buttons to sessionLevelGroup makes them mutually exclusive. Selecting
        // userLevel here means one of the two is selected from the start. Clicking a selected
        // radio button does not clear it, so only a programmatic clearSelection on the group can
        // leave both unselected.
        sessionLevelGroup.add(userLevel);
        userLevel.setSelected(true);
        userLevel.setText("User");

        sessionLevelGroup.add(connectionLevel);
        connectionLevel.setText("Connection");

        org.jdesktop.layout.GroupLayout sessionLevelPanelLayout = new org.jdesktop.layout.GroupLayout(sessionLevelPanel);
        sessionLevelPanel.setLayout(sessionLevelPanelLayout);
        // Both radio buttons share one leading column. The trailing gap prefers 72 px and grows,
        // so the buttons stay at the left of the titled box.
        sessionLevelPanelLayout.setHorizontalGroup(
            sessionLevelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sessionLevelPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(sessionLevelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(userLevel)
                    .add(connectionLevel))
                .addContainerGap(72, Short.MAX_VALUE))
        );
        // No leading container gap is used, so userLevel sits directly under the border title,
        // with an UNRELATED gap before connectionLevel.
        sessionLevelPanelLayout.setVerticalGroup(
            sessionLevelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sessionLevelPanelLayout.createSequentialGroup()
                .add(userLevel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(connectionLevel)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        loadCodeBrowerObjectsOnAct.setText("Load Browsed Objects On Activation");

        org.jdesktop.layout.GroupLayout autoMaticSessionManagementLayout = new org.jdesktop.layout.GroupLayout(autoMaticSessionManagement);
        autoMaticSessionManagement.setLayout(autoMaticSessionManagementLayout);
        // sessionLevelPanel is held at preferred width on the left, followed by an UNRELATED gap.
        // In the right column, loadCodeBrowerObjectsOnAct prefers 400 px and is followed by a
        // fixed 7 px gap. The two session check boxes prefer 399 px and are followed by a
        // container gap. All three may grow with the panel.
        autoMaticSessionManagementLayout.setHorizontalGroup(
            autoMaticSessionManagementLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(autoMaticSessionManagementLayout.createSequentialGroup()
                .addContainerGap()
                .add(sessionLevelPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(autoMaticSessionManagementLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(autoMaticSessionManagementLayout.createSequentialGroup()
                        .add(loadCodeBrowerObjectsOnAct, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                        .add(7, 7, 7))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, autoMaticSessionManagementLayout.createSequentialGroup()
                        .add(autoMaticSessionManagementLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, saveSessionOnExit, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
                            .add(loadSessionOnStartup, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE))
                        .addContainerGap())))
        );
        // The Session Level box and the check box stack start at the same top edge. Only the stack
        // begins with a container gap, so the check boxes sit slightly lower than the box border.
        // The vertical order is browse objects, load on startup, save on exit.
        autoMaticSessionManagementLayout.setVerticalGroup(
            autoMaticSessionManagementLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(autoMaticSessionManagementLayout.createSequentialGroup()
                .add(autoMaticSessionManagementLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(sessionLevelPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(autoMaticSessionManagementLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(loadCodeBrowerObjectsOnAct)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(loadSessionOnStartup)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(saveSessionOnExit)))
                .addContainerGap())
        );

        // Page wrapper for the session group, built like the proxy page: full width with container
        // gaps on both sides.
        org.jdesktop.layout.GroupLayout sessionManagementLayout = new org.jdesktop.layout.GroupLayout(sessionManagement);
        sessionManagement.setLayout(sessionManagementLayout);
        sessionManagementLayout.setHorizontalGroup(
            sessionManagementLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, sessionManagementLayout.createSequentialGroup()
                .addContainerGap()
                .add(autoMaticSessionManagement, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Keeps the group at preferred height; the growing 615 px gap beneath pins it to the top
        // of the tab.
        sessionManagementLayout.setVerticalGroup(
            sessionManagementLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sessionManagementLayout.createSequentialGroup()
                .addContainerGap()
                .add(autoMaticSessionManagement, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(615, Short.MAX_VALUE))
        );

        // Third tab, index 2.
        Connections.addTab("Session Management", sessionManagement);

        // The three buttons get only their texts here. No action listener is attached in this
        // class.
        applyAndSave.setText("Apply & Save");

        apply.setText("Apply");

        resetToDefaults.setText("Reset to Defaults");

        // The outer layout on this panel: the tabbed pane above a button row.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // resetToDefaults keeps its natural width at the left. A RELATED gap that can grow pushes
        // apply (fixed 116 px) and applyAndSave (fixed 123 px) to the right edge. Connections is
        // added to the same parallel group with default sizes, so the tab area and the button row
        // share the panel's horizontal space.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(resetToDefaults)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(apply, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(applyAndSave, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 123, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(Connections)
        );
        // The sequence is TRAILING-aligned, which anchors the stack to the bottom of the panel.
        // The tabs come first, then a RELATED gap, then the buttons in a BASELINE group so their
        // labels line up, then a closing container gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(Connections)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(applyAndSave)
                    .add(apply)
                    .add(resetToDefaults))
                .addContainerGap())
        );
    }

    
    /**
     * Every component is a public field assigned only in initComponents. Other code reads and
     * writes option values directly through these fields, so renaming or retyping one changes the
     * class's public surface.
     */
    public javax.swing.JTabbedPane Connections;
    public javax.swing.JButton apply;
    public javax.swing.JButton applyAndSave;
    public javax.swing.JPanel autoMaticSessionManagement;
    /**
     * Declared as raw JComboBox, so getSelectedItem returns a plain Object and callers must cast
     * it. No items are present until a caller adds some.
     */
    public javax.swing.JComboBox codeFoldLevel;
    public javax.swing.JLabel codeFoldLevelLabel;
    /**
     * In sessionLevelGroup with userLevel. Its isSelected is false at construction because
     * userLevel starts selected.
     */
    public javax.swing.JRadioButton connectionLevel;
    public javax.swing.JLabel editorFontLabel;
    public javax.swing.JComboBox editorFontList;
    public javax.swing.JCheckBox enableAutoIndentation;
    public javax.swing.JCheckBox enableBlockSelection;
    public javax.swing.JCheckBox enableCellCopy;
    public javax.swing.JCheckBox enableCodeFolds;
    public javax.swing.JCheckBox enableCurrentCodeFoldHighlighting;
    public javax.swing.JCheckBox enableCurrentLineHighlighting;
    public javax.swing.JCheckBox enableEchoCharsForPassword;
    public javax.swing.JCheckBox enableHeaderCopy;
    public javax.swing.JCheckBox enableLineNumbers;
    public javax.swing.JCheckBox enableMatchingBraces;
    public javax.swing.JCheckBox enableMatchingWords;
    public javax.swing.JCheckBox enableRightMargin;
    public javax.swing.JCheckBox enableRuler;
    public javax.swing.JCheckBox enableShowNulls;
    public javax.swing.JCheckBox enableSyntaxHighlighting;
    public javax.swing.JCheckBox enableUseSpacesForIndentation;
    public javax.swing.JCheckBox enableVisibleLineBreaks;
    public javax.swing.JCheckBox enableVisibleTabsAndSpaces;
    public javax.swing.JCheckBox enableWordWrap;
    public javax.swing.JCheckBox loadCodeBrowerObjectsOnAct;
    public javax.swing.JCheckBox loadSessionOnStartup;
    public javax.swing.JComboBox lookAndFeel;
    public javax.swing.JLabel lookAndFeelLabel;
    public javax.swing.ButtonGroup navigatorAlignmentGroup;
    public javax.swing.JPanel otherSettingsPanel;
    public javax.swing.JTextField proxyHost;
    public javax.swing.JLabel proxyHostLabel;
    /**
     * Holds the port as text. Reading it as a number is left to the caller, which must handle
     * empty or non-numeric input.
     */
    public javax.swing.JTextField proxyPort;
    public javax.swing.JLabel proxyPortLabel;
    public javax.swing.JPanel proxyServer;
    public javax.swing.JPanel proxyServerPanel;
    public javax.swing.JButton resetToDefaults;
    public javax.swing.JLabel resultsFallbackFont1Lbl;
    public javax.swing.JComboBox resultsFallbackFont1List;
    public javax.swing.JLabel resultsFallbackFont2Lbl;
    public javax.swing.JComboBox resultsFallbackFont2List;
    public javax.swing.JPanel resultsSectionSettingsPanel;
    public javax.swing.JCheckBox saveSessionOnExit;
    /**
     * The group that keeps userLevel and connectionLevel mutually exclusive. getSelection returns
     * the model of whichever of the two is chosen.
     */
    public javax.swing.ButtonGroup sessionLevelGroup;
    public javax.swing.JPanel sessionLevelPanel;
    public javax.swing.JPanel sessionManagement;
    public javax.swing.JComboBox synHighTheme;
    public javax.swing.JLabel synHighThemeLabel;
    /**
     * getValue returns an Integer while the default number model is in place, starting at 0.
     */
    public javax.swing.JSpinner tabSize;
    public javax.swing.JLabel tabSizeLabel;
    public javax.swing.JCheckBox useProxy;
    public javax.swing.JPanel userInterface;
    /**
     * Selected by default in initComponents, so a freshly built panel reports the User session
     * level until changed.
     */
    public javax.swing.JRadioButton userLevel;
    public javax.swing.JPanel worksheetSettingsPanel;

}
