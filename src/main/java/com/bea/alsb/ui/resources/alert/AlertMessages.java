/*
 * Holds localized strings for the alert UI: the static initializer has NLS fill each public static
 * String field from the AlertMessages bundle, matching each field to the key of the same name.
 */
package com.bea.alsb.ui.resources.alert;

import org.eclipse.osgi.util.NLS;

public class AlertMessages extends NLS {
   private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.alert.AlertMessages";

   public static String AlertEditorPage_tabTitle;
   public static String AlertMasterBlock_email_error_msg;
   public static String AlertMasterBlock_jms_error_msg;
   public static String AlertWizard_title;
   public static String AlertDefaultUri_title;
   public static String EmailConfiguration_error;
   public static String JmsConfiguration_error;

   static {
      NLS.initializeMessages(BUNDLE_NAME, AlertMessages.class);
   }
}
