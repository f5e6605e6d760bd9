/*
 * Static fields here receive localized strings from the messages bundle when the class loads.
 * HarvesterCore uses the single key when osb.home is missing.
 */
package com.bea.alsb.harvester.connector.core;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
    private static final String BUNDLE_NAME = "com.bea.alsb.harvester.connector.core.messages"; //$NON-NLS-1$

    public static String Harvester_OSBHome_notset;
    
    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
