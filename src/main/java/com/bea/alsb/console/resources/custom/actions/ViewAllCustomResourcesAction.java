/*
 * Prepares and updates the search filter for the list of custom resources of one provider, keeping
 * it in the session under OBJECT_SEARCH_FILTER between requests. A mapping with a parameter starts
 * a new filter for the requested provider with its dynamic search fields. Other mappings reuse
 * that stored filter to search, delete selected resources or clear the criteria, so they need the
 * starting request first.
 */
package com.bea.alsb.console.resources.custom.actions;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.resources.custom.CustomResourceFilter;
import com.bea.alsb.console.resources.custom.CustomResourceUIHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewAllCustomResourcesAction extends Action
{
	public ActionForward execute(ActionMapping mapping,
	                             ActionForm form,
	                             HttpServletRequest request,
	                             HttpServletResponse response) throws Exception
	{
		HttpSession session = request.getSession();
		String providerId = null;

		if (mapping.getParameter()!= null)
		{
			CustomResourceFilter filter = new CustomResourceFilter();
			providerId = request.getParameter("customProviderId");
			filter.setProviderId(providerId);

			filter.initializeDynamicSearchFields(CustomResourceUIHelper.getCustomResourceSearchKeys(request, providerId), "CustomResourcePortlet");
			session.setAttribute("OBJECT_SEARCH_FILTER", filter);
		} 
		else
		{
			CustomResourceFilter filter = (CustomResourceFilter)session.getAttribute("OBJECT_SEARCH_FILTER");
			providerId = filter.getProviderId();

			if (request.getParameter("search") != null)
			{
				filter.clear();
				// The filter is cleared first so criteria from an earlier search do not carry
				// over; name and path are trimmed and stay null when absent.
				filter.setName(request.getParameter("srname") != null ? request.getParameter("srname").trim() : null);
				filter.setPath(request.getParameter("srpath") != null ? request.getParameter("srpath").trim() : null);

				Utils.updateDynamicSearchFilters(filter, request);
			}
			// delete the selected resources
			else if (request.getParameter("delete") != null)
			{
				CustomResourceUIHelper.getCustomResourceTypeText(providerId, request);
				ProjectsHelper.deleteResources(request);
			}
			else
			{
				// Any other request resets the filter to no criteria.
				filter.clear();
			}
		}

		return mapping.findForward("success");
	}

}
