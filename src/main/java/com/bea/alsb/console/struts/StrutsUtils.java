/*
 * Static helpers for Struts actions: initialize caches every ModuleConfig stored in the servlet
 * context, and getActionConfig searches those cached modules for an action named by the request's
 * servlet path. The cache is shared by all callers and is filled only once, so initialize must run
 * before any lookup can return a config. The remaining helpers read the request's Struts error
 * attribute and request parameters, falling back to a default or null.
 */
package com.bea.alsb.console.struts;

import com.bea.alsb.console.common.support.ValidationResult;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.config.ActionConfig;
import org.apache.struts.config.ModuleConfig;

/**
 * Utility that can be used in Struts actions
 */
public class StrutsUtils
{

  /**
   * Null until initialize runs; afterwards non-null, possibly empty, which makes every later
   * initialize call return at once.
   */
  private static ModuleConfig[] modules = null;

  public static void initialize(ServletContext context) {
    if (modules != null) return;
    if (context != null) {
      ArrayList mods = new ArrayList();

      // Only attributes whose names start with the Struts module key prefix are collected, and
      // only their values are cast to ModuleConfig below.
      for (Enumeration names = context.getAttributeNames(); names.hasMoreElements();) {
        String name = (String) names.nextElement();
        // Struts Action Modules
        if (!name.startsWith("org.apache.struts.action.MODULE"))     continue;

        mods.add(name);
      }

      modules = new ModuleConfig[mods.size()];
      for(int i=0; i<mods.size(); i++)
        modules[i] = (ModuleConfig)context.getAttribute((String) mods.get(i));
    }

    else {
      // A null context still fills the cache with an empty array, so lookups return null and
      // initialize cannot be retried.
      modules = new  ModuleConfig[0];
    }
  }

  public static ActionConfig getActionConfig(String actionName) {
    // Before initialize, every lookup yields null.
    if (modules == null) return null;

    ActionConfig ac;
    // The first module with a match wins, in the order the context enumerated the attribute names.
    for(int i=0; i<modules.length; i++) {
      ac = modules[i].findActionConfig(actionName);
      if (ac != null) return ac;
    }

    return null;
  }

  public static ActionConfig getActionConfig(HttpServletRequest request) {
    String actionName = getActionName(request);
    return getActionConfig(actionName);
  }

  public static String getActionName(HttpServletRequest request) {
    String url = request.getServletPath();
    // Keeps the last slash and drops the final three characters: "/admin/editUser.do" gives
    // substring(6, 15), which is "/editUser".
    return url.substring(url.lastIndexOf('/'), url.length()-3);
  }

  public static ValidationResult getValidationResult(HttpServletRequest request) {
    ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
    return errors != null ? errors.getValidationResult() : null;
  }

  public static int getReqIntValue(HttpServletRequest request, String paramId, int defvalue) {

    if (paramId == null || paramId.length() ==0) return defvalue;

    try {
      // A missing parameter makes parseInt(null) throw NumberFormatException, so absent and
      // non-numeric values both yield defvalue.
      return Integer.parseInt(request.getParameter(paramId));
    }
    catch(NumberFormatException nfe) {
      return defvalue;
    }
  }

  public static String getReqStrValue(HttpServletRequest request, String paramId) {
    if (paramId == null || paramId.length() ==0) return null;
    return request.getParameter(paramId);

  }

}
