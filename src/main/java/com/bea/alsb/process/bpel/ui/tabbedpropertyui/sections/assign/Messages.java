/*
 * Looks up localized UI strings for these sections from one resource bundle, loaded once at class
 * initialization. A missing key returns the key wrapped in exclamation marks instead of throwing.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
