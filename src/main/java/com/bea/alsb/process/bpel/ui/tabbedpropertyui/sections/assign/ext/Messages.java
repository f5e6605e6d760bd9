package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign.ext;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages 
{
    private static final String BUNDLE_NAME = "com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign.ext.messages";
    /**
     * The bundle loads once, at class initialisation. If it is absent, the first use of this class
     * fails.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
    
    private Messages() 
    {}

    /**
     * Looks up a localized string; a missing key is returned as !key!.
     * 
     * @param key
     * @return String
     */
    public static String getString(String key) 
    {
        try 
        {
            return RESOURCE_BUNDLE.getString(key);
        } 
        catch (MissingResourceException e) 
        {
            return '!' + key + '!';
        }
    }
    
    
}
