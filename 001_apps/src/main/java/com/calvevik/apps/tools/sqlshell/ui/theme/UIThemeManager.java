/*
 * Holds the currently selected theme and answers style lookups against it, returning null until a
 * theme is set. The lifecycle methods do nothing, so the theme survives stop and restart.
 */
package com.calvevik.apps.tools.sqlshell.ui.theme;

import com.calvevik.apps.cnv.common.utils.application.service.Service;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceException;

public class UIThemeManager implements Service {
    // Global constants
    public static final String NAME = "uitheme";

    // Theme-specific variables
    private UITheme uiTheme;

    public void setUITheme(UITheme uiTheme) {
        // This only swaps the reference; the UIManager defaults were written when the theme object
        // was constructed, not here.
        this.uiTheme = uiTheme;
    }

    public UITheme getUITheme() {
        return this.uiTheme;
    }

    public Object getStyle(UIThemeAttribute uiAttr) {
        if (uiTheme != null) {
            return uiTheme.getStyle(uiAttr);
        } else {
            return null;
        }
    }

    @Override
    public void start() {

    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void stop() throws ServiceException {

    }

    @Override
    public void restart() throws ServiceException {

    }
}
