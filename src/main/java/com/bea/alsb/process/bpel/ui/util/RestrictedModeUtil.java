/*
 * Reports restricted mode from the RESTRICTED key of the config.mode bundle, read once when the
 * class loads.
 */
package com.bea.alsb.process.bpel.ui.util;

import com.bea.alsb.process.bpel.ui.BPMUi;

import java.util.ResourceBundle;

public class RestrictedModeUtil {
    private static ResourceBundle PROPS = BPMUi.getResourceBundle("config.mode");
    private static String MODE = PROPS.getString("RESTRICTED");
    private static String TRUE = "true";

    public static boolean isRestricted() {
        // Only the exact, case-sensitive value "true" enables restricted mode.
        if (MODE != null && MODE.equals(TRUE)) {
            return true;
        } else {
            return false;
        }
    }
}
