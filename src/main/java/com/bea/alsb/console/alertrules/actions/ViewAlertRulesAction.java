package com.bea.alsb.console.alertrules.actions;

import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRuleViewObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.services.model.ServiceObjectFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.aggregation.AggregationIntervals;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/* ViewAlertRulesAction
* performs the view of the alert rules for a particular service.
*/
public class ViewAlertRulesAction extends Action
{

   /* load the alert rules of the service and forward to the view */
   public ActionForward execute(
      ActionMapping     mapping,
      ActionForm        form,
      HttpServletRequest request,
      HttpServletResponse response
   )
         throws Exception
   {
      ReturnLocation.pushParentReturnInfo( request );

      HttpSession session = request.getSession();
      String selectedTab = request.getParameter( "selectedTab" );
      if ( selectedTab != null )
      {
         session.setAttribute("selectedTab", selectedTab );
      }

      // set the service name on the request
      String serviceGlobalName = request.getParameter( "servicename" );

      // The service name is looked up in order: parameter, then request attribute, then the
      // session value left by ManageAlertRulesAction before its redirect. The session copy is
      // removed once read so it is used only once. An empty request attribute is not treated as
      // missing.
      if ( serviceGlobalName == null || serviceGlobalName.length() == 0 )
      {
         serviceGlobalName = (String) request.getAttribute( "servicename" );
         if ( serviceGlobalName == null )
         {
            serviceGlobalName = (String) session.getAttribute( "servicename" );
            session.removeAttribute( "servicename" );
         }
      }

      request.setAttribute( "servicename", serviceGlobalName );
      Ref serviceRef = Ref.parseGlobalName( serviceGlobalName );

      // An unknown service goes to the warning page before any rules or service object are loaded.
      if (!AlertRuleHelper.serviceExists(serviceRef, request) )
      {
         request.setAttribute( "errorMessage", AlertRulesText.MSG_SERVICE_NOT_FOUND.get( request, serviceGlobalName ) );
         return mapping.findForward( "warning" );
      }

      String serviceName = serviceRef.getFullName();

      List<AlertRuleDetailsForm> rules = AlertRuleHelper.getAllRulesForService( serviceGlobalName, request );
      
      // store it in the view object to determine if the list has changed should an update to this 
      // current list occur in the present view session.
      AlertRuleViewObject viewObj = new AlertRuleViewObject( serviceGlobalName, rules );
      session.setAttribute( "view_object", viewObj );
      // The count is stored in the session alongside the view object so it describes the same rule
      // list.
      session.setAttribute( "rule_count", rules.size() );
      // A type of "ProxyService" loads a proxy. Any other type is treated as a business service.
      ServiceObject service =
              (serviceRef.getTypeId().equals("ProxyService"))
              ? ServiceObjectFactory.loadProxy(serviceName, request) :
              ServiceObjectFactory.loadBusinessSvc(serviceName, request);
      session.setAttribute("object", service);


      // on initial load or when bounced back from the view edit window, the valid hours and minute
      // will have been cleared in session so they need to be reset.
      if ( session.getAttribute( "valid_hours" ) == null || session.getAttribute( "valid_minutes" ) == null )
      {
         Long interval = AlertRuleHelper.getAggregationIntervalForService( request, serviceGlobalName );

         // The interval is taken as minutes, and integer division drops the remainder. For
         // example, 90 gives hours "1", which then selects the valid minute choices. A null
         // interval would throw on unboxing.
         String hours = String.valueOf( new Long( interval / 60 ) );

         // set the hours and minute select boxes
         Integer[] valid_hours = AggregationIntervals.getValidIntervalsInHours().toArray( new Integer[0] );
         Integer[] valid_minutes = AggregationIntervals.getValidIntervalsInMinutesForSelectedHour( Integer.parseInt( hours ) ).toArray( new Integer[0] );

         session.setAttribute( "valid_hours", valid_hours );
         session.setAttribute( "valid_minutes", valid_minutes );
      }

      ResourceHelper.setStatusMsgFromConflicts(request, serviceRef);

      return mapping.findForward( "success" );    
   }
}
