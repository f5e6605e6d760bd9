package com.bea.alsb.console.common.preferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The stored portlet preferences of one user: for each portlet definition label, the map of
 * preference name to Preference.
 */
public class UserPreference {

   private final String username;
   private final Map preferences = new HashMap();

   public UserPreference(String username) {
      this.username = username;
   }

   public String getUsername() {
      return username;
   }

   /** The user's preferences by definition label; the map held here, not a copy. */
   public Map getPreferences() {
      return preferences;
   }
}
