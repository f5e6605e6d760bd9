/*
 * Looks up display strings by key in the transforms messages resource bundle, which is loaded once
 * at class initialisation; a missing key returns the key between exclamation marks, such as
 * !Key.1!.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.messages"; //$NON-NLS-1$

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
