// Stand-in for the portal framework's portlet preferences (com.bea.portlet.prefs.spi): where the
// preferences of portlets are kept, per portlet and user; the maps hold Preference objects by name.
package com.bea.portlet.prefs.spi;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface IPreferenceStore {
    Map getPreferences(PortletPreferencesId id, HttpServletRequest request) throws PreferenceStoreException;

    void store(PortletPreferencesId id, Map preferences, HttpServletRequest request) throws PreferenceStoreException;

    void remove(PortletPreferencesId id, HttpServletRequest request) throws PreferenceStoreException;

    boolean supportsPreferences(PortletPreferencesId id, HttpServletRequest request) throws PreferenceStoreException;
}
