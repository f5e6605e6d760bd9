/*
 * Holds localized strings for these sections. The static block has NLS fill each public static
 * field from the entry with the same key in the bundle named by BUNDLE_NAME.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.messages"; //$NON-NLS-1$
	public static String ActivityPropertySection_0;
	public static String ActivityPropertySection_1;
	public static String ActivityPropertySection_2;
	public static String ActivityPropertySection_3; 
	public static String ActivityPropertySection_4;
	
	public static String WaitSection_0;
	public static String WaitSection_label_tooltip;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
