/*
 * Deletes one alert rule of a service and reports the outcome as a status message in the request.
 * The service comes from the "servicename" parameter and the rule from "RULE_NAME_TO_DELETE";
 * AlertRuleHelper.deleteAlertRule does the deletion, after which a localized success message is
 * stored under "statusmessage". Any exception is passed to Utils.debug and turned into a warning
 * message instead, and control always goes to the "success" forward so the same page shows either
 * outcome.
 */
package com.bea.alsb.console.alertrules.actions;

import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRuleViewObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeleteAlertRuleAction extends Action {
    
    /**
     * Delete an alert rule
     */
    @Override
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {

        try {
            String serviceName = request.getParameter("servicename");
            
            HttpSession session = request.getSession();

            // Get the list of remaining rules from the view rules session object
            AlertRuleViewObject viewObj = (AlertRuleViewObject)session.getAttribute("view_object");
            // If the session holds no "view_object", this dereference throws and the catch below
            // reports it as a warning.
            ArrayList<AlertRuleDetailsForm> rules = (ArrayList)viewObj.getRules();
            
            String ruleNameToDelete = null;
            
            // Get the rule to delete from the submitted form
            ruleNameToDelete = request.getParameter("RULE_NAME_TO_DELETE");
            // With no rule name submitted, nothing is deleted and no status message is set, but
            // the action still forwards to "success".
            if (ruleNameToDelete != null) {

                // If there is a user selected name delete the corresponding alert rule
                if (ruleNameToDelete != null) {
                    
                    // Delete the alert rule
                    AlertRuleHelper.deleteAlertRule(serviceName, ruleNameToDelete, request);
                    
                    // The message is built in the request's locale with the deleted rule's name as
                    // its only argument.
                    String msg = AlertRulesText.MSG_ALERTRULE_DELETED.get(request.getLocale(), new Object[]{ruleNameToDelete});
                    StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
                    request.setAttribute("statusmessage", status);
                }
                else {
                    String msg = AlertRulesText.MSG_ALERTRULE_NOT_FOUND.get(request.getLocale(), new Object[]{ruleNameToDelete});
                    StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning, msg);
                    request.setAttribute("statusmessage", status);
                }
            }
        }
        catch (Exception ex) {
            Utils.debug(ex);
            // The exception's own message becomes the warning text shown to the user.
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning, ex.getMessage());
            request.setAttribute("statusmessage", status);
        }
        
        return mapping.findForward("success");
    }
}
