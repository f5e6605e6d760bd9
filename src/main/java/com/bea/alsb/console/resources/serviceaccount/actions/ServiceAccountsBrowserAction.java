/*
 * Prepares the service account browser form and forwards to "finish". A non-blank sort link
 * redirects immediately. For the "entry" mapping parameter, a new form gets the references from
 * the session browser filter, or all service accounts, and is stored in the session. A "search"
 * request then fills the form's search results from its name and path criteria, and "srviewall"
 * clears those criteria.
 */
package com.bea.alsb.console.resources.serviceaccount.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.alsb.console.support.BrowserFilter;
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

public class ServiceAccountsBrowserAction extends Action {

	private static final String FORWARD_FINISH = "finish";

	public ServiceAccountsBrowserAction() {
	}

	public ActionForward execute(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
																final HttpServletResponse response) throws Exception {
		// Initialize the session holding state data for the browser, which is the reference table list and
		// the browser filter object to be used.

		HttpSession session = request.getSession();

		String param = mapping.getParameter();
		// Outside the "entry" branch, the submitted form is used as is by the search and view-all
		// steps below.
		ResourceSummaryForm sForm = (ResourceSummaryForm) form;

		String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");
		// Returning null tells Struts the response is already handled by the redirect.
		if (sortUrl != null && sortUrl.trim().length() > 0) {
			Utils.safeRedirect(request, response, sortUrl);
			return null;
		}

		if ("entry".equals(param)) {
			List<Ref> refs = null;
			sForm = new ResourceSummaryForm();
			String id = request.getParameter("console.support.browser.id");
			BrowserFilter filter = (BrowserFilter) session.getAttribute("console.support.browserfilter");

			// The lookup needs both the session filter and the browser id; otherwise refs stays
			// null.
			if (filter != null && id != null) {
				refs = filter.getReferences(id);
			}

			if (refs == null) {
				// Fall back to all service accounts
				refs = ServiceAccountHelper.getServiceAccounts(request);
			}

			sForm.setBrowserId(id);
			sForm.setRefList(refs);

			final String selectedResource = request.getParameter("selectedResource");
			// A blank or whitespace-only value is ignored; " a/b " is stored as "a/b".
			if (selectedResource != null && selectedResource.trim().length() != 0) {
				// Preselect this resource
				session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
				sForm.setResourcename(selectedResource.trim());
			}

			session.setAttribute("ServiceAccountsBrowserForm", sForm);
		}

		final Filter filter = new Filter();
		if (request.getParameter("search") != null) {
			// determine the search criteria for this browser, if any
			filter.setName(sForm.getSrname());
			filter.setPath(sForm.getSrpath());

			List<Ref> refs = new ArrayList<Ref>();
			// A failed lookup leaves this empty list, so the search shows no results instead of an
			// error.
			try {
				refs = ServiceAccountHelper.getSerivceAccounts(request, filter);
			} catch (Exception ex) {
				// Do nothing
			}
			sForm.setSearchRefList(refs);
		}

		// This runs after the search, so a request carrying both parameters searches first and
		// then clears the criteria.
		if (request.getParameter("srviewall") != null) {
			sForm.setSrname("");
			sForm.setSrpath("");
		}

		return mapping.findForward(FORWARD_FINISH);
	}

}
