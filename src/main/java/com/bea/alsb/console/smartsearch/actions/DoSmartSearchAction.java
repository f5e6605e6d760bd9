package com.bea.alsb.console.smartsearch.actions;

import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.smartsearch.SmartSearchFilter;
import com.bea.alsb.console.smartsearch.SmartSearchHelper;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.wli.config.component.NotFoundException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Performs Smart Search Action.
 * Creates a smartSearchFilter Object using the user inputs.
 * Based on the smart Search Filter Object, it performs different operations
 * like setting up filters and updating Resource Operations.
 */

public class DoSmartSearchAction extends Action {

	/*
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// getSession() creates a session when none exists, so the filter stored below always has a
		// session to go into.
		HttpSession session = request.getSession();
		// Smart Search Filter Object is created on the basis of user inputs.
		SmartSearchFilter filter = new SmartSearchFilter();

		// 1. Code for View Request.
		if (request.getParameter("search") != null) {

			// Set for view and refresh only; update, reset, delete and the fallthrough cases leave
			// it unset.
			request.setAttribute("refreshSort", "false");

			String name = null;
			String path = null;
			String searchType = null;
			// Name, path and search type are retrieved from the request.
			name = (request.getParameter("srname") != null ? request
					.getParameter("srname").trim() : null);
			// Absent parameters stay null, while blank ones become empty strings after trimming.
			path = (request.getParameter("srpath") != null ? request
					.getParameter("srpath").trim() : null);
			// The type is not trimmed, so a value with surrounding blanks passes the length check
			// below but matches no branch and ends at the "success" forward.
			searchType = request.getParameter("srtype");

			// These details are added to the smart search filter object.
			filter.setName(name);
			filter.setPath(path);
			filter.setSearchType(searchType);

			// Based on the Search Type different filter settings are set in
			// different cases and it is forwarded to the corresponding
			// jsps.
			if (searchType != null && searchType.trim().length() > 0) {
				// These five service types all share the services view and the same filter fields.
				if (searchType.equals("SERVICE_TYPE_ALL")
						|| searchType.equals("SERVICE_TYPE_PROXY_AND_BIZ")
						|| searchType.equals("SERVICE_TYPE_PROXY")
						|| searchType.equals("SERVICE_TYPE_BUSINESS")
						|| searchType.equals("SERVICE_TYPE_FLOW")) {
					setServiceFilters(request, filter);

					// A new filter replaces the one in the session, so fields set for an earlier
					// search type are not carried over.
					session.setAttribute("smartSearchFilter", filter);
					return mapping.findForward("viewServices");
				} else if (searchType.equals("ALERT_DESTINATION_TYPE")) {
					setAlertDestinationFilters(request, filter);

					session.setAttribute("smartSearchFilter", filter);
					return mapping.findForward("viewAlertDestinations");
				} else if (searchType.equals("SLA_ALERT_RULE_TYPE")) {
					setSLAAlertFilters(request, filter);

					session.setAttribute("smartSearchFilter", filter);
					return mapping.findForward("viewSLAAlerts");
				}
			}
		}
		// 2. Code for Refresh Request.
		// Clears name, path and the type specific filters.
		else if (request.getParameter("srviewall") != null) {

			request.setAttribute("refreshSort", "false");

			String name = null;
			String path = null;
			String searchType = null;
			// On refresh only the type is taken from the request; name and path stay null even
			// when the form still holds values.
			searchType = request.getParameter("srtype");
			filter.setName(name);
			filter.setPath(path);
			filter.setSearchType(searchType);

			if (searchType != null && searchType.trim().length() > 0) {
				if (searchType.equals("SERVICE_TYPE_ALL")
						|| searchType.equals("SERVICE_TYPE_PROXY_AND_BIZ")
						|| searchType.equals("SERVICE_TYPE_PROXY")
						|| searchType.equals("SERVICE_TYPE_BUSINESS")
						|| searchType.equals("SERVICE_TYPE_FLOW")) {
					resetServiceFilters(filter);

					session.setAttribute("smartSearchFilter", filter);
					return mapping.findForward("viewServices");
				} else if (searchType.equals("ALERT_DESTINATION_TYPE")) {
					resetAlertDestinationFilters(filter);

					session.setAttribute("smartSearchFilter", filter);
					return mapping.findForward("viewAlertDestinations");
				}  else if (searchType.equals("SLA_ALERT_RULE_TYPE")) {
					resetSLAAlertFilters(filter);

					session.setAttribute("smartSearchFilter", filter);
					return mapping.findForward("viewSLAAlerts");
				}
				
			}
		}
		// 3. Code for Update Request.
		// Update Request for both Service Type and Alert Rule Type.
		else if (request.getParameter("update") != null) {

			// Update, reset and delete take the search type from the filter stored by an earlier
			// view or refresh, not from the request.
			filter = (SmartSearchFilter) session
					.getAttribute("smartSearchFilter");
			if (filter == null)
				return mapping.findForward("success");
			String searchType = filter.getSearchType();
			StatusMessage status = null;

			if (searchType.equals("SERVICE_TYPE_ALL")
					|| searchType.equals("SERVICE_TYPE_PROXY_AND_BIZ")
					|| searchType.equals("SERVICE_TYPE_PROXY")
					|| searchType.equals("SERVICE_TYPE_BUSINESS")
					|| searchType.equals("SERVICE_TYPE_FLOW")) {

				// These are the items listed on the page; when none are posted nothing is updated
				// and no status message is shown.
				String[] sMonitoring = request
						.getParameterValues("hiddenItemName");
				if (sMonitoring != null && sMonitoring.length > 0) {
					try {
						SmartSearchHelper.updateServiceOperations(request,
								searchType, sMonitoring);
						status = new StatusMessage(StatusMessage.StatusCode.Success,
								SmartSearchText.SMART_SEARCH_UPDATE_MSG
										.get(request));
					} catch (NotFoundException nfe) {
						// This catch must stay before the general Exception catch; Java rejects a
						// subclass catch that follows its superclass.
						status = new StatusMessage(StatusMessage.StatusCode.Error,
								SmartSearchText.UPDATE_ERROR_RESOURCES_NOT_FOUND
										.get(request));
					} catch (Exception e) {
						status = new StatusMessage(StatusMessage.StatusCode.Error,
								SmartSearchText.SMART_SEARCH_UPDATE_EXCEPTION
										.get(request, e.toString()));
					}
				}
				// It is used to show the status message to the end user.
				if (status != null) {
					request.setAttribute("statusmessage", status);
				}
				return mapping.findForward("viewServices");
			} 
			
			// The alert destination type has no update branch and falls through to the "success"
			// forward.
			if (searchType.equals("SLA_ALERT_RULE_TYPE")) {
				// Holds only the checked rule names and is null when no box is checked; allRules
				// lists every rule shown, so it alone decides whether an update runs.
				String[] checkState = request
						.getParameterValues("alertrulename");
				String[] allRules = request
						.getParameterValues("hiddenItemName");
				if (allRules != null && allRules.length > 0) {
					try {
						SmartSearchHelper.updateAlertRuleState(request,
								allRules, checkState);
						status = new StatusMessage(StatusMessage.StatusCode.Success,
								SmartSearchText.SMART_SEARCH_UPDATE_MSG
										.get(request));
					} catch (Exception e) {
						status = new StatusMessage(StatusMessage.StatusCode.Error,
								SmartSearchText.SMART_SEARCH_UPDATE_EXCEPTION
										.get(request, e.toString()));
					}
				}
				// It is used to show the status message to the end user.
				if (status != null) {
					request.setAttribute("statusmessage", status);
				}
				return mapping.findForward("viewSLAAlerts");
			}
		}
		// 4. Code for Reset Request.
		else if (request.getParameter("reset") != null) {

			filter = (SmartSearchFilter) session
					.getAttribute("smartSearchFilter");
			if (filter == null)
				return mapping.findForward("success");
			String searchType = filter.getSearchType();
			if (searchType.equals("SERVICE_TYPE_ALL")
					|| searchType.equals("SERVICE_TYPE_PROXY_AND_BIZ")
					|| searchType.equals("SERVICE_TYPE_PROXY")
					|| searchType.equals("SERVICE_TYPE_BUSINESS")
					|| searchType.equals("SERVICE_TYPE_FLOW"))
				return mapping.findForward("viewServices");
			else if (searchType.equals("ALERT_DESTINATION_TYPE"))
				return mapping.findForward("viewAlertDestinations");
			else if (searchType.equals("SLA_ALERT_RULE_TYPE"))
				return mapping.findForward("viewSLAAlerts");
		}
		// 5. Code for Delete Request.
		// Only in case of Alert Destination Type.
		else if (request.getParameter("delete") != null) {

			filter = (SmartSearchFilter) session
					.getAttribute("smartSearchFilter");
			String searchType = filter == null ? null : filter.getSearchType();
			// Deletion runs only for alert destinations, but every delete request is forwarded to
			// the alert destination view.
			if ("ALERT_DESTINATION_TYPE".equals(searchType)) {
				ProjectsHelper.deleteResources(request);
			}
			return mapping.findForward("viewAlertDestinations");
		}

		// 6. Special Case : Sort Link.
		// Redirects to the given sort link URL.
		else if (request.getParameter("sortLinkUrl") != null
				&& request.getParameter("sortLinkUrl").trim().length() > 0) {
			String url = request.getParameter("sortLinkUrl");
			Utils.safeRedirect(request, response, url);
			// Returning null tells Struts the response is already handled by the redirect, so no
			// forward is processed.
			return null;
		}
		// 7. Special Case : Sort By Dropdown
		// Finds the appropriate jsp to dispatch the request, using the
		// search type from the request or else from the session filter.
		else {
			// A type in the request wins; the session filter is used only when srtype is absent.
			// An empty srtype is not null and reaches the "success" forward.
			String searchType = request.getParameter("srtype");
			if (searchType == null) {
				filter = (SmartSearchFilter) session
						.getAttribute("smartSearchFilter");
				if (filter != null)
					searchType = filter.getSearchType();
			}
			if (searchType != null) {
				if (searchType.equals("SERVICE_TYPE_ALL")
						|| searchType.equals("SERVICE_TYPE_PROXY_AND_BIZ")
						|| searchType.equals("SERVICE_TYPE_PROXY")
						|| searchType.equals("SERVICE_TYPE_BUSINESS")
						|| searchType.equals("SERVICE_TYPE_FLOW")) {
					return mapping.findForward("viewServices");
				} else if (searchType.equals("ALERT_DESTINATION_TYPE")) {
					return mapping.findForward("viewAlertDestinations");
				} else if (searchType.equals("SLA_ALERT_RULE_TYPE")) {
					return mapping.findForward("viewSLAAlerts");
				}
			}
		}
		// Reached by an unknown or missing type, and by update requests whose type has no branch.
		return mapping.findForward("success");
	}

	/**
	 * Sets the smart search service filter attributes from the request
	 * parameters
	 * 
	 * @param request
	 * @param filter
	 *            the smart search filter
	 */
	private void setServiceFilters(HttpServletRequest request,
			SmartSearchFilter filter) {

		filter.setSvcState(request.getParameter("svcState"));
		filter.setSvcMonitoring(request.getParameter("svcMonitoring"));
		filter.setSvcReporting(request.getParameter("svcReporting"));
		filter.setSvcLogging(request.getParameter("svcLogging"));
		filter.setSvcAlerting(request.getParameter("svcAlerting"));
		filter.setPipelineAlerting(request.getParameter("pipelineAlerting"));
		filter.setSvcTracing(request.getParameter("svcTracing"));
		filter.setSvcMsgTracing(request.getParameter("svcMsgTracing"));
		filter.setSvcResultCaching(request.getParameter("svcResultCaching"));
	}

	/**
	 * Resets the smart search service filter fields to default values
	 * 
	 * @param filter
	 *            the smart search filter
	 */
	private void resetServiceFilters(SmartSearchFilter filter) {

		filter.setSvcState(null);
		filter.setSvcMonitoring(null);
		filter.setSvcReporting(null);
		filter.setSvcLogging(null);
		filter.setSvcAlerting(null);
		filter.setPipelineAlerting(null);
		filter.setSvcTracing(null);
		filter.setSvcMsgTracing(null);
		filter.setSvcResultCaching(null);
	}

	/**
	 * Sets the smart search alert destination attributes from the request
	 * parameters
	 * 
	 * @param request
	 *            the http request
	 * @param filter
	 *            the smart search filter
	 */
	private void setAlertDestinationFilters(HttpServletRequest request,
			SmartSearchFilter filter) {

		// Multi-valued parameter; it is null when no target is selected.
		filter.setAlertDestTarget(request.getParameterValues("alertDestTarget"));
		filter.setAlertDestSearchPattern(request
				.getParameter("alertDestSearchPattern"));
	}

	/**
	 * Resets the smart search alert destination fields to default values
	 * 
	 * @param filter
	 *            the smart search filter
	 */
	private void resetAlertDestinationFilters(SmartSearchFilter filter) {

		filter.setAlertDestTarget(null);
		filter.setAlertDestSearchPattern(null);
	}

	/**
	 * Sets the smart search sla alert attributes from the request
	 * parameters
	 * 
	 * @param request
	 *            the http request
	 * @param filter
	 *            the smart search filter
	 */
	private void setSLAAlertFilters(HttpServletRequest request,
			SmartSearchFilter filter) {

		String parentField = request.getParameter("slaparentSvc");
		filter.setSLAParentService(parentField);
		filter.setSLAServiceType(request.getParameter("slatSvcType"));
		filter.setSLAAlertRuleState(request.getParameter("slaRuleState"));
		filter.setSLASeverity(request.getParameter("slaSeverity"));
		// Checkbox semantics: present with any value gives true, absent gives false.
		filter.setSLASeverityLevelInclusive(request.getParameter("slaSeverityLevelInclusive") != null);
	}
	
	/**
	 * Resets the smart search sla alert fields to default values
	 * 
	 * @param filter
	 *            the smart search filter
	 */
	private void resetSLAAlertFilters(SmartSearchFilter filter) {

		filter.setSLAParentService(null);
		filter.setSLAServiceType(null);
		filter.setSLAAlertRuleState(null);
		// Unlike the other fields, severity and inclusiveness are reset to concrete defaults
		// rather than null.
		filter.setSLASeverity(AlertRuleConstants.ENUM_SEVERITY_NORMAL);
		filter.setSLASeverityLevelInclusive(true);
	}
}
