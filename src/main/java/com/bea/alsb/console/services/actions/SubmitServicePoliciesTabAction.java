/*
 * Struts action behind the policies tab of a service detail page, working on the ServiceObject
 * stored in the session under "object" and on the EditServicePoliciesTabForm passed in. execute
 * first checks that the service still exists, then chooses one branch by which request parameter
 * is present: change binding mode, reset, delete a policy, add a policy, save, or add compatible
 * OWSM policies. Add and delete edit only the form's current WebServicePolicyConfiguration and the
 * session's "owsm_policy_object_collection"; nothing reaches the stored service until
 * submit_update. After a save, updateService reloads the service and replaces the "object" and
 * "actionform" session attributes so the page redraws from stored state.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.forms.EditServicePoliciesTabForm;
import com.bea.alsb.console.services.model.PolicyObject;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.services.model.ServiceObjectFactory;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.management.configuration.PolicyBrowserMBean;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.wss.PolicyManagementException;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyReferences;
import com.bea.wli.sb.service.OperationPolicyScope;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyReferences;
import com.bea.wli.sb.service.PolicyScope;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.util.Refs;
import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the operations on the policies tab of the business service
 * and proxy service detail pages.
 * 
 */
public final class SubmitServicePoliciesTabAction extends Action
{
    /**
     * Names of forwards looked up in the Struts mapping; "warning" is used as a literal in execute
     * instead of a constant.
     */
    public static final String FORWARD_SUCCESS = "success";
    public static final String FORWARD_REFRESH = "refresh";
    public static final String FORWARD_CANCEL  = "cancel";
    
    /**
     * Tests the parameters in a fixed order and takes the first match, so a request carrying both
     * deletePolicy and addPolicy only deletes. The save branch, the compatible-policies branch and
     * a request with no known parameter all reach the final refresh forward.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception
    {
        EditServicePoliciesTabForm policyForm = (EditServicePoliciesTabForm) form;
        HttpSession session = request.getSession();
        
        // Without the ServiceObject in the session there is nothing to edit, so the user is sent
        // back, and refreshSort asks the target page to sort again.
        ServiceObject svcObj = (ServiceObject) session.getAttribute("object");
        if (svcObj == null) {
            request.setAttribute("refreshSort", "true");
            return mapping.findForward(FORWARD_CANCEL);
        }
        
        // check to see that the service still exists.  
        // If it doesn't, send back to caller with error message
        if (!ServiceHelper.serviceExists(svcObj.getServiceRef(), request)) {
        	// The message shows the service's global name, taken from the Ref held in the session
        	// object.
        	request.setAttribute("errorMessage",
        			AlertRulesText.MSG_SERVICE_NOT_FOUND.get(request, svcObj.getServiceRef().getGlobalName()));
        		return mapping.findForward("warning");
        }
        
        // Switching binding mode marks the object modified and clears its WSDL definitions, so
        // they are loaded again under the new mode.
        if (Utils.nullify(request.getParameter("changePolicyType")) != null) {
        	// purge 'cached' WSDL since we are loading it from scratch
            svcObj.setModified(true);
            svcObj.setWsdlDefinitions(null);

            PolicyBindingMode pbMode = null;
            // Maps the form's mode string to an enum value: "owsm-policy-bindings" gives
            // WSM_CUSTOM_POLICY_BINDINGS, "service-policy-bindings" gives
            // WLS_CUSTOM_POLICY_BINDINGS, and any other string gives WLS_WSDL_POLICY_ATTACHMENTS.
            if (policyForm.getPolicyBindingMode().equals("owsm-policy-bindings")) {
    			pbMode = PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS;
            } else if (policyForm.getPolicyBindingMode().equals("service-policy-bindings")) {
    			pbMode = PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS;
            } else {
    			pbMode = PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS;
            }
            ServicePolicyConfigManager.Converter converter = 
            		ServicePolicyConfigManager.getConverter(pbMode);
        	// The converter for the chosen mode resets the service definition held in svcObj; the
        	// refresh forward then shows the tab for that mode.
        	converter.reset(svcObj.getServiceDefinition());
    		
        	return mapping.findForward(FORWARD_REFRESH);
        }
        
        // Reset the service to the staged (unchanged) configuration.
        else if (request.getParameter("submit_reset") != null) {
        	// (1) re-load ServiceData object from the Resource Config
            // (2) re-initialize the EditServicePoliciesTabForm object with this new ServiceObject
            // (3) place EditServicePoliciesTabForm object in the session
        	// (4) re-build the list of predefined policies
            reset(request, svcObj);
            // This svcObj is the instance read at the top of execute; reset has already put a
            // reloaded object into the session under "object".
            svcObj.setModified(false);
            
            return mapping.findForward(FORWARD_REFRESH);
        }
		else if (Utils.nullify(request.getParameter("deletePolicy")) != null)
		{
			// Deletion changes only the form's configuration; the stored service stays unchanged
			// until submit_update.
			removePolicy(request, policyForm);
			svcObj.setModified(true);

			return mapping.findForward(FORWARD_REFRESH);
		}
		else if (Utils.nullify(request.getParameter("addPolicy")) != null)
		{
			addPolicy(request, policyForm);
			svcObj.setModified(true);

			return mapping.findForward(FORWARD_REFRESH);
		}
        else if (request.getParameter("submit_update") != null)
        {
            try
            {
            	// Collects every message from a successful save; it is stored as "statusmessages",
            	// while the failure paths store a single "statusmessage".
            	ArrayList<StatusMessage> msgs = new ArrayList<StatusMessage>();

            	// make sure that any stale bindings are removed from the WebServicePolicyConfiguration
            	// before saving changes back
            	fixupWebServicePolicyConfig(request, policyForm.getCurrentConfig(), policyForm, svcObj);
            	
            	// For non-SOAP services in OWSM mode, the service-scope binding decides the path.
            	// With one or more policies the configuration is saved. With none, or no binding
            	// at all, the WS policy is cleared from the definition and the service is updated
            	// directly.
            	if (svcObj.isNonSoapService()) {
                    if (policyForm.getPolicyBindingMode().equals("owsm-policy-bindings")) {
                        WebServicePolicyConfiguration policy = policyForm.getCurrentConfig();
                        ServiceEndpointPolicyScope scope = ServiceEndpointPolicyScope.getInstance();
                        PolicyBinding pb = policy.getServicePolicyBindings().get(scope);
                        if (pb != null && pb.getPolicies().size() != 0) {
                          ServiceHelper.setWebServicePolicy(request,
                                                            svcObj.getServiceRef(),
                                                            policyForm.getCurrentConfig());
                        } else {
                            svcObj.resetWsPolicy();
                            ServiceHelper.updateService(svcObj.getServiceRef(), svcObj.getServiceDefinition(), request);
                        }

                    } else {
            		ServiceHelper.setWebServicePolicy(request,
            				svcObj.getServiceRef(),
            				policyForm.getCurrentConfig());
                    }
            	}
            	
            	else {
                    ServiceHelper.setWebServicePolicy(request,
            				svcObj.getServiceRef(),
            				policyForm.getCurrentConfig());
            	}
            		
                // Added before updateService runs, so any warning it appends appears after the
                // success line.
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Success,
                		ServiceText.SERVICE_UPDATE_SUCCESS.get(request.getLocale(),
                		new Object[]{svcObj.getServiceName()}));
                msgs.add(status);
                
                // If WS Security is now 'empty', remove from Service Definition
                updateService(request, svcObj, msgs, policyForm.getPolicyBindingMode());

                // Only reached when every save step succeeded; an exception skips to the catch
                // blocks, and no success list is set.
                request.setAttribute("statusmessages", msgs);
                // Drops the session copy of WSDL policies so the next page render does not show
                // policies from before the save.
                request.getSession().removeAttribute("cached_wsdl_policies");

            }
            catch (ValidationException validationException)
            {
                StatusMessage status;
                 
                // Compares exact classes, so only a plain NotFoundException gets the "resource not
                // found" text; any subclass falls to the invalid-data message.
                if (validationException.getClass().equals(NotFoundException.class))
                {
                    // The service name is HTML-encoded before it is put into the message.
                    status = new StatusMessage(StatusMessage.StatusCode.Error,
                        Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request,
                        Utils.encodeHTML(svcObj.getServiceName())));
                }
                else 
                {
                    status = new StatusMessage(StatusMessage.StatusCode.Error,
                        ServiceText.ERROR_INVALID_DATA.get(request.getLocale(), new Object[] { validationException.getMessage() }));
                }
                                            
                request.setAttribute("statusmessage", status);
                
            }
            catch (Exception ee)
            {
                // Logs the full exception and shows only its message text to the user.
                Utils.logConsoleException( ee.getMessage(), ee);
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error,
                                                         ServiceText.ERROR_UNEXPECTED.get(request.getLocale(), new Object[] { ee.getMessage() }));
                                            
                request.setAttribute("statusmessage", status);
 
            }
        }
        
        else if (request.getParameter("submit_add_compatible_owsm_policies") != null)
        {
            // Changes only the form's configuration and session data; the service is not saved
            // here.
            addCompatiblePolicies(request, policyForm, svcObj);
            svcObj.setModified(true);
        }
        // Reached after a save (successful or caught), after adding compatible policies, or when
        // no known parameter was sent.
        return mapping.findForward(FORWARD_REFRESH);
    }
	
	/**
	 * Reloads the service by full name as a proxy or business service, then stores both a new
	 * object and a freshly initialized form in the session. Reassigning svcObj only changes this
	 * local variable; the caller's reference still points to the old object.
	 */
	private void reset(HttpServletRequest request, ServiceObject svcObj)
	throws Exception
	{
		HttpSession session = request.getSession();
		
		// re-load Service data
		String name = svcObj.getServiceRef().getFullName();
		svcObj = svcObj.isProxy() ?
			ServiceObjectFactory.loadProxy(name, request) : ServiceObjectFactory.loadBusinessSvc(name, request);

		// save this 'reloaded' ServiceObject 'session' object 
		session.setAttribute("object", svcObj);
				
		EditServicePoliciesTabForm policyForm = new EditServicePoliciesTabForm();
		// initialize the policy form object with this new ServiceObject
		policyForm.initializeForm(request, svcObj);
		
		// save the new EditServicePoliciesTabForm object in the session
        request.getSession().setAttribute("actionform", policyForm);
        // Runs after the new form is built and stored, because the delegate map is built from the
        // reloaded object and that form.
        ServiceHelper.buildPolicyDelegateMap(request, svcObj, policyForm);	
        
	}
	
  /**
   * Runs after a successful save. It reloads the stored service and applies follow-up changes: for
   * business services it may reset WS-Security or unset the WSS service account, and for proxies
   * it sets the proxy as active intermediary. It then replaces the session object and form.
   */
  private void updateService(HttpServletRequest request, ServiceObject svcObj, ArrayList<StatusMessage> msgs, String pbm) throws Exception
  {
    
    HttpSession session = request.getSession();
    
    // re-load Service data
    String name = svcObj.getServiceRef().getFullName();
    svcObj = svcObj.isProxy() ?
        ServiceObjectFactory.loadProxy(name, request) : ServiceObjectFactory.loadBusinessSvc(name,
                                                                                             request);
    // Set only when the business-service definition was changed, so an update with no changes is
    // not written.
    boolean needToUpdate = false;
    if (!svcObj.isProxy())
    {
        /*  Reset WS Security if either:
         *  - Service does not have a WS Security policy or
         *  - Service does not have identity assertions
         */
        if (!svcObj.hasWebServiceSecurityPolicy(request) || !svcObj.hasIdentityAssertions(request))
        {
             // Example: a service that has a WS-Security policy but no identity assertions fails
             // the second check, so its WS-Security settings are reset and a warning is added to
             // msgs.
             svcObj.resetWsSecurity();
             needToUpdate = true;
                
        } 
        else 
        {
            // Reached only when the service has both a WS-Security policy and identity assertions;
            // in OWSM mode the WSS service account is still removed.
            if (pbm.equals("owsm-policy-bindings"))
            {
                svcObj.unsetWssServiceAccount();
                needToUpdate = true;
            }
        }
        
        if (needToUpdate)
        {
            // The warning depends on msgs being non-null; the update itself does not.
            ServiceHelper.updateBusinessSvc(name, svcObj.getServiceDefinition(), request);
            if (msgs != null)
            {
                StatusMessage status =
                    new StatusMessage(StatusMessage.StatusCode.Warning, ServiceText.INFO_WSS_CONFIG_RESET2.get(request));
                msgs.add(status);
            }
        }
        // Checked whether or not the definition was updated above.
        if (svcObj.getDetachFromRegistry()) ServiceHelper.detachBusinessServiceFromRegistry(name, request);
    } 
    else 
    {
        // Called before updateProxy, so the definition passed to updateProxy is the one after that
        // call.
        ServiceHelper.setProxyAsActiveIntermediary(request, svcObj);
        ServiceHelper.updateProxy(name, svcObj.getServiceDefinition(), request);
    }

    
    // save this 'reloaded' ServiceObject 'session' object 
    session.setAttribute("object", svcObj);
          
    // A new form built from the reloaded object replaces the posted one, so the page shows the
    // stored settings.
    EditServicePoliciesTabForm policyForm = new EditServicePoliciesTabForm();
    // initialize the policy form object with this new ServiceObject
    policyForm.initializeForm(request, svcObj);
    
    // save the new EditServicePoliciesTabForm object in the session
    request.getSession().setAttribute("actionform", policyForm);
 
  }
	
	/**
	 * Adds one policy named by request parameters to the binding for its scope. By default the
	 * scope is the service endpoint and the type is OWSMPolicyReference.
	 */
	private void addPolicy(HttpServletRequest request, EditServicePoliciesTabForm form)
	{
		// process parameters to determine 'scope', 'operation', etc.
		String scope = request.getParameter("scope_for_add_policy");
		String operation = request.getParameter("operation_for_add_policy");
		String policyId = request.getParameter("policyId");
		String policyType = request.getParameter("type_for_add_policy");
		ServiceHelper.PolicyType pType = ServiceHelper.PolicyType.OWSMPolicyReference;
		
		PolicyBinding policyBinding = null;
		PolicyScope policyScope = ServiceEndpointPolicyScope.getInstance();
        // In OWSM mode the scope is always the service endpoint; the scope, operation and type
        // parameters are ignored.
        if (form.getPolicyBindingMode().equals("owsm-policy-bindings")) {
		    policyScope = ServiceEndpointPolicyScope.getInstance();
			policyBinding = form.getBinding(policyScope);
        } else if  (form.getPolicyBindingMode().equals("service-policy-bindings")) {
			// valueOf throws IllegalArgumentException for a name the enum lacks and
			// NullPointerException for a missing parameter.
			pType = ServiceHelper.PolicyType.valueOf(policyType);
			
			ServiceHelper.Scope enumScope = ServiceHelper.Scope.valueOf(scope);
			// Example: scope "Request" with operation "getQuote" gives an OperationPolicyScope for
			// getQuote with Direction.Inbound; "Operation" gives Both and "Response" gives
			// Outbound.
			switch (enumScope)
			{
				case Service:
			    policyScope = ServiceEndpointPolicyScope.getInstance();
					policyBinding = form.getBinding(policyScope);
					break;
				case Operation:
					policyScope = new OperationPolicyScope(operation, OperationPolicyScope.Direction.Both);
					policyBinding = form.getBinding(policyScope);
					break;
				case Request:
					policyScope =
						new OperationPolicyScope(operation, OperationPolicyScope.Direction.Inbound);
					policyBinding = form.getBinding(policyScope);
					break;
				case Response:
					policyScope =
						new OperationPolicyScope(operation, OperationPolicyScope.Direction.Outbound);
					policyBinding = form.getBinding(policyScope);
					break;
				default:
	                break;
			}
        }
		// With no binding for the scope yet, one is created, registered, then fetched again
		// through the form so the later edits act on the instance the form returns. In
		// WSDL-attachment mode this always happens, at service scope.
		if (policyBinding == null)
		{
			PolicyBinding b = form.getCurrentConfig().createBinding();
			form.getCurrentConfig().addPolicyBinding(policyScope, b);
			policyBinding = form.getBinding(policyScope);
		}
		
		// add the selected policy to the binding
		addSelectedPolicy(request, policyBinding, policyId, pType);
		
		// put this policy in the config object and back into the form
		updatePolicyConfig(policyBinding, form, policyScope);

		// clear the reference to the Predefined Policies tab, if present
		request.getSession().removeAttribute("enablePredefinedPoliciesTab");
	}
	
	/**
	 * Adds by binding kind. A PolicyReferences binding stores refs or predefined policy names, and
	 * an OWSMPolicyReferences binding adds the id and a matching PolicyObject to the session
	 * collection. A binding of any other type is left unchanged.
	 */
	private void addSelectedPolicy(HttpServletRequest request, PolicyBinding binding, String policyId, 
			ServiceHelper.PolicyType pType)
	{
		// process parameters to determine if a "policy ref" or "predefined policy"
        if (binding instanceof PolicyReferences) {
    		PolicyReferences policyReferences = (PolicyReferences) binding;
    		if (pType == ServiceHelper.PolicyType.PolicyReference)
    		{
    			// We must convert the policy id into a Ref object
    			Ref parentRef = Refs.makeParentRef(policyId);
    			// The policy id is split into a parent ref and a local name, and these are
    			// combined into a security policy Ref.
    			Ref policyRef = Refs.makeSecurityPolicyRef(parentRef, Ref.getLocalNamePart(policyId));
    			
    			// add the policy ref to the list of 'selected' policies
    			HashSet<Ref> policies = new HashSet<Ref>(policyReferences.getPolicyReferences());
    			// Copying into a HashSet means adding a ref that is already selected leaves the
    			// set the same size.
    			policies.add(policyRef);
    			policyReferences.setPolicyReferences(policies);
    		}
    		else 
    		{
    			// Any type other than PolicyReference, including OWSMPolicyReference, is stored
    			// here as a predefined policy name.
    			HashSet<String> policies = new HashSet<String>(policyReferences.getPredefinedPolicies());
    			policies.add(policyId);
    			policyReferences.setPredefinedPolicies(policies);
    		}
	    } else if (binding instanceof OWSMPolicyReferences) {
	        OWSMPolicyReferences owsmPolicyPrefs = (OWSMPolicyReferences) binding;
            owsmPolicyPrefs.addPolicy(policyId);
            
            // need to add to the OWSM policy session collection
            HttpSession session = request.getSession();
            // Requires the collection to be in the session already; if the attribute is missing,
            // list is null.
            Collection<PolicyObject> list = (Collection<PolicyObject>)session.getAttribute("owsm_policy_object_collection");
            PolicyObject po = ServiceHelper.getPolicyObject(request, policyId);
            list.add(po);
	    }
	}
	
	/**
	 * Unlike addPolicy, the scope always comes from the policyScope parameter, whatever the
	 * binding mode, and the type always comes from the policyType parameter.
	 */
	private void removePolicy(HttpServletRequest request, EditServicePoliciesTabForm form)
	{
		// process parameters to determine 'policyId' and 'scope'
		String policyId = Utils.nullify(request.getParameter("policyToDelete"));
		String policyType = Utils.nullify(request.getParameter("policyType"));
		String scope = Utils.nullify(request.getParameter("policyScope"));
		String operation = Utils.nullify(request.getParameter("operationName"));
		ServiceHelper.PolicyType pType = ServiceHelper.PolicyType.valueOf(policyType);
		
		PolicyScope policyScope = null;
		PolicyBinding policyBinding = null;
		ServiceHelper.Scope enumScope = ServiceHelper.Scope.valueOf(scope);
		// Same scope mapping as addPolicy: Service maps to the endpoint scope, and Operation,
		// Request and Response map to an operation scope with Both, Inbound and Outbound.
		switch (enumScope)
		{
			case Service:
		    policyScope = ServiceEndpointPolicyScope.getInstance();
			policyBinding = form.getBinding(policyScope);
				break;
			case Operation:
				policyScope = new OperationPolicyScope(operation, OperationPolicyScope.Direction.Both);
				policyBinding = form.getBinding(policyScope);
				break;
			case Request:
				policyScope =
					new OperationPolicyScope(operation, OperationPolicyScope.Direction.Inbound);
				policyBinding = form.getBinding(policyScope);
				break;
			case Response:
				policyScope =
					new OperationPolicyScope(operation, OperationPolicyScope.Direction.Outbound);
				policyBinding = form.getBinding(policyScope);
				break;
			default:
                break;
		}
		
		// remove this policy from the selected policy list
		removeSelectedPolicy(request, policyBinding, policyId, pType);
		
		// update the policy config object
		updatePolicyConfig(policyBinding, form, policyScope);
	}

	/**
	 * Removes by policy type. A PolicyReference id is turned back into the same Ref built when it
	 * was added, so set equality finds it. Removing an id that is not selected changes nothing.
	 */
	private void removeSelectedPolicy(HttpServletRequest request, PolicyBinding binding, String policyId, ServiceHelper.PolicyType pType)
	{

        if (pType == ServiceHelper.PolicyType.PolicyReference) {
    		// convert policyId to a Ref object
    		Ref parentRef = Refs.makeParentRef(policyId);
    		Ref policyRef = Refs.makeSecurityPolicyRef(parentRef, Ref.getLocalNamePart(policyId));
    		
    		// remove this policy ref from the list of 'selected' policy refs
    		HashSet<Ref> policies = new HashSet<Ref>(binding.getPolicyReferences());
    		policies.remove(policyRef);
    		binding.setPolicyReferences(policies);
        } else if (pType == ServiceHelper.PolicyType.OWSMPolicyReference) {
            // Removes from the set that getPolicies returns and does not call a setter, unlike the
            // other two branches.
            Set<String> policies = binding.getPolicies();
            policies.remove(policyId);
            
            HttpSession session = request.getSession();
            Collection<PolicyObject> list =
                (Collection<PolicyObject>)session.getAttribute("owsm_policy_object_collection");
    		// Removes only the first PolicyObject whose name matches. The break stops the loop
    		// right after the removal, so the loop does not continue over a collection it has just
    		// changed.
    		for(PolicyObject po : list)
    		{
    		    if (po.getName().equals(policyId)) {
    		        list.remove(po);
    		        break;
    		    }
    		}
    		
        } else if (pType == ServiceHelper.PolicyType.PredefinedPolicy) {
    		// Predefined names are copied into a new set, removed, and the set is stored back on
    		// the binding.
    		HashSet<String> policies = new HashSet<String>(binding.getPolicies());
    		policies.remove(policyId);
    		binding.setPolicies(policies);
        }
	}

	/**
	 * Registers the binding under its scope again, so a binding that was just created or edited is
	 * held in the form's current configuration.
	 */
	private void updatePolicyConfig(PolicyBinding policyBinding, EditServicePoliciesTabForm form, PolicyScope policyScope)
	{
		form.getCurrentConfig().addPolicyBinding(policyScope, policyBinding);
	}
	
	/**
	 * In service-policy-bindings mode only, drops operation-scope bindings whose operation is no
	 * longer offered for WS policy. Example: the operations are {a, b}, and bindings exist for the
	 * service scope, for a Inbound and for c Both; the binding for c is removed and the others
	 * remain.
	 */
	private void fixupWebServicePolicyConfig(HttpServletRequest request,
										     WebServicePolicyConfiguration config,
										     EditServicePoliciesTabForm form,
										     ServiceObject svcObj)
	{
		if (form.getPolicyBindingMode().equals("service-policy-bindings")) {
			// Go through the map of current policy bindings and remove any that are
			// no longer a part of the current service definition
			Map<PolicyScope, PolicyBinding> policyMap = config.getServicePolicyBindings();
			if (policyMap != null) {
				Set<String> operations = null;
				Iterator<Map.Entry<PolicyScope, PolicyBinding>> i = policyMap.entrySet().iterator();
				while (i.hasNext()) {
					Map.Entry<PolicyScope, PolicyBinding> e = i.next();
					PolicyScope scope = e.getKey();
					
					if (scope instanceof OperationPolicyScope) {
						// The operation list is read lazily and only once, and only if an
						// operation-scope binding is found. A null array becomes an empty set, so
						// every operation-scope binding is then removed.
						if (operations == null) {
							String[] tmp = svcObj.getOperationsForWsPolicy(request);
							if (tmp != null) {
								operations = new HashSet<String>(Arrays.asList(tmp));
							} else {
								operations = Collections.emptySet();
							}
						}
						
						String opName = ((OperationPolicyScope) scope).getOperation();
						// Removing through the iterator avoids a ConcurrentModificationException
						// while walking the entry set.
						if (!operations.contains(opName))
							i.remove();
					}
				}
			}
		}
	}

	/**
	 * Only for business services; for a proxy nothing changes. It asks the policy browser MBean
	 * for OWSM client policies compatible with this service, adds those not yet on the
	 * service-scope binding, then reports what happened.
	 */
	private void addCompatiblePolicies(HttpServletRequest request,
            EditServicePoliciesTabForm policyForm,
            ServiceObject svcObj)
	{
	
		if (!svcObj.isProxy()) {
            ServiceEndpointPolicyScope scope = ServiceEndpointPolicyScope.getInstance();
            WebServicePolicyConfiguration config = policyForm.getCurrentConfig();
	        PolicyBinding policyBinding = config.getPolicyBinding(scope);
	        if (policyBinding == null)
	            policyBinding = config.createBinding();
	        // Read once before the loop and used only to test which compatible policies are
	        // already present.
	        Set<String> policies = policyBinding.getPolicies();
	
	        String sessionId = JMXHelper.getSessionForCurrentUser();
	        PolicyBrowserMBean pmMbean = JMXHelper.getPolicyBrowserMBean( sessionId, request);
	
	        Collection<PolicyInfo> policyInfoList = null;
	        try {
	            policyInfoList = pmMbean.getCompatibleClientPolicies(WSSProvider.Type.OWSM,
	                                                                 svcObj.getServiceRef(),
	                                                                 null);
	        }
	            catch (PolicyManagementException e) {
	            // On failure the list stays null, so no later message replaces this warning.
	            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning,
	                                                     ServiceText.ERROR_UNEXPECTED.get(request.getLocale(),
	                                                                                      new Object[] { e.getMessage() }));
	            request.setAttribute("statusmessage", status);
	        }
	
	        boolean compatPolicyAlreadyAdded = false;
          int numPoliciesAdded = 0;
	
	        if (policyInfoList != null)
	        {
	            for(PolicyInfo pi : policyInfoList)
	            {
	               if (!ServiceHelper.policyExistsInCollection(policies,
	                                                           pi.getID()))
	                {
	                	// Both this call and the addPolicy line below add the id, and the count
	                	// goes up once for each new policy.
	                	addSelectedPolicy(request, policyBinding, pi.getID(),                                                  ServiceHelper.PolicyType.OWSMPolicyReference);
                    // put this policy in the config object and back into the form
                    updatePolicyConfig(policyBinding, policyForm, scope);
                    policyBinding.addPolicy(pi.getID());
                    ++numPoliciesAdded;
                                                 
	                }
	                else
	                {
	                        compatPolicyAlreadyAdded = true;
	                    }                
	            }
	            
	        }
	        // Registers the binding even when nothing was added, so a binding created above is
	        // added to the configuration.
	        PolicyScope policyScope = ServiceEndpointPolicyScope.getInstance();
      config.addPolicyBinding(policyScope, policyBinding);
      

      // rebuild the OWSM policy delegate map
     ServiceHelper.buildOwsmPolicyDelegateMap(request, svcObj, policyForm);
     
        
	      // Example: three policies returned, all present, gives "all already added"; an empty
	      // list gives "none found"; two added gives the "multiple found" warning; exactly one
	      // added sets no message.
	      if (numPoliciesAdded == 0)
	      {
	      	if (compatPolicyAlreadyAdded)
	          {
	          	StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning,
	                                                     ServiceText.WARNING_ALL_COMPATIBLE_POLICIES_ALREADY_ADDED.get(request));
	                                                     request.setAttribute("statusmessage", status);
	          }
	          else if (policyInfoList != null)
	          {
	          	StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning,
	                                                    ServiceText.WARNING_NO_COMPATIBLE_POLICIES_FOUND.get(request));                                      
	          	request.setAttribute("statusmessage", status);
	          }
	      }
	      else if (numPoliciesAdded > 1)
	      {
	      	StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning,
	                                                 ServiceText.WARNING_MULTIPLE_COMPATIBLE_POLICIES_FOUND.get(request));
	                request.setAttribute("statusmessage", status);
	            }
	    }
	}
}
