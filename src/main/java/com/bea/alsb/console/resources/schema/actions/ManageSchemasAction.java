/*
 * Dispatches schema management requests on which request parameter is present, checked in the
 * order add, view, edit, editrefs, so only the first match runs. Every request first pushes the
 * parent's return location, which a later popRedirect here or in EditSchemaAction uses. Add and
 * both edit branches put a ResourceObject in the session under "object" for the next action to
 * read; edit also sets the "edit" flag and add removes it. When loading fails, or no known
 * parameter is present, the saved location is popped and the browser redirected back, with any
 * error message kept in the session.
 */
package com.bea.alsb.console.resources.schema.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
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

public class ManageSchemasAction
    extends Action
{
    private static final String FORWARD_ADD = "add";
    private static final String FORWARD_EDIT = "edit";
    private static final String FORWARD_EDIT_REFS = "editrefs";
    private static final String FORWARD_VIEW = "view";

    public ActionForward execute(
                            ActionMapping mapping,
                            ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response)
    throws Exception
    {
        // Pushed before any branch is chosen, so every later popRedirect has a location to return
        // to.
        ReturnLocation.pushParentReturnInfo(request);

        // Handle Add
        if(request.getParameter("add") != null)
        {
            return add(mapping, request);
        }

        // Handle View
        if(request.getParameter("view") != null)
        {
            return view(mapping);
        }

        // Handle Edit
        if(request.getParameter("edit") != null)
        {
            return edit(mapping, request, response);
        }

        // Handle Edit Refs
        if(request.getParameter("editrefs") != null)
        {
            return editRefs(mapping, request, response);
        }

        // No recognised parameter: the location just pushed is popped at once, redirecting back to
        // the parent.
        ReturnLocation.popRedirect(request, response);
        return null;
    }

    private ActionForward add(ActionMapping mapping,
                                HttpServletRequest request )
    {
        HttpSession session = request.getSession();
        // Removes an "edit" flag left by an earlier call to edit(), which sets it to TRUE.
        session.removeAttribute("edit");
        String parentLocation = request.getParameter("parentLocation");
        ResourceObject resObj =
            new ResourceObject(true, parentLocation, null, null);
        // Replaces any earlier object under "object", the key both EditSchemaAction and
        // EditSchemaRefsAction read.
        session.setAttribute("object", resObj);

        return mapping.findForward(FORWARD_ADD);
    }

    /**
     * Only forwards; nothing is loaded or stored in the session.
     */
    private ActionForward view(ActionMapping mapping)
    {
        return mapping.findForward(FORWARD_VIEW);
    }

    private ActionForward edit(ActionMapping mapping,
                                HttpServletRequest request,
                                HttpServletResponse response)
    throws Exception
    {
        StatusMessage status = null;
        HttpSession session = request.getSession();

        String resname = request.getParameter("resourcename");
		// Initialised so the catch block can use it; it stays empty if the failure happens before
		// the local name is extracted.
		String localName = "";
        try
        {
			localName = Ref.getLocalNamePart(resname);

            // A NotFoundException from this lookup gets the missing-resource message below; any
            // other failure gets the generic one.
            SchemaEntryDocument entry =
                SchemaRepositoryHelper.getEntry(resname, request);

            ResourceObject resObj = new ResourceObject(false, resname, entry);
            // Set here and removed in add(), so the flag follows whichever of the two ran last.
            session.setAttribute("edit", Boolean.TRUE);
            session.setAttribute("object", resObj);

            return mapping.findForward(FORWARD_EDIT);

        }
        catch (NotFoundException e)
        {
            status = new StatusMessage ( StatusMessage.StatusCode.Error,
                    Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(
                    request, Utils.encodeHTML(localName)));
        }
        catch (Exception e)
        {
            status = new StatusMessage ( StatusMessage.StatusCode.Error,
                    Constants.TEXT_UNEXPECTED_ERROR.get(
                    request));
        }

        // Reached only on failure; the message goes in the session because popRedirect makes the
        // browser send a new request.
        session.setAttribute("statusmessage", status);
        ReturnLocation.popRedirect(request, response);
        return null;
    }

    /**
     * Loads the entry the same way as edit(), but does not set "edit" and does not treat a missing
     * resource separately: every failure gets the generic unexpected-error message.
     */
    private ActionForward editRefs(ActionMapping mapping,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
    throws Exception
    {
        String resname = request.getParameter("resourcename");

        try
        {
            SchemaEntryDocument entry =
                SchemaRepositoryHelper.getEntry(resname, request);

            ResourceObject resObj = new ResourceObject(false, resname, entry);
            HttpSession session = request.getSession();
            session.setAttribute("object", resObj);

            return mapping.findForward(FORWARD_EDIT_REFS);
        }
        catch (Exception e)
        {
            // Kept in the session so the message survives the redirect that follows.
            request.getSession().setAttribute("statusmessage",
                new StatusMessage ( StatusMessage.StatusCode.Error,
                    Constants.TEXT_UNEXPECTED_ERROR.get(
                    request)));
            ReturnLocation.popRedirect(request, response);
            return null;
        }
    }
}
