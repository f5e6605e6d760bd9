/*
 * Shows the user preferences page. It builds a UserPreferencesForm from the request and response,
 * stores it as the "actionform" attribute that the update action also uses, and forwards to
 * "success".
 */
package com.bea.alsb.console.userpreferences.actions;

import com.bea.alsb.console.userpreferences.forms.UserPreferencesForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewUserPreferencesAction extends Action {

    public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        // getSession creates a session if none exists; the returned session is not used here.
        request.getSession();
        UserPreferencesForm uForm = new UserPreferencesForm(request,response);
        request.setAttribute("actionform", uForm);
        return mapping.findForward("success");
    }
}
