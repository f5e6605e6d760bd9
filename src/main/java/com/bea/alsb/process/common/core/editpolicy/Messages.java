/*
 * Holds the localized error strings for the label command; Eclipse NLS fills them from this
 * package's messages bundle when the class loads.
 */
package com.bea.alsb.process.common.core.editpolicy;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.bea.alsb.process.common.core.editpolicy.messages"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() {}

    /**
     * Used as the title and message of the dialog shown for an invalid label name.
     */
    public static String GraphTextCommand_0;
    public static String GraphTextCommand_1;
}
