/*
 * Defines the dark color set in two steps. The constructor fills the inherited style map with
 * values keyed by theme attribute, then copies the table colors from that map into Swing's
 * process-wide UIManager defaults. Some entries are Color objects and others are hex strings, so
 * readers of a style must handle both types. Because UIManager is global, just constructing an
 * instance changes defaults for components created afterwards, whether or not it becomes the
 * current theme.
 */
package com.calvevik.apps.tools.sqlshell.ui.theme;

import java.awt.Color;

import javax.swing.UIManager;

public class UIDarkTheme extends UITheme {

    // Theme variations
    public static String NAME = "Dark Theme";
    public static String IMAGE_FOLDER_NAME = "dark";

    // Constructor
    public UIDarkTheme() {
        // The order matters: configureAdditionalProps reads values back through getStyle, so
        // running it before init would hand UIManager nulls instead of colors.
        init();
        configureAdditionalProps();

    }

    @Override
    public String getImageSubFolderName() {
        return IMAGE_FOLDER_NAME;
    }

    public void init() {
        // Window styling attributes
        addStyle(UIThemeAttribute.BASE_1_COLOR, new Color(50, 50, 50));
        addStyle(UIThemeAttribute.BASE_2_COLOR, new Color(101, 103, 106));

        // Table attributes
        addStyle(UIThemeAttribute.TABLE_FOREGROUND_COLOR, new Color(169, 183, 198));
        addStyle(UIThemeAttribute.TABLE_BACKGROUND_COLOR, new Color(43,43,43));
        addStyle(UIThemeAttribute.TABLE_GRID_COLOR_COLOR, new Color(59,59,59));
        // The search highlight and row selection colors are not copied into UIManager below; they
        // are reachable only through getStyle.
        addStyle(UIThemeAttribute.TABLE_SEARCH_HIGHLIGHT_COLOR, new Color(54, 88, 128));
        addStyle(UIThemeAttribute.TABLE_SELECT_ROW_BACKGROUND_COLOR, new Color(55, 55, 55));
        addStyle(UIThemeAttribute.TABLE_SELECT_CELL_BACKGROUND_COLOR, new Color(33,66,131));
        addStyle(UIThemeAttribute.TABLE_HEADER_FOREGROUND_COLOR, new Color(169, 183, 198));
        addStyle(UIThemeAttribute.TABLE_HEADER_BACKGROUND_COLOR, new Color(59,59,59));

        // Editor attributes
        addStyle(UIThemeAttribute.EDITOR_CODE_COMPLETION_MATCH_COLOR, new String("#549BF9"));
        addStyle(UIThemeAttribute.EDITOR_LIST_FOREGROUND_COLOR, new Color(232,232,232));
        // This is stored as a hex string, not a Color, so getStyle returns a String for this
        // attribute.
        addStyle(UIThemeAttribute.EDITOR_LIST_SUBTEXT_FOREGROUND_COLOR, new String("#888888"));
        addStyle(UIThemeAttribute.EDITOR_LIST_BACKGROUND_COLOR, new Color(70,72,74));
        addStyle(UIThemeAttribute.EDITOR_LIST_SELECT_FOREGROUND_COLOR, new Color(232, 232,232));
        addStyle(UIThemeAttribute.EDITOR_LIST_SELECT_SUBTEXT_FOREGROUND_COLOR, new String("#888888"));
        addStyle(UIThemeAttribute.EDITOR_LIST_SELECT_BACKGROUND_COLOR, new Color(81,84,87));

        // General Links attributes
        addStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR, Color.WHITE);
        // Both link states use white, so clicked and unclicked links look the same.
        addStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR, Color.WHITE);

        // General List attributes
        addStyle(UIThemeAttribute.LIST_MATCH_HIGHLIGHT_BACKGROUND_COLOR, new String("#FCFFA9"));
        addStyle(UIThemeAttribute.LIST_SUBTEXT_FOREGROUND_COLOR, new String("#888888"));
    }

    @Override
    public void configureAdditionalProps() {
        // UIManager attributes that need to be configured additionally
        UIManager.put("Table.foreground", getStyle(UIThemeAttribute.TABLE_FOREGROUND_COLOR));
        UIManager.put("TableHeader.foreground", getStyle(UIThemeAttribute.TABLE_HEADER_FOREGROUND_COLOR));
        UIManager.put("TableHeader.background", getStyle(UIThemeAttribute.TABLE_HEADER_BACKGROUND_COLOR));
        UIManager.put("Table.background", getStyle(UIThemeAttribute.TABLE_BACKGROUND_COLOR));
        UIManager.put("Table.gridColor", getStyle(UIThemeAttribute.TABLE_GRID_COLOR_COLOR));
        UIManager.put("Table.selectionBackground", getStyle(UIThemeAttribute.TABLE_SELECT_CELL_BACKGROUND_COLOR));
        // This reads back the value put on the previous line, so inactive table selection gets the
        // same (33, 131) cell color; it must stay after that put.
        UIManager.put("Table.selectionInactiveBackground", UIManager.get("Table.selectionBackground"));
        // List selection colors are not set by this theme; the inactive list selection copies
        // whatever List.selectionBackground the current look and feel already holds.
        UIManager.put("List.selectionInactiveBackground", UIManager.get("List.selectionBackground"));

    }
}
