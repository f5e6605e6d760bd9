/*
 * Holds the web-service policy bindings shown on a service's policies tab. The form keeps one
 * WebServicePolicyConfiguration per binding mode, three in all, plus a mode string through which
 * getCurrentConfig picks the slot that every reference getter reads. initializeForm settles the
 * mode from the stored value or, failing that, from the service's transport and binding type. For
 * the service-policy or OWSM mode it then loads the stored configuration into that mode's slot,
 * and the other slots get empty configurations. The reference getters split the current slot's
 * bindings into one for the whole service and three maps of operation bindings split by direction.
 */
package com.bea.alsb.console.services.forms;

import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.service.OperationPolicyScope;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyScope;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

public class EditServicePoliciesTabForm extends ActionForm {
    /**
     * Mode used by getCurrentConfig until initializeForm or a setter changes it.
     */
    private String policyBindingMode = "wsdl-policy-attachments";

    private WebServicePolicyConfiguration wlsWsdl;
    private WebServicePolicyConfiguration wlsCustom;
    private WebServicePolicyConfiguration owsm;

    public EditServicePoliciesTabForm() {
        // start with empty configurations for every binding mode
        initializeWLSWsdl();
        initializeWLSCustom();
        initializeOWSM();
    }

    /**
     * usePolicyBindings and policyBindingMode are two property names for the same field.
     */
    public String getUsePolicyBindings() {
        return policyBindingMode;
    }

    public void setUsePolicyBindings(String policyBindings) {
        policyBindingMode  = policyBindings;
    }

    public String getPolicyBindingMode() {
        return policyBindingMode;
    }


    public void setPolicyBindingMode(String policyBindingMode) {
        this.policyBindingMode = policyBindingMode;
    }

    /**
     * Service-level binding, looked up in the current mode's configuration under the endpoint
     * scope.
     */
    public PolicyBinding getServicePolicyReferences() {
        return getCurrentConfig().getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
    }

    /**
     * Keeps only operation scopes with Direction.Both, keyed by operation name; Inbound scopes
     * appear in the request map and Outbound ones in the response map. If two kept scopes share an
     * operation name, the one iterated last wins.
     */
    public Map<String, PolicyBinding> getOperationPolicyReferencesMap() {
        Map<PolicyScope, PolicyBinding> policyBindingMap = getCurrentConfig().getServicePolicyBindings();

        Set<Map.Entry<PolicyScope, PolicyBinding>> entries = policyBindingMap.entrySet();

        Map<String, PolicyBinding> map = new HashMap<String, PolicyBinding>();

        for (Map.Entry<PolicyScope, PolicyBinding> entry : entries) {
            if (entry.getKey() instanceof OperationPolicyScope) {
                OperationPolicyScope scope = (OperationPolicyScope)entry.getKey();

                if (scope.getDirection() == OperationPolicyScope.Direction.Both) {
                    map.put(scope.getOperation(),entry.getValue());
                }
            }
        }

        return Collections.unmodifiableMap(map);
    }

    /**
     * Looks up any scope, service or operation, directly in the current configuration's binding
     * map.
     */
    public PolicyBinding getBinding(PolicyScope scope) {
        Map<PolicyScope, PolicyBinding> policyBindingMap = getCurrentConfig().getServicePolicyBindings();
       return policyBindingMap.get(scope);
    }

    /**
     * Same filtering as the operation map, but for Direction.Inbound scopes.
     */
    public Map<String, PolicyBinding> getRequestPolicyReferencesMap() {
        Map<PolicyScope, PolicyBinding> policyBindingMap = getCurrentConfig().getServicePolicyBindings();

        Set<Map.Entry<PolicyScope, PolicyBinding>> entries = policyBindingMap.entrySet();

        Map<String, PolicyBinding> map = new HashMap<String, PolicyBinding>();

        for (Map.Entry<PolicyScope, PolicyBinding> entry : entries) {
            if (entry.getKey() instanceof OperationPolicyScope) {
                OperationPolicyScope scope = (OperationPolicyScope)entry.getKey();

                if (scope.getDirection() == OperationPolicyScope.Direction.Inbound) {
                    map.put(scope.getOperation(),entry.getValue());
                }
            }
        }

        return Collections.unmodifiableMap(map);
    }

    /**
     * Same filtering, for Direction.Outbound scopes.
     */
    public Map<String, PolicyBinding> getResponsePolicyReferencesMap() {
        Map<PolicyScope, PolicyBinding> policyBindingMap = getCurrentConfig().getServicePolicyBindings();

        Set<Map.Entry<PolicyScope, PolicyBinding>> entries = policyBindingMap.entrySet();

        Map<String, PolicyBinding> map = new HashMap<String, PolicyBinding>();

        for (Map.Entry<PolicyScope, PolicyBinding> entry : entries) {
            if (entry.getKey() instanceof OperationPolicyScope) {
                OperationPolicyScope scope = (OperationPolicyScope)entry.getKey();

                if (scope.getDirection() == OperationPolicyScope.Direction.Outbound) {
                    map.put(scope.getOperation(), entry.getValue());
                }
            }
        }

        return Collections.unmodifiableMap(map);
    }

    public void initializeForm(HttpServletRequest request, ServiceObject svcObj) throws Exception {
        boolean supportsNonSOAPHttpWsmPolicies = false;
        // Binding types are compared as raw int codes; code 4 is treated as abstract SOAP and 1 as
        // SOAP, as the names below say.
        int bindingType = svcObj.getBinding().getType().intValue();
        boolean isAbstractSoapType = (bindingType == 4);
        boolean isSoapType = (bindingType == 1);
        
        String transId = svcObj.getTransport().getProviderId();

        if ("http".equals(transId)) {
            // binding types that allow OWSM policies over plain HTTP
            switch (bindingType) {
                // Cases 2 and 3 fall through to 5, so any of the three codes sets the flag; other
                // codes and other transports leave it false.
                case 2:
                case 3:
                case 5:
                    supportsNonSOAPHttpWsmPolicies = true;
            }
        }
        // A stored mode always wins; only when none is stored do the fallbacks apply, in order.
        // With no stored mode, an "http" transport and binding code 3, the mode becomes
        // "owsm-policy-bindings"; with a non-http transport and code 4 it becomes
        // "service-policy-bindings". If no fallback matches, the mode stays null and the
        // configurations are left as they were.
        policyBindingMode = ServiceHelper.getWebServicePolicyBindingMode(request, svcObj.getServiceRef());
        if (policyBindingMode == null && supportsNonSOAPHttpWsmPolicies) {
            policyBindingMode = "owsm-policy-bindings";
        } else if (policyBindingMode == null && isAbstractSoapType) {
            policyBindingMode = "service-policy-bindings";
        } else if (policyBindingMode == null && isSoapType){
            policyBindingMode = "wsdl-policy-attachments";
        }

        if (policyBindingMode != null) {
            if(policyBindingMode.equalsIgnoreCase("service-policy-bindings")){
                // The stored configuration for this service fills the custom slot, with an empty
                // one used when none is stored; the other two slots are reset to empty.
                wlsCustom = ServiceHelper.getWebServicePolicyConfiguration(request, svcObj.getServiceRef());
                if (wlsCustom == null )
                    initializeWLSCustom();
                initializeWLSWsdl();
                initializeOWSM();
            } else if (policyBindingMode.equalsIgnoreCase("owsm-policy-bindings")) {
                    owsm = ServiceHelper.getWebServicePolicyConfiguration(request, svcObj.getServiceRef());
                // An empty OWSM configuration is created when no stored configuration exists.
                if (owsm == null) {
                    initializeOWSM();
                }
                initializeWLSCustom();
                initializeWLSWsdl();
            } else {
                // The WSDL-attachment mode, and any unrecognised mode string, reads no stored
                // configuration and resets all three slots to empty.
                initializeWLSWsdl();
                initializeWLSCustom();
                initializeOWSM();
            }
        }
    }

    /**
     * Each initializer asks ServicePolicyConfigManager for the converter of one binding mode and
     * stores its empty configuration in that mode's slot.
     */
    private void initializeWLSCustom() {
          ServicePolicyConfigManager.Converter converter = ServicePolicyConfigManager.getConverter(
                  PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS);
          wlsCustom = converter.createEmptyConfig();
    }

    private void initializeWLSWsdl() {
          ServicePolicyConfigManager.Converter converter = ServicePolicyConfigManager.getConverter(
                  PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS);
          wlsWsdl = converter.createEmptyConfig();
    }

    private void initializeOWSM() {
          ServicePolicyConfigManager.Converter converter = ServicePolicyConfigManager.getConverter(
                    PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS);
           owsm = converter.createEmptyConfig();
    }

    /**
     * Modes are matched case-sensitively here; any other string returns null.
     */
    public WebServicePolicyConfiguration getCurrentConfig() {
        if (policyBindingMode.equals("wsdl-policy-attachments")) {
            return wlsWsdl;
        } else if (policyBindingMode.equals("service-policy-bindings")) {
            return wlsCustom;
        } else if (policyBindingMode.equals("owsm-policy-bindings")) {
            return owsm;
        }
        return null;
    }

    /**
     * Return their slots directly, whatever the current mode is.
     */
    public WebServicePolicyConfiguration getWlsCustomConfig() {
        return wlsCustom;
    }

    public WebServicePolicyConfiguration getOwsmConfig() {
        return owsm;
    }
}
