/*
 * Handles one submission of the operation-selector wizard page for the service kept in the session
 * attribute "object". Cancel returns to the saved location. Changing the selector algorithm flags
 * the service modified and redraws the page, and back goes to transport. Next and finish apply the
 * form to the service through its update method. Finish, or next on a service that cannot show
 * content handling, ends on "finish"; otherwise next moves on to the message-content-handling
 * page.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServiceSelectorForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.support.ReferenceParams;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditServiceSelectorAction extends Action {
    /* (non-Javadoc)
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        ServiceObject svcObj = (ServiceObject) session.getAttribute("object");

        if (svcObj == null) {
        	return mapping.findForward("cancel");
        }

        ReferenceParams refParamsObj = (ReferenceParams) session.getAttribute("refparamobj");

        if (request.getParameter("cancel") != null) {
            ReturnLocation.popRedirect(request, response);
            return null;
        }

        // selector algorithm changed
        if (request.getParameter("submit_selectoralgo") != null) {
            // The form is not applied on this branch; only the modified flag is set before the
            // page is redrawn.
            svcObj.setModified(true);
            return mapping.findForward("refresh");
        }

        // back
        if (request.getParameter("submit_back") != null) {
            return mapping.findForward("transport");
        }

        if (!(request.getParameter("submit_next") != null || request.getParameter("submit_finish") != null)) {
            return mapping.findForward("error");
        }

        EditServiceSelectorForm selform = (EditServiceSelectorForm) form;

        // apply the form's selector settings to the service
        selform.update(svcObj, request);

        if (request.getParameter("submit_finish") != null) {
            return mapping.findForward("finish");
        }

        // Next on a service without content handling skips that page and behaves like finish.
        if (UIHelper.canShowContentHandling(svcObj)) {
            return mapping.findForward("msg_content_handling");
        } else {
            return mapping.findForward("finish");
        }
    }
}
