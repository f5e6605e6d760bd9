/*
 * Drives a browser for picking an XQuery resource. The mapping parameter "entry" marks the first
 * call. That call builds a fresh ResourceSummaryForm with the browser id and the full list of
 * XQuery refs and saves it in the session as "XqueriesBrowserForm"; later calls use the form
 * Struts supplies. A non-blank sortLinkUrl ends the request with a redirect before anything else.
 * Search and view-all requests then adjust the form before forwarding to "finish".
 */
package com.bea.alsb.console.resources.xquery.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.xquery.XqHelper;
import com.bea.alsb.console.struts.StrutsUtils;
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

public class XqueriesBrowserAction extends Action {
	private static final String FORWARD_FINISH = "finish";

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		HttpSession session = request.getSession();
		
		String param = mapping.getParameter();

		ResourceSummaryForm sForm = (ResourceSummaryForm) form;

		String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");

		// sorting forwards
		if (sortUrl != null && sortUrl.trim().length() > 0) {
			// Returning null after the redirect keeps Struts from also forwarding.
			Utils.safeRedirect(request, response, sortUrl);
			return null;
		}

		// initial entry into the browser
		if("entry".equals(param)){
			List<Ref> refs = null;
			sForm = new ResourceSummaryForm();
			String id = request.getParameter("console.support.browser.id");
			refs = XqHelper.getXqRefs(request);
			sForm.setBrowserId(id);
			sForm.setRefList(refs);
			
			// the name of resource to be pre-selected
			String selectedResource = request.getParameter("selectedResource");
			if(selectedResource != null && selectedResource.trim().length() != 0) {
				// The session flag is set only for a non-blank name, and the name is stored
				// trimmed, so " a/b " preselects "a/b".
				session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
				sForm.setResourcename(selectedResource.trim());
			}
			
			session.setAttribute("XqueriesBrowserForm", sForm);
		}

		Filter filter = new Filter();
		if(request.getParameter("search") != null) {					
			// The search terms come from the form, whereas ViewAllXQueriesAction reads them as raw
			// request parameters.
			filter.setName(sForm.getSrname());
			filter.setPath(sForm.getSrpath());
			// The list starts empty, so a failed search still gives the form a non-null, empty
			// result.
			List<Ref> refs = new ArrayList<Ref>();
			try {
				refs = XqHelper.getXqRefs(request, filter);
			} catch (Exception ex) {
				// a failed search leaves the result list empty
			}
			sForm.setSearchRefList(refs);
		}

		if(request.getParameter("srviewall") != null) {
			// View-all only blanks the search fields; the search result list set above is left as
			// it is.
			sForm.setSrname("");
			sForm.setSrpath("");
		}				
		
		return mapping.findForward(FORWARD_FINISH);
	}
}
