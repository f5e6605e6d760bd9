/*
 * Handles the submit of the archive create and edit form: a cancel pops the saved return location,
 * and otherwise the form fields go to ArchiveHelper to create a new JAR archive or update an
 * existing one. The outcome is wrapped in a StatusMessage that is put on both the request and the
 * session, and the closepopup session flag is set. An error goes to the failed forward so the form
 * shows again, while success or a missing resource redirects back to the return location.
 */
package com.bea.alsb.console.resources.archive.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.archive.ArchiveHelper;
import com.bea.alsb.console.resources.archive.forms.ArchiveResourceForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.archive.ArchiveType;
import com.bea.wli.sb.util.Refs;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for Editing an Archive
 */
public class EditArchiveAction extends Action
{

	public EditArchiveAction()
	{
		super();
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form
			, HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		StatusMessage status = null;
		HttpSession session = request.getSession();
        if (request.getParameter("cancel") != null) {
            ReturnLocation.popRedirect(request, response);
            return null;
        }
		ArchiveResourceForm arcForm = (ArchiveResourceForm)form;
		boolean isNew = arcForm.isNew();
		String parentPath = arcForm.getParentLocation();
		String localname = arcForm.getResourcename();
		String desc = arcForm.getResourcedesc();
        // For an update, an empty or missing upload makes ArchiveHelper keep the archive's current
        // contents.
        byte[] contents = arcForm.getFile().getFileData();
        // Only JAR archives are created or updated here.
        ArchiveType archiveType = ArchiveType.jar;
        boolean bMoveToOrigin = false;
		if(isNew)
		{
			try
			{
				ArchiveHelper.createArchiveResource(
						Refs.makeLocationRef(parentPath)
						, localname, desc
						, archiveType, contents
						, request);
				String msg = ArchiveConstants.TEXT_ADD_SUCCESS.get(request, localname);
				status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
			}
			catch(Exception e)
			{
				status = new StatusMessage(StatusMessage.StatusCode.Error
    					, ArchiveConstants.TEXT_RES_CREATE_ERROR.get(request, e.getMessage()));
			}
		}
		else
		{
			try
			{
				// The ref is rebuilt from the parent location and local name, so these form fields
				// must match an existing archive.
				Ref ref = Refs.makeArchiveResourceRef(Refs.makeLocationRef(parentPath), localname);
				ArchiveHelper.updateArchiveResource(ref, desc, archiveType, contents, request);
				String msg = ArchiveConstants.TEXT_UPDATE_SUCCESS.get(request, localname);
				status =  new StatusMessage(StatusMessage.StatusCode.Success, msg);
			}
			catch(NotFoundException e)
			{
				status = new StatusMessage(StatusMessage.StatusCode.Error
    					, ArchiveConstants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request
    							, Utils.encodeHTML(localname)));
				// A resource that no longer exists cannot be edited again, so this error returns
				// to the origin instead of the failed forward.
				bMoveToOrigin = true;
			}
			catch(Exception e)
			{
				status = new StatusMessage(StatusMessage.StatusCode.Error
    					, ArchiveConstants.TEXT_RES_UPDATE_ERROR.get(request, e.getMessage()));
			}
		}
		session.setAttribute("closepopup", "yes");
        request.setAttribute("statusmessage", status);
        session.setAttribute("statusmessage", status);
		// For example, a validation error on update leaves bMoveToOrigin false and shows the
		// failed page, while a not-found update redirects back with its error in the session.
		if(status != null && status.getCode() == StatusMessage.StatusCode.Error && !bMoveToOrigin)
			return mapping.findForward("failed");

        ReturnLocation.popRedirect(request, response);
        return null;
	}
}
