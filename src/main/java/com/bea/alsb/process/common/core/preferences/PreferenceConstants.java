/*
 * Holds preference keys, each namespaced by PREFERENCE_PREFIX, along with the string values some
 * of those keys take. PreferenceInitializer registers a default for every key defined here.
 */
package com.bea.alsb.process.common.core.preferences;

public class PreferenceConstants {

    public PreferenceConstants() {
    }

    // key prefix
    public static final String PREFERENCE_PREFIX = "com.bea.alsb.process.common.core.preferences.";

    public static final String GROUP_CORNER_ICON_SIZE = PREFERENCE_PREFIX + "GROUP_CORNER_ICON_SIZE";

    /**
     * These are values rather than keys. PreferenceInitializer defaults GROUP_CORNER_ICON_SIZE to
     * SMALL_ICON_SIZE.
     */
    public static final String LARGE_ICON_SIZE = "32x32";
    public static final String SMALL_ICON_SIZE = "16x16";
    /**
     * These are also values rather than keys. PreferenceInitializer defaults BREAKPOINT_ICON_SIZE
     * to SMALL_BREAKPOINT_ICON_SIZE, "11x11".
     */
    public static final String LARGE_BREAKPOINT_ICON_SIZE = "20x27";
    public static final String MEDIUM_BREAKPOINT_ICON_SIZE = "16x16";
    public static final String SMALL_BREAKPOINT_ICON_SIZE = "11x11";
    public static final String BREAKPOINT_ICON_SIZE = PREFERENCE_PREFIX + "BREAKPOINT_ICON_SIZE";
    public static final String GROUP_RIGHT_BREAKPOINT_SYMMETRY = PREFERENCE_PREFIX + "GROUP_RIGHT_BREAKPOINT_SYMMETRY";
    public static final String GROUP_LEFT_BORDER_PADDING = PREFERENCE_PREFIX + "GROUP_LEFT_BORDER_PADDING";
    public static final String GROUP_RIGHT_BORDER_PADDING = PREFERENCE_PREFIX + "GROUP_RIGHT_BORDER_PADDING";
    public static final String GROUP_SPACE_BETWEEN_BRANCHES = PREFERENCE_PREFIX  + "GROUP_SPACE_BETWEEN_BRANCHES";
    
    /**
     * Numeric preference with a default of 200 in PreferenceInitializer. TITLE_TEXT_MAX_LINES
     * defaults to 4.
     */
    public static final String TITLE_TEXT_WRAP_WIDTH = PREFERENCE_PREFIX + "TITLE_TEXT_WRAP_WIDTH";

    public static final String TITLE_TEXT_MAX_LINES = PREFERENCE_PREFIX + "TITLE_TEXT_MAX_LINES";  
    
    public static final String FLYOUT_PADDING = PREFERENCE_PREFIX + "FLYOUT_PADDING";
}
