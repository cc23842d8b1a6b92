/*
 * Builds the SQL formatter window as one Swing panel: a split pane with a SQL editor under its own
 * toolbar on the left and, on the right, an options toolbar above a tabbed pane of four tabs
 * holding the formatting choices. The constructor makes one call that creates every component
 * first, then sets texts and fonts, joins the radio buttons into three button groups, lays out
 * each tab with GroupLayout, and finally nests the tabs, the two side panes and the split pane. No
 * listeners are attached here. The option controls are package-private fields, so code in the same
 * package can read or set their state directly.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.EditorFactory;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The GUI for SQL Formatter tool
 */
public class FormatterPanel extends JPanel {

    /** Whether to break after JOIN */
    JCheckBox afterJoin;
    /** Value of After And Or. */
    JCheckBox andOrAfter;
    /** Value of Before And Or. */
    JCheckBox andOrBefore;
    /** Label for spacing around braces */
    JLabel aroundBrace;
    /** Label for spacing around commas */
    JLabel aroundComma;
    /** Label for spacing around operators */
    JLabel aroundOperator;
    /** Value of Before Between */
    JCheckBox beforeBetween;
    /**
     * Checkbox labelled "Before BETWEEN AND"; the Line Breaks tab puts it on the same baseline row
     * as beforeBetween, in the right-hand column of the conditions group.
     */
    JCheckBox beforeBetweenAnd;
    /** Value of Before Else */
    JCheckBox beforeElse;
    /** Value of Before End */
    JCheckBox beforeEnd;
    /** Value of Before On Using */
    JCheckBox beforeOnUsing;
    /** Value of Before Then */
    JCheckBox beforeThen;
    /** Value of Before When */
    JCheckBox beforeWhen;
    /** Value of around braces : None */
    JRadioButton braceNo;
    /** Value of around braces : Both Side */
    JRadioButton braceOneAround;
    /** Value of around braces : Inside Only */
    JRadioButton braceOneInside;
    /** Value of around braces : Outside Only */
    JRadioButton braceOneOutside;
    /** Value of Break Before Else */
    JCheckBox breakInsertBeforeElse;
    /** Value of Break Insert Before Into. */
    JCheckBox breakInsertBeforeInto;
    /** Value of Break Before Then */
    JCheckBox breakInsertBeforeThen;
    /** Value of Break Before Values. */
    JCheckBox breakInsertBeforeValues;
    /** Value of Break Before When */
    JCheckBox breakInsertBeforeWhen;
    /** Value of Break List After Closing Parantheses */
    JCheckBox breakListCommaAfterClose;
    /** Value of Break List After Opening Parantheses */
    JCheckBox breakListCommaAfterOpen;
    /** Value of Break List Before Closing Parantheses */
    JCheckBox breakListCommaBeforeClose;
    /** Value of Break List Before Opening Parantheses */
    JCheckBox breakListCommaBeforeOpen;
    /** Value of around commas : None */
    JRadioButton commaNo;
    /** Value of around commas : After Comma */
    JRadioButton commaOneAfter;
    /** Value of around comma : Around */
    JRadioButton commaOneAround;
    /** Value of around comma : Before Comma */
    JRadioButton commaOneBefore;
    /** Value of After Close Parantheses */
    JCheckBox conditionAfterCloseParan;
    /** Conditional Inserts Label */
    JLabel conditionalInserts;
    /** Value of Before Close Parantheses */
    JCheckBox conditionBeforeCloseParan;
    /** Value of After Opening Parantheses */
    JCheckBox conditionAfterOpenParan;
    /** Value of Before Opening Parantheses */
    JCheckBox conditionBeforeOpenParan;
    /** Panel that contains DML Options */
    JPanel dmlOptionTab;
    /** Source SQL Editor */
    BasicTextArea editorScrollPane;
    /** For Case */
    JLabel forCase;
    /** For Conditions */
    JLabel forConditions;
    /** For Joins */
    JLabel forJoins;
    /** For Keywords */
    JLabel forKeywords;
    /** For lists */
    JLabel forLists;
    /** For Sub Queries */
    JLabel forSubQueries;
    /** General Label */
    JLabel general;
    /** General Options Panel */
    JPanel generalOptionTab;
    /** Indent Conditions */
    JLabel indForConditions;
    /** Indent for case statement */
    JLabel indForCase;
    /** Indent for subqueries */
    JLabel indForSubQueries;
    /** Whether to indent after And / Or */
    JCheckBox indentConditionAndOr;
    /** Whether to indent in side conditional braces */
    JCheckBox indentConditionInBrace;
    /** Indent case statement else */
    JCheckBox indentElse;
    /** Indent else on Insert Statement */
    JCheckBox indentInsertElse;
    /** Indent then on insert statement */
    JCheckBox indentInsertThen;
    /** Indentation Spacing options tab */
    JPanel indentSpaceTab;
    /** Indent in sub queries */
    JCheckBox indentSubQueryInBrace;
    /** Indent then in case statement */
    JCheckBox indentThen;
    /** Indentation Label */
    JLabel indentation;
    /** Seperator for indentation */
    JSeparator indentationSeperator;
    /** Seperator for Insert Statements */
    JSeparator insertSeperator;
    /** Insert Statements Label */
    JLabel insertStatements;
    /** Number of items in a Column list per line	 */
    JSpinner itemsColumnsList;
    /** Values inside IN List option */
    JSpinner itemsInList;
    /** Values inside Parameter List */
    JSpinner itemsParamList;
    /** Values Inside a Values list per line */
    JSpinner itemsValuesList;
    /** Alignment of keywords  */
    JComboBox keywordAligment;
    /** Letter Case of Keywords and Identifiers */
    JComboBox keywordCase;
    /** Whether to break after keywords */
    JCheckBox keywordsAfter;
    /** LBL Alignment */
    JLabel lblAlignment;
    /** Label Case */
    JLabel lblCase;
    /** Lbl Items in Values */
    JLabel lblItemInValues;
    /** Label Items in Columns */
    JLabel lblItemsInColumns;
    /** Label List In */
    JLabel lblListIN;
    /** Label List Param */
    JLabel lblListParam;
    /** Line break options tab */
    JPanel lineBreakTab;
    /** Line Breaks Label */
    JLabel lineBreaksLabel;
    /** Seperator for line breaks */
    JSeparator lineBreaksSeperator;
    /** Whether to break after comma in list */
    JCheckBox listAfterComma;
    /** Whether to break after conact operator in list */
    JCheckBox listAfterConcat;
    /** Whether to break before comma in list */
    JCheckBox listBeforeComma;
    /** Whether to break before concat operator in list */
    JCheckBox listBeforeConcat;
    /** Spacing around operator none */
    JRadioButton operatorNo;
    /** Spacing around operator both side */
    JRadioButton operatorOneAround;
    /** Holder for options */
    JPanel optionPane;
    /** Toolbar for Options */
    JToolBar optionToolbar;
    /** Whether to break around Set operators */
    JCheckBox setBefore;
    /** Tabbar Options */
    JTabbedPane settingsTabBar;
    /** Seperator for spacing */
    JSeparator spacingSeperator;
    /** Spacing Label */
    JLabel spacing;
    /** Spacing around braces Button group */
    ButtonGroup spacingBrace;
    /** Spacing around comma button group */
    ButtonGroup spacingComma;
    /** Spacing around operator */
    ButtonGroup spacingOperator;
    /** Layout Splitter */
    JSplitPane splitPane;
    /** Holder of SQL Area */
    JPanel sqlPane;
    /** Toolbar for Editor */
    JToolBar sqlToobar;
    /** Whether to break after close parantheses for subquery */
    JCheckBox subQueryAfterCloseParan;
    /** Whether to break after open parantheses for subquery */
    JCheckBox subQueryAfterOpenParan;
    /** Whether to break before close parantheses for subquery */
    JCheckBox subQueryBeforeCloseParan;
    /** Whether to break before open parantheses for subquery */
    JCheckBox subQueryBeforeOpenParan;

    /** Creates new form FormatterPanel */
    public FormatterPanel() {
        // Every component field is assigned inside this call, so each one stays null until it
        // returns; any setup added to the constructor that touches a field has to come after this
        // line.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // The three button groups are created before the radio buttons are added to them further
        // down. Each group lets at most one of its buttons be selected at a time. No button is
        // selected in this method, so each group starts with no selection
        // (ButtonGroup.getSelection returns null) until the user clicks one or code selects one,
        // and anything reading the spacing choices has to handle that case.
        spacingComma = new ButtonGroup();
        spacingBrace = new ButtonGroup();
        spacingOperator = new ButtonGroup();
        
        // All components are created here, before any is configured or laid out, because each
        // GroupLayout below takes references to many of them at once and every referenced field
        // must already hold a component when its group is built.
        this.splitPane = new JSplitPane();
        this.optionPane = new JPanel();
        this.optionToolbar = new JToolBar();
        this.settingsTabBar = new JTabbedPane();
        this.generalOptionTab = new JPanel();
        this.lblCase = new JLabel();
        this.keywordCase = new JComboBox<>();
        this.lblAlignment = new JLabel();
        this.keywordAligment = new JComboBox<>();
        this.lblListIN = new JLabel();
        // The no-argument JSpinner constructor gives an integer number model starting at 0 with
        // step 1 and no minimum or maximum, so nothing in this method keeps an items-per-line
        // value from being zero or negative; the same holds for the other three spinners created
        // below.
        this.itemsInList = new JSpinner();
        this.lblListParam = new JLabel();
        this.itemsParamList = new JSpinner();
        this.lineBreakTab = new JPanel();
        this.lineBreaksLabel = new JLabel();
        this.lineBreaksSeperator = new JSeparator();
        this.forLists = new JLabel();
        this.listBeforeComma = new JCheckBox();
        this.listAfterComma = new JCheckBox();
        this.listBeforeConcat = new JCheckBox();
        this.listAfterConcat = new JCheckBox();
        this.forKeywords = new JLabel();
        this.keywordsAfter = new JCheckBox();
        this.setBefore = new JCheckBox();
        this.forConditions = new JLabel();
        this.andOrBefore = new JCheckBox();
        this.andOrAfter = new JCheckBox();
        this.conditionBeforeOpenParan = new JCheckBox();
        this.conditionAfterOpenParan = new JCheckBox();
        this.conditionBeforeCloseParan = new JCheckBox();
        this.conditionAfterCloseParan = new JCheckBox();
        this.beforeBetween = new JCheckBox();
        this.forSubQueries = new JLabel();
        this.subQueryBeforeOpenParan = new JCheckBox();
        this.subQueryAfterOpenParan = new JCheckBox();
        this.subQueryBeforeCloseParan = new JCheckBox();
        this.subQueryAfterCloseParan = new JCheckBox();
        this.forJoins = new JLabel();
        this.afterJoin = new JCheckBox();
        this.forCase = new JLabel();
        this.beforeWhen = new JCheckBox();
        this.beforeThen = new JCheckBox();
        this.beforeEnd = new JCheckBox();
        this.beforeElse = new JCheckBox();
        this.beforeOnUsing = new JCheckBox();
        this.beforeBetweenAnd = new JCheckBox();
        this.indentSpaceTab = new JPanel();
        this.indentation = new JLabel();
        this.indentationSeperator = new JSeparator();
        this.indForConditions = new JLabel();
        this.indentConditionInBrace = new JCheckBox();
        this.indentConditionAndOr = new JCheckBox();
        this.indForSubQueries = new JLabel();
        this.indentSubQueryInBrace = new JCheckBox();
        this.indForCase = new JLabel();
        this.indentThen = new JCheckBox();
        this.indentElse = new JCheckBox();
        this.spacing = new JLabel();
        this.spacingSeperator = new JSeparator();
        this.aroundComma = new JLabel();
        this.commaNo = new JRadioButton();
        this.commaOneAround = new JRadioButton();
        this.commaOneBefore = new JRadioButton();
        this.commaOneAfter = new JRadioButton();
        this.aroundBrace = new JLabel();
        this.braceNo = new JRadioButton();
        this.braceOneAround = new JRadioButton();
        this.braceOneInside = new JRadioButton();
        this.braceOneOutside = new JRadioButton();
        this.aroundOperator = new JLabel();
        this.operatorNo = new JRadioButton();
        this.operatorOneAround = new JRadioButton();
        this.dmlOptionTab = new JPanel();
        this.insertStatements = new JLabel();
        this.insertSeperator = new JSeparator();
        this.conditionalInserts = new JLabel();
        this.breakInsertBeforeWhen = new JCheckBox();
        this.breakInsertBeforeThen = new JCheckBox();
        this.breakInsertBeforeElse = new JCheckBox();
        this.indentInsertThen = new JCheckBox();
        this.indentInsertElse = new JCheckBox();
        this.general = new JLabel();
        this.breakInsertBeforeInto = new JCheckBox();
        this.breakInsertBeforeValues = new JCheckBox();
        this.lblItemInValues = new JLabel();
        this.itemsValuesList = new JSpinner();
        this.lblItemsInColumns = new JLabel();
        this.itemsColumnsList = new JSpinner();
        this.breakListCommaBeforeOpen = new JCheckBox();
        this.breakListCommaBeforeClose = new JCheckBox();
        this.breakListCommaAfterOpen = new JCheckBox();
        this.breakListCommaAfterClose = new JCheckBox();
        this.sqlPane = new JPanel();
        this.sqlToobar = new JToolBar();
        // The SQL editor is obtained from EditorFactory instead of being constructed here; it is
        // placed directly into the left pane's GroupLayout further down, so whatever the factory
        // returns is the component that fills the space under the SQL toolbar.
        this.editorScrollPane = EditorFactory.createEditorNoFolds();

        // A GridLayout of one row and zero columns lets the row hold any number of cells; with the
        // split pane as the only child added at the end, that split pane is sized to the whole
        // panel and resizes with it.
        this.setLayout(new GridLayout(1, 0));

        // Places the divider 300 pixels from the left edge, so the left component, the SQL editor
        // side, starts 300 pixels wide and the options pane on the right takes the remaining
        // width.
        this.splitPane.setDividerLocation(300);

        // A toolbar that cannot float stays docked inside its pane, which the pane layouts rely on
        // since they reserve a fixed 25-pixel height for it; rollover mode draws a button's border
        // only while the mouse is over it.
        this.optionToolbar.setFloatable(false);
        this.optionToolbar.setRollover(true);

        // The four labels set below form the left column of the General tab; their order on screen
        // comes from the layout, not from the order of these calls.
        this.lblCase.setText("Keyword / Identifier Case");

        this.lblAlignment.setText("Keyword Alignment");

        this.lblListIN.setText("Values in IN list per line");

        this.lblListParam.setText("Values in Param list per line");

        // The General tab is a two-column form: the labels in one column, the two combo boxes and
        // two spinners in the other, and each label paired with its control on one row.
        GroupLayout generalOptionTabLayout = new GroupLayout(this.generalOptionTab);
        this.generalOptionTab.setLayout(generalOptionTabLayout);
        // The labels sit in a non-resizable parallel group while each is added as leading with an
        // unbounded maximum, so all four stretch to the widest label and every control starts at
        // one x position; lblCase asks for 149 pixels, so the other three are widened to at least
        // 149. The spinners share their own non-resizable group, so the parameter spinner takes
        // the IN-list spinner's preferred 60-pixel width, while each combo box starts at 209
        // pixels and can grow with the tab.
        generalOptionTabLayout.setHorizontalGroup(
            generalOptionTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(generalOptionTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(generalOptionTabLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, this.lblListParam, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, this.lblListIN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, this.lblAlignment, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, this.lblCase, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(generalOptionTabLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.keywordAligment, 0, 209, Short.MAX_VALUE)
                    .add(this.keywordCase, 0, 209, Short.MAX_VALUE)
                    .add(generalOptionTabLayout.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, this.itemsParamList)
                        .add(GroupLayout.LEADING, this.itemsInList, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Each row is a baseline group, so the label text lines up with the text inside its combo
        // box or spinner, and those controls are fixed at their preferred heights. The closing
        // container gap, preferred 421 with no maximum, takes any extra height, which keeps the
        // four rows at the top of the tab.
        generalOptionTabLayout.setVerticalGroup(
            generalOptionTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(generalOptionTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(generalOptionTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.lblCase)
                    .add(this.keywordCase, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(generalOptionTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.lblAlignment)
                    .add(this.keywordAligment, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(generalOptionTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.lblListIN)
                    .add(this.itemsInList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(generalOptionTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.lblListParam)
                    .add(this.itemsParamList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(421, Short.MAX_VALUE))
        );

        // JTabbedPane numbers tabs in the order they are added, giving General index 0, Line
        // Breaks 1, Indentation / Spacing 2 and Insert 3; moving an addTab call changes those
        // indexes.
        this.settingsTabBar.addTab("General", this.generalOptionTab);

        // Font style 1 is Font.BOLD. Size 14 marks the tab's title, and the section headings below
        // use bold at size 11. If Tahoma is not installed, Java falls back to its default Dialog
        // font, so the headings keep their size and weight but may change face.
        this.lineBreaksLabel.setFont(new Font("Tahoma", 1, 14));
        this.lineBreaksLabel.setText("Line Breaks");

        // The For Lists heading is laid out 10 pixels in from the title and separator, and its
        // checkboxes a further 10 pixels in, which gives the two-level indent used on every tab.
        this.forLists.setFont(new Font("Tahoma", 1, 11));
        this.forLists.setText("For Lists");

        // These four checkboxes form a two-by-two block under For Lists: the comma pair on the
        // first row and the concat pair on the second, with the Before option in the left column
        // each time.
        this.listBeforeComma.setText("Before Comma");

        this.listAfterComma.setText("After Comma");

        this.listBeforeConcat.setText("Before Concat");

        this.listAfterConcat.setText("After Concat");

        this.forKeywords.setFont(new Font("Tahoma", 1, 11));
        this.forKeywords.setText("For Keywords");

        // keywordsAfter and setBefore each take a full row and share a non-resizable group, so
        // both stretch to the width of the longer of the two texts.
        this.keywordsAfter.setText("Break after keywords (SELECT, FROM etc)");

        this.setBefore.setText("Break around set operators (UNION, MINUS etc)");

        this.forConditions.setFont(new Font("Tahoma", 1, 11));
        this.forConditions.setText("For Conditions");

        // The conditions group is laid out as four rows of pairs: before and after AND/OR, before
        // and after '(', before and after ')', and Before BETWEEN with Before BETWEEN AND.
        this.andOrBefore.setText("Before AND/OR");

        this.andOrAfter.setText("After AND/OR");

        this.conditionBeforeOpenParan.setText("Before '('");

        this.conditionAfterOpenParan.setText("After '('");

        this.conditionBeforeCloseParan.setText("Before ')'");

        this.conditionAfterCloseParan.setText("After ')'");

        this.beforeBetween.setText("Before BETWEEN");

        this.forSubQueries.setFont(new Font("Tahoma", 1, 11));
        this.forSubQueries.setText("For Sub Queries");

        // The sub-query checkboxes carry the same texts as the condition checkboxes above, so on
        // screen only the For Sub Queries heading tells the two sets apart.
        this.subQueryBeforeOpenParan.setText("Before '('");

        this.subQueryAfterOpenParan.setText("After '('");

        this.subQueryBeforeCloseParan.setText("Before ')'");

        this.subQueryAfterCloseParan.setText("After ')'");

        this.forJoins.setFont(new Font("Tahoma", 1, 11));
        this.forJoins.setText("For Joins");

        // afterJoin shares a row with beforeOnUsing on the vertical axis, and horizontally it sits
        // in the same column group as the sub-query Before boxes, so the join row lines up under
        // the sub-query columns.
        this.afterJoin.setText("Break after JOIN");

        this.forCase.setFont(new Font("Tahoma", 1, 11));
        this.forCase.setText("For Case");

        // The For Case rows pair Before WHEN with Before END and Before THEN with Before ELSE, so
        // WHEN and THEN stack in the left column and END and ELSE in the right.
        this.beforeWhen.setText("Before WHEN");

        this.beforeThen.setText("Before THEN");

        this.beforeEnd.setText("Before END");

        this.beforeElse.setText("Before ELSE");

        this.beforeOnUsing.setText("Break before ON / USING");

        this.beforeBetweenAnd.setText("Before BETWEEN AND");

        // The Line Breaks tab stacks a bold title, a separator and then six headed sections
        // (lists, keywords, conditions, sub queries, joins, case), each followed by its rows of
        // checkboxes.
        GroupLayout lineBreakTabLayout = new GroupLayout(this.lineBreakTab);
        this.lineBreakTab.setLayout(lineBreakTabLayout);
        // Each pair of columns is a sequential group of two parallel groups. The non-resizable
        // ones stretch every checkbox in a column to the widest member, so for conditions the left
        // column is at least the 114 pixels asked by Before AND/OR and the right column starts at
        // the same x for all four rows. The fixed 10-pixel gaps make the indents, and the 29-pixel
        // gap after the sections leaves room before the container edge. The separator prefers 368
        // pixels and grows with the tab.
        lineBreakTabLayout.setHorizontalGroup(
            lineBreakTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(lineBreakTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.lineBreaksSeperator, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .add(this.lineBreaksLabel, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                    .add(lineBreakTabLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(lineBreakTabLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(this.forLists, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                            .add(lineBreakTabLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(lineBreakTabLayout.createSequentialGroup()
                                        .add(this.listBeforeConcat)
                                        .add(18, 18, 18)
                                        .add(this.listAfterConcat, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .add(lineBreakTabLayout.createSequentialGroup()
                                        .add(this.listBeforeComma)
                                        .add(18, 18, 18)
                                        .add(this.listAfterComma, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))))
                            .add(this.forKeywords, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                            .add(this.forConditions, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
                            .add(lineBreakTabLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(this.keywordsAfter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(this.setBefore, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .add(this.forSubQueries, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                            .add(this.forJoins, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                            .add(this.forCase, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                            .add(lineBreakTabLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                    .add(GroupLayout.LEADING, this.beforeThen, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.beforeWhen, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(this.beforeElse, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(this.beforeEnd, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE)))
                            .add(lineBreakTabLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(this.afterJoin, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(this.subQueryBeforeCloseParan, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(this.subQueryBeforeOpenParan, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(this.subQueryAfterCloseParan)
                                    .add(this.subQueryAfterOpenParan, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                                    .add(this.beforeOnUsing, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)))
                            .add(lineBreakTabLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                    .add(GroupLayout.LEADING, this.beforeBetween, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.conditionBeforeCloseParan, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.conditionBeforeOpenParan, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.andOrBefore, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(this.beforeBetweenAnd)
                                    .add(lineBreakTabLayout.createParallelGroup(GroupLayout.LEADING, false)
                                        .add(this.conditionAfterCloseParan, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(this.conditionAfterOpenParan, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(this.andOrAfter, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)))))
                        .add(29, 29, 29)))
                .addContainerGap())
        );
        // Vertically everything is one sequence: small related gaps around the title and the
        // separator, which is fixed at 10 pixels high, and larger unrelated gaps between headings
        // and rows. Pairs of checkboxes are baseline groups so their texts align. The closing gap
        // prefers 14 pixels with no maximum, so extra height gathers below the case rows.
        lineBreakTabLayout.setVerticalGroup(
            lineBreakTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(lineBreakTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(this.lineBreaksLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.lineBreaksSeperator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.forLists)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.listBeforeComma)
                    .add(this.listAfterComma))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.listBeforeConcat)
                    .add(this.listAfterConcat))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.forKeywords)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.keywordsAfter)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.setBefore)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.forConditions)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.andOrBefore)
                    .add(this.andOrAfter))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.conditionBeforeOpenParan)
                    .add(this.conditionAfterOpenParan))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.conditionBeforeCloseParan)
                    .add(this.conditionAfterCloseParan))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.beforeBetween)
                    .add(this.beforeBetweenAnd))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.forSubQueries)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.subQueryBeforeOpenParan)
                    .add(this.subQueryAfterOpenParan))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.subQueryBeforeCloseParan)
                    .add(this.subQueryAfterCloseParan))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.forJoins)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.afterJoin)
                    .add(this.beforeOnUsing))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.forCase)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.beforeWhen)
                    .add(this.beforeEnd))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lineBreakTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.beforeThen)
                    .add(this.beforeElse))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // Added second, so this tab takes index 1.
        this.settingsTabBar.addTab("Line Breaks", this.lineBreakTab);

        // The Indentation / Spacing tab has two titled sections, each with a bold 14-point title
        // and a separator: indentation checkboxes first, then the three groups of spacing radio
        // buttons.
        this.indentation.setFont(new Font("Tahoma", 1, 14));
        this.indentation.setText("Indentation");

        this.indForConditions.setFont(new Font("Tahoma", 1, 11));
        this.indForConditions.setText("For Conditions");

        // Condition and sub-query indent checkboxes each take a full row; the case pair, Indent
        // THEN and Indent ELSE, shares one row.
        this.indentConditionInBrace.setText("Indent conditions in braces");

        this.indentConditionAndOr.setText("Indent condition AND/OR");

        this.indForSubQueries.setFont(new Font("Tahoma", 1, 11));
        this.indForSubQueries.setText("For Sub Queries");

        this.indentSubQueryInBrace.setText("Indent Sub Queries in braces");

        this.indForCase.setFont(new Font("Tahoma", 1, 11));
        this.indForCase.setText("For Case");

        // These two checkboxes govern CASE indentation on this tab; the Insert tab has its own
        // indentInsertThen and indentInsertElse with the same texts, and the two pairs are
        // separate components with separate state.
        this.indentThen.setText("Indent THEN");

        this.indentElse.setText("Indent ELSE");

        this.spacing.setFont(new Font("Tahoma", 1, 14));
        this.spacing.setText("Spacing");

        this.aroundComma.setFont(new Font("Tahoma", 1, 11));
        this.aroundComma.setText("Around Comma");

        // Adding each comma radio button to spacingComma makes the four comma choices mutually
        // exclusive: selecting one clears whichever other button in the group was selected. The
        // order of add and setText does not matter.
        this.spacingComma.add(this.commaNo);
        this.commaNo.setText("No Space");

        this.spacingComma.add(this.commaOneAround);
        this.commaOneAround.setText("One Space Around");

        this.spacingComma.add(this.commaOneBefore);
        this.commaOneBefore.setText("One Space Before");

        this.spacingComma.add(this.commaOneAfter);
        this.commaOneAfter.setText("One Space After");

        this.aroundBrace.setFont(new Font("Tahoma", 1, 11));
        this.aroundBrace.setText("Around braces");

        // The four brace choices get their own group, so picking a brace spacing never changes the
        // comma or operator selection.
        this.spacingBrace.add(this.braceNo);
        this.braceNo.setText("No Space");

        this.spacingBrace.add(this.braceOneAround);
        this.braceOneAround.setText("One Space Around");

        this.spacingBrace.add(this.braceOneInside);
        this.braceOneInside.setText("One Space Inside");

        this.spacingBrace.add(this.braceOneOutside);
        this.braceOneOutside.setText("One Space Outside");

        this.aroundOperator.setFont(new Font("Tahoma", 1, 11));
        this.aroundOperator.setText("Around Operators");

        // The operator group has only two choices, No Space and One Space Around.
        this.spacingOperator.add(this.operatorNo);
        this.operatorNo.setText("No Space");

        this.spacingOperator.add(this.operatorOneAround);
        this.operatorOneAround.setText("One Space Around");

        // The tab is split into an indentation block and a spacing block, each indented under its
        // title by the same 10-pixel steps as the Line Breaks tab.
        GroupLayout indentSpaceTabLayout = new GroupLayout(this.indentSpaceTab);
        this.indentSpaceTab.setLayout(indentSpaceTabLayout);
        // In the indentation block the checkbox group is non-resizable, so indentConditionInBrace
        // (preferred 223) and indentSubQueryInBrace (fixed 223, trailing) end at the same right
        // edge. In the spacing block the radio buttons of all three groups share just two columns:
        // the left one holds the No Space buttons, One Space Before and One Space Inside,
        // stretched to at least the 120 pixels asked by commaNo, and the right one holds the
        // Around, After and Outside buttons, so all rows line up whatever group they belong to.
        indentSpaceTabLayout.setHorizontalGroup(
            indentSpaceTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(indentSpaceTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.indentationSeperator, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .add(this.indentation, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                    .add(indentSpaceTabLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(this.indForConditions, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                            .add(indentSpaceTabLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(this.indentConditionAndOr)
                                    .add(this.indentConditionInBrace, GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE)))
                            .add(this.indForSubQueries, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, this.indentSubQueryInBrace, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                            .add(this.indForCase, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                            .add(indentSpaceTabLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(this.indentThen, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(this.indentElse, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .add(this.spacing, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
                    .add(this.spacingSeperator, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .add(indentSpaceTabLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(this.aroundComma, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                            .add(this.aroundBrace, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                            .add(this.aroundOperator, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                            .add(indentSpaceTabLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                    .add(GroupLayout.LEADING, this.operatorNo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.braceNo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.commaOneBefore, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.commaNo, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.braceOneInside, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(this.braceOneOutside, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(this.braceOneAround)
                                    .add(this.operatorOneAround, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(this.commaOneAfter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(this.commaOneAround, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))))
                .addContainerGap())
        );
        // Vertically the comma rows are (No Space, One Space Around) and (One Space Before, One
        // Space After), the brace rows (No Space, One Space Around) and (One Space Inside, One
        // Space Outside), and the operator row (No Space, One Space Around). The closing gap
        // prefers 74 pixels with no maximum and absorbs extra height.
        indentSpaceTabLayout.setVerticalGroup(
            indentSpaceTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(indentSpaceTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(this.indentation)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.indentationSeperator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.indForConditions)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.indentConditionInBrace)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.indentConditionAndOr)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.indForSubQueries)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.indentSubQueryInBrace)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.indForCase)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.indentThen)
                    .add(this.indentElse))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.spacing)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.spacingSeperator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.aroundComma)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.commaNo)
                    .add(this.commaOneAround))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.commaOneBefore)
                    .add(this.commaOneAfter))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.aroundBrace)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.braceNo)
                    .add(this.braceOneAround))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.braceOneInside)
                    .add(this.braceOneOutside))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.aroundOperator)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(indentSpaceTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.operatorNo)
                    .add(this.operatorOneAround))
                .addContainerGap(74, Short.MAX_VALUE))
        );

        // Added third, so this tab takes index 2.
        this.settingsTabBar.addTab("Indentation / Spacing", this.indentSpaceTab);

        // The Insert tab has one titled section with two headed groups: Conditional Insert for
        // WHEN/THEN/ELSE options, and General for INTO, VALUES, parenthesis breaks and items per
        // line.
        this.insertStatements.setFont(new Font("Tahoma", 1, 14));
        this.insertStatements.setText("Insert Statements");

        this.conditionalInserts.setFont(new Font("Tahoma", 1, 11));
        this.conditionalInserts.setText("Conditional Insert");

        // The three break options and the two indent options each take their own row; the vertical
        // layout puts a fixed 18-pixel gap between the break rows and the indent rows.
        this.breakInsertBeforeWhen.setText("Break before WHEN");

        this.breakInsertBeforeThen.setText("Break before THEN");

        this.breakInsertBeforeElse.setText("Break before ELSE");

        this.indentInsertThen.setText("Indent THEN");

        this.indentInsertElse.setText("Indent ELSE");

        this.general.setFont(new Font("Tahoma", 1, 11));
        this.general.setText("General");

        // breakInsertBeforeInto and breakInsertBeforeValues share a resizable group with a
        // preferred 348-pixel width, so they widen with the tab.
        this.breakInsertBeforeInto.setText("Break before insert INTO");

        this.breakInsertBeforeValues.setText("Break before insert VALUES");

        this.lblItemInValues.setText("Items in VALUES list per line");

        this.lblItemsInColumns.setText("Items in Column list per line");

        // The four parenthesis checkboxes form a two-by-two block under the General heading:
        // Before '(' with After '(' on one row and Before ')' with After ')' on the next, only 1
        // pixel apart vertically.
        this.breakListCommaBeforeOpen.setText("Before '('");

        this.breakListCommaBeforeClose.setText("Before ')'");

        this.breakListCommaAfterOpen.setText("After '('");

        this.breakListCommaAfterClose.setText("After ')'");

        // Unlike the other tabs, this one lays out the VALUES items row outside the main column of
        // rows on the vertical axis; see the vertical group below.
        GroupLayout dmlOptionTabLayout = new GroupLayout(this.dmlOptionTab);
        this.dmlOptionTab.setLayout(dmlOptionTabLayout);
        // The two items-per-line labels share a non-resizable group, so both are at least the 193
        // pixels asked by lblItemsInColumns, and the two spinners share another, preferred 67
        // pixels, so both spinners are the same width. The related gap after the spinners prefers
        // 78 pixels and grows without limit, taking the extra width instead of the spinners.
        dmlOptionTabLayout.setHorizontalGroup(
            dmlOptionTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dmlOptionTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.insertSeperator, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .add(this.insertStatements, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                    .add(dmlOptionTabLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(this.conditionalInserts, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                            .add(dmlOptionTabLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                    .add(GroupLayout.LEADING, this.breakInsertBeforeThen, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.breakInsertBeforeWhen, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.breakInsertBeforeElse, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.indentInsertThen, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.indentInsertElse, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .add(this.general, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                            .add(dmlOptionTabLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(this.breakInsertBeforeValues, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                                    .add(this.breakInsertBeforeInto, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                                    .add(dmlOptionTabLayout.createSequentialGroup()
                                        .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                            .add(GroupLayout.LEADING, this.breakListCommaBeforeClose, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(GroupLayout.LEADING, this.breakListCommaBeforeOpen, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE))
                                        .add(18, 18, 18)
                                        .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.LEADING)
                                            .add(this.breakListCommaAfterClose)
                                            .add(this.breakListCommaAfterOpen)))
                                    .add(dmlOptionTabLayout.createSequentialGroup()
                                        .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                            .add(GroupLayout.LEADING, this.lblItemInValues, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(GroupLayout.LEADING, this.lblItemsInColumns, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                        .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.LEADING, false)
                                            .add(this.itemsColumnsList)
                                            .add(this.itemsValuesList, GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.RELATED, 78, Short.MAX_VALUE)))
                                .addPreferredGap(LayoutStyle.RELATED)))))
                .addContainerGap())
        );
        // The vertical layout is a parallel group of two sequences. The first stacks the title,
        // separator, both groups and the column-list row, then ends with a gap of preferred 178
        // pixels. The second places only the VALUES items row, at a fixed 379 pixels from the top,
        // followed by a gap of preferred 146 pixels. Because the second sequence does not follow
        // the rows of the first, adding, removing or resizing any row above means changing that
        // 379 to keep the VALUES row clear of the others.
        dmlOptionTabLayout.setVerticalGroup(
            dmlOptionTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dmlOptionTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(this.insertStatements)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.insertSeperator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.conditionalInserts)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.breakInsertBeforeWhen)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.breakInsertBeforeThen)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.breakInsertBeforeElse)
                .add(18, 18, 18)
                .add(this.indentInsertThen)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.indentInsertElse)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.general)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.breakInsertBeforeInto)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.breakInsertBeforeValues)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.breakListCommaBeforeOpen)
                    .add(this.breakListCommaAfterOpen))
                .add(1, 1, 1)
                .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.breakListCommaBeforeClose)
                    .add(this.breakListCommaAfterClose))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.lblItemsInColumns)
                    .add(this.itemsColumnsList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(178, Short.MAX_VALUE))
            .add(dmlOptionTabLayout.createSequentialGroup()
                .add(379, 379, 379)
                .add(dmlOptionTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.lblItemInValues)
                    .add(this.itemsValuesList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(146, Short.MAX_VALUE))
        );

        // Added fourth, so this tab takes index 3.
        this.settingsTabBar.addTab("Insert", this.dmlOptionTab);

        // The right side of the split pane: the options toolbar above the tabbed pane, both
        // stretched to the full width with a preferred 347 pixels.
        GroupLayout optionPaneLayout = new GroupLayout(this.optionPane);
        this.optionPane.setLayout(optionPaneLayout);
        optionPaneLayout.setHorizontalGroup(
            optionPaneLayout.createParallelGroup(GroupLayout.LEADING)
            .add(this.optionToolbar, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE)
            .add(this.settingsTabBar, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE)
        );
        // The toolbar is fixed at 25 pixels high and the tabbed pane, preferred 573 pixels, takes
        // all remaining height.
        optionPaneLayout.setVerticalGroup(
            optionPaneLayout.createParallelGroup(GroupLayout.LEADING)
            .add(optionPaneLayout.createSequentialGroup()
                .add(this.optionToolbar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.settingsTabBar, GroupLayout.DEFAULT_SIZE, 573, Short.MAX_VALUE))
        );

        // The options side is the right component, so the 300-pixel divider location set earlier
        // sizes the editor side, not this one.
        this.splitPane.setRightComponent(this.optionPane);

        this.sqlToobar.setFloatable(false);
        this.sqlToobar.setRollover(true);

        // The left side mirrors the options pane: a toolbar fixed at 25 pixels high, a related
        // gap, then the editor with preferred 573 pixels and unbounded growth, so toolbars and
        // content areas start at the same heights on both sides of the divider.
        GroupLayout sqlPaneLayout = new GroupLayout(this.sqlPane);
        this.sqlPane.setLayout(sqlPaneLayout);
        // The toolbar prefers 299 pixels and can grow; the editor is added with its own minimum,
        // preferred and maximum sizes, so how far it stretches across depends on the component
        // EditorFactory returns.
        sqlPaneLayout.setHorizontalGroup(
            sqlPaneLayout.createParallelGroup(GroupLayout.LEADING)
            .add(this.sqlToobar, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
            .add(this.editorScrollPane)
        );
        sqlPaneLayout.setVerticalGroup(
            sqlPaneLayout.createParallelGroup(GroupLayout.LEADING)
            .add(sqlPaneLayout.createSequentialGroup()
                .add(this.sqlToobar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.editorScrollPane, GroupLayout.DEFAULT_SIZE, 573, Short.MAX_VALUE))
        );

        // The SQL pane goes on the left, the side whose starting width the divider location of 300
        // pixels sets.
        this.splitPane.setLeftComponent(this.sqlPane);

        // The split pane is added last, once both sides are set, and as the only child of the
        // one-row GridLayout it fills the whole panel.
        this.add(this.splitPane);
    }// </editor-fold>//GEN-END:initComponents

}
