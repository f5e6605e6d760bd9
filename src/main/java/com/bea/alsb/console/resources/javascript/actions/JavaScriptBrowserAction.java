package com.bea.alsb.console.resources.javascript.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.javascript.JavaScriptHelper;
import com.bea.alsb.console.support.BrowserFilter;
import com.bea.alsb.console.support.LwpfConsoleHelper;
import com.bea.wli.config.Ref;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action invokes the JavaScript Browser page
 * <P/>
 * The action sets a Resource List into the browser form and stores the form
 * in session, for use by the page to show the list of resources
 * <P/>
 * The action "pre-selects" any resource if requested by parent form process
 *
 */
public class JavaScriptBrowserAction extends Action {

  private static final String FORWARD_FINISH = "finish";


  public JavaScriptBrowserAction() 
  { 
  }

  /* Method execute()
     Process request for the Action
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)

    throws Exception 
  {
    // Get current session, etc
    HttpSession session   = request.getSession();
    String param          = mapping.getParameter();
    ResourceSummaryForm sForm = (ResourceSummaryForm) form;

    /* Handle the case of this form's function being invoked as a sort action on an existing tab
     * 
     * In that case, redirect the request to the sort link URL
     */
    String sortLinkUrl = LwpfConsoleHelper.getReqStrValue(request, "sortLinkUrl");
    // A non-blank sortLinkUrl takes priority over every other parameter. The response is
    // redirected and null is returned, so Struts does no forward and no form or session attribute
    // is touched.
    if (sortLinkUrl != null && sortLinkUrl.trim().length() > 0) {
       Utils.safeRedirect(request, response, sortLinkUrl);
       return null;
    }
    
    // An "entry" call builds a fresh form for the browser
    if ("entry".equals(param)) {
      List<Ref> refs = null;
      // The incoming form is replaced rather than reused, so search criteria or selections from an
      // earlier browse never carry into a new entry call.
      sForm = new ResourceSummaryForm();

      String browserId = request.getParameter("console.support.browser.id");
      BrowserFilter browserFilter = (BrowserFilter) session.getAttribute("console.support.browserfilter");
      if (browserFilter != null) {
        // The session BrowserFilter supplies the refs only when both it and a browser id exist. If
        // the filter returns null, the full JavaScript list below is used instead.
        if (browserId != null) {
          refs = browserFilter.getReferences(browserId);
        }
      }
      // If no refs were found through a BrowserFilter in session
      if (refs == null) {
         refs = JavaScriptHelper.getJavaScriptRefs(request);
      }
      
      // Set BrowserId, List of Refs into the ResourceSummaryForm
      sForm.setBrowserId(browserId);
      sForm.setRefList(refs);
    
      // Does the selected resource parameter exist?
      String selectedResource = request.getParameter("selectedResource");
      // The selection is trimmed before it is stored. A blank value leaves both the preselect
      // marker and the resource name unset.
      if (selectedResource != null && selectedResource.trim().length() != 0) {
        session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
        sForm.setResourcename(selectedResource.trim());
      }
      
      //
      // Set the form into session - it is required by the script in the JSP
      // for searching, etc.
      //
      session.setAttribute("JavaScriptBrowserForm", sForm);
    }


    Filter searchFilter = new Filter();
    // The search list starts empty, so a failing filtered query shows no search results rather
    // than an error page. Search runs before srviewall clears the criteria, so a request with both
    // parameters still searches on the old name and path.
    if (request.getParameter("search") != null) {
      searchFilter.setName(sForm.getSrname());
      searchFilter.setPath(sForm.getSrpath());
      List<Ref> refs = new ArrayList<Ref>();
      try {
         refs = JavaScriptHelper.getJavaScriptRefs(request, searchFilter);
      } catch (Exception ex) {}
      sForm.setSearchRefList(refs);
    }

    if (request.getParameter("srviewall") != null) {
      ((ResourceSummaryForm)sForm).setSrname("");
      ((ResourceSummaryForm)sForm).setSrpath("");
    }

    // Forward the action
    return mapping.findForward(FORWARD_FINISH);
  }
}
