/*
 * Handles the buttons of the provider edit page by checking which request parameter is present, in
 * the order cancel, remove, submit, browse. Cancel and submit return to the stored return location
 * through popRedirect and return null. Remove, browse and any other request forward to "continue"
 * so the page is shown again. Browse keeps a ServiceProvider handle in the session attribute
 * "providerhandle", and ViewProviderAction disposes of it later. Submit leaves a StatusMessage in
 * the session for the page that follows the redirect.
 */
package com.bea.alsb.console.providers.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.providers.ProviderHelper;
import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.console.providers.forms.ProviderForm;
import com.bea.alsb.console.resources.Constants;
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

/**
 * Save the resource
 */
public class SubmitEditProviderAction extends Action {

  /**
   * Forward name that shows the edit page again after remove, after browse, or when no known
   * button was pressed.
   */
  private String FORWARD_CONTINUE = "continue";
  
  public ActionForward execute(ActionMapping mapping,
                              ActionForm   form,
                              HttpServletRequest request,
                              HttpServletResponse response) throws Exception
  {
    StatusMessage status = null;
    HttpSession session = request.getSession();
    
	ProviderForm providerForm = (ProviderForm)form;
    String name = providerForm.getProvidername();
	String desc = providerForm.getProviderdesc();
	
    // Cancel is checked first, so the remove, submit and browse branches cannot run when cancel is
    // pressed, and nothing is saved.
    if (request.getParameter("cancel") != null)  {
      ReturnLocation.popRedirect(request, response);
      return null;
    }
    
    // Drops the key pair credential for the purpose named in key_purpose, then shows the page
    // again without saving the provider.
    if (Utils.nullify(request.getParameter("remove")) != null) {
        String keyPurpose = request.getParameter("key_purpose");
        ProviderHelper.removeKeyPairCredential(request, keyPurpose);
        return (mapping.findForward(FORWARD_CONTINUE));
        
    } else if (request.getParameter("submit") != null) {
      ProviderHelper helper = ProviderHelper.instance();
      try {
        // A new provider gets its full name from location and name before it is created; for
        // example, location "proj/folder" and name "p1" give "proj/folder/p1".
        if (providerForm.isNew()) {
        	providerForm.setProviderFullName();
            helper.updateNewProvider(desc, request, providerForm.getProvidername(), providerForm.getLocation());
    	    // The name is HTML-encoded before it goes into the success text, which is shown as
    	    // page content.
    	    String message = ProviderText.PROVIDER_ADD_SUCCESS.get(request, Utils.encodeHTML(providerForm.getProvidername()));
            status = new StatusMessage(StatusMessage.StatusCode.Success, message);         
        } else {
          helper.updateProvider(desc, request);
  	      String message = ProviderText.PROVIDER_UPDATE_SUCCESS.get(request, Utils.encodeHTML(name));
          status = new StatusMessage(StatusMessage.StatusCode.Success, message);
        }            
      } catch (NotFoundException e) {
          status = new StatusMessage(StatusMessage.StatusCode.Error,
                    Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, Utils.encodeHTML(name)));
      } catch (Exception ex) {
          status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
      }

      // The status goes into the session, not the request, so that it is still there after
      // popRedirect sends the browser elsewhere.
      session.setAttribute("statusmessage", status);
      ReturnLocation.popRedirect(request, response);
      return null;
    } else if (request.getParameter("browse") != null) {
      // Browse needs a provider handle so the keystore chooser can work on a provider that may not
      // be saved yet.
      ServiceProvider sp = (ServiceProvider) session.getAttribute("providerhandle");
      
      // if no handle is in session yet, this provider must be newly-created
      if (sp == null) {
    	// Give new provider an in-memory handle until its configured    
    	providerForm.setProviderFullName();
    	// The handle is kept in the session, so later browse requests reuse it instead of making
    	// another one.
    	sp = ProviderHelper.instance().makeNewProviderHandle(name, desc, providerForm.getLocation(), request);
        session.setAttribute("providerhandle", sp);
        
      // handle exists      
      } else {
        Ref ref = sp.getRef();
        // An existing handle is renamed only when the form's name differs from the local name in
        // the handle's Ref.
        if (!providerForm.getProvidername().equals(ref.getLocalName())) {
          sp.setName(providerForm.getProvidername());
        }
        providerForm.setProviderFullName();
      }
      
      // Open the keystore browser
      request.setAttribute("open_chooser", "true");
      // The key purpose is passed on so the chooser knows which credential the chosen key pair is
      // for.
      String keyPurpose = request.getParameter("key_purpose");
      request.setAttribute("key_purpose_for_chooser", keyPurpose);
	}
    
    // Reached after browse, and when none of the known button parameters is present.
    return (mapping.findForward(FORWARD_CONTINUE));
  }
}
