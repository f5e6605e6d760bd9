/*
 * Builds the EffectiveWSDL that carries a service's policy texts, sorted into endpoint,
 * per-operation request and per-operation response lists. With WSDL attachments or no
 * configuration, the WSDL variant takes the WSDL's inline policies named by XPointer ids as
 * endpoint policies. Otherwise make walks the configuration's bindings, reads each referenced
 * WS-Policy resource's text from the repository and collects read failures as error messages.
 * getPort and getFromTheOnlyBinding separately pick a WSDL port for a binding.
 */
package com.bea.wli.sb.resources.wsdl;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.wspolicy.WsPolicyRepository;
import com.bea.wli.sb.service.OperationPolicyScope;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyScope;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.WsPolicyIdCollector;
import com.bea.wli.sb.service.WsdlWsPolicyAttachments;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.transports.EndPointConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;

/**
 * Makes the effective WSDL of a service, as far as its policies go: the policies bound by the
 * service's configuration (WS-Policy resources by their text; policies named by id, predefined
 * or of the policy manager, have no text here and are left out), or for WSDL attachments the
 * policies the WSDL holds inline.
 */
public final class EffectiveWSDLDTD
{
    private EffectiveWSDLDTD()
    {
    }

    public static EffectiveWSDL createEffectiveWSDLForService(Ref service, WsdlDefinitions wsdl, BindingType binding,
                                                              EndPointConfiguration endpoint,
                                                              WebServicePolicyConfiguration config) throws WsdlException
    {
        List<String> operations = new ArrayList<String>();
        for (WsdlBinding b : wsdl.getBindings().values())
        {
            for (WsdlBindingOperation op : b.getOperations().values())
            {
                operations.add(op.getName().getLocalPart());
            }
        }
        // This path passes no errors list, which EffectiveWSDL turns into an empty one, so
        // getServiceEffectivePolicy never throws here; the request and response maps stay empty.
        if (config instanceof WsdlWsPolicyAttachments || config == null)
        {
            WsPolicyIdCollector.PolicyIdList inline = WsPolicyIdCollector.getPolicyIds(wsdl, null);
            List<String> endpointPolicies = new ArrayList<String>();
            for (String id : inline.getXPointerPolicyIds())
            {
                endpointPolicies.add(inline.getPolicy(id));
            }
            return new EffectiveWSDL(new ServiceEffectivePolicy(endpointPolicies,
                new LinkedHashMap<String, List<String>>(), new LinkedHashMap<String, List<String>>()), null);
        }
        return make(config, operations);
    }

    public static EffectiveWSDL createEffectiveWSDLForNonWSDLService(Ref service, WebServicePolicyConfiguration config)
    {
        return make(config, new ArrayList<String>());
    }

    private static EffectiveWSDL make(WebServicePolicyConfiguration config, List<String> operations)
    {
        List<String> errors = new ArrayList<String>();
        List<String> endpoint = new ArrayList<String>();
        Map<String, List<String>> requests = new LinkedHashMap<String, List<String>>();
        Map<String, List<String>> responses = new LinkedHashMap<String, List<String>>();
        // A null configuration yields an empty policy with no errors. isInError still reports
        // false, because the policy object exists.
        if (config != null)
        {
            for (Map.Entry<PolicyScope, PolicyBinding> e : config.getServicePolicyBindings().entrySet())
            {
                // Texts are read before the scope is checked, so a failed read is reported even
                // for a scope that is neither endpoint nor operation, whose texts are then
                // dropped.
                List<String> texts = texts(e.getValue(), errors);
                if (e.getKey() instanceof ServiceEndpointPolicyScope)
                {
                    endpoint.addAll(texts);
                }
                else if (e.getKey() instanceof OperationPolicyScope)
                {
                    OperationPolicyScope scope = (OperationPolicyScope) e.getKey();
                    // Inbound goes only to requests, Outbound only to responses, and any other
                    // direction to both maps.
                    if (scope.getDirection() != OperationPolicyScope.Direction.Outbound)
                    {
                        add(requests, scope.getOperation(), texts);
                    }
                    if (scope.getDirection() != OperationPolicyScope.Direction.Inbound)
                    {
                        add(responses, scope.getOperation(), texts);
                    }
                }
            }
        }
        // An unreadable policy leaves its text out but keeps the rest. Its error then makes
        // getServiceEffectivePolicy throw, while isInError stays false.
        return new EffectiveWSDL(new ServiceEffectivePolicy(endpoint, requests, responses), errors);
    }

    private static void add(Map<String, List<String>> map, String operation, List<String> texts)
    {
        // Lists are created on first use and appended to, so two scopes for operation "get" with
        // texts [A] and [B] give "get" -> [A, B]. The map keeps first-seen order, and an empty
        // text list still adds the key.
        List<String> list = map.get(operation);
        if (list == null)
        {
            list = new ArrayList<String>();
            map.put(operation, list);
        }
        list.addAll(texts);
    }

    private static List<String> texts(PolicyBinding binding, List<String> errors)
    {
        List<String> texts = new ArrayList<String>();
        // A scope with no binding contributes no texts and no error.
        if (binding == null)
        {
            return texts;
        }
        for (Ref ref : binding.getPolicyReferences())
        {
            try
            {
                texts.add(WsPolicyRepository.get().getEntry(ref).getWsPolicyEntry().getPolicy());
            }
            catch (Exception e)
            {
                // Each failure is recorded with the policy's full name and the exception message,
                // and the loop goes on to the next reference.
                errors.add("The WS-Policy " + ref.getFullName() + " cannot be read: " + e.getMessage());
            }
        }
        return texts;
    }

    /**
     * The port of the WSDL a service of the binding uses: the port it names, else the first port of
     * the binding it names; null when the WSDL has none.
     */
    public static weblogic.wsee.wsdl.WsdlPort getPort(WsdlDefinitions wsdl, BindingType binding)
    {
        // Only web service bindings name a port or binding; any other type gets null.
        if (!(binding instanceof com.bea.wli.sb.services.bindings.config.WebServiceBindingType))
        {
            return null;
        }
        com.bea.wli.sb.services.bindings.config.WebServiceBindingType ws = (com.bea.wli.sb.services.bindings.config.WebServiceBindingType) binding;
        if (ws.getPort() != null)
        {
            // The lookup result for a named port is returned as is, so a missing port gives null
            // without falling back to the binding search.
            return wsdl.getPorts().get(new javax.xml.namespace.QName(ws.getPort().getNamespace(), ws.getPort().getName()));
        }
        if (ws.getBinding() != null)
        {
            javax.xml.namespace.QName name = new javax.xml.namespace.QName(ws.getBinding().getNamespace(), ws.getBinding().getName());
            // Ports are scanned in the map's iteration order, and the first whose binding QName
            // matches wins.
            for (weblogic.wsee.wsdl.WsdlPort port : wsdl.getPorts().values())
            {
                if (port.getBinding() != null && name.equals(port.getBinding().getName()))
                {
                    return port;
                }
            }
        }
        return null;
    }

    /** The first port of the WSDL's only binding; null when the WSDL has not exactly one binding or no port of it. */
    public static weblogic.wsee.wsdl.WsdlPort getFromTheOnlyBinding(WsdlDefinitions wsdl)
    {
        // Zero or several bindings give null, since no single binding can be chosen.
        if (wsdl.getBindings().size() != 1)
        {
            return null;
        }
        WsdlBinding only = wsdl.getBindings().values().iterator().next();
        for (weblogic.wsee.wsdl.WsdlPort port : wsdl.getPorts().values())
        {
            if (port.getBinding() != null && only.getName().equals(port.getBinding().getName()))
            {
                return port;
            }
        }
        return null;
    }
}
