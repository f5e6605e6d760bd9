/*
 * Struts action that loads a proxy or business service and stores it in the session for viewing.
 * On a first visit it reads the service name and type from request parameters, records
 * resource-modification data and loads the service. When a refreshResourceData parameter is
 * present, it instead reuses the session's object and path, reloading only if the session or core
 * copy changed and setting a warning. A missing service leaves an error status and redirects back;
 * otherwise the object goes into the session under "object" and control forwards to "success".
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.UIHelper;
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

/**
 *
 * View Service
 *
 */
public class ViewServiceAction
    extends  Action
{
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response
    ) throws Exception {
        HttpSession session = request.getSession();
        ServiceObject svc = null;
        String typeId = null;
        StatusMessage status = null;
        String name = null;
        boolean bReload = false;

        // Pushed before the try so that popRedirect in the NotFoundException handler has a
        // location to return to.
        ReturnLocation.pushParentReturnInfo(request);
        try {

            if(request.getParameter("refreshResourceData") == null){

                name = request.getParameter("servicename");
                typeId = request.getParameter("servicetypeid");
                // Kept in the session because a refresh request carries no servicename and must
                // rebuild the ref from this path.
                session.setAttribute("fullNamePath",name);
                // Any typeId other than "ProxyService", including null, yields a business service
                // ref.
                Ref svcRef = "ProxyService".equals(typeId) ? ServiceHelper.createProxyRef(name):ServiceHelper.createBusinessSvcRef(name);

                // set up resource modification data for the edit tabs
                ResourceHelper.setResourceModificationSessionData(svcRef, request);
            }else{

               bReload = true;
               // The refresh path relies on a ServiceObject stored by an earlier view; that
               // object's isProxy decides the type.
               svc= (ServiceObject)session.getAttribute("object");
               name = (String)session.getAttribute("fullNamePath");
               typeId = svc.isProxy() ? "ProxyService" : "BusinessService";
            }


            if(bReload){

                Ref svcRef = svc.isProxy() ? ServiceHelper.createProxyRef(name) : ServiceHelper.createBusinessSvcRef(name);
                // Session changes are checked before core changes, so if both changed only the
                // session reload and its warning apply. If neither changed, svc stays the session
                // object and status stays null.
                if( ResourceHelper.isResourceModifiedInSession(svcRef)){
                    // session data updated warning/refresh
                    svc =  svc.isProxy() ?  ServiceObjectFactory.loadProxy(name, request) : ServiceObjectFactory.loadBusinessSvc(name, request);
                    status = new StatusMessage(StatusMessage.StatusCode.Warning, Constants.TEXT_WARNING_SESSION_DATA_REFRESH.get(request));
                }else if( ResourceHelper.isResourceModifiedInCore(svcRef, request)){
                    // core data updated warning/refresh
                    svc = svc.isProxy() ?  ServiceObjectFactory.loadProxyFromCore(name, request) : ServiceObjectFactory.loadBusinessSvcFromCore(name, request);
                    status =  new StatusMessage(StatusMessage.StatusCode.Warning, Constants.TEXT_WARNING_CORE_DATA_REFRESH.get(request));
                }
                request.setAttribute("statusmessage",  status);
            }else{
                // new page - session data is clear
                // load data - no need to check for update
                svc = typeId.equals("ProxyService") ? ServiceObjectFactory.loadProxy(name, request) : ServiceObjectFactory.loadBusinessSvc(name, request);
            }
            svc.setDefaultRegistryExist(ServiceHelper.isDefaultRegistryExist(request));
        }catch (NotFoundException nfe){
            status = new StatusMessage(StatusMessage.StatusCode.Error,
                    com.bea.alsb.console.security.Constants.TEXT_RESOURCE_NOT_FOUND.get(request, name));
            // Stored in the session rather than the request so it outlives the redirect.
            session.setAttribute("statusmessage",  status);
            ReturnLocation.popRedirect(request, response);
            return null;
        }
        session.setAttribute("object", svc);
        // Conflict messages are added only when no refresh warning was set.
        if(status == null){
            ResourceHelper.setStatusMsgFromConflicts(request, ResourceHelper.getRef(typeId, name));
        }
        // Resets the advanced message-handling option state to false on every successful view.
        UIHelper.setMessageHandlingAdvancedOptionState(false, session);

        return mapping.findForward("success");
    }

}
