package com.bea.alsb.process.bpel.ui.graphcomponent.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is used to access the localized text.
 * 
 */
public class Messages {

	private static final String BUNDLE_NAME ="com.bea.alsb.process.bpel.ui.graphcomponent.common.messages";  //$NON-NLS-1$

	/**
	 * Loaded once at class initialization. A missing bundle makes the class fail to initialize.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Load a localized string from the message bundle.
	 * 
	 * @param key A key to identify the string
	 * @return A localized string corresponding to the given key
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key shows up wrapped in exclamation marks, e.g. "title" gives "!title!",
			// instead of throwing.
			return '!' + key + '!';
		}
	}
}
