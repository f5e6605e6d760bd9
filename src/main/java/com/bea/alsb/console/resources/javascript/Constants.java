/*
 * Holds the resource-text keys for the JavaScript browser and summary screens, plus the name of
 * the browser form parameter. It extends the shared resources Constants interface, so those
 * inherited members are reachable through this interface too.
 */
package com.bea.alsb.console.resources.javascript;

import com.bea.alsb.console.resources.ResourceText;

public interface Constants extends com.bea.alsb.console.resources.Constants
{
  public static final ResourceText JAVASCRIPT_GROUP =
    new ResourceText ("JAVASCRIPT_GROUP");

  public static final ResourceText TEXT_JAVASCRIPT_BROWSER_TITLE =
    new ResourceText ("JAVASCRIPT_BROWSER_TITLE");

  public static final ResourceText TEXT_JAVASCRIPT_BROWSER_DESC =
    new ResourceText ("JAVASCRIPT_BROWSER_DESC");

  public static final ResourceText TEXT_JAVASCRIPT_LABEL =
    new ResourceText ("JAVASCRIPT_LABEL");

  public static final ResourceText TEXT_JAVASCRIPT_NO_DATA =
    new ResourceText ("JAVASCRIPT_NO_DATA");
   
  /**
   * The summary keys carry a JAVASCRIPT_ prefix that the constant names leave out.
   */
  public static final ResourceText TEXT_SUMMARY_TITLE =
    new ResourceText ("JAVASCRIPT_SUMMARY_TITLE");
  
  public static final ResourceText TEXT_SUMMARY_NAMES_HEADER =
    new ResourceText ("JAVASCRIPT_SUMMARY_NAMES_HEADER");

  /**
   * This is a plain String rather than a ResourceText because it names the browser form, not a
   * display message.
   */
  public final static String PARAM_JAVASCRIPT_BROWSER_FORM = "JavaScriptBrowserForm";
}
