/*
 * Saves edited schema dependencies for the resource held in the session under "object". The
 * dependencies object taken from that resource's entry is handed to the form, which writes the
 * submitted values into it, and is then passed to the repository update under the resource's full
 * name. Success and failure each put a status message on the request and forward to a named
 * mapping; cancel forwards to "finish" without saving.
 */
package com.bea.alsb.console.resources.schema.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.schema.Constants;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;
import com.bea.alsb.console.resources.schema.forms.EditSchemaRefsForm;
import com.bea.wli.sb.resources.config.SchemaDependenciesType;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditSchemaRefsAction
    extends Action
{
    /**
     * Mapping key used both for cancel and for a successful save.
     */
    private static final String FORWARD_FINISH = "finish";
    private static final String FORWARD_ERROR = "error";

    public ActionForward execute(
                            ActionMapping mapping,
                            ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response)
        throws Exception
    {
        HttpSession session = request.getSession();

        // Cancel forwards rather than redirecting, so no return location is popped here.
        if(request.getParameter("cancel") != null)
        {
            return mapping.findForward(FORWARD_FINISH);
        }

        ResourceObject resObj = (ResourceObject) session.getAttribute("object");
        SchemaEntryDocument entryDoc = (SchemaEntryDocument) resObj.getEntry();
        // The form and the update both receive this same dependencies instance read from the
        // session's entry.
        SchemaDependenciesType dependencies =
                        entryDoc.getSchemaEntry().getDependencies();
        EditSchemaRefsForm schemaform = (EditSchemaRefsForm)form;
        schemaform.updateDependencies(dependencies);
        try
        {
            SchemaRepositoryHelper.updateEntry(resObj.getFullName(), dependencies, request);
            // The full name, not just the local name, is HTML-encoded into the success message.
            String msg = Constants.TEXT_SCHEMA_REF_STATUS_OK.get(request, Utils.encodeHTML(resObj.getFullName()));
            StatusMessage status =
                    new StatusMessage (StatusMessage.StatusCode.Success, msg);

            request.setAttribute("statusmessage", status);
            return mapping.findForward(FORWARD_FINISH);
        }
        catch(Exception e)
        {
            // Any exception from the update or from building the success message is reported with
            // its text through the "error" forward.
            String msg = Constants.TEXT_UNEXPECTED_ERROR.get(request, e.getMessage());
            StatusMessage status =
                    new StatusMessage (StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
            return mapping.findForward(FORWARD_ERROR);
        }
    }
}
