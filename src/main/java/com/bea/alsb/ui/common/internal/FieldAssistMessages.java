/*
 * Holds the localized texts for field assist decorations and messages. At class load, the static
 * block has NLS copy each bundle entry into the public static field of the same name.
 */
package com.bea.alsb.ui.common.internal;

import org.eclipse.osgi.util.NLS;

public class FieldAssistMessages extends NLS {
	private static final String BUNDLE_NAME = "com.bea.alsb.ui.common.internal.FieldAssistMessages"; //$NON-NLS-1$

	public static String ContentAssistMessage;

	public static String QuickFixMessage;
	
	public static String Decorator_ContentAssist;
	public static String Decorator_ErrorQuickfix;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, FieldAssistMessages.class);
	}

}
