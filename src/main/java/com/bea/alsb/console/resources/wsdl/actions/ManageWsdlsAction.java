/*
 * Dispatcher for the WSDL management buttons. It records the return location first, then picks one
 * handler from the request parameters in the fixed order add, view, edit, editrefs, sepcallbacks,
 * so only the first one present acts. Add, edit and editrefs put a ResourceObject into the session
 * under "object" for the later form actions to read; a request with none of these parameters
 * redirects straight back.
 */
package com.bea.alsb.console.resources.wsdl.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageWsdlsAction extends Action {
    private static final String FORWARD_ADD = "add";
    private static final String FORWARD_EDIT = "edit";
    private static final String FORWARD_EDIT_REFS = "editrefs";
	private static final String FORWARD_VIEW = "view";
	private static final String FORWARD_SEP_CALLBACKS = "sepcallbacks";

	public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
		
	    // Pushed before dispatch so that popRedirect, here or in later actions such as
	    // EditWsdlAction, has a location to return to.
	    ReturnLocation.pushParentReturnInfo(request);
		if (request.getParameter("add") != null) {
			return add(mapping, request);
		} else if (request.getParameter("view") != null) {
			return view(mapping);
		} else if (request.getParameter("edit") != null) {
			return edit(mapping, request, response);
		} else if (request.getParameter("editrefs") != null) {
			return editRefs(mapping, request, response);
		} else if (request.getParameter("sepcallbacks") != null) {
			return separateCallbacks(mapping, request);
		} else {
	        ReturnLocation.popRedirect(request, response);
	        return null;
		}
	}

	private ActionForward add(ActionMapping mapping,
                              HttpServletRequest request) {
		HttpSession session = request.getSession();
		// Clears the "edit" flag that edit() sets, so it does not linger from an earlier edit into
		// this add.
		session.removeAttribute("edit");
		String parentLocation = request.getParameter("parentLocation");
		ResourceObject resObj = new ResourceObject(true,parentLocation,null,null);
		session.setAttribute( "object",resObj);
		return mapping.findForward(FORWARD_ADD);
	}

	private ActionForward view(ActionMapping mapping) {
		return mapping.findForward(FORWARD_VIEW);
	}

	private ActionForward edit(ActionMapping mapping,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {
		StatusMessage status = null;
		String resname = request.getParameter("resourcename");
		HttpSession session = request.getSession();
		// Starts empty so the not-found message always has a value; it is set before getEntry
		// runs, so a NotFoundException from getEntry names the resource.
		String localName = "";
		try {
			localName = Ref.getLocalNamePart(resname);
			WsdlEntryDocument entry = WsdlRepositoryHelper.getEntry(
                    resname, request);
			ResourceObject resObj = new ResourceObject(false,resname,entry);
			session.setAttribute("edit", Boolean.TRUE);
			session.setAttribute("object", resObj);
			return mapping.findForward(FORWARD_EDIT);
		} catch (NotFoundException e) {
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, localName));
		} catch (Exception e) {
			// Any other failure, including one from getLocalNamePart, gets the generic error text
			// without details.
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UNEXPECTED_ERROR.get(request));
		}
		// Kept in the session because the redirect that follows drops request attributes.
		session.setAttribute("statusmessage", status);
        ReturnLocation.popRedirect(request, response);
        return null;
	}

    private ActionForward editRefs(ActionMapping mapping,
                                   HttpServletRequest request,
                                   HttpServletResponse response) throws Exception {
        String resname = request.getParameter("resourcename");
        try {
            WsdlEntryDocument entry = WsdlRepositoryHelper.getEntry(resname, request);
            ResourceObject resObj = new ResourceObject(false, resname, entry);
            HttpSession session = request.getSession();
            session.setAttribute("object", resObj);
            return mapping.findForward(FORWARD_EDIT_REFS);
        } catch(Exception e) {
            ReturnLocation.popRedirect(request, response);
            return null;
        }
    }

	private ActionForward separateCallbacks(ActionMapping mapping,
                                            HttpServletRequest request) {
		StatusMessage status = null;
		String resname = request.getParameter("resourcename");
		// Status stays null only when no exception occurs, which the check below turns into the
		// success text.
		try {
			WsdlRepositoryHelper.applyCallbackSeparator(resname,request);
		} catch (Exception e) {
			String msg = Constants.TEXT_WSDL_STATUS_SEPARATE_FAILURE.get(request,e.getMessage());
			status = new StatusMessage( StatusMessage.StatusCode.Error, msg);
		}
		if (status==null){
			String msg = Constants.TEXT_WSDL_STATUS_SEPARATE_SUCCESS.get(request);

			status = new StatusMessage( StatusMessage.StatusCode.Success, msg);
		}
		// Both outcomes forward to the same page, so the status can live in request scope.
		request.setAttribute( "statusmessage", status);
		return mapping.findForward(FORWARD_SEP_CALLBACKS);
	}
}
