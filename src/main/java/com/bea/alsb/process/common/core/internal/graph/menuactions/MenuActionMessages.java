/*
 * Resolves menu-action strings from one resource bundle loaded when the class initializes. A
 * missing key falls back to the key itself, or to a caller-supplied default, and format fills
 * MessageFormat placeholders from the argument array.
 */
package com.bea.alsb.process.common.core.internal.graph.menuactions;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MenuActionMessages
{

  private static final String RESOURCE_BUNDLE = "strings.core.internal.graph.actions.MenuActionMessages";

  private static ResourceBundle bundle = ResourceBundle.getBundle( RESOURCE_BUNDLE );

  private MenuActionMessages()
  {
  }

  public static String format( String key, Object[] args )
  {
    return MessageFormat.format( getString( key ), args );
  }

  public static String getString( String key )
  {
    try
    {
      return bundle.getString( key );
    }
    catch ( MissingResourceException e )
    {
      // Returning the key keeps a visible label for an untranslated entry.
      return key;
    }
  }

  public static String getString( String key, String def )
  {
    try
    {
      return bundle.getString( key );
    }
    catch ( MissingResourceException e )
    {
      return def;
    }
  }
}
