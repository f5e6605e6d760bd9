/*
 * Holds localized strings for the proxy server wizard and editor pages, loaded from a bundle named
 * after this class.
 */
package com.bea.alsb.ui.resources.ps;

import org.eclipse.osgi.util.NLS;

public class PsMessages extends NLS {
	private static final String BUNDLE_NAME = PsMessages.class.getName();

	public static String NewProxyServerWizard_title;

	public static String ProxyServerEditorPage_tabTitle;
	public static String ProxyServerEditorPage_tooltip;

	public static String ProxyServerDefaultHost_title;
	public static String HostConfiguration_error;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, PsMessages.class);
	}

}
