package com.calvevik.apps.tools.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.util.WeakHashMap;

import javax.swing.ImageIcon;

public class AppIconFactory {
    
    private AppIconFactory() {
    }

    /**
     * Prefixes the theme's image sub-folder name and a dash, e.g. sub-folder S turns
     * "images/save.png" into "S-images/save.png".
     */
    public static ImageIcon create(String relativePath) {
        String path = Application.uiThemeManager().getUITheme().getImageSubFolderName() + "-" + relativePath;
        if(icons.containsKey(path)) {
            return icons.get(path);
        } else {
            icons.put(path, new ImageIcon(Application.loadImage(path)));
            return icons.get(path);
        }
    }
    
    /**
     * Weak keys let entries be dropped once no caller holds the key string.
     */
    private static WeakHashMap<String, ImageIcon> icons = new WeakHashMap<>();
}
