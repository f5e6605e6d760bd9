/*
 * Page-flow request processor for the console that adds an access check, form wrapping, table
 * preference handling and forwarding of attributes from the scoped request. Before an action runs,
 * its path must map to a registered CommandId that allows access; otherwise the request goes
 * through exception handling with an SBConsoleAccessException. Plain Struts forms are wrapped so
 * that page-flow validation still calls their own validate method. Preprocessing handles table
 * customization parameters and stores pending toggle states in portlet preferences. After
 * processing, status messages and the close-window flag are moved to the outer request.
 */
package com.bea.alsb.console.common.base;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.main.MainHelper;
import com.bea.netuix.servlets.controls.content.PageflowLoggingHelper;
import com.bea.netuix.servlets.controls.portlet.backing.PortletBackingContext;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.portlet.PortletPreferences;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.beehive.netui.pageflow.PageFlowRequestProcessor;
import org.apache.beehive.netui.pageflow.internal.BaseActionForm;
import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.InvalidCancelException;

public class SBConsoleRequestProcessor extends PageFlowRequestProcessor {

  /**
   * Struts runs this step after form population and validation, so a path missing from the command
   * registry is rejected only here, just before the action would run.
   */
  protected ActionForward processActionPerform(
    HttpServletRequest request, HttpServletResponse response,
    Action action, ActionForm form, ActionMapping mapping)
    throws IOException, ServletException
  {
    String actionPath = mapping.getPath();
    CommandId cmd = CommandId.getCommandIdFromAction(actionPath);
    if (cmd != null && cmd.isAccessAllowed()) {
      return super.processActionPerform(request, response, action, form, mapping);
    }
    else {
      // errorDetails is stored as Boolean false for the exception handling that follows, and the
      // action path is filled into the localized message.
      request.setAttribute("errorDetails", false);
      String message = Text.CONSOLE_ACTION_NOT_AUTHORIZED.get(request, actionPath);
      return processException(request, response, new SBConsoleAccessException(message), form, mapping);
    }
  }
  
  protected boolean processValidate(HttpServletRequest request, HttpServletResponse response, ActionForm form, ActionMapping mapping) throws IOException, ServletException, InvalidCancelException {
      // Only forms that are not already BaseActionForm are wrapped. The wrapper gets the servlet
      // and multipart handler but not the form's fields, and only validate is delegated to the
      // original form.
      if(form != null && !(form instanceof BaseActionForm)) {
          ActionForm originalForm = form;
          form = new PageFlowFormWrapper(originalForm);
          form.setServlet(servlet);
          form.setMultipartRequestHandler(originalForm.getMultipartRequestHandler());
      }
    return super.processValidate(request, response, form, mapping);
  }
  
  // Wraps a plain Struts form so page flow validation delegates to it.
  private static class PageFlowFormWrapper extends BaseActionForm {
    private ActionForm _actionForm;
    public PageFlowFormWrapper(ActionForm actionForm) {
      _actionForm = actionForm;
    }

    /**
     * Errors come straight from the wrapped form, so a form whose validate returns null reports no
     * errors.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
      return _actionForm.validate(mapping, request);
    }
  }

    
    /**
     * Returns true on every path, so request processing always continues whichever branch is
     * taken.
     */
    protected boolean processPreprocess(HttpServletRequest request,HttpServletResponse response){  
        PortletBackingContext portletContext = PortletBackingContext.getPortletBackingContext(request);
        if(portletContext!=null){
            // Table preference parameters are recognized by their suffix, and Utils.extractTableId
            // derives the table ID using the portlet instance label as the prefix.
            String portletPrefix = portletContext.getInstanceLabel();
            
            // The first matching parameter in enumeration order decides the outcome. Apply or
            // reset returns at once, while cancel stops the scan and falls through to the common
            // save below.
            for(Enumeration e=request.getParameterNames(); e.hasMoreElements();){
                String parameter = (String)e.nextElement();
                if(parameter.endsWith("tableprefapply")){
                    // Apply saves the table's preferences, closes its customizer by setting the
                    // toggle state to "false", and then stores the pending toggle states.
                    String tableId = Utils.extractTableId(parameter,portletPrefix,"tableprefapply");
                    Utils.saveTablePreferences(request, tableId);
                    MainHelper.setTableCustomizerToggleStateMap(request, tableId, "false");
                    saveUserPreferences(request);
                    PageflowLoggingHelper.dontLogRedirectWarning(request);
                    return true;
                }
                else if(parameter.endsWith("tableprefreset")){
                    String tableId = Utils.extractTableId(parameter,portletPrefix,"tableprefreset");
                    // Reset only records the table ID in the HTTP session under
                    // "table_id_for_show_customizer"; no table preferences are saved here.
                    request.getSession().setAttribute("table_id_for_show_customizer", tableId);
                    saveUserPreferences(request);
                    PageflowLoggingHelper.dontLogRedirectWarning(request);
                    return true;
                }
                else if(parameter.endsWith("tableprefcancel")){
                    String tableId = Utils.extractTableId(parameter,portletPrefix,"tableprefcancel");
                    MainHelper.setTableCustomizerToggleStateMap(request, tableId, "false");
                    break;
                }
            }
        }
        // Reached when there is no portlet context, when no table parameter matched, or after a
        // cancel; each of these paths still saves the pending toggle states.
        saveUserPreferences(request);
        PageflowLoggingHelper.dontLogRedirectWarning(request);
        return true;
    }

    /**
     * Copies every entry of the session's "toggleStateMap" into the "GlobalPreferencesPorlet"
     * preferences and stores them. The map is removed only after store succeeds, so if anything
     * throws, the map stays for the next request. An empty map is left in the session untouched.
     * Exceptions go to Utils.debug and are not rethrown.
     */
    private void saveUserPreferences(HttpServletRequest request){
        try{
            // if session has user preference map then save toggle state maps
            if(request.getSession().getAttribute("toggleStateMap") != null){
                Map<String,String> toggleMap = (HashMap)request.getSession().getAttribute("toggleStateMap");
                Set<String> params = toggleMap.keySet();
                if((params!=null) && params.size() > 0){
                    PortletPreferences prefs = PortalUtils.getPortletPreferencesBacking(request,"GlobalPreferencesPorlet");
                    for(String param:params){
                        prefs.setValue(param, toggleMap.get(param));
                    }
                    prefs.store();
                    request.getSession().removeAttribute("toggleStateMap");
                }
            }
        }
        catch(Exception ex){
            Utils.debug(ex);
        }
    }


    /**
     * Process an HTTP request.
     *
     * @param request The servlet request we are processing.
     * @param response The servlet response we are creating.
     */
    public void process(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // The attributes are moved after base processing, once the action has had the chance to
        // set them on the scoped request.
        super.process(request, response);

        // Each attribute found on the scoped request is copied to the outer request from
        // ScopedServletUtils and then removed from the scoped request, so it can be read from the
        // outer request.
        HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);
        if (request.getAttribute("statusmessage") != null) {
            outerRequest.setAttribute("statusmessage", request.getAttribute("statusmessage"));
            request.removeAttribute("statusmessage");

        }
        if (request.getAttribute("statusmessages") != null) {
            outerRequest.setAttribute("statusmessages", request.getAttribute("statusmessages"));
            request.removeAttribute("statusmessages");
        }
        if (request.getAttribute("closeChildWindow") != null) {
            outerRequest.setAttribute("closeChildWindow", request.getAttribute("closeChildWindow"));
            request.removeAttribute("closeChildWindow");
        }
    }

}
