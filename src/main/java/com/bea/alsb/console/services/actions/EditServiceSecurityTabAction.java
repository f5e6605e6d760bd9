package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.forms.EditServiceSecurityTabForm;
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
 * Perform additional action requested by the full proxy service
 * pages before passing control to the forward
 *
 */
public class EditServiceSecurityTabAction extends Action {

    private static final String FORWARD_SUCCESS = "success";

    public EditServiceSecurityTabAction() {
    }

    /**
     * Loads the named service into the session and prepares the security tab form, using the same
     * refresh rules as the policies tab.
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {

        ReturnLocation.pushParentReturnInfo(request);

        // get the service name; back from a page the tab led to, it is the service of the tab's form
        String globalName = request.getParameter("servicename");
        if (globalName == null) {
            globalName = ((EditServiceSecurityTabForm) actionForm).getServiceObject().getServiceRef().getGlobalName();
        }
        Ref serviceRef = Ref.parseGlobalName(globalName);
        String typeId = serviceRef.getTypeId();

        HttpSession session = request.getSession();
        // Removed before loading, so a failed load leaves no earlier service in the session.
        session.removeAttribute("object");
        ServiceObject svcObj = null;
        try {
            String fullName = serviceRef.getFullName();
            svcObj = typeId.equals("ProxyService") ?
                    ServiceObjectFactory.loadProxy(fullName, request) :
                    ServiceObjectFactory.loadBusinessSvc(fullName, request);

            session.setAttribute("object", svcObj);

            ResourceHelper.setStatusMsgFromConflicts(request, serviceRef);

            boolean isProxy = svcObj.isProxy();

            boolean reload = false;

            StatusMessage status = null;

            EditServiceSecurityTabForm theForm = new EditServiceSecurityTabForm();

            // resource session data common for all session
            if (request.getParameter("refreshResourceData") == null) {

                // Without refreshResourceData, the current modification state is recorded, and
                // reload stays false.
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
                // status stays null when the resource changed neither in the session nor in core.
                request.setAttribute("statusmessage", status);
            } else {
                // no changes detected reload the session with what's in the session
                svcObj = svcObj.isProxy() ?
                        ServiceObjectFactory.loadProxy(fullName, request) :
                        ServiceObjectFactory.loadBusinessSvc(fullName, request);
            }

            // No WS policies are configured - wss must be reset
            if (svcObj.getCoreEntry().getSecurity() != null && svcObj.getCoreEntry().getSecurity().isSetInboundWss() && !svcObj.hasWebServiceSecurityPolicy(request)) {
                // Inbound WSS is dropped when the service has no WS security policy left. The
                // change exists only in the session object, so a warning is published under
                // warning_to_save.
                svcObj.getCoreEntry().getSecurity().unsetInboundWss();
                StatusMessage warning = new StatusMessage(StatusMessage.StatusCode.Warning, ServiceText.INFO_WSS_CONFIG_RESET.get(request));
                request.setAttribute("warning_to_save", warning);
            }

            // Stored again because the reloads replaced svcObj, and the WSS reset must be in the
            // session copy.
            session.setAttribute("object", svcObj);

            svcObj.setDefaultRegistryExist(ServiceHelper.isDefaultRegistryExist(request));

            theForm.initializeForm(request, svcObj);

            session.setAttribute("actionform", theForm);

        } catch (NotFoundException snf) {
            // Display message that resource was already deleted
            request.setAttribute("errorMessage", Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, globalName));
            return actionMapping.findForward("warning");
        } catch (Exception ex) {
            // Display a message that the resource could not be found.
            StatusMessage status = new StatusMessage(
                StatusMessage.StatusCode.Error,
                com.bea.alsb.console.security.Constants.TEXT_RESOURCE_NOT_FOUND.get(
                    request, serviceRef.getFullName()));
            // Kept in the session because execute returns null after popRedirect and the message
            // must outlast this request.
            session.setAttribute("statusmessage", status);
            ReturnLocation.popRedirect(request, response);
            return null;
        }

        return actionMapping.findForward(FORWARD_SUCCESS);
    }
}
