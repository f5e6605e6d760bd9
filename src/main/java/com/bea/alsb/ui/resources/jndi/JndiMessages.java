/*
 * Holds localized strings for the JNDI screens; the static block has Eclipse NLS fill each public
 * static String field from the bundle named by BUNDLE_NAME.
 */
package com.bea.alsb.ui.resources.jndi;

import org.eclipse.osgi.util.NLS;

public class JndiMessages extends NLS
{
   private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.jndi.JndiMessages";
   
   public static String JndiEditorPage_tabTitle;
   public static String JndiEditorPage_tooltip;
   public static String NewJndiWizard_title;

   static
   {
      NLS.initializeMessages(BUNDLE_NAME, JndiMessages.class);
   }

}
