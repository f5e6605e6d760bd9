package com.bea.alsb.console.providers.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.providers.forms.ProviderForm;
import com.bea.wli.sb.management.configuration.ServiceProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateNewProviderAction extends Action {
    /**
     * Creates a new <code>CreateNewProviderAction</code> instance.
     */
    public CreateNewProviderAction() {
        super();
    }

    /**
     * <p>Clears any cached provider handle from the session and forwards to the
     * new provider page with an empty {@link ProviderForm}.</p>
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The ActionForm (optional) bean for this request
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     *
     * @return the "success" forward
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


        // Saves the page to return to, so that a later pop after create or cancel lands back on
        // the caller.
        ReturnLocation.pushParentReturnInfo(request);



        // reset ServiceProvider object
        ServiceProvider sp = (ServiceProvider) request.getSession().getAttribute("providerhandle");
        // Disposes of any handle left in the session by an earlier edit, so that the new provider
        // does not start with another provider's state.
        if(sp != null){
            sp.dispose();
            request.getSession().removeAttribute("providerhandle");
        }



        //The location of the new provider is taken from the fullNamePath request parameter.
        ProviderForm providerForm = new ProviderForm();
        providerForm.setIsNew(true);
        // The location is null when the request has no fullNamePath parameter.
        providerForm.setLocation(request.getParameter("fullNamePath"));
        request.setAttribute("providerform", providerForm);
        return (mapping.findForward("success"));
  }
}
