/*
 * Handles the submit of the load-from-URL import form. It turns the form's single URL, name and
 * type into one-element arrays, asks the bulk resource configuration MBean to build a repository
 * under the session's parentLocation, and stores the loaded items and the repository in the
 * session for the next wizard page. Cancel clears the import session state and redirects back.
 * Failures and empty loads store an error status and forward to error.
 */
package com.bea.alsb.console.resources.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.forms.ImportUrlResourcesForm;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.bulk.Repository;
import com.bea.wli.sb.util.Refs;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DoLoadUrlResourcesAction extends Action {
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();

        // Returning null after the redirect tells Struts the response is already handled.
        if (request.getParameter("cancel") != null) {
        	ResourceHelper.cleanupResourcesSessionAttributes(request);
        	ReturnLocation.popRedirect(request, response);
        	return null;
        }

    	Collection loadedItems = new ArrayList();
    	Repository rep = null;
        ImportUrlResourcesForm iform = (ImportUrlResourcesForm)form;
        try
        {
            String usersession = JMXHelper.getSessionForCurrentUser();
            String parentLocation = (String)session.getAttribute("parentLocation");
            // parentLocation is the value LoadUrlResourcesAction saved from its request parameter.
            Ref location = Refs.makeLocationRef(parentLocation);

            // createRepository takes parallel arrays, and index 0 of each holds this form's single
            // entry.
            URI []uris = new URI[1];
            uris[0] = new URI(iform.getResourceurl());
            String []resNames = new String[1];
            resNames[0] = iform.getResourcename();
            String []resTypes = new String[1];
            resTypes[0] = iform.getResourcetype();
            rep = JMXHelper.getBulkResourceConfigurationMBean(usersession,request).createRepository(location, uris, resTypes, resNames);
        	loadedItems = ResourceHelper.getConsoleResouceItemInfo(rep);
        } catch (Exception e)
        {
            StatusMessage status;
            // An IllegalArgumentException gets a message naming the resource and its URL; any
            // other exception shows its own message.
            if (e instanceof IllegalArgumentException) {
                status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_ERROR_READING_URL_RESOURE.get(request, iform.getResourcename(),iform.getResourceurl()));
            } else {
                status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_LOAD_RESOURCES_STATUS_EXCEPTION.get(request, e.getMessage()));
            }
            session.setAttribute("statusmessage", status);
            return mapping.findForward("error");
        }

    	// A load that succeeds but yields no items is still an error, reported as no valid
    	// resources.
    	if (loadedItems == null || loadedItems.size() == 0){
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.WARNING_NO_VALID_RESOURCES.get(request));
            session.setAttribute("statusmessage", status);
            return mapping.findForward("error");
    	}
        // The next page reads these two attributes, and FinishImportResourcesAction removes them
        // when another load is started.
        session.setAttribute("resourceItems", loadedItems);
        session.setAttribute("repname", rep);

        return mapping.findForward("next");
    }
}
