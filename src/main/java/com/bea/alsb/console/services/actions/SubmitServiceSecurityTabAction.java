/*
 * Handles each submit from a service's security tab in the console, working on the ServiceObject
 * cached in the session under "object". execute first rejects a missing or deleted service. When
 * OWSM bindings are present and enabled, it merges the OWSM policy property overrides typed on the
 * page into the service definition. It then branches on which request parameter is present: local
 * edits that only touch the cached object, redirects to the transport, service or operation policy
 * editors, a reset that reloads from the server, or a full update. The update path copies form
 * fields into the object, saves it with updateService and reloads it with refreshServiceObject,
 * which replaces both the session object and the session form. Results reach the page through the
 * "statusmessage" session attribute or the "vrslt" request attribute.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.forms.EditServiceSecurityTabForm;
import com.bea.alsb.console.services.model.MergedPolicyProperty;
import com.bea.alsb.console.services.model.OwsmPolicyObject;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.services.model.ServiceObjectFactory;
import com.bea.console.utils.security.SecurityUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyBindingProperty;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.services.security.config.CustomAuthenticationTokenType;
import com.bea.wli.sb.services.security.config.CustomUsernamePasswordTokenType;

import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import weblogic.wsee.wsdl.WsdlException;

public class SubmitServiceSecurityTabAction extends Action
{
    /**
     * Forward names looked up in the Struts mapping; the "warning" forward used below is written
     * as a literal instead.
     */
    public static final String FORWARD_SUCCESS = "success";
    public static final String FORWARD_REFRESH = "refresh";
    public static final String FORWARD_ERROR = "error";
    public static final String FORWARD_CANCEL = "cancel";

    /**
     * Branches are tested in a fixed order, so if a request carries several of these parameters
     * only the first match runs. If none matches, the only change is the OWSM merge, and the
     * refresh forward is returned.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        EditServiceSecurityTabForm secform = (EditServiceSecurityTabForm) form;

        // retrieve the cached object
        HttpSession session = request.getSession();
        // The cached object is absent if the session no longer holds it, for example after it
        // expired; that case is handled right below.
        ServiceObject svcObj = (ServiceObject) session.getAttribute("object");

        if (svcObj == null)
        {
            // With no cached service there is nothing to edit, so the cancel forward is taken and
            // its target page gets a refreshSort flag.
            request.setAttribute("refreshSort", "true");
            return mapping.findForward(FORWARD_CANCEL);
        }
        // The service may have been removed on the server after it was cached; the user gets a
        // warning naming its global name instead of a save onto a missing resource.
        if (!ServiceHelper.serviceExists(svcObj.getServiceRef(), request))
        {
            request.setAttribute("errorMessage",
                AlertRulesText.MSG_SERVICE_NOT_FOUND.get(request, svcObj.getServiceRef().getGlobalName()));
            return mapping.findForward("warning");
        }

        try{
            // This runs before the branch on the button, so every submit, including the redirects,
            // keeps the override values typed on the page.
            if(svcObj.hasOwsmPolicyBindings(request) && ServiceHelper.isOwsmSupportEnabled()){
                // Must precede the next call, which reads the override values this one copies from
                // the request into the form's policies.
                updatePolicyPropertyValues(request, secform, svcObj);
                updateServiceDefinitionWithOwsmPolicy(secform, svcObj);
            }
            // handle submit action
            if (request.getParameter("changeProcessWssHeader") != null)
            {   // no communication with server required
                // Only the cached copy changes; it reaches the server on a later submit_update.
                svcObj.setWssActiveIntermediary(secform.getInboundwssenabled());
                svcObj.setModified(true);

                return mapping.findForward(FORWARD_REFRESH);
            }
            else if (request.getParameter("edit_transport_policies") != null)
            {
                String returnToUrl = request.getParameter("returntourl");
                // While a server restart is pending, the policy editor is not opened; a warning is
                // left in the session and the user is sent back to returntourl.
                if (SecurityUtils.isServerRestartRequired(request))
                {
                    StatusMessage sm = new StatusMessage(StatusMessage.StatusCode.Warning,
                        ServiceText.WARNING_SERVER_RESTART_REQUIRED.get(request));
                    session.setAttribute("statusmessage", sm);
                    Utils.safeRedirect(request, response, returnToUrl);
                    return null;
                }
                String transportPoliciesURL = ServiceHelper.getEditTransportPoliciesUrl(request, svcObj.getServiceRef(), returnToUrl);
                // Marked modified so the unsaved edits on the cached object stay flagged while the
                // user is on the policies page.
                svcObj.setModified(true);
                Utils.safeRedirect(request, response, transportPoliciesURL);
                return null;
            }
            else if (request.getParameter("edit_service_policies") != null)
            {
                String returnToUrl = request.getParameter("returntourl");
                
  
                if (SecurityUtils.isServerRestartRequired(request))
                {
                    StatusMessage sm = new StatusMessage(StatusMessage.StatusCode.Warning,
                        ServiceText.WARNING_SERVER_RESTART_REQUIRED.get(request));
                    session.setAttribute("statusmessage", sm);
                    Utils.safeRedirect(request, response, returnToUrl);
                    return null;
                }
                // make sure that no operation name is in the session, otherwise it may be used
                // in the policies page and may be wrong. If this is an operation page, the
                // operation name would have been retrieved in the parameter "operationName"
                request.getSession().removeAttribute("operation_name_in_policies_portlet");

                String servicePoliciesURL = ServiceHelper.getEditOperationPoliciesUrl(request, svcObj.getServiceRef(), returnToUrl);
                svcObj.setModified(true);
                Utils.safeRedirect(request, response, servicePoliciesURL);
                return null;
            }
            else if (request.getParameter("edit_operation_policies") != null)
            {

                String returnToUrl = request.getParameter("returntourl");
                if (SecurityUtils.isServerRestartRequired(request))
                {
                    StatusMessage sm = new StatusMessage(StatusMessage.StatusCode.Warning,
                        ServiceText.WARNING_SERVER_RESTART_REQUIRED.get(request));
                    session.setAttribute("statusmessage", sm);
                    Utils.safeRedirect(request, response, returnToUrl);
                    return null;
                }
                // If no operationName parameter was posted, null is stored and handed to the
                // policies page.
                String operation = request.getParameter("operationName");

                // the operation name is passed to the policies page through the session
                request.getSession().setAttribute("operation_name_in_policies_portlet", operation);
                String operationPoliciesURL = ServiceHelper.getEditOperationPoliciesUrl(request, svcObj.getServiceRef(), returnToUrl);
                svcObj.setModified(true);
                Utils.safeRedirect(request, response, operationPoliciesURL);
                return null;
            }
            else if (request.getParameter("submit_reset") != null)
            {
                // Reloads the service from the server and rebuilds the session form, discarding
                // all unsaved edits.
                reset(request, svcObj);
                svcObj.setModified(false);
                return mapping.findForward(FORWARD_REFRESH);
            }
            else if (request.getParameter("submit_selcustomauth") != null ||
                     request.getParameter("submit_selcustomchoice") != null )
            {   // no communication with server required
                svcObj.setModified(true);
                // Stored at once so the refreshed page shows the fields for the chosen custom
                // authentication mode.
                svcObj.setCustomAuthEnabled(secform.getCustomAuthEnabled());
                return mapping.findForward(FORWARD_REFRESH);
            }
            else if (request.getParameter("submit_add_ctx_prop") != null)
            {   // no communication with server required
                onAddProperty(secform, svcObj);
                // Clearing the inputs makes the Add fields come back empty after the property is
                // added.
                secform.setPropertyName(null);
                secform.setPropertySelector(null);
                svcObj.setModified(true);
                return mapping.findForward(FORWARD_REFRESH);
            }
            else if (request.getParameter("submit_delete_ctx_prop") != null)
            {   // no communication with server required
                onDeleteProperty(request, svcObj);
                svcObj.setModified(true);
                return mapping.findForward(FORWARD_REFRESH);
            }
            else if (request.getParameter("submit_update") != null)
            {
                secform = (EditServiceSecurityTabForm) form;
                if (svcObj.isProxy())
                {
                    // Proxy services carry the provider, the WSS intermediary flag and the custom
                    // token settings; business services only carry a WSS service account.
                    String providerName = secform.getProvidername();
                    svcObj.setProvider(providerName);

                    // Without a web service security policy, the WS-Security settings are cleared
                    // so stale values are not saved.
                    if (svcObj.hasWebServiceSecurityPolicy(request))
                    {
                        svcObj.setWssActiveIntermediary(secform.getInboundwssenabled());
                    }
                    else
                    {
                        svcObj.resetWsSecurity();
                    }
                    CustomAuthenticationTokenType customToken = null;
                    CustomUsernamePasswordTokenType usernamePassword = null;
                    // set custom token when enabled
                    boolean customAuthEnabled = secform.getCustomAuthEnabled();
                    if (customAuthEnabled)
                    {
                        // Service types 1 and 4 take their XPaths from "header" and all other
                        // types from "body"; for example type 4 gives "header" and type 2 gives
                        // "body".
                        String root = ((svcObj.getType() == 1) ||
                                       (svcObj.getType() == 4)) ?
                                         "header" : "body";
                        if (secform.getCustomAuthChoiceValue() == EditServiceSecurityTabForm.CustomAuthChoices.USER_PASSWORD)
                        {
                            usernamePassword =
                                ServiceObject.createCustomPasswordToken(secform.getUsernameXpath(), root,
                                                                        secform.getPasswordXpath(), root);
                        }
                        else if (secform.getCustomAuthChoiceValue() == EditServiceSecurityTabForm.CustomAuthChoices.CUSTOM_TOKEN)
                        {
                            customToken =
                                ServiceObject.createCustomToken(secform.getTokenType(), secform.getTokenXpath(), root);
                        }
                    }
                    // Both tokens stay null when custom auth is disabled, and also when it is
                    // enabled but the choice is neither USER_PASSWORD nor CUSTOM_TOKEN.
                    svcObj.setCustomTokenAuthentication(customAuthEnabled, usernamePassword, customToken);
                }
                else
                {

                    if (svcObj.hasWebServiceSecurityPolicy(request))
                    {
                        String wssServiceAccount = secform.getAccountname();
                        svcObj.setWssServiceAccount(wssServiceAccount);
                    }
                    else
                    {
                        svcObj.resetWsSecurity();
                    }
                }

                String msg = null;
                StatusMessage status = null;
                try {
                    // Saves and then reloads. After the reload the session holds a fresh object,
                    // but the names below are still read from the submitted one.
                    String serviceFullName = svcObj.getServiceFullName();
                    updateService(svcObj, serviceFullName, request);
                    refreshServiceObject(request, svcObj);

                    status = new StatusMessage(StatusMessage.StatusCode.Success,
                        ServiceText.SERVICE_UPDATE_SUCCESS.get(request.getLocale(), new Object[] {svcObj.getServiceName()}));

                    // check the resource's diagnostic severity
                    Ref serviceRef = new Ref(svcObj.isProxy() ? "ProxyService" : "BusinessService",
                        Ref.getNames(svcObj.getServiceFullName()));
                    // A save can succeed while the resource is still diagnosed as invalid; in that
                    // case the success message is replaced by a warning.
                    ResourceMetadata rmd = ProjectsHelper.getResourceMetadata(serviceRef, request);
                    if (rmd != null && !rmd.getDiagnosticSeverity().isValidSeverity())
                    {
                        status = new StatusMessage(StatusMessage.StatusCode.Warning,
                            ServiceText.SERVICE_SAVED_INVALID.get(request.getLocale(), new Object[] {svcObj.getServiceName()}));
                    }

                } catch (ValidationException iave) {
                    // The class is compared exactly, so only a plain NotFoundException gets the
                    // not-found message; any other ValidationException is reported as invalid
                    // data.
                    if (iave.getClass().equals(NotFoundException.class)) {
                        // msg stays null here, so this error is shown through the session status
                        // and the refresh forward, not the error forward.
                        status = new StatusMessage(StatusMessage.StatusCode.Error,
                            Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, Utils.encodeHTML(svcObj.getServiceName())));
                      } else {
                        msg = ServiceText.ERROR_INVALID_DATA.get(request.getLocale(), new Object[] {iave.getMessage()});
                    }
                } catch (Exception ee) {
                    Utils.debug(ee);
                    msg = ServiceText.ERROR_UNEXPECTED.get(request.getLocale(), new Object[] {ee.getMessage()});
                }
                // Validation and unexpected failures are shown on the form itself through the
                // "vrslt" request attribute instead of the session status.
                if (msg != null)
                {   // report the error message as a form message
                    ValidationResult result = new ValidationResult();
                    result.addFormMsg(msg);
                    request.setAttribute("vrslt", result);
                    svcObj.setWsdlDefinitions(null);
                    return mapping.findForward(FORWARD_ERROR);
                }
                // Reached only when the save succeeded or the service was not found; the status is
                // shown after the refresh.
                session.setAttribute("statusmessage", status);
                session.setAttribute("isproxy", Boolean.toString(svcObj.isProxy()));
            } // if
        }
        catch(NotFoundException snf) {
            request.setAttribute("errorMessage",
                    AlertRulesText.MSG_SERVICE_NOT_FOUND.get(request, svcObj.getServiceRef().getGlobalName()));
                return mapping.findForward("warning");
        }
        catch(Exception ee) {
            Utils.debug(ee);
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, ServiceText.ERROR_UNEXPECTED.get(request.getLocale(), new Object[] {ee.getMessage()}));
            session.setAttribute("statusmessage", status);
            return mapping.findForward(FORWARD_ERROR);
        }
        // Reached after a successful or not-found update, or when no known button parameter was
        // sent.
        return mapping.findForward(FORWARD_REFRESH);
    }

    /**
     * Reset is a reload from the server; local changes on the cached object are dropped because
     * the session object is replaced.
     */
    public void reset(HttpServletRequest request, ServiceObject svcObj)
        throws Exception
    {
        refreshServiceObject(request, svcObj);
    }

    /**
     * Reloads by full name with the factory that matches proxy or business. The new object and a
     * form initialized from it replace "object" and "actionform" in the session. Reassigning the
     * parameter does not change the caller's reference, so callers see the fresh object only
     * through the session.
     */
    public void refreshServiceObject(HttpServletRequest request, ServiceObject svcObj)
        throws Exception
    {
        HttpSession session = request.getSession();
        String name = svcObj.getServiceRef().getFullName();
        svcObj = svcObj.isProxy() ? ServiceObjectFactory.loadProxy(name, request) :
            ServiceObjectFactory.loadBusinessSvc(name, request);
        session.setAttribute("object", svcObj);

        EditServiceSecurityTabForm secform = new EditServiceSecurityTabForm();
        secform.initializeForm(request, svcObj);
        request.getSession().setAttribute("actionform", secform);
    }

    /**
     * Called when user presses Add button for the context properties.
     */
    private void onAddProperty(EditServiceSecurityTabForm form, ServiceObject svcObj)
    {
        String name = form.getPropertyName();
        String xpath = form.getPropertySelector();

        // Same root rule as the custom token XPaths: types 1 and 4 use "header", all others
        // "body".
        String root = ((svcObj.getType() == 1) ||
                       (svcObj.getType() == 4)) ?
                        "header" : "body";

        svcObj.addContextProperty(name, xpath, root);
    }

    /**
     * Called when user presses Del button for a context property.
     */
    private void onDeleteProperty(HttpServletRequest request, ServiceObject svcObj)
    {
        // The Del button's parameter value is the row index, with -1 as the default. Out-of-range
        // values are ignored; for example, with 3 properties an index of 3 is skipped.
        int index = Utils.intValue(request, "submit_delete_ctx_prop", -1);
        if (index < 0 || index >= svcObj.getContextPropertiesLength()) {
            return;
        }
        svcObj.removeContextProperty(index);
    }

    /**
     * Saves the service definition to the server, handling proxy and
     * business services separately.
     */
    protected void updateService(ServiceObject svcObj, String serviceFullName,
            HttpServletRequest request)
        throws Exception
    {
        try
        {
            // Before a proxy is saved, message-level settings are cleared if message-level
            // security is off; otherwise WS-Security settings are cleared unless the proxy is an
            // active intermediary.
            if (svcObj.isProxy())
            {
                if (!svcObj.hasMessageLevelSecurity(request))
                {   // message-level security control flag are disabled
                    svcObj.resetMsgLevelSecurity();
                }
                else if (!svcObj.isWssActiveIntermediary())
                {   // if the Service as a proxy doesn't act as an intermediary, the
                    // policy information must be removed
                    svcObj.resetWsSecurity();
                }
                ServiceHelper.updateProxy(serviceFullName, svcObj.getServiceDefinition(), request);
            }
            else {
                // A business service keeps its WS-Security settings only if it has both a web
                // service security policy and identity assertions.
                if (!svcObj.hasWebServiceSecurityPolicy(request) || !svcObj.hasIdentityAssertions(request))
                {
                    svcObj.resetWsSecurity();
                }
                ServiceHelper.updateBusinessSvc(serviceFullName, svcObj.getServiceDefinition(), request);

                if (svcObj.getDetachFromRegistry())
                {
                    // Detaching runs only after updateBusinessSvc returns, so a failed save leaves
                    // the registry link in place.
                    ServiceHelper.detachBusinessServiceFromRegistry(serviceFullName, request);
                }
            }
        }
        catch (WsdlException e)
        {
            // report WSDL problems as an update failure
            throw new UpdateException(e);
        }
    }
    
    /**
     * Each merged property reads the request parameter named by its unique id; a missing parameter
     * sets the override to null.
     */
    private void updatePolicyPropertyValues(HttpServletRequest request,
    		EditServiceSecurityTabForm secForm, ServiceObject svcObj) throws NotFoundException{

    	if(svcObj.hasOwsmPolicyBindings(request) && ServiceHelper.isOwsmSupportEnabled()){
	    	for (OwsmPolicyObject po : secForm.getPolicies()) {
			  for (MergedPolicyProperty mpp : po.getProperties()) {
				  String overrideValue = request.getParameter(mpp.getUniqueId());
				  mpp.setOverrideValue(overrideValue);
			  }
	    	}
    	}
     }

    /**
     * Returns the properties of the matching policy whose override value is non-null after
     * Utils.nullify. The set is empty if none are overridden, and the method returns null if no
     * form policy has this id.
     */
    private Set<PolicyBindingProperty> getPropertiesForPolicy(EditServiceSecurityTabForm secForm, String policyId){
    	for (OwsmPolicyObject po : secForm.getPolicies()) {
    		if(po.getPolicyId().equals(policyId)){
    			Set<PolicyBindingProperty> result = new HashSet<PolicyBindingProperty>();
				  for (MergedPolicyProperty mpp : po.getProperties()) {
						  String uv = Utils.nullify(mpp.getOverrideValue());
						  if(uv != null){
							  result.add(mpp);
						  }
				  }
				  return result;
    		}
    	}
    	return null;
    }

    /**
     * The definition is converted with the WSM custom binding converter and the endpoint-scope
     * binding is taken from it. Each bound policy gets its overridden properties, or null when the
     * form has no such policy. The result is written back into the same definition.
     */
    private void updateServiceDefinitionWithOwsmPolicy(EditServiceSecurityTabForm secForm, ServiceObject svcObj){
    	PolicyBindingMode pbMode = PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS;
    	ServicePolicyConfigManager.Converter converter = ServicePolicyConfigManager.getConverter(pbMode);
    	WebServicePolicyConfiguration config = converter.convert(svcObj.getServiceDefinition());
    	PolicyBinding pb = config.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
    	for (String policyId : pb.getPolicies()) {
    		Set<PolicyBindingProperty> propSet = getPropertiesForPolicy(secForm, policyId);
    		pb.setPolicyProperties(policyId, propSet);
    	}
		converter.update(svcObj.getServiceDefinition(),	config);
    }
}
