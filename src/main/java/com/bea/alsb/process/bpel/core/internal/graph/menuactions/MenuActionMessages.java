/*
 * Defines lookups of menu action strings from one resource bundle, which is loaded once when the
 * class initialises. A missing key falls back to the key or to a given default.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MenuActionMessages
{
	private final static String RESOURCE_BUNDLE = "strings.core.internal.graph.actions.MenuActionMessages"; //$NON-NLS-1$

	public static String format(String key, Object args[])
	{
		// If the key is missing, the key itself becomes the MessageFormat pattern.
		return MessageFormat.format(getString(key), args);
	}

	private static ResourceBundle bundle = ResourceBundle
		.getBundle(RESOURCE_BUNDLE);

	private MenuActionMessages()
	{
	}

	public static String getString(String key)
	{
		try
		{
			return bundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}

	public static String getString(String key, String defaultValue)
	{
		try
		{
			return bundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			return defaultValue;
		}
	}
}
