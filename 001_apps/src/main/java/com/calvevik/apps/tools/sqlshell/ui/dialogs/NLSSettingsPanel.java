/*
 * Shows a form of five rows, each pairing an Override check box with a label and an input: combo
 * boxes for territory, language and sort, and free-text fields for numeric characters and
 * currency. The constructor first builds and lays out the components, then fills the three combo
 * boxes with fixed upper-case name lists and selects AMERICA, AMERICAN and BINARY as defaults.
 * Every input starts disabled, and each check box's action handler enables its own input only
 * while that box is ticked. The panel keeps no state beyond its components, and those fields are
 * package-private, so code in the same package reads the chosen values and tick states directly.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

/**
 * Panel containing a set of controls that allow control of 
 * National Language Support parameters.
 * 
 */
public class NLSSettingsPanel extends javax.swing.JPanel {
    /**
     * Order matters: initComponents creates every combo box and text field, and initOthers
     * dereferences them, so swapping the two calls would throw a NullPointerException before any
     * list was filled.
     */
    public NLSSettingsPanel() {
        initComponents();
        initOthers();
    }
    
    /**
     * Turns the three combo boxes into fixed pick-lists and sets their starting selections. It
     * needs initComponents to have run first. Each list is cleared before it is refilled, so
     * calling this again rebuilds the lists without duplicating entries, though it also resets the
     * selections to the defaults.
     */
    private void initOthers(){
        // Making the boxes non-editable means the user can only choose a listed name. It also
        // changes how the final setSelectedItem calls behave: they match against the list rather
        // than accepting any string.
        territory.setEditable(false);
        language.setEditable(false);
        sort.setEditable(false);
        
        // Clearing first leaves the list holding exactly the entries below. In the default model
        // the first item added to an empty list becomes selected, so after this block the language
        // box shows ALBANIAN until the default is applied at the end of the method.
        language.removeAllItems();
        // Entries are kept in alphabetical order, which is also the order the drop-down shows.
        // Each string is the value a caller gets back from getSelectedItem, so spelling and
        // spacing, such as the space in BRAZILIAN PORTUGUESE, are part of that value.
        language.addItem("ALBANIAN");
        language.addItem("AMERICAN");
        language.addItem("ARABIC");
        language.addItem("ASSAMESE");
        language.addItem("AZERBAIJANI");
        language.addItem("BANGLA");
        language.addItem("BELARUSIAN");
        language.addItem("BRAZILIAN PORTUGUESE");
        language.addItem("BULGARIAN");
        language.addItem("CANADIAN FRENCH");
        language.addItem("CATALAN");
        language.addItem("CROATIAN");
        language.addItem("CYRILLIC KAZAKH");
        language.addItem("CYRILLIC SERBIAN");
        language.addItem("CYRILLIC UZBEK");
        language.addItem("CZECH");
        language.addItem("DANISH");
        language.addItem("DUTCH");
        language.addItem("EGYPTIAN");
        language.addItem("ENGLISH");
        language.addItem("ESTONIAN");
        language.addItem("FINNISH");
        language.addItem("FRENCH");
        language.addItem("GERMAN");
        language.addItem("GERMAN DIN");
        language.addItem("GREEK");
        language.addItem("GUJARATI");
        language.addItem("HEBREW");
        language.addItem("HINDI");
        language.addItem("HUNGARIAN");
        language.addItem("ICELANDIC");
        language.addItem("INDONESIAN");
        language.addItem("IRISH");
        language.addItem("ITALIAN");
        language.addItem("JAPANESE");
        language.addItem("KANNADA");
        language.addItem("KOREAN");
        language.addItem("LATIN AMERICAN SPANISH");
        language.addItem("LATIN SERBIAN");
        language.addItem("LATIN UZBEK");
        language.addItem("LATVIAN");
        language.addItem("LITHUANIAN");
        language.addItem("MACEDONIAN");
        language.addItem("MALAY");
        language.addItem("MALAYALAM");
        language.addItem("MARATHI");
        language.addItem("MEXICAN SPANISH");
        language.addItem("NORWEGIAN");
        language.addItem("ORIYA");
        language.addItem("POLISH");
        language.addItem("PORTUGUESE");
        language.addItem("PUNJABI");
        language.addItem("ROMANIAN");
        language.addItem("RUSSIAN");
        language.addItem("SIMPLIFIED CHINESE");
        language.addItem("SLOVAK");
        language.addItem("SLOVENIAN");
        language.addItem("SPANISH");
        language.addItem("SWEDISH");
        language.addItem("TAMIL");
        language.addItem("TELUGU");
        language.addItem("THAI");
        language.addItem("TRADITIONAL CHINESE");
        language.addItem("TURKISH");
        language.addItem("UKRAINIAN");
        language.addItem("VIETNAMESE");
        

        // Territories follow the same pattern: the list is cleared, filled alphabetically, and
        // left showing ALBANIA until the default is applied below. AMERICA must stay in this list
        // for that default to take effect.
        territory.removeAllItems();
        territory.addItem("ALBANIA");
        territory.addItem("ALGERIA");
        territory.addItem("AMERICA");
        territory.addItem("ARGENTINA");
        territory.addItem("AUSTRALIA");
        territory.addItem("AUSTRIA");
        territory.addItem("AZERBAIJAN");
        territory.addItem("BAHRAIN");
        territory.addItem("BANGLADESH");
        territory.addItem("BELARUS");
        territory.addItem("BELGIUM");
        territory.addItem("BRAZIL");
        territory.addItem("BULGARIA");
        territory.addItem("CANADA");
        territory.addItem("CATALONIA");
        territory.addItem("CHILE");
        territory.addItem("CHINA");
        territory.addItem("COLOMBIA");
        territory.addItem("COSTA RICA");
        territory.addItem("CROATIA");
        territory.addItem("CYPRUS");
        territory.addItem("CZECH REPUBLIC");
        territory.addItem("DENMARK");
        territory.addItem("DJIBOUTI");
        territory.addItem("ECUADOR");
        territory.addItem("EGYPT");
        territory.addItem("EL SALVADOR");
        territory.addItem("ESTONIA");
        territory.addItem("FINLAND");
        territory.addItem("FRANCE");
        territory.addItem("FYR MACEDONIA");
        territory.addItem("GERMANY");
        territory.addItem("GREECE");
        territory.addItem("GUATEMALA");
        territory.addItem("HONG KONG");
        territory.addItem("HUNGARY");
        territory.addItem("ICELAND");
        territory.addItem("INDIA");
        territory.addItem("INDONESIA");
        territory.addItem("IRAQ");
        territory.addItem("IRELAND");
        territory.addItem("ISRAEL");
        territory.addItem("ITALY");
        territory.addItem("JAPAN");
        territory.addItem("JORDAN");
        territory.addItem("KAZAKHSTAN");
        territory.addItem("KOREA");
        territory.addItem("KUWAIT");
        territory.addItem("LATVIA");
        territory.addItem("LEBANON");
        territory.addItem("LIBYA");
        territory.addItem("LITHUANIA");
        territory.addItem("LUXEMBOURG");
        territory.addItem("MALAYSIA");
        territory.addItem("MAURITANIA");
        territory.addItem("MEXICO");
        territory.addItem("MOROCCO");
        territory.addItem("NEW ZEALAND");
        territory.addItem("NICARAGUA");
        territory.addItem("NORWAY");
        territory.addItem("OMAN");
        territory.addItem("PANAMA");
        territory.addItem("PERU");
        territory.addItem("PHILIPPINES");
        territory.addItem("POLAND");
        territory.addItem("PORTUGAL");
        territory.addItem("PUERTO RICO");
        territory.addItem("QATAR");
        territory.addItem("ROMANIA");
        territory.addItem("RUSSIA");
        territory.addItem("SAUDI ARABIA");
        territory.addItem("SERBIA AND MONTENEGRO");
        territory.addItem("SINGAPORE");
        territory.addItem("SLOVAKIA");
        territory.addItem("SLOVENIA");
        territory.addItem("SOMALIA");
        territory.addItem("SOUTH AFRICA");
        territory.addItem("SPAIN");
        territory.addItem("SUDAN");
        territory.addItem("SWEDEN");
        territory.addItem("SWITZERLAND");
        territory.addItem("SYRIA");
        territory.addItem("TAIWAN");
        territory.addItem("THAILAND");
        territory.addItem("THE NETHERLANDS");
        territory.addItem("TUNISIA");
        territory.addItem("TURKEY");
        territory.addItem("UKRAINE");
        territory.addItem("UNITED ARAB EMIRATES");
        territory.addItem("UNITED KINGDOM");
        territory.addItem("UZBEKISTAN");
        territory.addItem("VENEZUELA");
        territory.addItem("VIETNAM");
        territory.addItem("YEMEN");


        // Unlike the other two lists, sort names join words with underscores rather than spaces.
        // The list is alphabetical, which places every X-prefixed name together at the end, after
        // WEST_EUROPEAN.
        sort.removeAllItems();
        sort.addItem("ARABIC");
        sort.addItem("ARABIC_ABJ_MATCH");
        sort.addItem("ARABIC_ABJ_SORT");
        sort.addItem("ARABIC_MATCH");
        sort.addItem("ASCII7");
        sort.addItem("AZERBAIJANI");
        sort.addItem("BENGALI");
        sort.addItem("BIG5");
        sort.addItem("BINARY");
        sort.addItem("BULGARIAN");
        sort.addItem("CANADIAN_M");
        sort.addItem("CATALAN");
        sort.addItem("CROATIAN");
        sort.addItem("CZECH");
        sort.addItem("CZECH_PUNCTUATION");
        sort.addItem("DANISH");
        sort.addItem("DANISH_M");
        sort.addItem("DUTCH");
        sort.addItem("EBCDIC");
        sort.addItem("EEC_EURO");
        sort.addItem("EEC_EUROPA3");
        sort.addItem("ESTONIAN");
        sort.addItem("FINNISH");
        sort.addItem("FRENCH");
        sort.addItem("FRENCH_M");
        sort.addItem("GBK");
        sort.addItem("GENERIC_BASELETTER");
        sort.addItem("GENERIC_M");
        sort.addItem("GERMAN");
        sort.addItem("GERMAN_DIN");
        sort.addItem("GREEK");
        sort.addItem("HEBREW");
        sort.addItem("HKSCS");
        sort.addItem("HUNGARIAN");
        sort.addItem("ICELANDIC");
        sort.addItem("INDONESIAN");
        sort.addItem("ITALIAN");
        sort.addItem("JAPANESE_M");
        sort.addItem("KOREAN_M");
        sort.addItem("LATIN");
        sort.addItem("LATVIAN");
        sort.addItem("LITHUANIAN");
        sort.addItem("MALAY");
        sort.addItem("NORWEGIAN");
        sort.addItem("POLISH");
        sort.addItem("PUNCTUATION");
        sort.addItem("ROMANIAN");
        sort.addItem("RUSSIAN");
        sort.addItem("SCHINESE_PINYIN_M");
        sort.addItem("SCHINESE_RADICAL_M");
        sort.addItem("SCHINESE_STROKE_M");
        sort.addItem("SLOVAK");
        sort.addItem("SLOVENIAN");
        sort.addItem("SPANISH");
        sort.addItem("SPANISH_M");
        sort.addItem("SWEDISH");
        sort.addItem("SWISS");
        sort.addItem("TCHINESE_RADICAL_M");
        sort.addItem("TCHINESE_STROKE_M");
        sort.addItem("THAI_M");
        sort.addItem("TURKISH");
        sort.addItem("UKRAINIAN");
        sort.addItem("UNICODE_BINARY");
        sort.addItem("VIETNAMESE");
        sort.addItem("WEST_EUROPEAN");
        sort.addItem("XAZERBAIJANI");
        sort.addItem("XCATALAN");
        sort.addItem("XCROATIAN");
        sort.addItem("XCZECH");
        sort.addItem("XCZECH_PUNCTUATION");
        sort.addItem("XDANISH");
        sort.addItem("XDUTCH");
        sort.addItem("XFRENCH");
        sort.addItem("XGERMAN");
        sort.addItem("XGERMAN_DIN");
        sort.addItem("XHUNGARIAN");
        sort.addItem("XPUNCTUATION");
        sort.addItem("XSLOVAK");
        sort.addItem("XSLOVENIAN");
        sort.addItem("XSPANISH");
        sort.addItem("XSWISS");
        sort.addItem("XTURKISH");
        sort.addItem("XWEST_EUROPEAN");

        // Defaults are applied only after all three lists are filled. On a non-editable combo box,
        // setSelectedItem changes the selection only when an equal item is in the list. If
        // AMERICA, AMERICAN or BINARY were renamed or removed above, the box would silently keep
        // its first entry instead: ALBANIA, ALBANIAN or ARABIC.
        territory.setSelectedItem("AMERICA");
        language.setSelectedItem("AMERICAN");
        sort.setSelectedItem("BINARY");
    }

    /**
     * Creates the fifteen components (five check boxes, five labels, three combo boxes and two
     * text fields), wires each Override check box to its handler, disables the five inputs, and
     * arranges everything with a GroupLayout.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        overrideTerritory = new javax.swing.JCheckBox();
        territoryLabel = new javax.swing.JLabel();
        territory = new javax.swing.JComboBox<>();
        overrideLanguage = new javax.swing.JCheckBox();
        languageLabel = new javax.swing.JLabel();
        language = new javax.swing.JComboBox<>();
        overrideSort = new javax.swing.JCheckBox();
        sortLabel = new javax.swing.JLabel();
        sort = new javax.swing.JComboBox<>();
        overrideNumericCharacters = new javax.swing.JCheckBox();
        numericCharactersLabel = new javax.swing.JLabel();
        numericCharacters = new javax.swing.JTextField();
        overrideCurrency = new javax.swing.JCheckBox();
        currencyLabel = new javax.swing.JLabel();
        currency = new javax.swing.JTextField();

        // Each check box forwards its action event to a private handler. Action events come from
        // user clicks or doClick, not from setSelected, so setting a box's state in code leaves
        // its input's enabled state unchanged.
        overrideTerritory.setText("Override"); // NOI18N
        overrideTerritory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                overrideTerritoryActionPerformed(evt);
            }
        });

        territoryLabel.setText("Territory"); // NOI18N

        // All five inputs start disabled to match their unticked check boxes, and the handlers
        // keep the two in step from here on. A disabled input still holds its value, so a reader
        // must check the matching check box to know whether that value applies.
        territory.setEnabled(false);

        overrideLanguage.setText("Override"); // NOI18N
        overrideLanguage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                overrideLanguageActionPerformed(evt);
            }
        });

        languageLabel.setText("Language"); // NOI18N

        language.setEnabled(false);

        overrideSort.setText("Override"); // NOI18N
        overrideSort.setActionCommand("jCheckBox3");
        overrideSort.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                overrideSortActionPerformed(evt);
            }
        });

        sortLabel.setText("Sort"); // NOI18N

        sort.setEnabled(false);

        overrideNumericCharacters.setText("Override"); // NOI18N
        overrideNumericCharacters.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                overrideNumericCharactersActionPerformed(evt);
            }
        });

        numericCharactersLabel.setText("Numeric Characters"); // NOI18N

        // The numeric-characters and currency inputs are plain text fields with no format check,
        // so once enabled they accept any string, including an empty one.
        numericCharacters.setEnabled(false);

        overrideCurrency.setText("Override"); // NOI18N
        overrideCurrency.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                overrideCurrencyActionPerformed(evt);
            }
        });

        currencyLabel.setText("Currency"); // NOI18N

        currency.setEnabled(false);

        // The layout has three columns: check boxes, labels, inputs. For example, the preferred
        // width is about 15 + 78 + 114 + 173 = 380 pixels, plus the look-and-feel gaps between
        // columns and at the right edge.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The check boxes sit in a non-resizable parallel group and can all stretch to
        // Short.MAX_VALUE, so they share one column width. The three combo boxes get a minimum
        // width of 0 and can shrink fully when the panel is narrow, while the text fields keep
        // their default minimum. The numeric-characters label is offset by a fixed 7-pixel gap,
        // whereas the other labels use the unrelated-component gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(overrideCurrency, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(overrideNumericCharacters, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(overrideSort, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(overrideLanguage, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(overrideTerritory, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(sortLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(languageLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(territoryLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(7, 7, 7)
                        .addComponent(numericCharactersLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(currencyLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(language, 0, 173, Short.MAX_VALUE)
                    .addComponent(territory, 0, 173, Short.MAX_VALUE)
                    .addComponent(sort, 0, 173, Short.MAX_VALUE)
                    .addComponent(numericCharacters, javax.swing.GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
                    .addComponent(currency, javax.swing.GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows are baseline-aligned and separated by fixed 18-pixel gaps, and inputs are pinned to
        // their preferred height. The final container gap can grow to Short.MAX_VALUE, so extra
        // height collects below the currency row and the five rows stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(overrideTerritory)
                    .addComponent(territoryLabel)
                    .addComponent(territory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(overrideLanguage)
                    .addComponent(languageLabel)
                    .addComponent(language, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(overrideSort)
                    .addComponent(sortLabel)
                    .addComponent(sort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(overrideNumericCharacters)
                    .addComponent(numericCharactersLabel)
                    .addComponent(numericCharacters, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(overrideCurrency)
                    .addComponent(currencyLabel)
                    .addComponent(currency, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reads the check box's current state rather than toggling the input. After each run, the
     * territory box's enabled flag therefore equals isSelected, even if the two had drifted apart
     * through a programmatic setSelected.
     */
    private void overrideTerritoryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_overrideTerritoryActionPerformed
        territory.setEnabled(overrideTerritory.isSelected());
    }//GEN-LAST:event_overrideTerritoryActionPerformed

    /**
     * Unticking disables the language box but leaves its selection intact, so ticking it again
     * restores the previous choice rather than the default.
     */
    private void overrideLanguageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_overrideLanguageActionPerformed
        language.setEnabled(overrideLanguage.isSelected());
    }//GEN-LAST:event_overrideLanguageActionPerformed

    /**
     * The sort box follows the same rule, and nothing here resets it to BINARY when the override
     * is cleared.
     */
    private void overrideSortActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_overrideSortActionPerformed
        sort.setEnabled(overrideSort.isSelected());
    }//GEN-LAST:event_overrideSortActionPerformed

    /**
     * Enables the numeric-characters field only while its box is ticked, and text typed before
     * unticking is kept.
     */
    private void overrideNumericCharactersActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_overrideNumericCharactersActionPerformed
        numericCharacters.setEnabled(overrideNumericCharacters.isSelected());
    }//GEN-LAST:event_overrideNumericCharactersActionPerformed

    /**
     * Last of the five handlers. Each one touches only its own input, so the rows are independent
     * and any combination of them can be overridden.
     */
    private void overrideCurrencyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_overrideCurrencyActionPerformed
        currency.setEnabled(overrideCurrency.isSelected());
    }//GEN-LAST:event_overrideCurrencyActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    javax.swing.JTextField currency;
    javax.swing.JLabel currencyLabel;
    /**
     * Language pick-list holding the plain Strings added in initOthers. A disabled box means the
     * language row is not overridden, even though a value stays selected.
     */
    javax.swing.JComboBox language;
    javax.swing.JLabel languageLabel;
    /**
     * Free-text numeric-characters value, meaningful only while overrideNumericCharacters is
     * selected.
     */
    javax.swing.JTextField numericCharacters;
    javax.swing.JLabel numericCharactersLabel;
    /**
     * The five Override check boxes record which rows apply. Each input's enabled state mirrors
     * its check box only through the action handlers, so these boxes, not isEnabled on the inputs,
     * are the dependable source.
     */
    javax.swing.JCheckBox overrideCurrency;
    javax.swing.JCheckBox overrideLanguage;
    javax.swing.JCheckBox overrideNumericCharacters;
    javax.swing.JCheckBox overrideSort;
    javax.swing.JCheckBox overrideTerritory;
    /**
     * Sort pick-list, defaulting to BINARY, with underscore-joined names.
     */
    javax.swing.JComboBox sort;
    javax.swing.JLabel sortLabel;
    /**
     * Territory pick-list, defaulting to AMERICA. getSelectedItem returns the chosen String even
     * while the box is disabled.
     */
    javax.swing.JComboBox territory;
    javax.swing.JLabel territoryLabel;
    // End of variables declaration//GEN-END:variables
}
