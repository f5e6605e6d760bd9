/*
 * Handles the first step of editing an MFL transform resource. A "cancel" parameter pops the saved
 * return location and redirects. Any other request applies the submitted form to the
 * ResourceObject held in the session under "object", then forwards to "finish". The session object
 * is expected to have been stored by an earlier action.
 */
package com.bea.alsb.console.resources.mfl.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.resources.mfl.forms.MflEditForm;
import com.bea.alsb.console.resources.model.ResourceObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditMflTransformStep1Action extends Action {
	private static final String FORWARD_FINISH = "finish";

	public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		if (request.getParameter("cancel") != null) {
			ReturnLocation.popRedirect(request, response);
			return null;
		}
		HttpSession session = request.getSession();
		ResourceObject resObj = (ResourceObject) session.getAttribute("object");
		MflEditForm mflform = (MflEditForm) form;		
		// This step only changes the shared session object and persists nothing itself.
		mflform.updateResourceObject(resObj);
		
		// Keep this request so the next step can read its parameters
		request.setAttribute("multipart_request", request);
		return mapping.findForward(FORWARD_FINISH);
	}
}
