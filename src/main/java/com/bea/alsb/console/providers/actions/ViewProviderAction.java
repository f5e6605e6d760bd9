/*
 * Shows one provider. It records return information, disposes of any provider handle left in the
 * session by the edit page, loads the provider form into the request as "providerform", and
 * forwards to "success". If the provider cannot be found, an error status is stored in the session
 * and the browser returns to the previous location.
 */
package com.bea.alsb.console.providers.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.providers.ProviderHelper;
import com.bea.alsb.console.providers.forms.ProviderForm;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.management.configuration.ServiceProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewProviderAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ReturnLocation.pushParentReturnInfo(request);
		HttpSession session = request.getSession();
		
		String fullName = null;
    	StatusMessage status = null;
    	ProviderForm provider = null;
    	
    	// Discard any provider handle still left in the session, keeping its
    	// name as the provider to show.
    	ServiceProvider sp = (ServiceProvider) session.getAttribute("providerhandle");
    	if (sp != null) {
    	    // On a refresh request this handle name is the only source of fullName; on a normal
    	    // view the providername parameter replaces it below.
    	    fullName = sp.getRef().getFullName();
            // The handle is disposed of and removed so that a later browse on the edit page starts
            // with a new one.
            sp.dispose();
            session.removeAttribute("providerhandle");
    	}

    	try {
		    boolean bReload = false;
		    
		    // Without refreshResourceData, the name comes from the request, and modification data
		    // for its Ref is recorded in the session so that a later refresh can be checked
		    // against it.
		    if(request.getParameter("refreshResourceData")==null) {
			    fullName = request.getParameter("providername");
                Ref ref = Ref.makeRef("ServiceProvider", Ref.getNames(fullName));
                ResourceHelper.setResourceModificationSessionData(ref, request);     
		    } else {
		    	bReload = true;
		    }
			
	    	if(bReload && ResourceHelper.isResourceModified("ServiceProvider", fullName, request)) {
		    	// can't record error, shall refresh and show new saved copy.
		    }

			// The form is loaded from the provider's saved configuration on both a normal view and
			// a refresh.
			provider = ProviderHelper.loadProviderForm(request, fullName);
			request.setAttribute("providerform", provider);
			return mapping.findForward("success");
			
      } catch (NotFoundException nfe) {
             // The message goes into the session because popRedirect leaves this request.
             status = new StatusMessage(StatusMessage.StatusCode.Error,
                 Constants.TEXT_RESOURCE_NOT_FOUND.get(request, Utils.encodeHTML(fullName)));
             request.getSession().setAttribute("statusmessage", status);
             ReturnLocation.popRedirect(request, response);
             return null;
      }	
	}
}
