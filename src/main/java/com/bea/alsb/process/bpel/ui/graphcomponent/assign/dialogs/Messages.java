/*
 * Looks up UI strings by key in a resource bundle named after this package, returning a marked key
 * rather than failing.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.dialogs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
   private static final String BUNDLE_NAME = Messages.class.getPackage().getName() + ".messages";
   
   private static final ResourceBundle RESOURCE_BUNDLE= ResourceBundle.getBundle(BUNDLE_NAME);

   private Messages ()
   {
   }

   public static String getString (final String key)
   {
      try
      {
         return RESOURCE_BUNDLE.getString (key);
      }
      catch (final MissingResourceException e)
      {
         // A missing key comes back wrapped in exclamation marks, e.g. "foo" gives "!foo!".
         return "!" + key + "!";
      }
   }
}
