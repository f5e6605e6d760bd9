/*
 * Returns a dashboard message for a given key and locale from the DashboardTextLocalizer bundle,
 * through one static Message shared by all instances.
 */
package com.bea.alsb.console.dashboard;

import com.bea.alsb.common.i18n.Message;

import java.util.Locale;

public class ConsoleMessageResources {
   private static final Message localeMessage = new Message("com.bea.alsb.console.messages.DashboardTextLocalizer");

   public String getMessage(String key, Locale locale) {
      return localeMessage.getString(locale, key);
   }
}
