/*
 * Holds the wizard's localized strings; the static block has NLS fill each public static String
 * field from the bundle entry whose key matches that field's name.
 */
package com.bea.alsb.ui.resources.wspolicy.wizard;

import org.eclipse.osgi.util.NLS;

public class WsPolicyMessages extends NLS {

    private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.wspolicy.wizard.WsPolicyMessages"; //$NON-NLS-1$

    public static String NewWsPolicyWizard_fileExists;
    public static String NewWsPolicyWizard_title;

    static {
        // initialize resource bundle
        NLS.initializeMessages( BUNDLE_NAME, WsPolicyMessages.class );
    }

}
