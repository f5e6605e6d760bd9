/*
 * First step of editing an XQuery transform. A cancel redirects to the saved return location and
 * returns null, so Struts renders nothing. Otherwise the form copies its values into the
 * ResourceObject in the session, and the request is stored under "multipart_request" before
 * forwarding to "finish", where EditXqTransformStep2Action reads it back.
 */
package com.bea.alsb.console.resources.xquery.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xquery.forms.XqEditForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditXqTransformStep1Action extends Action {

	private static final String FORWARD_FINISH = "finish";

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {

		if (request.getParameter("cancel") != null) {
			ReturnLocation.popRedirect(request, response);
			return null;
		}
		HttpSession session = request.getSession();
		// The object must already be in the session, put there by ManageResourceAction's add or
		// edit; if it is absent, null is passed to updateResourceObject.
		ResourceObject resObj = (ResourceObject) session.getAttribute("object");

		// updates the Xquery entry with general and details tab values
		XqEditForm xqform = (XqEditForm) form;
		xqform.updateResourceObject(resObj);

		// hand this request on to the next step as the multipart request
		request.setAttribute("multipart_request", request);
		return mapping.findForward(FORWARD_FINISH);

	}
}
