/*
 * Shows the alert destination browser: each request either redirects to a sort link or forwards to
 * "finish" after updating a ResourceSummaryForm. A mapping parameter of "entry" replaces the form
 * with a fresh one held in the session and loads every destination's metadata, optionally with one
 * resource marked for preselection. A "search" parameter then fills a separate search result list
 * using the form's name and path fields, and "srviewall" clears those search fields.
 */
package com.bea.alsb.console.resources.alertdestinations.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.alertdestinations.DestinationsHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.config.project.ResourceMetadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AlertDestinationsBrowserAction extends Action
{
	private static final String FORWARD_FINISH = "finish";

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
    	HttpSession session = request.getSession();

    	final String param = mapping.getParameter();

    	ResourceSummaryForm resForm = (ResourceSummaryForm)form;
    	
		// A non-blank sort link takes priority over everything else; returning null tells Struts
		// the response was already handled by the redirect.
		final String sortLinkUrl = StrutsUtils.getReqStrValue(request,"sortLinkUrl");
		if (sortLinkUrl!=null && sortLinkUrl.trim().length()>0)
		{
			Utils.safeRedirect(request,response,sortLinkUrl);
			return null;
		}

		Collection<String> attrsToReturn = new ArrayList<String>();
		// Only the "entry" mapping starts a new browse; other mappings keep working on the form
		// Struts passed in.
		if ("entry".equals(param))
		{
	    	// The new form is stored in the session under AlertDestinationsBrowserForm, and the
	    	// incoming form is discarded for this request.
	    	resForm= new ResourceSummaryForm();
	    	session.setAttribute("AlertDestinationsBrowserForm", resForm);
			
			final String id = request.getParameter("console.support.browser.id");
			resForm.setBrowserId(id);

			// A null filter loads all destinations, in contrast to the filtered search below.
			List<ResourceMetadata> metadata = DestinationsHelper.getDestinationsMetadata(request,null,attrsToReturn);
			resForm.setMetadataList(metadata);
			
	    	String selectedResName = request.getParameter("selectedResource");
	    	// Null, empty or whitespace-only names are ignored, so nothing is preselected;
	    	// otherwise the trimmed name is stored and the session flag is set.
	    	if (selectedResName != null && selectedResName.trim().length() != 0)
	    	{
	    		session.setAttribute("PRESELECT_PAGE_DYNAMICALLY","PRESELECT_PAGE_DYNAMICALLY");
	    		resForm.setResourcename(selectedResName.trim());
	    	}
		}

		// check search parameter
		Filter filter = new Filter();
		if (request.getParameter("search") != null)
		{
			// The filter takes its values from the form's search fields, so a search works on
			// whatever name and path the form holds at this point.
			filter.setName(resForm.getSrname());
			filter.setPath(resForm.getSrpath());

			// A failed search is passed on as an error, not shown as an empty result list.
			List<ResourceMetadata> metadata = DestinationsHelper.getDestinationsMetadata(request, filter, attrsToReturn);
			resForm.setSearchMetadataList(metadata);
		}

		// view all parameter
		if (request.getParameter("srviewall") != null)
		{
			// This is checked after the search, so a request with both "search" and "srviewall"
			// still computes search results and then clears the search fields.
			resForm.resetSearchFields();
		}

		return mapping.findForward(FORWARD_FINISH);
	}

}
