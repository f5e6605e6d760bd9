/*
 * Second step of the XQuery transform edit. It saves the entry held by the session ResourceObject,
 * creating it when the object is new and updating it otherwise, then reports the outcome. When
 * Step1 forwarded here, the request stored under "multipart_request" replaces the incoming one
 * before any parameter is read. Most errors keep the user on the "error" forward with the message
 * in request scope. Success and a not-found update both put the message in the session and
 * redirect to the return location.
 */
package com.bea.alsb.console.resources.xquery.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xquery.Constants;
import com.bea.alsb.console.resources.xquery.XqHelper;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class to do operations such as add and update to a Xq transform
 * 
 */
public class EditXqTransformStep2Action extends Action {

	private static final String FORWARD_BACK = "back";

	private static final String FORWARD_ERROR = "error";

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		StatusMessage status = null;

		// Step1 stores its own request under this attribute, so cancel, back and the later lookups
		// read that request's parameters and session.
		if (request.getAttribute("multipart_request") != null) {
			request = (HttpServletRequest) request.getAttribute("multipart_request");
		}

		if (request.getParameter("cancel") != null) {
			ReturnLocation.popRedirect(request, response);
			return null;
		}
		
		// Back is checked after cancel, so a request carrying both parameters cancels.
		if(request.getParameter("back") != null){
			return mapping.findForward(FORWARD_BACK);
		}		

		HttpSession session = request.getSession();

		ResourceObject resObj = (ResourceObject) session.getAttribute("object");
		XqueryEntryDocument entryDoc = (XqueryEntryDocument) resObj.getEntry();

		boolean bMoveToOrigin = false;
		if (resObj.isNew()) {

			// Create new resource
			try {

				XqHelper.createEntry(resObj.getFullName(), entryDoc, request);
				status = new StatusMessage(StatusCode.Success,Constants.XQ_ADD_SUCCESS.get(request, resObj.getName()));
			} catch (Exception e) {
				status = new StatusMessage(StatusCode.Error,Constants.TEXT_RES_CREATE_ERROR.get(request, e.getMessage()));
			}
		} else {

			// Update an existing resource
			try {
				// Updates use the path that ManageResourceAction.view saved in the session, not
				// resObj.getFullName().
				String resFullName = (String) request.getSession().getAttribute("fullNamePath");
				XqHelper.updateEntry(resFullName, entryDoc, request);
				status = new StatusMessage(StatusCode.Success,Constants.XQ_UPDATE_SUCCESS.get(request, resObj.getName()));
			} catch (NotFoundException e) {
				status = new StatusMessage(StatusCode.Error,
						Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, resObj.getName()));
				// A resource that vanished is routed like a success: its error message travels in
				// the session across the redirect instead of going to the error page.
				bMoveToOrigin = true;
			} catch (Exception e) {
				status = new StatusMessage(StatusCode.Error,
						Constants.TEXT_RES_UPDATE_ERROR.get(request, e.getMessage()));
			}
		}

		// This flag is set for every save outcome, before the code chooses between the error page
		// and the redirect.
		request.getSession().setAttribute("closepopup", "yes");

		// For example, a create that throws gives an Error status with bMoveToOrigin false, so the
		// message goes in request scope and the "error" forward renders it.
		if (status != null && status.getCode() == StatusCode.Error && !bMoveToOrigin) {
			request.setAttribute("statusmessage", status);
			return mapping.findForward(FORWARD_ERROR);
		}

		session.setAttribute("statusmessage", status);
		
		ReturnLocation.popRedirect(request, response);
		return null;
	}
}
