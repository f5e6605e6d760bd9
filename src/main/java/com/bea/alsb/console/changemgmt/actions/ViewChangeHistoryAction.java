/*
 * Shows the change history of one resource. The resource is named by the resource_name and
 * resource_type request parameters or, when either is missing, by the Ref saved in the HTTP
 * session by an earlier request. The records and the Ref are stored in the HTTP session, so a
 * later request without parameters shows the same resource. ReturnLocation records where the user
 * came from; if the resource is not found, an error status is stored and the user is redirected
 * back there.
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.security.Constants;
import com.bea.wli.config.ChangeRecord;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewChangeHistoryAction extends Action {
    public ViewChangeHistoryAction() {
        super();
    }

    @SuppressWarnings("unchecked")
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        // Pushed first so the not-found branch can pop it and redirect to the caller.
        ReturnLocation.pushParentReturnInfo(request);

        String resName = request.getParameter("resource_name");
        String resType = request.getParameter("resource_type");
        Ref resourceRef = null;
        if (resName == null || resType == null) {
            // Falls back to the last viewed resource. Both values are taken from the same Ref,
            // replacing any single parameter that was sent.
            resourceRef = (Ref)session.getAttribute("resource_ref");
            if (resourceRef != null) {
                resName = resourceRef.getFullName();
                resType = resourceRef.getTypeId();
            }
        }

        try {
            resourceRef = Ref.makeRef(resType, Ref.getNames(resName));
            List<ChangeRecord> recs = ProjectsHelper.getChangeRecords(resourceRef, request);
            // A copy of the records is stored in the HTTP session together with the Ref.
            session.setAttribute("objectlist", new ArrayList<ChangeRecord>(recs));
            session.setAttribute("resource_ref", resourceRef);

        } catch (NotFoundException ex) {
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RESOURCE_NOT_FOUND.get(request, resName));
            // Stored in the HTTP session because the redirect that follows starts a new request.
            session.setAttribute("statusmessage", status);
            ReturnLocation.popRedirect(request, response);
            // popRedirect has already sent the response, so null stops Struts from forwarding.
            return null;
        }

        return mapping.findForward("success");
    }

}
