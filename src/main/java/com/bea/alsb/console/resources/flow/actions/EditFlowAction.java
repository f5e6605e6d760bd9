/*
 * Saves a flow that is being added or edited. The submitted form is copied into the ResourceObject
 * held in the session attribute "object", then the repository entry is created or updated
 * depending on whether that object is new. On success, and when an update finds the flow gone, the
 * status goes into the session and the action redirects to the popped return location. Any other
 * error puts the status on the request and forwards to "error". ManageFlowsAction or
 * ViewFlowAction must have put the object in the session first.
 */
package com.bea.alsb.console.resources.flow.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.flow.FlowConsoleMsgsText;
import com.bea.alsb.console.resources.flow.FlowRepositoryHelper;
import com.bea.alsb.console.resources.flow.FlowUIConstants;
import com.bea.alsb.console.resources.flow.forms.EditFlowForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.flow.resources.FlowRefs;
import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditFlowAction extends Action
{
	private static final String FORWARD_ERROR = "error";
	/**
	 * {@inheritDoc}
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
							     HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		StatusMessage status = null;
        // if the user clicks Cancel, redirect to return url page
        if (request.getParameter("cancel") != null) {
            ReturnLocation.popRedirect(request, response);
            return null;
        }
        final HttpSession session = request.getSession();
        final ResourceObject resObj  = (ResourceObject)session.getAttribute( "object" );
        final EditFlowForm flowForm = (EditFlowForm) form;
        // Form values have to be applied before the entry is read, so that the saved document
        // carries the submitted changes.
        flowForm.updateResourceObject(resObj);
        final FlowEntryDocument entryDoc = (FlowEntryDocument)resObj.getEntry();

        final String localname = resObj.getName();
        // The Ref is built from the full name, which includes the path. The local name is used
        // only in the HTML-encoded messages.
        final Ref ref = FlowRefs.makeFlowRef( resObj.getFullName() );
        boolean bMoveToOrigin = false;

        // ManageFlowsAction.add marks its object as new, so it reaches createEntry. Objects built
        // for viewing or editing reach updateEntry.
        if (resObj.isNew()) {
        	try {
        		FlowRepositoryHelper.createEntry( ref, entryDoc, request);
            	String msg = FlowConsoleMsgsText.TEXT_FLOW_ADD_SUCCESS.get(request, Utils.encodeHTML(localname));
            	status = new StatusMessage(StatusMessage.StatusCode.Success, msg );
        	} catch(Exception e) {
        		status = new StatusMessage(StatusMessage.StatusCode.Error, FlowUIConstants.TEXT_RES_CREATE_ERROR.get(request, e.getMessage()));
        	}
        } else {
        	try {
        		FlowRepositoryHelper.updateEntry(ref, entryDoc, request);
            	final String msg = FlowConsoleMsgsText.TEXT_FLOW_UPDATE_SUCCESS.get(request, Utils.encodeHTML(localname));
            	status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
            } catch(NotFoundException e) {
                status = new StatusMessage(StatusMessage.StatusCode.Error, FlowUIConstants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, Utils.encodeHTML(localname)));
                // When an update finds no such flow, nothing is left to edit, so this case leaves
                // the page instead of redisplaying the form.
                bMoveToOrigin = true;
            } catch(Exception e) {
                status = new StatusMessage(StatusMessage.StatusCode.Error, FlowUIConstants.TEXT_RES_UPDATE_ERROR.get(request, e.getMessage()));
            }        	
        }
        
        // hack to send signal to immediately close popup
        request.getSession().setAttribute("closepopup", "yes");
        // Every branch above sets status. Only errors other than not-found stay on the page,
        // through "error" with a request-scoped message.
        if (status != null && status.getCode() == StatusMessage.StatusCode.Error && !bMoveToOrigin) {
        	request.setAttribute("statusmessage", status);
        	return mapping.findForward(FORWARD_ERROR);
        }
       	// The message goes in the session because the redirect starts a new request, and request
       	// attributes would be lost.
       	request.getSession().setAttribute("statusmessage", status);
        ReturnLocation.popRedirect(request, response);
        return null;
	}

}
