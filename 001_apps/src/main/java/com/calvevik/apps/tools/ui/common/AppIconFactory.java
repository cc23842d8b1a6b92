/*
 * Loads theme-specific images as ImageIcons and caches them in a weak map keyed by the
 * theme-prefixed path, returning any cached hit.
 */
package com.calvevik.apps.tools.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.util.WeakHashMap;

import javax.swing.ImageIcon;

public class AppIconFactory {
    
    private AppIconFactory() {
    }

    public static ImageIcon create(String relativePath) {
        // A theme subfolder of dark turns images/run.png into dark-images/run.png, so each theme
        // caches separately.
        String path = Application.uiThemeManager().getUITheme().getImageSubFolderName() + "-" + relativePath;
        ImageIcon icon = icons.get(path);
        if(icon != null) {
            return icon;
        } else {
            icon = new ImageIcon(Application.loadImage(path));
            icons.put(path, icon);
            return icon;
        }
    }
    
    private static WeakHashMap<String, ImageIcon> icons = new WeakHashMap<>();
}
