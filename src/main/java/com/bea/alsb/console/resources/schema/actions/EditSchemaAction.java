/*
 * Saves a schema resource held in the session under "object", creating it when the object is new
 * and updating it otherwise, after the submitted form values are copied into it. The outcome
 * becomes a status message: success when the repository reports the schema valid after the save, a
 * warning when it was stored but is not valid, and an error when the save throws. An error that is
 * not a missing-resource case is put on the request and forwarded to the "error" mapping. Every
 * other outcome puts the message in the session and redirects to the saved return location.
 */
package com.bea.alsb.console.resources.schema.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.schema.Constants;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;
import com.bea.alsb.console.resources.schema.forms.EditSchemaForm;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditSchemaAction
    extends Action
{
    /**
     * Mapping key used when a create or update fails for any reason other than the resource being
     * missing.
     */
    private static final String FORWARD_ERROR = "error";

    public ActionForward execute(
                            ActionMapping mapping,
                            ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response)
        throws Exception
    {
        StatusMessage status = null;
        HttpSession session = request.getSession();

        // Cancel saves nothing and redirects to the saved return location; returning null tells
        // Struts the response is already handled.
        if(request.getParameter("cancel") != null)
        {
            ReturnLocation.popRedirect(request, response);
            return null;
        }

    	// The session object must already be set, as ManageSchemasAction does for add and edit;
    	// without it resObj is null and the next calls throw.
    	ResourceObject resObj = (ResourceObject) session.getAttribute("object");
    	EditSchemaForm schemaform = (EditSchemaForm)form;
		// Form values go into the object first, so the name and entry read below are the submitted
		// ones.
		schemaform.updateResourceObject(resObj);

	    SchemaEntryDocument entryDoc = (SchemaEntryDocument) resObj.getEntry();
		String localname = resObj.getName();
	    // Set only when an update finds the resource missing; that error then takes the redirect
	    // path instead of the error forward.
	    boolean bMoveToOrigin = false;
	    if(resObj.isNew())
	    {
	        try
	        {
	            // The entry returned by the create replaces the one read from the session object.
	            entryDoc = SchemaRepositoryHelper.createEntry(resObj.getFullName(), entryDoc, request);
	            // A false result still counts as a completed add but is reported with Warning
	            // status; the name is HTML-encoded before it goes into the message.
	            if(SchemaRepositoryHelper.isValid(resObj.getFullName(),request))
	            {
					// refs are resolved
                    String msg = Constants.TEXT_SCHEMA_ADD_SUCCESS.get(
                                    request,
                                    Utils.encodeHTML(localname));
                    status = new StatusMessage(
                                    StatusMessage.StatusCode.Success,
                                    msg);
				}
				else
				{
                    String msg = Constants.TEXT_SCHEMA_ADD_SUCCESS_DEP.get(
                                    request,
                                    Utils.encodeHTML(localname));
                    status = new StatusMessage(
                                    StatusMessage.StatusCode.Warning,
                                    msg);
				}
	        }
	        catch(Exception e)
	        {
				// Any failure during create or the validity check ends here with the exception
				// text, and bMoveToOrigin stays false, so this leads to the error forward.
				status =  new StatusMessage(
                        StatusMessage.StatusCode.Error,
                        Constants.TEXT_RES_CREATE_ERROR.get(
                            request,
                            e.getMessage()));
			}
	    }
	    else
	    {
	        try
	        {
	            // The session object's entry is written back under the same full name; the
	            // method's return value is not used.
	            SchemaRepositoryHelper.updateEntry(
	                        resObj.getFullName(),
	                        entryDoc,
	                        request);
		    	if(SchemaRepositoryHelper.isValid(resObj.getFullName(),request))
	            {
					// refs are resolved
                    String msg = Constants.TEXT_SCHEMA_UPDATE_SUCCESS.get(
                                    request,
                                    Utils.encodeHTML(localname));
                    status = new StatusMessage(
                                    StatusMessage.StatusCode.Success,
                                    msg);
				}
				else
				{
                    String msg = Constants.TEXT_SCHEMA_UPDATE_SUCCESS_DEP.get(
                                    request,
                                    Utils.encodeHTML(localname));
                    status = new StatusMessage(
                                    StatusMessage.StatusCode.Warning,
                                    msg);
				}
	        }
	        catch(NotFoundException e)
	    	{
                status =  new StatusMessage(
                        StatusMessage.StatusCode.Error,
                        Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(
                            request,
                            Utils.encodeHTML(localname)));
	    		// This error goes through the redirect below, with its message in the session,
	    		// rather than the error forward.
	    		bMoveToOrigin = true;
	    	}
	    	catch(Exception e)
	    	{
				status =  new StatusMessage(
                        StatusMessage.StatusCode.Error,
                        Constants.TEXT_RES_UPDATE_ERROR.get(
                            request,
                            e.getMessage()));
			}
	    }
    	// Set on every path that gets past cancel, including the error forward.
    	request.getSession().setAttribute("closepopup", "yes");
	    // Example: a failed create gives Error with the flag false, so the message goes on the
	    // request and "error" is used; an update whose resource is missing gives Error with the
	    // flag true and falls through to the redirect.
	    if(status != null &&
	                    status.getCode() == StatusMessage.StatusCode.Error &&
	                    !bMoveToOrigin)
	    {
            request.setAttribute("statusmessage", status);
	        return mapping.findForward(FORWARD_ERROR);
	    }
        // Stored in the session, not the request, because the redirect starts a new request.
        session.setAttribute("statusmessage", status);
		ReturnLocation.popRedirect(request, response);
	    return null;
    }
}
