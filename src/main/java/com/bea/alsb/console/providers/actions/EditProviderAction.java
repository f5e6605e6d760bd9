package com.bea.alsb.console.providers.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.providers.ProviderHelper;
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

public class EditProviderAction extends Action {

    /**
     * Creates a new <code>EditProviderAction</code> instance.
     */
    public EditProviderAction() {
        super();
    }

    /**
     * <p>Loads the requested provider into a {@link ProviderForm} and forwards to
     * the edit page. On failure a status message is stored in the session and
     * the user is redirected back to the previous location.</p>
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The ActionForm (optional) bean for this request
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     *
     * @return An ActionForward instance describing where and how
     *         control should be forwarded, or <code>null</code>
     *         if the response has already been completed.
     *
     * @exception java.lang.Exception if an exception is thrown by the called component
     *
     */
    public ActionForward execute(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {

        // The status stays null when no edit parameter is sent, and that null is then stored in
        // the session.
        StatusMessage status = null;
        HttpSession session = request.getSession();


        // reset ServiceProvider object
        ServiceProvider sp = (ServiceProvider) session.getAttribute("providerhandle");
        if(sp != null){
            sp.dispose();
            session.removeAttribute("providerhandle");
        }


        String fullName = request.getParameter("providername");
		// Starts as an empty string so that the not-found message still has a value if no local
		// name was taken.
		String localName = "";
		
        // Without an edit parameter nothing is loaded, and control falls through to the redirect.
        if(request.getParameter("edit") != null) {  
            try{
				// The local name is computed before loading, so that the not-found message can
				// name the missing provider.
				localName = Ref.getLocalNamePart(fullName);
                ProviderForm provider = ProviderHelper.loadProviderForm(request, fullName);
                request.setAttribute("providerform", provider);
                return (mapping.findForward("success"));
            }
            catch (NotFoundException e) {
                status = new StatusMessage(StatusMessage.StatusCode.Error,
                Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, Utils.encodeHTML(localName)));
          }
          catch (Exception e) {
                status = new StatusMessage(StatusMessage.StatusCode.Error,
			        	Constants.TEXT_UNEXPECTED_ERROR.get(request));
          }
        }
        // Stored in the session, not the request, because the redirect starts a new request.
        session.setAttribute("statusmessage", status);
        ReturnLocation.popRedirect(request, response);
        // Returns null because popRedirect has already committed the response.
        return null;
  }
}
