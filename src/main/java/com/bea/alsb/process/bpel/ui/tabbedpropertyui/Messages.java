/*
 * Looks up UI strings in the messages resource bundle, loaded once when the class initializes.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Exposes the UI messages.
 * 
 *
 */
public class Messages
{
    private static final String BUNDLE_NAME = "com.bea.alsb.process.bpel.ui.tabbedpropertyui.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE;
    static
    {
        RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
    }

    private Messages()
    {
    }

    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key comes back wrapped, so key title yields !title!, leaving the gap
            // visible in the UI instead of failing.
            return '!' + key + '!';
        }
    }
}
