/*
 * Holds localized strings as public static fields, filled once by NLS when the class loads, where
 * each field receives the bundle entry whose key equals the field name.
 */
package com.bea.alsb.ui.common.jface.assist.preferences;

import org.eclipse.osgi.util.NLS;

public class AssistPreferencesMessages extends NLS  {

    /**
     * Base name of the properties bundle; it must match the bundle's package path and file name
     * for NLS to find the values.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.ui.common.jface.assist.preferences.AssistPreferencesMessages"; //$NON-NLS-1$

    public static String PreferenceConstants_alpha_key;
    public static String PreferenceConstants_char_filter;
    public static String PreferenceConstants_cum_filter;
    public static String PreferenceConstants_insert;
    public static String PreferenceConstants_none;
    public static String PreferenceConstants_replace;
    public static String PreferenceConstants_t_or_d;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, AssistPreferencesMessages.class);
    }

    /**
     * Private so the class serves only as a static holder of messages.
     */
    private AssistPreferencesMessages() {
    }
}
