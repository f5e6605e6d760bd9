package com.bea.alsb.console.smartsearch.actions;

import com.bea.alsb.console.smartsearch.SmartSearchFilter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Supports smartSearch.jsp by defaulting values if needed.
 */
public class ViewSmartSearchAction extends Action {
	
	/*
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 * 
	 * This Function is processed in case of a request made for View/Refresh
	 * and in case of Sort Link.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		HttpSession session = request.getSession();
		// Each request builds a new filter, so cases 1 and 2 discard any name, path or
		// type-specific fields stored earlier.
		SmartSearchFilter filter = new SmartSearchFilter();
		// Case 1 : New search requested or no filter in the session yet.
		if ((request.getParameter("isnew") != null)
				|| (session.getAttribute("smartSearchFilter") == null)) {

			// Empty strings rather than null, so a first visit shows blank name and path fields.
			filter.setName("");
			filter.setPath("");
			// defaulting search type.
			filter.setSearchType("SERVICE_TYPE_ALL");
			session.setAttribute("smartSearchFilter", filter);
		}
		// Case 2 : When you refresh the smart search page
		// irrespective of the type of search performed earlier.
		else if ((request.getParameter("updateSearchType")) != null) {
			// Only the type is kept; name and path stay unset on the new filter.
			filter.setSearchType(request.getParameter("updateSearchType"));
			if (request.getParameter("filterState") != null) {
				// Boolean.valueOf gives true only for "true" in any case; any other value
				// collapses the filter.
				session.setAttribute("FilterExpanded", Boolean
						.valueOf(request.getParameter("filterState")));
			}
			session.setAttribute("smartSearchFilter", filter);
		}
		// Case 3 : For all other cases. This is processed in case of
		// Sort Link to render appropriate jsp.
		else {
			// Case 1 already handled a missing session filter, so a filter is always present here.
			filter = (SmartSearchFilter) session
					.getAttribute("smartSearchFilter");

			if ((filter.getSearchType() != null)
					&& (filter.getSearchType().trim().length() > 0)) {
				if (filter.getSearchType().equals(
						"SERVICE_TYPE_ALL")
						|| filter.getSearchType().equals(
								"SERVICE_TYPE_PROXY_AND_BIZ")
						|| filter.getSearchType().equals(
								"SERVICE_TYPE_PROXY")
						|| filter.getSearchType().equals(
								"SERVICE_TYPE_BUSINESS")
						|| filter.getSearchType().equals(
								"SERVICE_TYPE_FLOW"))
					return mapping.findForward("viewServices");
				else if (filter.getSearchType().equals(
						"ALERT_DESTINATION_TYPE"))
					return mapping.findForward("viewAlertDestinations");
				else if (filter.getSearchType().equals(
						"SLA_ALERT_RULE_TYPE"))
					return mapping.findForward("viewSLAAlerts");
			}

		}

		// Cases 1 and 2, and unknown or blank types, all render the default page.
		return mapping.findForward("success");
	}

}
