/*
 * Base class that holds a theme's styles in a raw map keyed by attribute. Subclasses fill it
 * through addStyle, where a repeated attribute replaces the earlier value, and they supply their
 * own Swing defaults and image folder.
 */
package com.calvevik.apps.tools.sqlshell.ui.theme;

import java.util.HashMap;

public abstract class UITheme {
    HashMap styleMap = new HashMap();

    public abstract void configureAdditionalProps();

    public Object getStyle(UIThemeAttribute uiAttr) {
        if (styleMap != null) {
            return styleMap.get(uiAttr);
        } else {
            return null;
        }
    }

    public void addStyle(UIThemeAttribute uiAttr, Object styleObj) {
        if (styleMap != null) {
            styleMap.put(uiAttr, styleObj);
        }
    }

    public HashMap getStyleMap() {
        return styleMap;
    }

    public abstract String getImageSubFolderName();
}
