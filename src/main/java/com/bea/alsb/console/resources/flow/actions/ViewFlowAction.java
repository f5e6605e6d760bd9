/*
 * Loads a flow for the view page and stores it as the session attribute "object". A normal request
 * takes the name from "resourcename", records modification data in the session, and remembers
 * whether the operational settings view was asked for. A refresh request reuses the session object
 * and rereads the repository only if the flow was modified. Not-found puts an error message in the
 * session and redirects back; any other exception redirects with no message.
 */
package com.bea.alsb.console.resources.flow.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.flow.FlowRepositoryHelper;
import com.bea.alsb.console.resources.flow.FlowUIConstants;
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

public class ViewFlowAction extends Action
{
	private static final String FORWARD_SUCCESS = "success";
	/**
	 * {@inheritDoc}
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
							     HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
        String resname = null;
        ResourceObject resObj = null;
        StatusMessage status = null;
        FlowEntryDocument entryDoc = null;
        final HttpSession session = request.getSession();
        // The return location is pushed first, so the error paths below can pop it and send the
        // user back.
        ReturnLocation.pushParentReturnInfo( request );

        Ref ref = null;
        try
        {
        	boolean bReload = false;
            if( request.getParameter("refreshResourceData") == null ) {
                resname = request.getParameter( "resourcename" );
                ref = FlowRefs.makeFlowRef( resname );
                ResourceHelper.setResourceModificationSessionData(ref, request);
                final String viewType = Utils.nullify(request.getParameter("flowViewType"));
                // Only this exact value keeps the settings-view flag. Any other value, or none,
                // removes the flag so the default view shows.
                if ("flowViewOpSettingsType".equals(viewType)) {
                	session.setAttribute("flowViewType", "flowViewOpSettingsType");
                } else {
                	session.removeAttribute("flowViewType");
                }
            } else {
                resObj = (ResourceObject)session.getAttribute( "object" );
                resname = resObj.getFullName();
                entryDoc = (FlowEntryDocument)resObj.getEntry();
                bReload = true;
            }
            
            if (bReload) {
            	// On refresh the session's document is kept unless the resource reports a
            	// modification, and then it is fetched again.
            	if (ResourceHelper.isResourceModified( "FLOW", resname, request )) {
            		entryDoc = FlowRepositoryHelper.getEntry( FlowRefs.makeFlowRef(resname), request );
            	}
            } else {
            	entryDoc = FlowRepositoryHelper.getEntry( FlowRefs.makeFlowRef(resname), request );
            }
            
            // ref is set only on the normal path, so conflict status messages are produced only on
            // a first load, not on a refresh.
            if (ref != null) {
            	ResourceHelper.setStatusMsgFromConflicts(request, ref);
            }
        }
        catch( NotFoundException nfe ) {
            status = new StatusMessage( StatusMessage.StatusCode.Error,
                    FlowUIConstants.TEXT_RESOURCE_NOT_FOUND.get(request, Utils.encodeHTML(resname)) );

            request.getSession().setAttribute( "statusmessage", status);

            ReturnLocation.popRedirect(request, response);

            return null;
        }
        catch ( Exception e )
        {
            ReturnLocation.popRedirect(request, response);
            return null;
        }

        // A fresh, non-new ResourceObject replaces the session object each time. A later
        // EditFlowAction therefore updates the flow instead of creating it.
        resObj = new ResourceObject(false, resname, entryDoc);

        session.setAttribute( "object", resObj);

        return mapping.findForward(FORWARD_SUCCESS);
	}
}
