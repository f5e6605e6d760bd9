/*
 * Serves a resource browser for one custom resource type. An entry request builds a fresh form
 * holding every resource of that type and stores it in the session, and later requests with the
 * same form narrow or reset the listing. The filter set up on entry is kept in the form and reused
 * by the search step, so a search only works after an entry request has filled the form. Both the
 * entry and search paths query the repository through the same helper with that filter.
 */
package com.bea.alsb.console.resources.custom.actions;

import com.bea.alsb.console.resources.custom.CustomResourceFilter;
import com.bea.alsb.console.resources.custom.CustomResourceRepositoryHelper;
import com.bea.alsb.console.resources.custom.CustomResourceUIHelper;
import com.bea.alsb.console.resources.custom.forms.CustomResourceBrowserForm;
import com.bea.wli.config.project.ResourceMetadata;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomResourceBrowserAction extends Action
{
	private static final String FORWARD_FINISH = "finish";


	public ActionForward execute(ActionMapping mapping,
	                             ActionForm form,
	                             HttpServletRequest request,
	                             HttpServletResponse response) throws Exception
	{
		HttpSession session = request.getSession();
		String param = mapping.getParameter();
		CustomResourceBrowserForm sForm = (CustomResourceBrowserForm)form;

		// Only the entry mapping replaces the submitted form; other mappings work on the form
		// Struts passed in.
		if ("entry".equals(param))
		{
			sForm = new CustomResourceBrowserForm();
			CustomResourceFilter filter = new CustomResourceFilter();

			String id = request.getParameter("console.support.browser.id");
			String typeId = request.getParameter("resourceTypeId");
			String resourceText = CustomResourceUIHelper.getCustomResourceTypeText(typeId, request);

			filter.setProviderId(typeId);
			
			List<ResourceMetadata> resources = new ArrayList<ResourceMetadata>();
			// If the lookup throws, the empty list created above is kept, so the browser opens
			// with no resources instead of failing.
			try
			{
				resources = CustomResourceRepositoryHelper.getCustomResourceMetadata(request, filter);
			}
			catch (Exception ex)
			{
			}

			sForm.setBrowserId(id);
			sForm.setMetadataList(resources);
			sForm.setSearchFilter(filter);
			sForm.setResourceText(resourceText);
			String selectedResource = request.getParameter("selectedResource");
			// A blank or whitespace-only selection is ignored; otherwise the trimmed name is
			// preselected and a session flag marks the page for dynamic preselection.
			if (selectedResource != null && selectedResource.trim().length() != 0) {
			    session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY"); 
			    sForm.setResourcename(selectedResource.trim());
			}
			session.setAttribute("CustomResourceBrowserForm", sForm);
		}

		// The search keeps the provider id set on entry and adds the name and path typed into the
		// form.
		if (request.getParameter("search") != null)
		{
			CustomResourceFilter filter = (CustomResourceFilter)sForm.getSearchFilter();
			filter.setName(sForm.getSrname());
			filter.setPath(sForm.getSrpath());

			List<ResourceMetadata> resources = new ArrayList<ResourceMetadata>();
			try
			{
				resources = CustomResourceRepositoryHelper.getCustomResourceMetadata(request, filter);
			}
			catch (Exception ex)
			{
			}

			sForm.setSearchMetadataList(resources);
			sForm.setSearch(true);
		}

		if (request.getParameter("srviewall") != null)
		{
			sForm.resetSearchFields();
			sForm.setSearch(false);
		}

		return mapping.findForward(FORWARD_FINISH);
	}

}
