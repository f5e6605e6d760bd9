/*
 * Routes requests from the custom resource management pages to adding, editing or viewing a
 * resource, after saving the caller's location so each path can return to it. Add and view build a
 * fresh resource object and edit form through one preparation method, which reads the provider's
 * UI binding and stores both objects in the session for the edit action. The edit request forwards
 * straight to the edit page and relies on objects already in the session. A request with none of
 * the known parameters goes back to the saved location.
 */
package com.bea.alsb.console.resources.custom.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.custom.CustomResourceConstants;
import com.bea.alsb.console.resources.custom.CustomResourceRepositoryHelper;
import com.bea.alsb.console.resources.custom.CustomResourceUIHelper;
import com.bea.alsb.console.resources.custom.forms.EditCustomResourcesForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ViewField;
import com.bea.alsb.resources.custom.CustomResourceException;
import com.bea.alsb.resources.ui.ResourceUIBinding;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.management.BrokerManagementException;
import com.bea.wli.sb.resources.custom.ResourceDataObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageCustomResourcesAction extends Action {
	private static final String FORWARD_ADD_OR_EDIT = "addOrEdit";
	private static final String FORWARD_VIEW = "view";

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		EditCustomResourcesForm oForm = (EditCustomResourcesForm)form;

		// Save the return location
		ReturnLocation.pushParentReturnInfo(request);

		// Get the provider id passed in the request
		String providerId = request.getParameter("customProviderId");
		if (request.getParameter("add") != null) { 
			return add(providerId, mapping, oForm, request);
		} 
		else if (request.getParameter("edit") != null) { 
			return mapping.findForward(FORWARD_ADD_OR_EDIT);
		} 
		else if (request.getParameter("view") != null || request.getParameter("refreshResourceData") != null) { 
			return view(mapping, request, response);
		} 
		else {
			// If we didn't get any of the parameters above return to calling
			// page.
			ReturnLocation.popRedirect(request, response);
			return null;
		}
	}

	private ActionForward add(String providerId, ActionMapping mapping,
			EditCustomResourcesForm oForm, HttpServletRequest request) {
		// The parent location becomes the path handed to the preparation step for a new resource.
		String parentLocation = request.getParameter("parentLocation");
		// A failure here is passed on, so the page is not shown with session objects from an
		// earlier request.
		try {
			prepareCustomResourceObject(providerId, parentLocation, false,
					request);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return mapping.findForward(FORWARD_ADD_OR_EDIT);
	}

	private ActionForward view(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) {
		StatusMessage status = null;
		String resname = null;
		HttpSession session = request.getSession();
		
		try {
			if (request.getParameter("view") != null) {
				resname = request.getParameter("resourcenameGlobal");
				// A view request carries the resource's global name, which is parsed into its type
				// id and full name.
				Ref ref = Ref.parseGlobalName(resname);
				
				prepareCustomResourceObject(ref.getTypeId(), ref.getFullName(), true, request);
	            ResourceHelper.setResourceModificationSessionData(ref, request);
	            
			} else {
				// A refresh reuses the object already in the session and rereads it from the
				// repository only when the helper reports it modified.
				ResourceObject resObj = (ResourceObject)session.getAttribute("customResourceObject");
				String providerId = resObj.getTypeId();
				resname = resObj.getFullName();
				
				if (ResourceHelper.isResourceModified(providerId, resname, request)) {
					prepareCustomResourceObject(providerId, resname, true, request);
				}			
			}
			
			return mapping.findForward(FORWARD_VIEW);
		}
		catch (NotFoundException nfe)
		{
			status = new StatusMessage(StatusMessage.StatusCode.Error, CustomResourceConstants.TEXT_RESOURCE_NOT_FOUND.get(request, resname));
		}
		catch (Exception e)
		{
			status = new StatusMessage(StatusMessage.StatusCode.Error, CustomResourceConstants.TEXT_UNEXPECTED_ERROR.get(request));
		}

		session.setAttribute("statusmessage", status);
		ReturnLocation.popRedirect(request, response);
		return null;
	}

	/**
	 * Builds the resource object and edit form for one provider and stores them in the session
	 * under customResourceObject and EditCustomResourceForm, replacing earlier ones. For a view,
	 * the entry is read from the repository and both the edit and view pages come from its
	 * instance data. Otherwise a blank entry is paired with an edit page built from null data. The
	 * resource object receives the negated view flag as its first argument. Lookup errors
	 * propagate to the caller.
	 */
	private void prepareCustomResourceObject(String providerId, String pathOrFullName, boolean isView, HttpServletRequest request)
	   throws NotFoundException, CustomResourceException, BrokerManagementException
	{
		ResourceDataObject entry = null;
		ResourceObject resObj = null;
		EditField[] editPage = null;

		EditCustomResourcesForm oForm = null;

	    ResourceUIBinding uiBinding = CustomResourceRepositoryHelper.getUIBinding(providerId, request);
	    if (isView)
	    {
	      entry = CustomResourceRepositoryHelper.getEntry(providerId, pathOrFullName, request);
	      resObj = new ResourceObject(!isView, pathOrFullName, entry);
	      oForm = new EditCustomResourcesForm(resObj);
	      editPage = CustomResourceRepositoryHelper.getEditPage(uiBinding, entry.getRid());
	      ViewField[] viewPage = CustomResourceRepositoryHelper.getViewPage(uiBinding, entry.getRid());
	      oForm.setViewPage(viewPage);
	    }
	    else
	    {
	      oForm = new EditCustomResourcesForm();
	      entry = new ResourceDataObject();
	      resObj = new ResourceObject(!isView, pathOrFullName, null, entry);
	      editPage = CustomResourceRepositoryHelper.getEditPage(uiBinding, null);
	    }
	    
	    resObj.setTypeId(providerId);

	    oForm.setResourceUIBinding(uiBinding);
	    oForm.setCustomResourceMetadata(CustomResourceUIHelper.getCustomResourceMetadata(providerId, request));
	    oForm.setEditPage(editPage);
	    
	    HttpSession session = request.getSession();
	    session.setAttribute("customResourceObject", resObj);
	    session.setAttribute("EditCustomResourceForm", oForm);
	}

}
