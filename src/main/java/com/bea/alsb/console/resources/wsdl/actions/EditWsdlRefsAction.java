/*
 * Saves the edited dependency list of an existing WSDL. It takes the entry held in the session's
 * ResourceObject, lets EditWsdlRefsForm write into that entry's dependencies, and sends them
 * through WsdlRepositoryHelper.updateEntry; the outcome goes into request scope and selects the
 * "finish" or "error" forward.
 */
package com.bea.alsb.console.resources.wsdl.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.alsb.console.resources.wsdl.forms.EditWsdlRefsForm;
import com.bea.wli.sb.resources.config.WsdlDependenciesType;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditWsdlRefsAction extends Action
{
    private static final String FORWARD_FINISH = "finish";
    private static final String FORWARD_ERROR = "error";

    public ActionForward execute(
        ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        // reference to session and its object
        HttpSession session = request.getSession();
        // Cleared on every request, cancel included, before anything else runs.
        session.removeAttribute("enablePredefinedPoliciesTab");
 
        // get processing command if any
        if (request.getParameter("cancel") != null) {
            // Cancel finishes without a status message and without saving.
            return mapping.findForward(FORWARD_FINISH);
        }

        ResourceObject resObj =
            (ResourceObject) session.getAttribute("object");

        WsdlEntryDocument entryDoc = (WsdlEntryDocument) resObj.getEntry();
        WsdlDependenciesType dependencies = entryDoc.getWsdlEntry().getDependencies();

 
        // reference to struts action form data
        EditWsdlRefsForm wsdlform = (EditWsdlRefsForm) form;

        // The form writes into the dependencies object taken from the session entry, and that same
        // object is what gets saved below.
        wsdlform.updateDependencies(dependencies);
        StatusMessage status;

        // Update the WSDL dependencies
        try {
        	entryDoc = WsdlRepositoryHelper.updateEntry(
                resObj.getFullName(), dependencies, request);
            String msg = Constants.TEXT_WSDL_REF_STATUS_OK.get(request, resObj.getName());
            status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
            request.setAttribute("statusmessage", status);
            return mapping.findForward(FORWARD_FINISH);
        }
        catch (Exception e) {
            // Every failure uses the generic unexpected-error text carrying the exception message.
            String msg = Constants.TEXT_UNEXPECTED_ERROR.get(request, e.getMessage());
            status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
            return mapping.findForward(FORWARD_ERROR);
        }
    }
}
