/*
 * Looks up localized strings in one resource bundle loaded when the class initializes.
 */
package com.bea.alsb.ui.resources.common.custom;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.common.custom.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back wrapped in exclamation marks instead of throwing; for
            // example, key title gives !title!.
            return '!' + key + '!';
        }
    }
}
