/*
 * Holds the SQL shell's user-interface preferences as one JAXB-bound object that maps to and from
 * a user-interface XML element. JAXB reads and writes the protected fields directly, in the
 * element order fixed by propOrder, so the getters and setters serve only Java callers. Most
 * settings are boolean switches. The look and feel, syntax theme and fonts are free-form strings,
 * the tab size is an unbounded integer and the code fold level is an enum.
 */
package com.calvevik.apps.tools.sqlshell.settings;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind every non-static, non-transient field, so a new field becomes an
 * XML element even without an annotation. propOrder must then name that field too, because JAXB
 * rejects a propOrder that does not match the mapped properties. The empty type name makes the
 * schema type anonymous, nested inside the root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "copyColumnHeaderOnDoubleClick",
    "copyTableCellOnDoubleClick",
    "showNullsInGrid",
    "lookAndFeel",
    "tabSize",
    "showTabsAndSpaces",
    "useSpacesForIndent",
    "useEchocharPasswords",
    "syntaxHighlighting",
    "showCodeFolds",
    "codeFoldLevel",
    "highlightCurrentCodeFold",
    "syntaxHighlightTheme",
    "wordWrap",
    "autoIndent",
    "ruler",
    "matchingBraces",
    "lineBreaks",
    "blockSelection",
    "cursorIndicator",
    "lineNumbers",
    "lineLimit",
    "matchingTextHighlighting",
    "editorFont",
    "resultsFallbackFont1",
    "resultsFallbackFont2"
})
@XmlRootElement(name = "user-interface")
public class UserInterface {

    // Every defaultValue below is schema and unmarshalling metadata only. No field has an
    // initializer, so a freshly constructed UserInterface has every boolean false and every
    // reference null, including those whose defaultValue is true.
    @XmlElement(name = "copy-column-header-on-double-click", defaultValue = "true")
    protected boolean copyColumnHeaderOnDoubleClick;
    @XmlElement(name = "copy-table-cell-on-double-click", defaultValue = "false")
    protected boolean copyTableCellOnDoubleClick;
    @XmlElement(name = "show-nulls-in-grid", defaultValue = "false")
    protected boolean showNullsInGrid;
    // required = true here and on the other reference-typed elements marks the element as
    // mandatory in the schema, yet the field still holds null until it is set. This class does not
    // check the string against the look and feels that are available.
    @XmlElement(name = "look-and-feel", required = true, defaultValue = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel")
    protected String lookAndFeel;
    // BigInteger maps to xs:integer, so XML may carry any size or sign and no range check is made
    // here. Callers that narrow it with intValue get only the low 32 bits for values outside int
    // range.
    @XmlElement(name = "tab-size", required = true, defaultValue = "2")
    protected BigInteger tabSize;
    @XmlElement(name = "show-tabs-and-spaces", defaultValue = "false")
    protected boolean showTabsAndSpaces;
    @XmlElement(name = "use-spaces-for-indent", defaultValue = "false")
    protected boolean useSpacesForIndent;
    @XmlElement(name = "use-echochar-passwords", defaultValue = "false")
    protected boolean useEchocharPasswords;
    @XmlElement(name = "syntax-highlighting", defaultValue = "true")
    protected boolean syntaxHighlighting;
    @XmlElement(name = "show-code-folds", defaultValue = "false")
    protected boolean showCodeFolds;
    // XmlSchemaType makes the schema declare this element as xs:string, while Java code sees the
    // CodeFoldLevel enum.
    @XmlElement(name = "code-fold-level", required = true, defaultValue = "PROGRAM_UNIT_ONLY")
    @XmlSchemaType(name = "string")
    protected CodeFoldLevel codeFoldLevel;
    @XmlElement(name = "highlight-current-code-fold", defaultValue = "false")
    protected boolean highlightCurrentCodeFold;
    @XmlElement(name = "syntax-highlight-theme", required = true, defaultValue = "Lava")
    protected String syntaxHighlightTheme;
    @XmlElement(name = "word-wrap", defaultValue = "false")
    protected boolean wordWrap;
    @XmlElement(name = "auto-indent", defaultValue = "false")
    protected boolean autoIndent;
    // With no name given, the element name is taken from the field, so it is written as ruler. It
    // is the only element here whose name is not set explicitly in hyphenated form.
    @XmlElement(defaultValue = "false")
    protected boolean ruler;
    @XmlElement(name = "matching-braces", defaultValue = "true")
    protected boolean matchingBraces;
    @XmlElement(name = "line-breaks", defaultValue = "false")
    protected boolean lineBreaks;
    @XmlElement(name = "block-selection", defaultValue = "true")
    protected boolean blockSelection;
    @XmlElement(name = "cursor-indicator", defaultValue = "true")
    protected boolean cursorIndicator;
    @XmlElement(name = "line-numbers", defaultValue = "true")
    protected boolean lineNumbers;
    @XmlElement(name = "line-limit", defaultValue = "true")
    protected boolean lineLimit;
    @XmlElement(name = "matching-text-highlighting", defaultValue = "true")
    protected boolean matchingTextHighlighting;
    // The three font settings hold font names as plain strings. The two fallback fonts are
    // separate elements, written in the order propOrder gives them.
    @XmlElement(name = "editor-font", required = true, defaultValue = "Standard")
    protected String editorFont;
    @XmlElement(name = "results-fallback-font-1",required = true, defaultValue = "Microsoft Sans Serif")
    protected String resultsFallbackFont1;
    @XmlElement(name = "results-fallback-font-2",required = true, defaultValue = "Segoe UI Variable Display")
    protected String resultsFallbackFont2;

    // Boolean properties use the is-prefix accessor form. Each accessor only returns or overwrites
    // its field, with no validation and no change notification, so code that shows these values
    // must read them again after a set.
    public boolean isCopyColumnHeaderOnDoubleClick() {
        return copyColumnHeaderOnDoubleClick;
    }

    public void setCopyColumnHeaderOnDoubleClick(boolean value) {
        this.copyColumnHeaderOnDoubleClick = value;
    }

    public boolean isCopyTableCellOnDoubleClick() {
        return copyTableCellOnDoubleClick;
    }

    public void setCopyTableCellOnDoubleClick(boolean value) {
        this.copyTableCellOnDoubleClick = value;
    }

    public boolean isShowNullsInGrid() {
        return showNullsInGrid;
    }

    public void setShowNullsInGrid(boolean value) {
        this.showNullsInGrid = value;
    }

    public String getLookAndFeel() {
        return lookAndFeel;
    }

    public void setLookAndFeel(String value) {
        this.lookAndFeel = value;
    }

    // Returns null on an object that was neither unmarshalled nor set, since no initializer
    // supplies the schema default.
    public BigInteger getTabSize() {
        return tabSize;
    }

    // Null, zero and negative values are stored unchanged. When marshalled, a null field is left
    // out of the output even though the element is required.
    public void setTabSize(BigInteger value) {
        this.tabSize = value;
    }

    public boolean isShowTabsAndSpaces() {
        return showTabsAndSpaces;
    }

    public void setShowTabsAndSpaces(boolean value) {
        this.showTabsAndSpaces = value;
    }

    public boolean isUseSpacesForIndent() {
        return useSpacesForIndent;
    }

    public void setUseSpacesForIndent(boolean value) {
        this.useSpacesForIndent = value;
    }

    public boolean isUseEchocharPasswords() {
        return useEchocharPasswords;
    }

    public void setUseEchocharPasswords(boolean value) {
        this.useEchocharPasswords = value;
    }

    public boolean isSyntaxHighlighting() {
        return syntaxHighlighting;
    }

    public void setSyntaxHighlighting(boolean value) {
        this.syntaxHighlighting = value;
    }

    public boolean isShowCodeFolds() {
        return showCodeFolds;
    }

    public void setShowCodeFolds(boolean value) {
        this.showCodeFolds = value;
    }

    public CodeFoldLevel getCodeFoldLevel() {
        return codeFoldLevel;
    }

    // A null level is stored as is, like the other reference-typed settings.
    public void setCodeFoldLevel(CodeFoldLevel value) {
        this.codeFoldLevel = value;
    }

    public boolean isHighlightCurrentCodeFold() {
        return highlightCurrentCodeFold;
    }

    public void setHighlightCurrentCodeFold(boolean value) {
        this.highlightCurrentCodeFold = value;
    }

    public String getSyntaxHighlightTheme() {
        return syntaxHighlightTheme;
    }

    public void setSyntaxHighlightTheme(String value) {
        this.syntaxHighlightTheme = value;
    }

    public boolean isWordWrap() {
        return wordWrap;
    }

    public void setWordWrap(boolean value) {
        this.wordWrap = value;
    }

    public boolean isAutoIndent() {
        return autoIndent;
    }

    public void setAutoIndent(boolean value) {
        this.autoIndent = value;
    }

    public boolean isRuler() {
        return ruler;
    }

    public void setRuler(boolean value) {
        this.ruler = value;
    }

    public boolean isMatchingBraces() {
        return matchingBraces;
    }

    public void setMatchingBraces(boolean value) {
        this.matchingBraces = value;
    }

    public boolean isLineBreaks() {
        return lineBreaks;
    }

    public void setLineBreaks(boolean value) {
        this.lineBreaks = value;
    }

    public boolean isBlockSelection() {
        return blockSelection;
    }

    public void setBlockSelection(boolean value) {
        this.blockSelection = value;
    }

    public boolean isCursorIndicator() {
        return cursorIndicator;
    }

    public void setCursorIndicator(boolean value) {
        this.cursorIndicator = value;
    }

    public boolean isLineNumbers() {
        return lineNumbers;
    }

    public void setLineNumbers(boolean value) {
        this.lineNumbers = value;
    }

    public boolean isLineLimit() {
        return lineLimit;
    }

    public void setLineLimit(boolean value) {
        this.lineLimit = value;
    }

    public boolean isMatchingTextHighlighting() {
        return matchingTextHighlighting;
    }

    public void setMatchingTextHighlighting(boolean value) {
        this.matchingTextHighlighting = value;
    }

    public String getEditorFont() {
        return editorFont;
    }

    public void setEditorFont(String value) {
        this.editorFont = value;
    }

    public String getResultsFallbackFont1() {
        return resultsFallbackFont1;
    }
    
    public void setResultsFallbackFont1(String value) {
        this.resultsFallbackFont1 = value;
    }

    public String getResultsFallbackFont2() {
        return resultsFallbackFont2;
    }

    // The XML element order comes from propOrder, not from the order of these accessors, so
    // reordering methods or fields does not change the written document.
    public void setResultsFallbackFont2(String value) {
        this.resultsFallbackFont2 = value;
    }

}
