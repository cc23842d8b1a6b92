/*
 * Defines the light color set in the same two steps as the dark variant: init fills the inherited
 * style map, then configureAdditionalProps pushes table colors into Swing's global UIManager
 * defaults. Unlike the dark variant, it also sets the table and list selection foregrounds. Values
 * are a mix of Color objects and hex strings. Construction alters global defaults whether or not
 * this theme is later made current.
 */
package com.calvevik.apps.tools.sqlshell.ui.theme;

import java.awt.Color;

import javax.swing.UIManager;

public class UILightTheme extends UITheme {
    // Theme variations
    public static String NAME = "Light Theme";
    public static String IMAGE_FOLDER_NAME = "light";

    // Constructor
    public UILightTheme() {
        // init must run first, because configureAdditionalProps reads its values back through
        // getStyle and would otherwise pass nulls to UIManager.
        init();
        configureAdditionalProps();

    }

    @Override
    public String getImageSubFolderName() {
        return IMAGE_FOLDER_NAME;
    }

    public void init() {
        // Window styling attributes
        addStyle(UIThemeAttribute.BASE_1_COLOR, new Color(255, 255, 255));
        // Both base colors are white, so the two base layers look identical in this theme.
        addStyle(UIThemeAttribute.BASE_2_COLOR, new Color(255, 255, 255));

        // Table attributes
        addStyle(UIThemeAttribute.TABLE_FOREGROUND_COLOR, new Color(8, 8, 8));
        addStyle(UIThemeAttribute.TABLE_BACKGROUND_COLOR, new Color(255,255,255));
        addStyle(UIThemeAttribute.TABLE_GRID_COLOR_COLOR, new Color(230,230,230));
        // The search highlight and row selection colors below are never pushed to UIManager; only
        // code that calls getStyle sees them.
        addStyle(UIThemeAttribute.TABLE_SEARCH_HIGHLIGHT_COLOR, new Color(249, 252, 158));
        addStyle(UIThemeAttribute.TABLE_SELECT_ROW_BACKGROUND_COLOR, new Color(242, 240, 228));
        addStyle(UIThemeAttribute.TABLE_SELECT_CELL_BACKGROUND_COLOR, new Color(166,210,255));
        addStyle(UIThemeAttribute.TABLE_HEADER_FOREGROUND_COLOR, new Color(26,40,58));
        addStyle(UIThemeAttribute.TABLE_HEADER_BACKGROUND_COLOR, new Color(239,239,239));

        // Editor attributes
        addStyle(UIThemeAttribute.EDITOR_CODE_COMPLETION_MATCH_COLOR, new String("#078AF0"));
        addStyle(UIThemeAttribute.EDITOR_LIST_FOREGROUND_COLOR, new Color(15,29,46));
        // This is a hex string rather than a Color, so callers get a String from getStyle for this
        // attribute.
        addStyle(UIThemeAttribute.EDITOR_LIST_SUBTEXT_FOREGROUND_COLOR, new String("#818388"));
        addStyle(UIThemeAttribute.EDITOR_LIST_BACKGROUND_COLOR, new Color(247,247,247));
        addStyle(UIThemeAttribute.EDITOR_LIST_SELECT_FOREGROUND_COLOR, new Color(15, 29,46));
        addStyle(UIThemeAttribute.EDITOR_LIST_SELECT_SUBTEXT_FOREGROUND_COLOR, new String("#818388"));
        addStyle(UIThemeAttribute.EDITOR_LIST_SELECT_BACKGROUND_COLOR, new Color(224,224,224));

        // General Links attributes
        addStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR, new Color(33,66,131));
        // Clicked and unclicked links share one color, so visiting a link does not change how it
        // looks.
        addStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR, new Color(33,66,131));

        // General List attributes
        addStyle(UIThemeAttribute.LIST_MATCH_HIGHLIGHT_BACKGROUND_COLOR, new String("#A6D2FF"));
        addStyle(UIThemeAttribute.LIST_SUBTEXT_FOREGROUND_COLOR, new String("#818388"));
    }

    @Override
    public void configureAdditionalProps() {
        // UIManager attributes that need to be configured additionally
        UIManager.put("TableHeader.foreground", getStyle(UIThemeAttribute.TABLE_HEADER_FOREGROUND_COLOR));
        UIManager.put("TableHeader.background", getStyle(UIThemeAttribute.TABLE_HEADER_BACKGROUND_COLOR));
        UIManager.put("Table.foreground", getStyle(UIThemeAttribute.TABLE_FOREGROUND_COLOR));
        UIManager.put("Table.background", getStyle(UIThemeAttribute.TABLE_BACKGROUND_COLOR));
        UIManager.put("Table.gridColor", getStyle(UIThemeAttribute.TABLE_GRID_COLOR_COLOR));
        UIManager.put("Table.selectionBackground", getStyle(UIThemeAttribute.TABLE_SELECT_CELL_BACKGROUND_COLOR));
        // This copies the value put on the previous line, so inactive selection keeps the light
        // blue (166, 210, 255).
        UIManager.put("Table.selectionInactiveBackground", UIManager.get("Table.selectionBackground"));
        // Selected table text takes the plain table foreground set above, giving dark (8, 8, 8)
        // text on the light blue selection.
        UIManager.put("Table.selectionForeground", UIManager.get("Table.foreground"));
        // This reads the value set on the previous line, so inactive selected text is also (8, 8,
        // 8); these three puts must keep their order.
        UIManager.put("Table.selectionInactiveForeground", UIManager.get("Table.selectionForeground"));
        // The list entries copy whatever selection colors the look and feel already defines, so
        // inactive list selection looks like active selection.
        UIManager.put("List.selectionInactiveBackground", UIManager.get("List.selectionBackground"));
        UIManager.put("List.selectionInactiveForeground", UIManager.get("List.selectionForeground"));

    }

}
