/*
 * Answers the console's background toggle requests, chosen by the "ajaxReqFor" parameter. Each
 * recognized value flips or stores one piece of UI state, either through MainHelper's toggle-state
 * maps or directly as a session attribute, and yields the text "true". Only for a recognized value
 * does the servlet store a response content type in the session, hand the request to the base
 * class and then write that text. An unrecognized or missing value writes nothing and never
 * reaches the base class. Failures inside the toggle helpers are passed to Utils.debug and do not
 * change the reply.
 */
package com.bea.alsb.console.main;

import com.bea.alsb.console.common.support.Utils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AjaxRequestServlet extends BaseUtilityServlet {

  protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
    // Stays false for any value not matched below, which suppresses the whole response.
    boolean canSetResponse = false;
    String  responseXmlOrText = "";
    
    final String reqFrom = request.getParameter("ajaxReqFor");
    if("ajaxReqToggleMetaData".equals(reqFrom)) {
      canSetResponse = true;
      responseXmlOrText = this.updateToggleMetaData(request);
    } else if("ajaxReqToggleSmartSearch".equals(reqFrom)) {
      canSetResponse = true;
      responseXmlOrText = this.updateToggleState(request, "KEY_SMARTSEARCH_TOGGLE_STATE");
    } else if("ajaxReqToggleImportExportAdvancedSettings".equals(reqFrom)) {
      canSetResponse = true;
      responseXmlOrText = this.updateToggleState(request, "KEY_IMPORTEXPORT_ADVANCEDSETTINGS_TOGGLE_STATE");
    } else if("ajaxReqResourceSummaryToggle".equals(reqFrom)) {
      canSetResponse = true;
      responseXmlOrText = this.updateToggleState(request, "KEY_RESOURCE_SUMMARY_SEARCH_FILTER_TOGGLE_STATE");
    } else if("ajaxReqPolicyBindingToggle".equals(reqFrom)) {
      canSetResponse = true;
      final String flags = request.getParameter("ajaxPolicyBindingToggleFlags");
      responseXmlOrText = this.updatePolicyToggleFlags(request, flags);
    } else if("ajaxReqTableCustomizerToggle".equals(reqFrom)) {
      canSetResponse = true;
      final String customizerId = request.getParameter("table_id_for_show_customizer");
      responseXmlOrText = this.updateTableCustomizerToggle(request, customizerId);
    } else if("ajaxReqAlertHistoryToggle".equals(reqFrom)) {
      canSetResponse = true;
      responseXmlOrText = this.updateToggleState(request, "KEY_ALERT_HISTORY_SEARCH_FILTER_TOGGLE_STATE");
    } else if("ajaxReqServerSummaryToggle".equals(reqFrom)) {
      canSetResponse = true;
      responseXmlOrText = this.updateToggleState(request, "KEY_SERVER_SUMMARY_SEARCH_FILTER_TOGGLE_STATE");
    } else if("ajaxReqServiceMonitoringSearchFilterToggle".equals(reqFrom)) {
      canSetResponse = true;
      responseXmlOrText = this.updateToggleState(request, "KEY_SERVICE_MONITORING_SEARCH_FILTER_TOGGLE_STATE");
      // Runs after the toggle so the filter update sees the state just flipped under the same key.
      MainHelper.updateServiceMonitoringSearchFilter(request, "KEY_SERVICE_MONITORING_SEARCH_FILTER_TOGGLE_STATE");
    } else if("ajaxReqServiceMonitoringServiceMetricsGeneralToggle".equals(reqFrom)) {
      canSetResponse = true;
      responseXmlOrText = this.updateToggleStateInSession(request, "KEY_SERVICE_MONITORING_SERVICE_METRICS_GENERAL_TOGGLE_STATE");
    } else if("ajaxReqServiceMonitoringServiceMetricsThrottlingToggle".equals(reqFrom)) {
      canSetResponse = true;
      responseXmlOrText = this.updateToggleStateInSession(request, "KEY_SERVICE_MONITORING_SERVICE_METRICS_THROTTLING_TOGGLE_STATE");
    } else if("ajaxReqServiceMonitoringServiceMetricsCachingToggle".equals(reqFrom)) {
      canSetResponse = true;
      responseXmlOrText = this.updateToggleStateInSession(request, "KEY_SERVICE_MONITORING_SERVICE_METRICS_CACHING_TOGGLE_STATE");
    }
    
    if(canSetResponse) {
      // The content type is placed in the session before the base class handles the request, and
      // the body is written only after that call returns.
      request.getSession().setAttribute("responseContentType", "text/html");
      super.processRequest(request, response);
      response.getWriter().write(responseXmlOrText);
    }
  }
  
  /**
   * Updates the toggle state for the resource type given by request parameter ajaxResourceType
   * @param request
   */
  private String updateToggleMetaData(HttpServletRequest request) {
    String responseXmlOrText = "true";
    String key = "KEY_REFERENCE_RESOURCE_TYPE_";
    String resType = request.getParameter("ajaxResourceType");

    try {
      // A missing or blank type leaves the bare prefix as the key; for example " WSDL " gives
      // "KEY_REFERENCE_RESOURCE_TYPE_WSDL".
      if(resType != null && resType.trim().length() != 0) {
        key = "KEY_REFERENCE_RESOURCE_TYPE_" + resType.trim();
      }
      responseXmlOrText = this.updateToggleState(request, key);
    } catch(Exception ex) {
      Utils.debug(ex);
    }
    return responseXmlOrText;
  }
  
  /**
   * Updates toggle state map for the key passed as argument.
   * @param request
   * @param key  key that stores toggle state for resource type
   * @return always returns string "true".
   */
  private String updateToggleState(HttpServletRequest request, String key) {
    // The reply never reflects the new state, so clients cannot learn from it whether the toggle
    // worked.
    String responseXmlOrText = "true";
    
    try {
      String expanded = MainHelper.getToggleStateFromSession(request, key);
      
      if(expanded == null) {
        // The first request stores the default as is instead of flipping it, so with no parameter
        // the state becomes "true".
        MainHelper.setToggleStateMap(request, key, this.getDefaultToggleState(request));
      } else {
        // Boolean.valueOf ignores case, so a stored "TRUE" becomes "false" while any other text,
        // such as "yes", becomes "true".
        MainHelper.setToggleStateMap(request, key, Boolean.valueOf(expanded).booleanValue() ? "false" : "true");
      }
    } catch(Exception ex) {
      Utils.debug(ex);
    }
    
    return responseXmlOrText;
  }
  
  /**
   *  Toggles state of value stored in session at given key
   * @param request
   * @param key
   * @return always returns string "true".
   */
  private String updateToggleStateInSession(HttpServletRequest request,String key){
	  // Same flip rules as updateToggleState, but the value lives in a plain session attribute
	  // under the key itself.
	  String responseXmlOrText = "true"; 
	  try {	
	      HttpSession session = request.getSession();
	      Object expanded = session.getAttribute(key);
	      
	      if(expanded == null) {
	        session.setAttribute(key, this.getDefaultToggleState(request));
	      } else {
	        // A non-String attribute under this key makes the cast throw, which is logged and
	        // leaves the stored value unchanged.
	        session.setAttribute(key,Boolean.valueOf((String)expanded).booleanValue() ? "false" : "true");
	      }
	  } catch(Exception ex) {
	      Utils.debug(ex);
	  }
	  return responseXmlOrText;
  }
  
  /**
   * Default toggle state is "true" unless request parameter ajaxToggleDefaultState is given
   * @param request
   * @return the default toggle state
   */
  private String getDefaultToggleState(HttpServletRequest request) {
    String defaultState = "true";
    
    if(request.getParameter("ajaxToggleDefaultState") != null) {
      defaultState = request.getParameter("ajaxToggleDefaultState");
    }
    
    return defaultState;
  }
  
  /**
   * Stores the flags exactly as sent, null included, without toggling or checking them.
   */
  private String updatePolicyToggleFlags(HttpServletRequest request, String flags) {
    String responseXmlOrText = "true";
    HttpSession session = request.getSession();
    session.setAttribute("ajaxPolicyBindingToggleFlags", flags);
    return responseXmlOrText;
  }
  
  private String updateTableCustomizerToggle(HttpServletRequest request, String customizerId) {
    String responseXmlOrText = "true";
    
    try {
      String expanded = MainHelper.getTableCustomizerToggleState(request, customizerId);
      
      if(expanded == null) {
        // Unlike updateToggleState, the first request always stores "true" and ignores the
        // ajaxToggleDefaultState parameter.
        MainHelper.setTableCustomizerToggleStateMap(request, customizerId, "true");
      } else {
        MainHelper.setTableCustomizerToggleStateMap(request, customizerId, Boolean.valueOf(expanded).booleanValue() ? "false" : "true");
      }
    } catch(Exception ex) {
      Utils.debug(ex);
    }
    
    return responseXmlOrText;
  }

}
