/*
 * Keeps per-user console state in the HTTP session under three attribute names: two maps of string
 * toggle states and a user-preferences map whose values are one-element String arrays, the shape
 * returned by PortletPreferences.getMap. setUserPreferencesMap fills the preferences map from
 * portlet preferences, and setUserPreferenceValue updates single entries. getUserPreferenceValue
 * and getHomepageUrl read that map back. getHomepageUrl resolves the home page by matching the
 * stored module and submodule ids against the ModuleBean held in the session. Nothing is read from
 * the preferences map until one of the setters has stored it in the session.
 */
package com.bea.alsb.console.main;

import com.bea.alsb.console.common.module.ModuleBean;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.oam.support.Module;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class MainHelper {

	public static void setToggleStateMap(HttpServletRequest request, String id, String value)
	{
		HttpSession session = request.getSession();

		// A fresh map is used only when the session has none; re-setting the attribute afterwards
		// stores it on first use and re-registers the existing map otherwise.
		Map toggleMap = new HashMap();
		if(session.getAttribute("toggleStateMap") != null)
		{
			// Whatever is stored under this name must be a HashMap, or the cast throws
			// ClassCastException.
			toggleMap = (HashMap)session.getAttribute("toggleStateMap");
		}
		
		toggleMap.put(id, value);
		session.setAttribute("toggleStateMap", toggleMap);
		return;
	}
	
	public static String getToggleStateFromSession(HttpServletRequest request, String id)
	{
		HttpSession session = request.getSession();
		if(session.getAttribute("toggleStateMap") != null)
		{
			Map toggleMap = (HashMap)session.getAttribute("toggleStateMap");
			// Returns null both when no map exists and when the id has no entry.
			String value = (String)toggleMap.get(id);
			return value;
		}
		
		return null;
	}

	public static String getToggleStateFromPreferences(HttpServletRequest request,String id, String defaultValue)
	{
		PortletPreferences prefs;
		try {
			prefs = PortalUtils.getPortletPreferences(request, "GlobalPreferencesPorlet");
			// PortletPreferences.getValue falls back to defaultValue when the key is unset, but
			// any exception in the lookup yields null rather than the default.
			String value = prefs.getValue(id,defaultValue);
			return value;
		} catch (Exception e) {
			return null;
		}
	}

	public static void setTableCustomizerToggleStateMap(HttpServletRequest request, String id, String value)
	{
		HttpSession session = request.getSession();
		
		Map toggleMap = new HashMap();
		if(session.getAttribute("tableCustomizerToggleStateMap") != null)
		{
			toggleMap = (HashMap)session.getAttribute("tableCustomizerToggleStateMap");
		}
		
		toggleMap.put(id, value);
		session.setAttribute("tableCustomizerToggleStateMap", toggleMap);
		return;
	}

	public static String getTableCustomizerToggleState(HttpServletRequest request, String id)
	{
		HttpSession session = request.getSession();
		if(session.getAttribute("tableCustomizerToggleStateMap") != null)
		{
			Map toggleMap = (HashMap)session.getAttribute("tableCustomizerToggleStateMap");
			String value = (String)toggleMap.get(id);
			return value;
		}
		
		return null;
	}
	
	public static String getUserPreferenceValue(HttpServletRequest request, String id)
	{
		HttpSession session = request.getSession();
		if(session.getAttribute("userPreferencesMap") != null)
		{
			Map userPreferncesMap = (HashMap)session.getAttribute("userPreferencesMap");
			// Values are String arrays to match PortletPreferences.getMap; only the first element
			// is returned.
			String[] value = (String[])userPreferncesMap.get(id);
			if(value == null)
			{
				return null;
			}
			return value[0];
		}
		
		return null;
	}
	
	public static void setUserPreferenceValue(HttpServletRequest request, String id, String value)
	{
		HttpSession session = request.getSession();
		
		Map userPreferncesMap = new HashMap();
		if(session.getAttribute("userPreferencesMap") != null)
		{
			userPreferncesMap = (HashMap)session.getAttribute("userPreferencesMap");
		}
		// Wrapping in a one-element array keeps the same value shape that getUserPreferenceValue
		// and getHomepageUrl unwrap with [0].
		String[] valueArray = new String[1];
		valueArray[0] = value;
		userPreferncesMap.put(id, valueArray);
		session.setAttribute("userPreferencesMap", userPreferncesMap);
		return;
	}
	
	public static void setUserPreferencesMap(HttpServletRequest request)
	{
		PortletPreferences prefs;
    	try {
			// Any exception from fetching the backing preferences is swallowed, leaving the
			// session map unchanged.
			prefs = PortalUtils.getPortletPreferencesBacking(request, "GlobalPreferencesPorlet");
	        setUserPreferencesMap(request, prefs);
    	} catch (Exception e) {
    	}
	}

	public static void setUserPreferencesMap(HttpServletRequest request, PortletPreferences prefs)
	{
    	// Entries are copied into a new map; a null or empty preference map stores nothing, so an
    	// existing session map is left in place.
    	Map userPreferencesMap = new HashMap();
    	HttpSession session = request.getSession();
    	try {
	        Map map = prefs.getMap();
			if (map != null && map.size() > 0)
			{
				userPreferencesMap.putAll(map);
				session.setAttribute("userPreferencesMap", userPreferencesMap);
			}
    	} catch (Exception e) {
    	}
	}
	
	public static void updateServiceMonitoringSearchFilter(HttpServletRequest request, String id)	
	{
		// parseBoolean treats anything but "true" (any case) as false, including the null returned
		// on a failed lookup, so the panel is hidden in that case too.
		boolean isExpanded = Boolean.parseBoolean(getToggleStateFromPreferences(request, id, "false"));
		if(!isExpanded)
		{
			Filter filter = (Filter) request.getSession().getAttribute("OBJECT_SEARCH_FILTER");
			if (filter != null)
			{
				filter.setFilterPanelVisible(false);
			}
		}	
	}	
	
	/**
	 * With no preferences map in the session, the default URL is returned with no parameters, e.g.
	 * context "/sbconsole" gives "/sbconsole/sbconsole.portal".
	 */
	public static String getHomepageUrl(HttpServletRequest request)
	{
		HttpSession session = request.getSession();

		String path = request.getContextPath();
		//Default
		path = path + "/sbconsole.portal";
		// These ids apply when the preferences map lacks the homepage keys.
		String homepageModuleId = "operations";
		String homepageSubModuleId = "dashboard";
		try 
		{
			
			if(session.getAttribute("userPreferencesMap") != null)
			{
				Map userPreferncesMap = (HashMap)session.getAttribute("userPreferencesMap");
				if(userPreferncesMap.get("KEY_USER_PREFERENCES_HOMEPAGE_MODULE")!=null)
				{
					homepageModuleId = ((String[])userPreferncesMap.get("KEY_USER_PREFERENCES_HOMEPAGE_MODULE"))[0];
				}
			
				if(userPreferncesMap.get("KEY_USER_PREFERENCES_HOMEPAGE_SUBMODULE")!=null)
				{
					homepageSubModuleId = ((String[])userPreferncesMap.get("KEY_USER_PREFERENCES_HOMEPAGE_SUBMODULE"))[0];
				}
			
				String moduleUrl = null;
				String submoduleUrl = null;
				ModuleBean bean = (ModuleBean)request.getSession().getAttribute("modules");
				if(bean != null && bean.getModules() != null)
				{
					Collection<Module> modules = bean.getModules();
					Iterator moduleIterator = modules.iterator();
					while (moduleIterator.hasNext()) 
					{
						Module module = (Module)moduleIterator.next();
						// Only the first module whose id matches is used, and the submodule is
						// searched for only among its children.
						if (homepageModuleId.equals(module.getId())) 
						{
							moduleUrl = module.getUrl();
							List<Module> submodules = module.getChildren();
							if(submodules != null)
							{
								Iterator submoduleIterator = submodules.iterator();
								while (submoduleIterator.hasNext()) 
								{
									Module submodule = (Module)submoduleIterator.next();
									if (homepageSubModuleId.equals(submodule.getId())) 
									{
										submoduleUrl = submodule.getUrl();
										break;
									}
								}
							}
							break;
						}
					}
				}
				// Precedence is submodule URL, then module URL, then the default path; the
				// selection parameters are attached in every case once the preferences map exists.
				if(submoduleUrl != null)
				{
					path = submoduleUrl;
				}
				else if(moduleUrl != null)
				{
					path = moduleUrl;
				}
				path = Utils.addParameter(path, "selmodule", homepageModuleId);
				path = Utils.addParameter(path, "selsubmodule", homepageSubModuleId);
			}		
		} 
		catch (Exception e) 
		{
			// On an exception the path is returned as far as it had been built.
			Utils.debug(e);
		}
		
		return path;
	}
		
}
