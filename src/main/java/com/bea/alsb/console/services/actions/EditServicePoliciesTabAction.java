package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.forms.EditServicePoliciesTabForm;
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
 * Perform additional action requested by the full proxy service pages before passing control to the forward
 *
 */
public class EditServicePoliciesTabAction extends Action {

    private static final String FORWARD_SUCCESS = "success";

    public EditServicePoliciesTabAction() {
    }

    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {

        ReturnLocation.pushParentReturnInfo(request);
        // Don't cache WSDL parsed policy data across requests
        HttpSession session = request.getSession();
        session.removeAttribute("cached_wsdl_policies");

        // get the service name; back from a page the tab led to, it is the service the tab loaded
        String globalName = request.getParameter("servicename");
        if (globalName == null) {
            globalName = ((ServiceObject) session.getAttribute("object")).getServiceRef().getGlobalName();
        }
        Ref serviceRef = Ref.parseGlobalName(globalName);

        // Checked before anything is loaded, so a missing service shows a warning page instead of
        // the generic error redirect.
        if(!ServiceHelper.serviceExists(serviceRef, request)) {
            request.setAttribute("errorMessage", AlertRulesText.MSG_SERVICE_NOT_FOUND.get(request, globalName));
            return actionMapping.findForward("warning");
        }

        try {
            String typeId = serviceRef.getTypeId();
            // clear the session data
            session.removeAttribute("object");

            String fullName = serviceRef.getFullName();
            ServiceObject svcObj = typeId.equals("ProxyService") ?
                    ServiceObjectFactory.loadProxy(fullName, request) :
                    ServiceObjectFactory.loadBusinessSvc(fullName, request);

            session.setAttribute("object", svcObj);

            ResourceHelper.setStatusMsgFromConflicts(request, serviceRef);

            boolean isProxy = svcObj.isProxy();

            StatusMessage status = null;

            EditServicePoliciesTabForm theForm = new EditServicePoliciesTabForm();

            // reload is true only when the request carries refreshResourceData. Otherwise the
            // current modification state is recorded for later comparison.
            boolean reload = false;
            // resource session data common for all session
            if (request.getParameter("refreshResourceData") == null) {

                ResourceHelper.setResourceModificationSessionData(svcObj.getServiceRef(),request);
            } else {
                reload = true;
            }

            // re-load if the resource needs to be refreshed
            if (reload) {
                // get the type of the service to be process, Proxy or Client
                Ref ref = (svcObj.isProxy()) ?
                    ServiceHelper.createProxyRef(fullName) :
                    ServiceHelper.createBusinessSvcRef(fullName);
                // See if the resource was modified while in session
                if (ResourceHelper.isResourceModifiedInSession(ref)) {
                    svcObj = (isProxy) ?
                        ServiceObjectFactory.loadProxy(fullName, request) :
                        ServiceObjectFactory.loadBusinessSvc(fullName, request);

                    status = new StatusMessage(
                        StatusMessage.StatusCode.Warning,
                        Constants.TEXT_WARNING_SESSION_DATA_REFRESH.get(request));
                } else if (ResourceHelper.isResourceModifiedInCore(ref, request)) {
                    // refresh all core data from the server except the transport configuration data
                    svcObj = (isProxy) ?
                        ServiceObjectFactory.loadProxyFromCore(fullName, request) :
                        ServiceObjectFactory.loadBusinessSvcFromCore(fullName, request);

                    status = new StatusMessage(
                        StatusMessage.StatusCode.Warning,
                        Constants.TEXT_WARNING_CORE_DATA_REFRESH.get(request));
                }
                // status stays null when the resource changed neither in the session nor in core,
                // and null is then set as the attribute.
                request.setAttribute("statusmessage", status);
            } else {
                // no changes detected reload the session with what's in the session
                svcObj = svcObj.isProxy() ?
                        ServiceObjectFactory.loadProxy(fullName, request) :
                        ServiceObjectFactory.loadBusinessSvc(fullName, request);
            }

            // Stored again because every branch above replaced svcObj with a freshly loaded
            // object.
            session.setAttribute("object", svcObj);

            svcObj.setDefaultRegistryExist(ServiceHelper.isDefaultRegistryExist(request));

            theForm.initializeForm(request, svcObj);

            // "1" is used for service type 4 or the OWSM policy binding mode, and "0" otherwise.
            String sectionDefault = "0";
            if (svcObj.getType()==4 || theForm.getPolicyBindingMode().equals("owsm-policy-bindings")) {
                sectionDefault = "1";
            }

            StringBuffer sectionStatusFlags = new StringBuffer();

            // Builds len + 1 comma-separated flags, all equal to sectionDefault. For 3 operations
            // and a default of "1", the value is "1,1,1,1".
            int len= svcObj.getOperationsForWsPolicy(request).length;

            for(int index=0; index <= len; index++){
                if (sectionStatusFlags.length() > 0) {
                    sectionStatusFlags.append(",");
                }
                sectionStatusFlags.append(sectionDefault);
            }
            session.setAttribute("ajaxPolicyBindingToggleFlags", sectionStatusFlags.toString());
            session.setAttribute("actionform", theForm);
            // Construct the necessary map of delegation
            ServiceHelper.buildPolicyDelegateMap(request, svcObj, theForm);
        } catch (NotFoundException snf) {
            // Display message that resource was already deleted
            request.setAttribute("errorMessage", AlertRulesText.MSG_SERVICE_NOT_FOUND.get(request, globalName));
            return actionMapping.findForward("warning");
        } catch (Exception ex) {
            // Display a message that the resource could not be found.
            StatusMessage status = new StatusMessage(
                StatusMessage.StatusCode.Error,
                com.bea.alsb.console.security.Constants.TEXT_RESOURCE_NOT_FOUND.get(
                    request, serviceRef.getFullName()));
            // Kept in the session rather than the request, because execute returns null after
            // popRedirect and the message must outlast this request.
            session.setAttribute("statusmessage", status);
            ReturnLocation.popRedirect(request, response);
            return null;
        }

        return actionMapping.findForward(FORWARD_SUCCESS);
    }
}
