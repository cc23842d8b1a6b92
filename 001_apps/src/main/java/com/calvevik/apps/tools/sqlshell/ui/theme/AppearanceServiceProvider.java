/*
 * Exposes a single theme service, requested under the type "uitheme", which is created and started
 * on first request and then reused. Stop and restart reach the manager only once it exists, and
 * start does nothing.
 */
package com.calvevik.apps.tools.sqlshell.ui.theme;

import com.calvevik.apps.cnv.common.utils.application.service.Service;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceException;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;

public class AppearanceServiceProvider implements ServiceProvider {
    // Service Provider Specific Global Constants
    public static final String NAME = "Appearance";

    // Service References
    private UIThemeManager uiThemeManager;

    @Override
    public String[] getServiceTypes() {
        // The literal matches UIThemeManager.NAME, so the one type listed here is the one
        // getService answers.
        String[] serviceTypes = {"uitheme"};
        return serviceTypes;
    }

    @Override
    public Service getService(String serviceType) {
        // serviceType must not be null, since equals is called on it; any other type yields null.
        if (serviceType.equals(UIThemeManager.NAME)) {
            if (uiThemeManager == null) {
                uiThemeManager = new UIThemeManager();
                uiThemeManager.start();
            }
            return uiThemeManager;

        } else {
            return null;
        }
    }

    public void setUITheme(UITheme uiTheme) {
        // Called only for its side effect: it creates and starts the manager if needed, so the
        // next line never sees a null field.
        getService(UIThemeManager.NAME);
        uiThemeManager.setUITheme(uiTheme);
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
        if (uiThemeManager != null) {
            uiThemeManager.stop();
        }
    }

    @Override
    public void restart() throws ServiceException {
        if (uiThemeManager != null) {
            uiThemeManager.restart();
        }
    }
}
