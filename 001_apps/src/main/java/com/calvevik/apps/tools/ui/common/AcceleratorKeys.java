/*
 * Hands out Swing KeyStroke objects for fixed key-and-modifier combinations used as accelerators.
 * Every named factory method passes a key code and a modifier mask to getKeyStroke. That method
 * looks the pair up in a static weak map, and on a miss it asks KeyStroke.getKeyStroke and stores
 * the result. The control-style modifier is read once from the default Toolkit when the class
 * loads, so every CTRL_ method follows the platform's menu shortcut key rather than always meaning
 * the Ctrl key. The map and that mask are the only shared state, and no call order is needed
 * beyond class initialization.
 */
package com.calvevik.apps.tools.ui.common;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.WeakHashMap;

import javax.swing.KeyStroke;

public class AcceleratorKeys {

    /**
     * Holds the platform's menu shortcut modifier, read once during class initialization: the Ctrl
     * mask on most desktops and the Command (meta) mask on macOS. Because it is read in a static
     * initializer, loading this class where no display is available can fail, since the Toolkit
     * raises HeadlessException for this query in headless mode, and the class then fails to
     * initialize.
     */
    private static final int CONTROL_MASK = Toolkit.getDefaultToolkit()
            .getMenuShortcutKeyMask();

    /**
     * Plain function keys carry no modifier, so the cache key is the key code itself. F1 through
     * F12 are 112 to 123, which lie in the range that Integer autoboxing always shares, so these
     * entries stay in the weak map for the life of the program.
     */
    public static KeyStroke F1() {

        return getKeyStroke(KeyEvent.VK_F1, 0);
    }

    public static KeyStroke F2() {

        return getKeyStroke(KeyEvent.VK_F2, 0);
    }

    public static KeyStroke F3() {

        return getKeyStroke(KeyEvent.VK_F3, 0);
    }

    public static KeyStroke F4() {

        return getKeyStroke(KeyEvent.VK_F4, 0);
    }

    public static KeyStroke F5() {

        return getKeyStroke(KeyEvent.VK_F5, 0);
    }

    public static KeyStroke F6() {

        return getKeyStroke(KeyEvent.VK_F6, 0);
    }

    public static KeyStroke F7() {

        return getKeyStroke(KeyEvent.VK_F7, 0);
    }

    public static KeyStroke F8() {

        return getKeyStroke(KeyEvent.VK_F8, 0);
    }

    public static KeyStroke F9() {

        return getKeyStroke(KeyEvent.VK_F9, 0);
    }

    public static KeyStroke F10() {

        return getKeyStroke(KeyEvent.VK_F10, 0);
    }

    public static KeyStroke F11() {

        return getKeyStroke(KeyEvent.VK_F11, 0);
    }

    public static KeyStroke F12() {

        return getKeyStroke(KeyEvent.VK_F12, 0);
    }

    /**
     * Uses CONTROL_MASK, so on macOS this is Command+F1 rather than Ctrl+F1, and the same holds
     * for every method here named CTRL_.
     */
    public static KeyStroke CTRL_F1() {

        return getKeyStroke(KeyEvent.VK_F1, CONTROL_MASK);
    }

    public static KeyStroke CTRL_F2() {

        return getKeyStroke(KeyEvent.VK_F2, CONTROL_MASK);
    }

    public static KeyStroke CTRL_F3() {

        return getKeyStroke(KeyEvent.VK_F3, CONTROL_MASK);
    }

    public static KeyStroke CTRL_F4() {

        return getKeyStroke(KeyEvent.VK_F4, CONTROL_MASK);
    }

    public static KeyStroke CTRL_F5() {

        return getKeyStroke(KeyEvent.VK_F5, CONTROL_MASK);
    }

    public static KeyStroke CTRL_F6() {

        return getKeyStroke(KeyEvent.VK_F6, CONTROL_MASK);
    }

    public static KeyStroke CTRL_F7() {

        return getKeyStroke(KeyEvent.VK_F7, CONTROL_MASK);
    }

    public static KeyStroke CTRL_F8() {

        return getKeyStroke(KeyEvent.VK_F8, CONTROL_MASK);
    }

    public static KeyStroke CTRL_F9() {

        return getKeyStroke(KeyEvent.VK_F9, CONTROL_MASK);
    }

    public static KeyStroke CTRL_F10() {

        return getKeyStroke(KeyEvent.VK_F10, CONTROL_MASK);
    }

    /**
     * ALT_MASK is the legacy mask with value 8, which KeyStroke.getKeyStroke accepts alongside the
     * extended ALT_DOWN_MASK form. The cache key for Alt+F1 is (8 << 8) | 112 = 2160.
     */
    public static KeyStroke ALT_F1() {

        return getKeyStroke(KeyEvent.VK_F1, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_F2() {

        return getKeyStroke(KeyEvent.VK_F2, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_F3() {

        return getKeyStroke(KeyEvent.VK_F3, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_F4() {

        return getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_F5() {

        return getKeyStroke(KeyEvent.VK_F5, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_F6() {

        return getKeyStroke(KeyEvent.VK_F6, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_F7() {

        return getKeyStroke(KeyEvent.VK_F7, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_F8() {

        return getKeyStroke(KeyEvent.VK_F8, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_F9() {

        return getKeyStroke(KeyEvent.VK_F9, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_F10() {

        return getKeyStroke(KeyEvent.VK_F10, KeyEvent.ALT_MASK);
    }

    /**
     * Letter keys use their upper-case ASCII codes, from VK_A at 65 through VK_Z at 90. So on a
     * Ctrl platform, Ctrl+A maps to cache key (2 << 8) | 65 = 577, and on macOS to (4 << 8) | 65 =
     * 1089, both within the limits checked in getKeyStroke.
     */
    public static KeyStroke CTRL_A() {

        return getKeyStroke(KeyEvent.VK_A, CONTROL_MASK);
    }

    public static KeyStroke CTRL_B() {

        return getKeyStroke(KeyEvent.VK_B, CONTROL_MASK);
    }

    public static KeyStroke CTRL_C() {

        return getKeyStroke(KeyEvent.VK_C, CONTROL_MASK);
    }

    public static KeyStroke CTRL_D() {

        return getKeyStroke(KeyEvent.VK_D, CONTROL_MASK);
    }

    public static KeyStroke CTRL_E() {

        return getKeyStroke(KeyEvent.VK_E, CONTROL_MASK);
    }

    public static KeyStroke CTRL_F() {

        return getKeyStroke(KeyEvent.VK_F, CONTROL_MASK);
    }

    public static KeyStroke CTRL_G() {

        return getKeyStroke(KeyEvent.VK_G, CONTROL_MASK);
    }

    public static KeyStroke CTRL_H() {

        return getKeyStroke(KeyEvent.VK_H, CONTROL_MASK);
    }

    public static KeyStroke CTRL_I() {

        return getKeyStroke(KeyEvent.VK_I, CONTROL_MASK);
    }

    public static KeyStroke CTRL_J() {

        return getKeyStroke(KeyEvent.VK_J, CONTROL_MASK);
    }

    public static KeyStroke CTRL_K() {

        return getKeyStroke(KeyEvent.VK_K, CONTROL_MASK);
    }

    public static KeyStroke CTRL_L() {

        return getKeyStroke(KeyEvent.VK_L, CONTROL_MASK);
    }

    public static KeyStroke CTRL_M() {

        return getKeyStroke(KeyEvent.VK_M, CONTROL_MASK);
    }

    public static KeyStroke CTRL_N() {

        return getKeyStroke(KeyEvent.VK_N, CONTROL_MASK);
    }

    public static KeyStroke CTRL_O() {

        return getKeyStroke(KeyEvent.VK_O, CONTROL_MASK);
    }

    public static KeyStroke CTRL_P() {

        return getKeyStroke(KeyEvent.VK_P, CONTROL_MASK);
    }

    public static KeyStroke CTRL_Q() {

        return getKeyStroke(KeyEvent.VK_Q, CONTROL_MASK);
    }

    public static KeyStroke CTRL_R() {

        return getKeyStroke(KeyEvent.VK_R, CONTROL_MASK);
    }

    public static KeyStroke CTRL_S() {

        return getKeyStroke(KeyEvent.VK_S, CONTROL_MASK);
    }

    public static KeyStroke CTRL_T() {

        return getKeyStroke(KeyEvent.VK_T, CONTROL_MASK);
    }

    public static KeyStroke CTRL_U() {

        return getKeyStroke(KeyEvent.VK_U, CONTROL_MASK);
    }

    public static KeyStroke CTRL_V() {

        return getKeyStroke(KeyEvent.VK_V, CONTROL_MASK);
    }

    public static KeyStroke CTRL_W() {

        return getKeyStroke(KeyEvent.VK_W, CONTROL_MASK);
    }

    public static KeyStroke CTRL_X() {

        return getKeyStroke(KeyEvent.VK_X, CONTROL_MASK);
    }

    public static KeyStroke CTRL_Y() {

        return getKeyStroke(KeyEvent.VK_Y, CONTROL_MASK);
    }

    public static KeyStroke CTRL_Z() {

        return getKeyStroke(KeyEvent.VK_Z, CONTROL_MASK);
    }

    /**
     * Enter, Home, End and Tab all have key codes under 256, so these combinations go through the
     * cache the same way the letters do.
     */
    public static KeyStroke CTRL_ENTER() {

        return getKeyStroke(KeyEvent.VK_ENTER, CONTROL_MASK);
    }

    public static KeyStroke CTRL_HOME() {

        return getKeyStroke(KeyEvent.VK_HOME, CONTROL_MASK);
    }

    public static KeyStroke CTRL_END() {

        return getKeyStroke(KeyEvent.VK_END, CONTROL_MASK);
    }

    public static KeyStroke CTRL_TAB() {

        return getKeyStroke(KeyEvent.VK_TAB, CONTROL_MASK);
    }

    public static KeyStroke ALT_A() {

        return getKeyStroke(KeyEvent.VK_A, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_B() {

        return getKeyStroke(KeyEvent.VK_B, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_C() {

        return getKeyStroke(KeyEvent.VK_C, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_D() {

        return getKeyStroke(KeyEvent.VK_D, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_E() {

        return getKeyStroke(KeyEvent.VK_E, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_F() {

        return getKeyStroke(KeyEvent.VK_F, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_G() {

        return getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_H() {

        return getKeyStroke(KeyEvent.VK_H, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_I() {

        return getKeyStroke(KeyEvent.VK_I, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_J() {

        return getKeyStroke(KeyEvent.VK_J, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_K() {

        return getKeyStroke(KeyEvent.VK_K, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_L() {

        return getKeyStroke(KeyEvent.VK_L, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_M() {

        return getKeyStroke(KeyEvent.VK_M, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_N() {

        return getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_O() {

        return getKeyStroke(KeyEvent.VK_O, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_P() {

        return getKeyStroke(KeyEvent.VK_P, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_Q() {

        return getKeyStroke(KeyEvent.VK_Q, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_R() {

        return getKeyStroke(KeyEvent.VK_R, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_S() {

        return getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_T() {

        return getKeyStroke(KeyEvent.VK_T, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_U() {

        return getKeyStroke(KeyEvent.VK_U, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_V() {

        return getKeyStroke(KeyEvent.VK_V, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_W() {

        return getKeyStroke(KeyEvent.VK_W, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_X() {

        return getKeyStroke(KeyEvent.VK_X, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_Y() {

        return getKeyStroke(KeyEvent.VK_Y, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_Z() {

        return getKeyStroke(KeyEvent.VK_Z, KeyEvent.ALT_MASK);
    }

    /**
     * Alt+Enter is cached under (8 << 8) | 10 = 2058.
     */
    public static KeyStroke ALT_ENTER() {

        return getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_HOME() {

        return getKeyStroke(KeyEvent.VK_HOME, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_END() {

        return getKeyStroke(KeyEvent.VK_END, KeyEvent.ALT_MASK);
    }

    /**
     * Shift is OR-ed into the platform control mask, giving 2 | 1 = 3 on a Ctrl platform, so
     * Ctrl+Shift+A is cached under (3 << 8) | 65 = 833.
     */
    public static KeyStroke CTRL_SHIFT_A() {

        return getKeyStroke(KeyEvent.VK_A, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_B() {

        return getKeyStroke(KeyEvent.VK_B, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_C() {

        return getKeyStroke(KeyEvent.VK_C, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_E() {

        return getKeyStroke(KeyEvent.VK_E, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_F() {

        return getKeyStroke(KeyEvent.VK_F, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_G() {

        return getKeyStroke(KeyEvent.VK_G, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_H() {

        return getKeyStroke(KeyEvent.VK_H, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_O() {

        return getKeyStroke(KeyEvent.VK_O, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_J() {

        return getKeyStroke(KeyEvent.VK_J, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_L() {

        return getKeyStroke(KeyEvent.VK_L, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_R() {

        return getKeyStroke(KeyEvent.VK_R, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_S() {

        return getKeyStroke(KeyEvent.VK_S, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_T() {

        return getKeyStroke(KeyEvent.VK_T, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_U() {

        return getKeyStroke(KeyEvent.VK_U, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_V() {

        return getKeyStroke(KeyEvent.VK_V, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_W() {

        return getKeyStroke(KeyEvent.VK_W, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_X() {

        return getKeyStroke(KeyEvent.VK_X, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    /**
     * On a Ctrl platform this is cached under (2 << 8) | 122 = 634, since VK_F11 is 122.
     */
    public static KeyStroke CTRL_F11() {

        return getKeyStroke(KeyEvent.VK_F11, CONTROL_MASK);
    }

    /**
     * VK_LEFT and VK_RIGHT are 37 and 39, so Alt+Left is cached under (8 << 8) | 37 = 2085.
     */
    public static KeyStroke ALT_LEFT() {

        return getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.ALT_MASK);
    }

    public static KeyStroke ALT_RIGHT() {

        return getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.ALT_MASK);
    }

    /**
     * ENTER, ESCAPE, TAB and DELETE carry no modifiers, so their cache keys are the raw codes 10,
     * 27, 9 and 127. These are all shared boxed Integers, which keep their entries alive.
     */
    public static KeyStroke ENTER() {

        return getKeyStroke(KeyEvent.VK_ENTER, 0);
    }

    public static KeyStroke ESCAPE() {

        return getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    }

    public static KeyStroke TAB() {

        return getKeyStroke(KeyEvent.VK_TAB, 0);
    }

    /**
     * Shift alone is mask 1, so Shift+Tab is cached under (1 << 8) | 9 = 265. That value lies
     * outside the range autoboxing is guaranteed to share, so unlike plain TAB this entry can be
     * dropped by the collector and rebuilt on the next call.
     */
    public static KeyStroke SHIFT_TAB() {

        return getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke SHIFT_F3() {

        return getKeyStroke(KeyEvent.VK_F3, KeyEvent.SHIFT_MASK);
    }

    /**
     * Shift+F4 is cached under (1 << 8) | 115 = 371.
     */
    public static KeyStroke SHIFT_F4() {

        return getKeyStroke(KeyEvent.VK_F4, KeyEvent.SHIFT_MASK);
        
    }

    public static KeyStroke CTRL_SHIFT_TAB() {

        return getKeyStroke(KeyEvent.VK_TAB, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    public static KeyStroke CTRL_SHIFT_ENTER() {
        return getKeyStroke(KeyEvent.VK_ENTER, CONTROL_MASK
                | KeyEvent.SHIFT_MASK);
    }

    /**
     * VK_INSERT is 155, still below 256, so Ctrl+Insert is cached like the rest.
     */
    public static KeyStroke CTRL_INSERT() {

        return getKeyStroke(KeyEvent.VK_INSERT, CONTROL_MASK);
    }

    public static KeyStroke CTRL_SPACE() {

        return getKeyStroke(KeyEvent.VK_SPACE, CONTROL_MASK);
    }

    public static KeyStroke ALT_SPACE() {

        return getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.ALT_MASK);
    }

    public static KeyStroke DELETE() {

        return getKeyStroke(KeyEvent.VK_DELETE, 0);
    }

    /**
     * Alt and the control mask combine to 10 on a Ctrl platform and to 12 on macOS. With Space at
     * 32, that gives cache keys (10 << 8) | 32 = 2592 or (12 << 8) | 32 = 3104.
     */
    public static KeyStroke CTRL_ALT_SPACE() {

        return getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.ALT_MASK
                | CONTROL_MASK);
    }

    public static KeyStroke CTRL_ALT_A() {

        return getKeyStroke(KeyEvent.VK_A, KeyEvent.ALT_MASK
                | CONTROL_MASK);
    }

    public static KeyStroke CTRL_ALT_O() {

        return getKeyStroke(KeyEvent.VK_O, KeyEvent.ALT_MASK
                | CONTROL_MASK);
    }

    /**
     * Returns the cached KeyStroke or creates a new instance if not cached
     * 
     * @param keyEvent one of KeyEvent's key codes
     * @param modifiers the modifier mask, e.g. a combination of KeyEvent's masks
     * 
     * @return Returns the KeyStroke object
     * 
     */
    public static KeyStroke getKeyStroke(final int keyEvent, final int modifiers) {

        // Builds one int cache key by shifting the modifiers above the low 8 bits, which hold the
        // key code. For example, VK_F1 (112) with CTRL_MASK (2) gives (2 << 8) | 112 = 624.
        // Pairs that do not fit this layout are not cached, so each cache key stands for one pair.
        if (keyEvent < 0 || keyEvent > 0xFF || (modifiers >>> 24) != 0) {
            // Key codes above 255 would overlap the modifier bits, and masks using the top byte,
            // including any negative mask, would lose bits when shifted. Such pairs bypass the map
            // and get a fresh factory lookup on every call.
            return KeyStroke.getKeyStroke(keyEvent, modifiers);
        }
        // The key code fills bits 0 to 7 and the modifiers fill bits 8 to 31, so distinct pairs
        // that passed the check never share a cache key.
        final int key = (modifiers << 8) | keyEvent;
        // the map holds its keys weakly, so an entry may vanish at any time
        final KeyStroke cached = keyStrokes.get(key);
        // A hit skips the KeyStroke factory call and returns the instance stored by an earlier
        // call for the same pair.
        if (cached != null) {
            return cached;
        }
        // On a miss, including one for an entry the collector has removed, the KeyStroke is built
        // from the original arguments rather than from the packed key, so nothing is lost to the
        // packing.
        final KeyStroke keyStroke = KeyStroke.getKeyStroke(keyEvent, modifiers);
        // The entry is stored under a boxed Integer. For keys from -128 to 127 that box is the
        // shared autoboxing instance, which stays reachable. Larger keys are not guaranteed a
        // shared box, so their entries may be cleared soon after this call.
        keyStrokes.put(key, keyStroke);
        return keyStroke;
    }

    /**
     * Although declared after the methods, this field is initialized at class load right after
     * CONTROL_MASK, before any method can run, so getKeyStroke never sees it null.
     */
    private static WeakHashMap<Integer, KeyStroke> keyStrokes = new WeakHashMap<>();
}
