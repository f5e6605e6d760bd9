/*
 * Holds localized UI strings as static fields that NLS fills from the named resource bundle when
 * the class loads.
 */
package com.bea.alsb.process.common.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.bea.alsb.process.common.ui.Messages";

	public static String ContentOutline_noOutline;

	public static String PaletteView_noPalette;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
