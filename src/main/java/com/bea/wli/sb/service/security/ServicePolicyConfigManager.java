package com.bea.wli.sb.service.security;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.wspolicy.WsPolicyTypeDef;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyBinding;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyReferences;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.OperationPolicyScope;
import com.bea.wli.sb.service.PolicyBindingProperty;
import com.bea.wli.sb.service.PolicyScope;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.ServicePolicyBinding;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.WsdlWsPolicyAttachments;
import com.bea.wli.sb.services.CustomPolicyReferencesType;
import com.bea.wli.sb.services.PoliciesType;
import com.bea.wli.sb.services.PolicyOverrideType;
import com.bea.wli.sb.services.PolicyReferencesType;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.WSPolicyType;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes the web-service policy configuration of a service definition (the wsPolicy
 * element of its core entry), one converter per binding mode. The definition keeps the policies
 * bound to the service endpoint by id, with the values given to their properties, or the
 * application server's predefined policies and WS-Policy resources bound per scope; a definition
 * whose wsPolicy binds policy-manager policies is in the policy-manager mode, one with other
 * policies in the custom-binding mode, any other in the WSDL-attachment mode.
 */
public final class ServicePolicyConfigManager
{
    private ServicePolicyConfigManager()
    {
    }

    /** Converts between a service definition and the policy configuration of one binding mode. */
    public static final class Converter
    {
        private final PolicyBindingMode _mode;

        private Converter(PolicyBindingMode mode)
        {
            _mode = mode;
        }

        public PolicyBindingMode getMode()
        {
            return _mode;
        }

        /** An empty configuration of the mode, with an empty endpoint binding. */
        public WebServicePolicyConfiguration createEmptyConfig()
        {
            WebServicePolicyConfiguration config;
            switch (_mode)
            {
            case WSM_CUSTOM_POLICY_BINDINGS:
                config = new OWSMPolicyBinding();
                break;
            case WLS_CUSTOM_POLICY_BINDINGS:
                config = new ServicePolicyBinding();
                break;
            default:
                config = new WsdlWsPolicyAttachments();
            }
            config.addPolicyBinding(ServiceEndpointPolicyScope.getInstance(), config.createBinding());
            return config;
        }

        /** The configuration the definition holds, read in this converter's mode. */
        public WebServicePolicyConfiguration convert(ServiceDefinition definition)
        {
            if (definition.getCoreEntry() == null || !definition.getCoreEntry().isSetWsPolicy())
            {
                return null; // nothing stored yet: the editors then pick the mode
            }
            WebServicePolicyConfiguration config = createEmptyConfig();
            if (_mode == PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS)
            {
                PoliciesType policies = definition.getCoreEntry().getWsPolicy().getPolicies();
                for (CustomPolicyReferencesType c : policies != null ? policies.getCustomPolicyArray()
                                                                     : new CustomPolicyReferencesType[0])
                {
                    PolicyBinding binding = config.createBinding();
                    binding.getPolicies().addAll(java.util.Arrays.asList(c.getPredefinedPolicyArray()));
                    for (String name : c.getPolicyRefArray())
                    {
                        binding.getPolicyReferences().add(Ref.makeRef(WsPolicyTypeDef.TYPE_ID, Ref.getNames(name)));
                    }
                    config.addPolicyBinding(c.isSetOperation()
                                            ? new OperationPolicyScope(c.getOperation(), OperationPolicyScope.Direction.valueOf(c.getDirection()))
                                            : ServiceEndpointPolicyScope.getInstance(), binding);
                }
                return config;
            }
            PolicyReferencesType refs = servicePolicy(definition.getCoreEntry());
            if (refs != null)
            {
                PolicyBinding binding = config.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
                for (String id : refs.getOwsmPolicyRefArray())
                {
                    binding.getPolicies().add(id);
                }
                for (PolicyOverrideType o : refs.getOwsmPolicyOverrideArray())
                {
                    Set<PolicyBindingProperty> props = new LinkedHashSet<PolicyBindingProperty>(binding.getPolicyProperties(o.getPolicy()));
                    props.add(new PolicyBindingProperty(o.getName(), o.getValue()));
                    binding.setPolicyProperties(o.getPolicy(), props);
                }
            }
            return config;
        }

        /** Writes the configuration's endpoint policies into the definition (in place of its own). */
        public void update(ServiceDefinition definition, WebServicePolicyConfiguration config)
        {
            ServiceEntry entry = definition.getCoreEntry();
            WSPolicyType wsPolicy = entry.isSetWsPolicy() ? entry.getWsPolicy() : entry.addNewWsPolicy();
            if (wsPolicy.isSetPolicies())
            {
                wsPolicy.unsetPolicies();
            }
            if (_mode == PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS)
            {
                return; // the WSDL's own attachments: a bare wsPolicy, as getConverter(definition) reads it
            }
            if (_mode == PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS)
            {
                PoliciesType policies = wsPolicy.addNewPolicies();
                for (Map.Entry<PolicyScope, PolicyBinding> e : config.getServicePolicyBindings().entrySet())
                {
                    CustomPolicyReferencesType c = policies.addNewCustomPolicy();
                    if (e.getKey() instanceof OperationPolicyScope)
                    {
                        c.setOperation(((OperationPolicyScope) e.getKey()).getOperation());
                        c.setDirection(((OperationPolicyScope) e.getKey()).getDirection().name());
                    }
                    c.setPredefinedPolicyArray(e.getValue().getPolicies().toArray(new String[0]));
                    for (Ref ref : e.getValue().getPolicyReferences())
                    {
                        c.addPolicyRef(ref.getFullName());
                    }
                }
                if (policies.sizeOfCustomPolicyArray() == 0)
                {
                    policies.addNewCustomPolicy(); // nothing bound, in this mode
                }
                return;
            }
            PolicyBinding binding = config.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
            PolicyReferencesType refs = wsPolicy.addNewPolicies().addNewServicePolicy();
            if (binding != null)
            {
                refs.setOwsmPolicyRefArray(binding.getPolicies().toArray(new String[0]));
                for (Map.Entry<String, Set<PolicyBindingProperty>> e : binding.getPolicyPropertiesForAllIds().entrySet())
                {
                    for (PolicyBindingProperty p : e.getValue())
                    {
                        PolicyOverrideType o = refs.addNewOwsmPolicyOverride();
                        o.setPolicy(e.getKey());
                        o.setName(p.getKey());
                        if (p.getStringValue() != null)
                        {
                            o.setValue(p.getStringValue());
                        }
                    }
                }
            }
        }

        /** Puts an empty configuration of this mode into the definition. */
        public void reset(ServiceDefinition definition)
        {
            update(definition, createEmptyConfig());
        }
    }

    public static Converter getConverter(PolicyBindingMode mode)
    {
        return new Converter(mode);
    }

    /** The converter of the mode the definition's policy configuration is in. */
    public static Converter getConverter(ServiceDefinition definition)
    {
        PolicyReferencesType refs = servicePolicy(definition.getCoreEntry());
        ServiceEntry entry = definition.getCoreEntry();
        return new Converter(refs != null
                             ? PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS
                             : entry != null && entry.isSetWsPolicy() && entry.getWsPolicy().isSetPolicies()
                               && entry.getWsPolicy().getPolicies().sizeOfCustomPolicyArray() > 0
                             ? PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS
                             : PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS);
    }

    /** Brings the policy configuration of a service definition written by an older version into this version's form. */
    public static final class Upgrader
    {
        private final Converter _converter;

        private Upgrader(Converter converter)
        {
            _converter = converter;
        }

        /**
         * Rewrites the definition's policy configuration as its converter reads it.
         * @return whether the definition changed
         */
        public boolean upgrade(ServiceDefinition definition)
        {
            ServiceEntry entry = definition.getCoreEntry();
            if (entry == null || !entry.isSetWsPolicy())
            {
                return false;
            }
            String before = entry.getWsPolicy().xmlText();
            _converter.update(definition, _converter.convert(definition));
            return !before.equals(entry.getWsPolicy().xmlText());
        }
    }

    /** The upgrader of the definition's policy configuration, in the mode it is in. */
    public static Upgrader getUpgrader(ServiceDefinition definition)
    {
        return new Upgrader(getConverter(definition));
    }

    private static PolicyReferencesType servicePolicy(ServiceEntry entry)
    {
        if (entry == null || !entry.isSetWsPolicy() || !entry.getWsPolicy().isSetPolicies()
            || !entry.getWsPolicy().getPolicies().isSetServicePolicy())
        {
            return null;
        }
        return entry.getWsPolicy().getPolicies().getServicePolicy();
    }
}
