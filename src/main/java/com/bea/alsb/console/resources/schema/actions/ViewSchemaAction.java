/*
 * Loads a schema entry for viewing and stores it in the session as "object" before forwarding to
 * "success". A first visit reads resourcename, records its XMLSchema Ref for modification tracking
 * and always fetches the entry. A refresh reuses the entry held in the session's "object" and
 * fetches again only when that resource is reported modified. Failures put an error StatusMessage
 * in the session under "statusmessage" and redirect to the return location pushed at the start.
 */
package com.bea.alsb.console.resources.schema.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.schema.Constants;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewSchemaAction extends Action {
    private static final String FORWARD_SUCCESS = "success";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String resname = null;
        SchemaEntryDocument entryDoc = null;
            StatusMessage status = null;

            HttpSession session = request.getSession();
            //push current parent return info into return location if possible
            ReturnLocation.pushParentReturnInfo(request);
        try {
            boolean bReload = false;
            if (request.getParameter("refreshResourceData") == null) {
                resname = request.getParameter("resourcename");
                // A missing isviewtext parameter passes null, which the Servlet API treats as
                // removing the session attribute.
                session.setAttribute("isviewtext", request.getParameter("isviewtext"));
                Ref ref = Ref.makeRef("XMLSchema", Ref.getNames(resname));
                ResourceHelper.setResourceModificationSessionData(ref, request);
            } else {
                // refresh: take the resource object already held in the session
                bReload = true;
                // If the session holds no "object", the exception raised here is handled by the
                // generic catch below and ends in the unexpected-error message.
                ResourceObject resObj = (ResourceObject) session.getAttribute("object");
                resname = resObj.getFullName();
                entryDoc = (SchemaEntryDocument) resObj.getEntry();
            }

            // condition for re-loading entry from db
            if (bReload) {
                // When the resource is not reported modified, the entry document from the session
                // object is kept and reused for the new ResourceObject.
                if (ResourceHelper.isResourceModified("XMLSchema", resname, request)) {
                    entryDoc =  SchemaRepositoryHelper.getEntry(resname, request);
                }
            } else {
                entryDoc =  SchemaRepositoryHelper.getEntry(resname, request);
            }
        }
        catch (NotFoundException nfe)
        {
            // A missing resource produces a not-found message naming resname, and the user is sent
            // back to the return location; returning null tells Struts the response is already
            // handled.
            status =new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RESOURCE_NOT_FOUND.get(request,resname));
            request.getSession().setAttribute("statusmessage",status);
            ReturnLocation.popRedirect(request,response);
            return null;
        } catch (Exception e)
        {
            // Any other failure is logged with its cause but is shown to the user only as a
            // generic error.
            session.getServletContext().log("Unable to load schema entry " + resname, e);
            status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UNEXPECTED_ERROR.get(request));
            session.setAttribute("statusmessage", status);
            ReturnLocation.popRedirect(request,response);
            return null;
        }

        // Reached only when the entry was loaded without error; "object" is then replaced.
        ResourceObject resObj = new ResourceObject(false, resname, entryDoc);
        request.getSession().setAttribute( "object", resObj);
      

        return mapping.findForward(FORWARD_SUCCESS);
    }
}
