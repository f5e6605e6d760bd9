package com.bea.alsb.ui.resources.uddi;

import org.eclipse.osgi.util.NLS;

/**
 * Common messages for UddiRegistry.
 * All new constants should be camel case in format [Class name]_[Description]
 */
public class UddiRegistryMessages extends NLS {
    /**
     * Base name of the properties file. Each public static String field below is filled from the
     * key of the same name when this class is first loaded.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.uddi.UddiRegistryMessages"; //$NON-NLS-1$
    public static String UddiRegistryComposite_validating_inquiry_url_task;
    public static String UddiRegistryComposite_validating_publish_url_task;
    public static String UddiRegistryComposite_validating_security_url_task;
    public static String UddiRegistryComposite_validating_sub_url_task;
    public static String UddiRegistryComposite_validating_task;

    public static String UddiRegistryEditorPage_tabTitle;

    public static String NewUddiRegistryWizard_title;

    public static String ValidationDialog_title;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, UddiRegistryMessages.class);
    }
}
