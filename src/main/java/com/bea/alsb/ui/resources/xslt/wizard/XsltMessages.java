/*
 * The static initializer fills each public static String field from the properties bundle named by
 * BUNDLE_NAME, matching keys to field names.
 */
package com.bea.alsb.ui.resources.xslt.wizard;

import org.eclipse.osgi.util.NLS;

public class XsltMessages extends NLS {
	
	private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.xslt.wizard.XsltMessages";

	public static String NewXsltWizard_fileExists;
	public static String NewXsltWizard_title;

	static {
        NLS.initializeMessages(BUNDLE_NAME, XsltMessages.class);
    }
}
