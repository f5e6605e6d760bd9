/*
 * Opens the rename page by copying the old_alert_rule_name and service_name parameters onto the
 * request as attributes, where RenameAlertRuleAction also puts them when it redisplays the page
 * with an error, then follows the "success" forward.
 */
package com.bea.alsb.console.alertrules.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowRenamePageAction extends Action
{
   public ActionForward execute(
         ActionMapping       actionMapping,
         ActionForm          actionForm,
         HttpServletRequest  request,
         HttpServletResponse response) throws Exception {

        String oldRuleName = request.getParameter( "old_alert_rule_name" );
        String serviceName = request.getParameter( "service_name" );
        request.setAttribute( "old_alert_rule_name", oldRuleName );
        request.setAttribute( "service_name", serviceName );

        return actionMapping.findForward("success");
    } 
}
