/*
 * Keeps one lazily created, process-wide registry, reached through static methods, that maps
 * language type keys to syntax highlighters, theme names to themes, and type keys to cached style
 * contexts. The constructor preloads nine built-in themes, including the "Default" theme that
 * getContext falls back to. getContext combines the other two maps: it resolves a theme, then
 * either builds and caches a context for the type's highlighter or retargets the cached context to
 * the requested theme.
 */
package com.calvevik.apps.tools.editor.synhigh;

import com.calvevik.apps.tools.editor.synhigh.theme.DarkTheme;
import com.calvevik.apps.tools.editor.synhigh.theme.DefaultTheme;
import com.calvevik.apps.tools.editor.synhigh.theme.EclipseTheme;
import com.calvevik.apps.tools.editor.synhigh.theme.EditPlusTheme;
import com.calvevik.apps.tools.editor.synhigh.theme.JavaTheme;
import com.calvevik.apps.tools.editor.synhigh.theme.LavaTheme;
import com.calvevik.apps.tools.editor.synhigh.theme.LightTheme;
import com.calvevik.apps.tools.editor.synhigh.theme.NetbeansTheme;
import com.calvevik.apps.tools.editor.synhigh.theme.StandardTheme;

import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The <code>CommonSynHighRegistry</code> class is responsible for tracking
 * all syntax definitions available.
 */
public class CommonSynHighRegistry {
    
    private HashMap<String, CommonSynHigh> highlighters;
    
    /**
     * Keyed by type only, so every caller asking for the same type shares one context, whatever
     * theme it asks for. Because this is a WeakHashMap, an entry can vanish once its key string is
     * no longer strongly referenced elsewhere, and the next getContext call then builds a new
     * context.
     */
    private WeakHashMap<String, CommonSynHighStyleContext> contexts;
    
    private HashMap<String, SynHighTheme> themes;
    
    private CommonSynHighRegistry() {
        highlighters = new HashMap<String, CommonSynHigh>();
        contexts = new WeakHashMap<String, CommonSynHighStyleContext>();
        themes = new HashMap<String, SynHighTheme>();
        themes.put("Default", new DefaultTheme());
        themes.put("Lava", new LavaTheme());
        themes.put("JDeveloper", new StandardTheme());
        themes.put("Java", new JavaTheme());
        themes.put("Edit Plus", new EditPlusTheme());
        themes.put("Eclipse", new EclipseTheme());
        themes.put("Netbeans", new NetbeansTheme());
        themes.put("Light", new LightTheme());
        themes.put("Dark", new DarkTheme());
    }
    
    private SynHighTheme getTheme(String theme) {
        if (themes.containsKey(theme)) {
            return themes.get(theme);
        } else {
            return null;
        }
    }
    
    private static CommonSynHighRegistry instance = null;
    
    /**
     * The first call of any static method creates the instance, so the built-in themes exist
     * before any registration or lookup.
     */
    private static CommonSynHighRegistry getInstance() {
        if (instance == null) {
            instance = new CommonSynHighRegistry();
        }
        return instance;
    }
    
    public static void register(String type, CommonSynHigh highlighter) {
        CommonSynHighRegistry registry = getInstance();
        registry.highlighters.put(type, highlighter);
    }
    
    public static void unregister(String type) {
        CommonSynHighRegistry registry = getInstance();
        registry.highlighters.remove(type);
    }
    
    public static void registerTheme(SynHighTheme theme) {
        CommonSynHighRegistry registry = getInstance();
        // Themes are keyed by their own name, so registering a theme whose name is already
        // present, such as "Dark", replaces the earlier one.
        registry.themes.put(theme.getName(), theme);
    }
    
    public static void unregisterTheme(SynHighTheme theme) {
        CommonSynHighRegistry registry = getInstance();
        registry.themes.remove(theme == null ? null : theme.getName());
    }
    
    public static CommonSynHigh getSyntaxHighlighter(String type) {
        CommonSynHighRegistry registry = getInstance();
        return registry.highlighters.get(type);
    }
    
    public static CommonSynHighStyleContext getContext(String type, String themeName) {
        CommonSynHighRegistry registry = getInstance();
        SynHighTheme theme = registry.getTheme(themeName);
        // An unknown or null theme name falls back to the built-in "Default" theme.
        if (theme == null) {
            theme = registry.getTheme("Default");
        }
        CommonSynHighStyleContext context = registry.contexts.get(type);
        if (context == null) {
            CommonSynHigh syntaxHighlighter = getSyntaxHighlighter(type);
            // With no highlighter for this type there is no context, and nothing is cached.
            if (syntaxHighlighter == null) {
                return null;
            }
            context = new CommonSynHighStyleContext(syntaxHighlighter, theme);
            registry.contexts.put(type, context);
            return context;
        } else {
            // This retargets the shared cached context, so editors already holding it also see the
            // new theme; changeTheme skips the rebuild when the same theme instance is passed.
            context.changeTheme(theme);
            return context;
        }
    }
    
    public static String[] getAvailableThemeNames() {
        CommonSynHighRegistry registry = getInstance();
        Set<String> keys = registry.themes.keySet();
        // Names come back in HashMap iteration order, not sorted and not in registration order.
        return keys.toArray(new String[0]);
    }

    public static String[] getAvailableLanguageNames() {
        CommonSynHighRegistry registry = getInstance();
        Set<String> keys = registry.highlighters.keySet();
        return keys.toArray(new String[0]);
    }

}
