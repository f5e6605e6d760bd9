/*
 * Entry action for managing one XQuery resource, dispatching on request parameters to add, view
 * (or refresh) and edit. Every request first records the parent return location. Each path then
 * puts a ResourceObject in the session under "object", which the edit steps read later. View
 * stores the resource path as "fullNamePath", and both edit and the update in
 * EditXqTransformStep2Action read it from there, so view must run before edit in the same session.
 * Failures put a status message in the session, redirect to the return location and return null.
 */
package com.bea.alsb.console.resources.xquery.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xquery.Constants;
import com.bea.alsb.console.resources.xquery.XqHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageResourceAction extends Action {

	private static final String FORWARD_ADD = "add";

	private static final String FORWARD_VIEW = "view";

	private static final String FORWARD_EDIT = "edit";

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Return info is pushed for every request, including the fall-through branch below, which
		// pops it straight away with a redirect.
		ReturnLocation.pushParentReturnInfo(request);

		// Parameters are checked in the order add, view, edit; a request carrying several of them
		// takes the first match.
		if (request.getParameter("add") != null) {
			return add(mapping, request);
		} else if (request.getParameter("view") != null || request.getParameter("refreshResourceData") != null) {
			return view(mapping, request, response);
		} else if (request.getParameter("edit") != null) {
			return edit(mapping, request, response);
		} else {
			ReturnLocation.popRedirect(request, response);
			return null;
		}
	}

	private ActionForward add(ActionMapping mapping, HttpServletRequest request) {
		HttpSession session = request.getSession();
		// Removing the flag that edit() sets keeps a stale value from an earlier edit from
		// carrying over to this add.
		session.removeAttribute("edit");
		String parentLocation = request.getParameter("parentLocation");
		ResourceObject resObj = new ResourceObject(true,
				parentLocation, null, null);
		session.setAttribute("object", resObj);
		return mapping.findForward(FORWARD_ADD);
	}

	private ActionForward view(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) {
		String resname=null;
		StatusMessage status = null;
		XqueryEntryDocument entry = null;
		ResourceObject resObj = null;

		HttpSession session = request.getSession();
		try {
			boolean bReload = false;
			// A "view" parameter loads the named resource. Otherwise this is a refresh of the
			// object already in the session. If that object is missing, getFullName throws and the
			// generic error branch handles it.
			if (request.getParameter("view") != null) {
				resname = request.getParameter("resourcename");
				session.setAttribute("fullNamePath", resname);
				Ref ref = Ref.makeRef("Xquery", Ref.getNames(resname));
				ResourceHelper.setResourceModificationSessionData(ref, request);
			} else {
				bReload = true;
				resObj = (ResourceObject) session.getAttribute("object");
				resname = resObj.getFullName();
				entry = (XqueryEntryDocument) resObj.getEntry();
			}

			if (bReload) {
				// On refresh the stored entry is kept unless ResourceHelper reports the resource
				// as modified, so an unchanged resource is not fetched again.
				if (ResourceHelper.isResourceModified("Xquery", resname, request)) {
					entry = XqHelper.getEntry(resname, request);
				}
			} else {
				entry = XqHelper.getEntry(resname, request);
			}

			// Both branches replace the session object with one flagged as not new.
			resObj = new ResourceObject(false, resname, entry);
			session.setAttribute("object", resObj);
			return mapping.findForward(FORWARD_VIEW);
		} catch (NotFoundException nfe) {
			// A missing resource yields a message naming its path; unlike the success path, this
			// branch redirects and returns null.
			status = new StatusMessage(StatusCode.Error,
					Constants.TEXT_RESOURCE_NOT_FOUND.get(request, resname));
			request.getSession().setAttribute("statusmessage", status);
			ReturnLocation.popRedirect(request, response);
		} catch (Exception e) {
			// Other failures return with a generic error message.
			status = new StatusMessage(StatusCode.Error, Constants.TEXT_UNEXPECTED_ERROR.get(request));
			request.getSession().setAttribute("statusmessage", status);
			ReturnLocation.popRedirect(request, response);
		}
		return null;
	}

	private ActionForward edit(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) throws Exception {
		StatusMessage status = null;
		HttpSession session = request.getSession();
		// The path comes from the session, written by view(), not from a request parameter.
		String resFullName = (String) request.getSession().getAttribute("fullNamePath");
		String localName = "";
		try {
			// The local name is taken first so the not-found message can use it; if this call
			// itself throws, localName stays empty.
			localName = Ref.getLocalNamePart(resFullName);

			XqueryEntryDocument entry = XqHelper.getEntry(resFullName, request);
			ResourceObject resObj = new ResourceObject(false, resFullName, entry);
			// Marks the session object as opened for edit; add() removes the same flag.
			session.setAttribute("edit", Boolean.TRUE);
			session.setAttribute("object", resObj);
			return mapping.findForward(FORWARD_EDIT);

		} catch (NotFoundException e) {
			status = new StatusMessage(StatusCode.Error,
					Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, localName));
		} catch (Exception e) {
			status = new StatusMessage(StatusCode.Error, Constants.TEXT_UNEXPECTED_ERROR.get(request));
		}
		session.setAttribute("statusmessage", status);
		ReturnLocation.popRedirect(request, response);

		return null;
	}
}
