/*
 * Holds localized UI strings; when the class loads, NLS fills the public static fields from the
 * Messages properties bundle by field name.
 */
package com.bea.alsb.ui.common;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.bea.alsb.ui.common.Messages"; //$NON-NLS-1$

	public static String RequiredSymbol;

	public static String RequiredTooltip;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
