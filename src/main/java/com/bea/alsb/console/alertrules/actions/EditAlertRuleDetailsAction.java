package com.bea.alsb.console.alertrules.actions;

import com.bea.alsb.console.alertrules.AlertRuleObject;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Details step of the wizard. It stores the submitted form in the session's AlertRuleObject, then
 * routes to the summary or the conditions page.
 */
public class EditAlertRuleDetailsAction extends Action {
	
	/**
     * The user has edited the attributes of the Alert Rule
     */
    @Override
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {
        
        String serviceName = request.getParameter("servicename");

        // add this here as well
        request.setAttribute("servicename", serviceName);

        // Cancel is handled before the session is touched, so "object" keeps the details it had
        // before.
        if (request.getParameter("cancel") != null) {
            return mapping.findForward("cancel");
        }
        
        // "object" must already be in the session, put there by the create or edit action.
        HttpSession session = request.getSession();
        
        // Get the submitted form
        AlertRuleDetailsForm actionform = (AlertRuleDetailsForm)form;
        
        // Get the object from the session
        AlertRuleObject alertRuleObj = (AlertRuleObject)session.getAttribute("object");
        
        // Add the details to the object
        alertRuleObj.setAlertDetails(actionform);
        
        // Finish skips the conditions page and goes straight to the summary.
        if (request.getParameter("submit_finish") != null) {
            // Finished editing this rule so show the summary page
            return mapping.findForward("rule_summary");
          }
        
        // Display the Alert Conditions page
        return mapping.findForward("rule_conditions"); 

    }
}
