/*
 * Dispatches the MFL resource actions by request parameter: add prepares a new ResourceObject,
 * view loads or refreshes an existing one, and edit loads one for editing. Every request first
 * pushes the parent return information, so later steps can pop back to it. The chosen object is
 * shared through the session attribute "object". View also stores the full name in "fullNamePath",
 * which edit and the second edit step read, so view must run before edit. Load failures become a
 * session status message and a redirect to the return location.
 */
package com.bea.alsb.console.resources.mfl.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.mfl.Constants;
import com.bea.alsb.console.resources.mfl.MflHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.MflEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageResourceAction extends Action {
	private static final String FORWARD_ADD = "add";
	private static final String FORWARD_EDIT = "edit";
	private static final String FORWARD_VIEW = "view";
	 
	public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// When no known parameter is present, the redirect at the end of execute follows straight
		// after this push.
		ReturnLocation.pushParentReturnInfo(request);
		if (request.getParameter("add") != null) {
			return add(mapping, request);
		} else if (request.getParameter("view") != null || request.getParameter("refreshResourceData") != null) {
			return view(mapping, request, response);
		} else if (request.getParameter("edit") != null) {
			return edit(mapping, request, response);
		}
		
		ReturnLocation.popRedirect(request, response);
		return null;
	}
	
	private ActionForward add(ActionMapping mapping, HttpServletRequest request) {
		HttpSession session = request.getSession();
		session.removeAttribute("edit"); // for edit or add mode of the common view and edit page templates
		
		String parentLocation = request.getParameter("parentLocation");
		// The object is created as new, with the request's parent location and no name or entry.
		// The second edit step uses isNew() to choose create over update.
		ResourceObject resObj = new ResourceObject(true, parentLocation, null, null);
		session.setAttribute("object", resObj);
		return mapping.findForward(FORWARD_ADD);
	}
	
	private ActionForward view(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) {
		
		StatusMessage status = null;
		String resname = null;
		ResourceObject resObj = null;
		MflEntryDocument entry= null;
		HttpSession session = request.getSession();
		try {
			boolean bReload = false;
			if (request.getParameter("view") != null) {
				//This started off as a new page.. we track changes to this resource from this point on..
				resname = request.getParameter("resourcename");
				session.setAttribute("fullNamePath", resname);
				// The reference is built from the type "MFL" and the name parts split from the
				// full resource name.
				Ref ref = Ref.makeRef("MFL", Ref.getNames(resname));
				// Records the tracking data that a later refresh checks with isResourceModified
				// for the same resource.
				ResourceHelper.setResourceModificationSessionData(ref, request);
			} else {// "refreshResourceData"
				bReload = true;
				// Refresh relies on an object an earlier request stored in the session. If it is
				// missing, the NullPointerException ends in the unexpected-error message.
				resObj = (ResourceObject)session.getAttribute("object");
				resname = resObj.getFullName();
				entry = (MflEntryDocument) resObj.getEntry();
			}
			
			if (bReload) {
				// On refresh, the entry already in the session is kept unless the resource was
				// modified; a modified resource is loaded again by name.
				if (ResourceHelper.isResourceModified("MFL", resname, request)) {
					entry = MflHelper.getEntry(resname, request);
				}
			} else {
				entry = MflHelper.getEntry(resname, request);
			}
			// Both paths replace the session object with a new non-new one built from the name and
			// entry.
			resObj = new ResourceObject(false, resname, entry);
			session.setAttribute("object", resObj);
			return mapping.findForward(FORWARD_VIEW);
		} catch (NotFoundException nfe) {
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RESOURCE_NOT_FOUND.get(request, resname));
			session.setAttribute("statusmessage",status);
			ReturnLocation.popRedirect(request, response);
			return null;
		}
		catch (Exception e) {
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UNEXPECTED_ERROR.get(request));
			session.setAttribute("statusmessage",status);
			ReturnLocation.popRedirect(request, response);
			return null;
		}
		
	}
	
	private ActionForward edit(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) throws Exception {
		StatusMessage status = null;
		
		// the full name was stored in the session when the view page was first shown
		String resFullName = (String)request.getSession().getAttribute("fullNamePath");			
		HttpSession session = request.getSession();
		// Starts empty because the not-found message uses it even if getLocalNamePart fails.
		String localName = "";
		try {
			localName = Ref.getLocalNamePart(resFullName);
			// The entry is loaded again by name, not taken from the session object, so editing
			// starts from the stored version.
			MflEntryDocument entry = MflHelper.getEntry(resFullName, request);
			ResourceObject resObj = new ResourceObject(false, resFullName, entry);
			session.setAttribute("edit", Boolean.TRUE); // for edit or add mode of the common view and edit page templates
			session.setAttribute("object", resObj);
			return mapping.findForward(FORWARD_EDIT);
		} 
		catch (NotFoundException e) {
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, localName));
		}
		catch (Exception e) {
			status = new StatusMessage(StatusMessage.StatusCode.Error,Constants.TEXT_UNEXPECTED_ERROR.get(request));
		}
		// Both failure cases reach this point and report through the session before redirecting to
		// the return location.
		session.setAttribute("statusmessage",status);
		ReturnLocation.popRedirect(request, response);
		return null;

	}
}
