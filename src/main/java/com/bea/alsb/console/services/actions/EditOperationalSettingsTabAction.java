/*
 * Opens the operational settings tab for an existing proxy or business service named by the
 * "servicename" parameter. It pushes a return location, checks that the service exists, loads it
 * into the session under "object", and builds an EditOperationalSettingsTabForm that it stores in
 * the session under "actionform". A request carrying "refreshResourceData" reloads the service
 * from session or core data when either has changed, with a warning status. A missing service
 * forwards to "warning"; any other failure leaves an error status and redirects back.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.forms.EditOperationalSettingsTabForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.services.model.ServiceObjectFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditOperationalSettingsTabAction extends Action
{
  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    // The return location is pushed first, so the redirect in the general catch block has an entry
    // to pop.
    ReturnLocation.pushParentReturnInfo(request);

    //first get the servicename value from the request object
    String globalName = request.getParameter("servicename");
    
    Ref serviceRef = Ref.parseGlobalName(globalName);
    
    // An unknown name forwards to the warning page with the name in the message, before the
    // session is touched.
    if ( ! ServiceHelper.serviceExists(serviceRef,request) ) {
        request.setAttribute("errorMessage", AlertRulesText.MSG_SERVICE_NOT_FOUND.get(request,globalName));
        return actionMapping.findForward("warning");        	    	
    }
    
    String typeId = serviceRef.getTypeId();

    HttpSession session = request.getSession();

    // remember the selected tab, if one was given
	String selectedTab = request.getParameter("selectedTab");
	if (selectedTab != null) {
		session.setAttribute("selectedTab", selectedTab);
	}

    try
    {
      /*
      * Now select the ( proxy | business ) service
      */
      String fullName = serviceRef.getFullName();
     
      // Any type id other than "ProxyService" is loaded as a business service.
      ServiceObject svcObj =
        (typeId.equals("ProxyService") ? ServiceObjectFactory.loadProxy (fullName, request) :
                                         ServiceObjectFactory.loadBusinessSvc(fullName, request)) ;
      
      session.setAttribute("object", svcObj);
      
      ResourceHelper.setStatusMsgFromConflicts(request, serviceRef);      

      boolean isProxy = svcObj.isProxy();
      
      StatusMessage status = null;
      
      boolean reload = false;
      
      EditOperationalSettingsTabForm theForm = new EditOperationalSettingsTabForm();

   	  // Without "refreshResourceData", the service's current modification data is recorded in the
   	  // session. With it, that recording is skipped and the reload path runs instead.
   	  if (request.getParameter("refreshResourceData") == null) {
          ResourceHelper.setResourceModificationSessionData(svcObj.getServiceRef(),request);
      } else {
    	  reload = true;
      }
   	  
   	  if (reload) {

          Ref ref =
            svcObj.isProxy() ? ServiceHelper.createProxyRef(fullName) : ServiceHelper.createBusinessSvcRef(fullName) ;   
   		  
          // Session changes are checked first. When both the session and core copies changed, the
          // session copy wins and only the session warning is set.
          if (ResourceHelper.isResourceModifiedInSession(ref)) {
              svcObj = isProxy ? ServiceObjectFactory.loadProxy(fullName, request) : ServiceObjectFactory.loadBusinessSvc(fullName, request);
              status = new StatusMessage(StatusMessage.StatusCode.Warning, Constants.TEXT_WARNING_SESSION_DATA_REFRESH.get(request));                         
          } else if (ResourceHelper.isResourceModifiedInCore(ref, request)) {            	                    	
              svcObj = isProxy ? ServiceObjectFactory.loadProxyFromCore(fullName, request) : ServiceObjectFactory.loadBusinessSvcFromCore(fullName, request);              
              status = new StatusMessage(StatusMessage.StatusCode.Warning, Constants.TEXT_WARNING_CORE_DATA_REFRESH.get(request));                      
          } 
          
          // The status is set even when null, which is the case when neither check found a change.
          request.setAttribute("statusmessage", status);      
      } else {
          // On the normal path the service is loaded a second time, replacing the object stored
          // above.
          svcObj = svcObj.isProxy() ? ServiceObjectFactory.loadProxy(fullName, request) : ServiceObjectFactory.loadBusinessSvc(fullName, request);
      }  

      //store the reloaded svcObj in session
      session.setAttribute("object", svcObj);
      
      svcObj.setDefaultRegistryExist(ServiceHelper.isDefaultRegistryExist(request));      
      
      // The form is filled from the final service object, after any reload.
      theForm.initializeForm(request,svcObj); 
     
      session.setAttribute("actionform",theForm);      
      
    }
    catch (NotFoundException snf) 
    {
	    // NotFoundException is caught before the general handler, so a service that is gone by
	    // load time still gets the warning page.
	    request.setAttribute("errorMessage", AlertRulesText.MSG_SERVICE_NOT_FOUND.get(request,globalName));
	    return actionMapping.findForward("warning");      	  
    }
    catch (Exception ex)
    {
        // The error status goes in the session because the redirect below starts a new request.
        StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error,com.bea.alsb.console.security.Constants.TEXT_RESOURCE_NOT_FOUND.get(request,serviceRef.getFullName()));
        session.setAttribute("statusmessage", status);

        ReturnLocation.popRedirect(request, response);
        return null;
    }

	return actionMapping.findForward("success");
  }
}
