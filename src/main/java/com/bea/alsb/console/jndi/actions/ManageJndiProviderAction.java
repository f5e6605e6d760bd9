/*
 * Routes a JNDI provider console request to add, view (or refresh), edit, reset or test, according
 * to which request parameter is present. Add, view and edit leave the provider being worked on in
 * the session under "provider_object", where SubmitEditJndiProviderAction later reads it to decide
 * between create and update. Reset and test only call JndiProviderHelper and report the outcome
 * through a "statusmessage" attribute before forwarding to "viewall". Return info is pushed
 * through ReturnLocation at the start of each request, and view's failure paths pop it to redirect
 * back.
 */
package com.bea.alsb.console.jndi.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.jndi.JndiProviderHelper;
import com.bea.alsb.console.jndi.JndiProviderObject;
import com.bea.alsb.console.jndi.JndiProviderText;
import com.bea.alsb.console.jndi.forms.JndiProviderForm;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.JndiProviderEntry;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Manages actions to view, edit and configuration of JNDI provider resources.
 */
public class ManageJndiProviderAction extends Action {

    //Local page navigation paths
    public static final String FORWARD_ADD = "add";
    public static final String FORWARD_EDIT = "edit";
    public static final String FORWARD_VIEW = "view";
    public static final String FORWARD_CANCEL = "cancel";
    public static final String FORWARD_SAVE = "save";
    public static final String FORWARD_SUCCESS = "success";
    public static final String FORWARD_VIEW_ALL = "viewall";

    /**
     * Manages multiple JNDI provider action types.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse  response)
        throws Exception {
        // The request is being sent to this method, so push the forwarding
        // and redirect info on the stack for this page
        ReturnLocation.pushParentReturnInfo(request);

        // Parameters are tested in this order and the first match wins; for example, a request
        // carrying both "edit" and "test" is handled as an edit.
        if (request.getParameter("add") != null) {
            return add(mapping, request);
        } else if ((request.getParameter("view") != null) || (request.getParameter("refreshResourceData") != null)) {
            return view(mapping, request, response);
        } else if (request.getParameter("edit") != null) {
            return edit(mapping, request);
        } else if (request.getParameter("reset") != null) {
            return resetJndi(mapping, request);
        } else if (request.getParameter("test") != null) {
            return testJndi(mapping, request);
        }
        // A null forward tells Struts the response is already complete, so a request with none of
        // the recognised parameters renders no page.
        return null;
    }

    /**
     * On a first view the provider is loaded by the "jndi_provider_name" parameter. On refresh the
     * session copy is reused and is refetched only when ResourceHelper reports the resource as
     * modified. Both paths store the result back into the session.
     */
    private ActionForward view(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String providerName = null;
        StatusMessage message = null;
        JndiProviderObject providerObject = null; 
        HttpSession session = request.getSession();
        try {
        	boolean bReload = false;
        	if (request.getParameter("view") != null) {
        		providerName = request.getParameter("jndi_provider_name");
        		// The name is split into a ForeignJNDIProvider reference, which is recorded in
        		// session data through ResourceHelper before the provider is loaded.
        		Ref ref = Ref.makeRef("ForeignJNDIProvider", Ref.getNames(providerName));
        		ResourceHelper.setResourceModificationSessionData(ref, request);
        	}
        	else {
        		bReload = true;
        		// Refresh assumes an earlier add, view or edit left "provider_object" in the
        		// session. If it is missing, getFullName fails and the generic catch below reports
        		// an edit failure.
        		providerObject = (JndiProviderObject) session.getAttribute("provider_object");
        		providerName = providerObject.getFullName();
        	}
        	
        	if (bReload) {
        		// When nothing changed, providerObject keeps the session copy, so the setAttribute
        		// below just writes it back unchanged.
        		if (ResourceHelper.isResourceModified("ForeignJNDIProvider", providerName, request)) {
            		providerObject = JndiProviderHelper.getJndiProvider(request, providerName);
            	}
        	}
        	else {
        		providerObject = JndiProviderHelper.getJndiProvider(request, providerName);
        	}
            session.setAttribute("provider_object", providerObject);
        } catch (NotFoundException nfe) {
            message = new StatusMessage(
                StatusMessage.StatusCode.Error,  Constants.TEXT_RESOURCE_NOT_FOUND.get(request, providerName));
            request.getSession().setAttribute("statusmessage", message);
            ReturnLocation.popRedirect(request, response);
            return null;
        } catch (Exception ex) {
            message = new StatusMessage(
                StatusMessage.StatusCode.Error,  JndiProviderText.ERROR_EDIT_FAILURE.get(request));
            request.getSession().setAttribute("statusmessage", message);
            ReturnLocation.popRedirect(request, response);
            return null;
        }
        return mapping.findForward(FORWARD_VIEW);
    }

    /**
     * The session gets a JndiProviderObject wrapping an empty JndiProviderEntry, and the request
     * gets a blank form. The save action calls isNew on this session object to choose create over
     * update.
     */
    private ActionForward add(ActionMapping mapping,
        HttpServletRequest request) {
        HttpSession session = request.getSession();

        // Create the Provider Object for the session then
        // create the provider object.
        JndiProviderObject providerObject = new JndiProviderObject();
        JndiProviderEntry entry = JndiProviderEntry.Factory.newInstance();
        providerObject.setEntry(entry);
        session.setAttribute("provider_object", providerObject);

        JndiProviderForm form = new JndiProviderForm();
        request.setAttribute("actionform", form);
        return mapping.findForward(FORWARD_ADD);
    }

    /**
     * Unlike view, edit reports failures by forwarding rather than redirecting, so its messages
     * live in request attributes. Not found goes to "success" and any other error goes to
     * "cancel".
     */
    private ActionForward edit(ActionMapping mapping,
        HttpServletRequest request) {
        StatusMessage message = null;
        String providerName = request.getParameter("jndi_provider_name");
        // Set inside the try, so if getLocalNamePart itself throws, the catch blocks build their
        // message with this initial value.
        String localName = "";
        try {
            HttpSession session = request.getSession();
            localName = Ref.getLocalNamePart(providerName);
            JndiProviderObject providerObject = JndiProviderHelper.getJndiProvider(request,
                providerName);
            session.setAttribute("provider_object", providerObject);

            // Setup the form to be received back from the user
            JndiProviderForm form = new JndiProviderForm(providerObject);
            request.setAttribute("actionform", form);

            return mapping.findForward(FORWARD_EDIT);
        } catch (NotFoundException nfe) {
            message = new StatusMessage(
                StatusMessage.StatusCode.Error,
                JndiProviderText.MSG_UPDATE_NOT_FOUND.get(request, localName));
            request.setAttribute("statusmessage", message);
            return mapping.findForward(FORWARD_SUCCESS);
        } catch (Exception ex) {
            message = new StatusMessage(
                StatusMessage.StatusCode.Error,
                 JndiProviderText.ERROR_EDIT_FAILURE.get(request));
            request.setAttribute("statusmessage", message);
            return mapping.findForward(FORWARD_CANCEL);
        }
    }

    /**
     * Every outcome forwards to "viewall": success, not found, or any other exception with that
     * exception's own message. localName is computed outside the try, so a failure in
     * getLocalNamePart escapes this method instead of becoming a message.
     */
    private ActionForward resetJndi(ActionMapping mapping,
        HttpServletRequest request) {
        StatusMessage message = null;
        String providerName = request.getParameter("jndi_provider_name");
        String localName = Ref.getLocalNamePart(providerName);
        try {
            JndiProviderHelper.resetProvider(request, providerName);

            message = new StatusMessage(StatusMessage.StatusCode.Success,
                     JndiProviderText.MSG_RESET_SUCCESS.get(request, localName));
            request.setAttribute("statusmessage", message);
            return mapping.findForward(FORWARD_VIEW_ALL);
        } catch (NotFoundException nfe) {
            message = new StatusMessage(
                StatusMessage.StatusCode.Error,
                JndiProviderText.MSG_UPDATE_NOT_FOUND.get(request, localName));
            request.setAttribute("statusmessage", message);
            return mapping.findForward(FORWARD_VIEW_ALL);
        } catch (Exception ex) {
            message = new StatusMessage(StatusMessage.StatusCode.Error,
                    ex.getMessage());
            request.setAttribute("statusmessage", message);
            return mapping.findForward(FORWARD_VIEW_ALL);
        }
    }

    /**
     * Same shape as resetJndi but calls testProvider. Only the success text differs, and every
     * outcome returns to "viewall".
     */
    private ActionForward testJndi(ActionMapping mapping,
        HttpServletRequest request) {
        StatusMessage message = null;
        String providerName = request.getParameter("jndi_provider_name");
        String localName = Ref.getLocalNamePart(providerName);
        try {
            JndiProviderHelper.testProvider(request, providerName);
            message = new StatusMessage(StatusMessage.StatusCode.Success,
                JndiProviderText.MSG_TEST_SUCCESS.get(request, localName));
            request.setAttribute("statusmessage", message);
            return mapping.findForward(FORWARD_VIEW_ALL);
        } catch (NotFoundException nfe) {
            message = new StatusMessage(
                StatusMessage.StatusCode.Error,
                JndiProviderText.MSG_UPDATE_NOT_FOUND.get(request, localName));
            request.setAttribute("statusmessage", message);
            return mapping.findForward(FORWARD_VIEW_ALL);
        } catch (Exception ex) {
            message = new StatusMessage(StatusMessage.StatusCode.Error,
                ex.getMessage());
            request.setAttribute("statusmessage", message);
            return mapping.findForward(FORWARD_VIEW_ALL);
        }
    }
}
