package com.bea.wli.sb.service;

import com.bea.wli.sb.wspolicy.PolicyMetadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The policies that apply to a service's messages: for the request and the response of each
 * operation, those of the endpoint and those of the operation (of both directions, or of that
 * direction); and what the policies ask of the messages.
 */
public class ServiceEffectivePolicy implements Serializable
{
    private static final long serialVersionUID = 1L;

    private static final String BEA_WSSP = "http://www.bea.com/wls90/security/policy";

    private static final String[] WSSP = {"http://schemas.xmlsoap.org/ws/2005/07/securitypolicy",
                                          "http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702"};

    private final List<String> _endpoint;
    private final Map<String, List<String>> _requests;
    private final Map<String, List<String>> _responses;

    private PolicyMetadata _service;
    private WebServicePolicyConfiguration _config;

    /**
     * @param endpoint the texts of the endpoint's policies
     * @param requests by operation, the texts of the policies of its request (the operation's own)
     * @param responses by operation, the texts of the policies of its response (the operation's own)
     */
    public ServiceEffectivePolicy(List<String> endpoint, Map<String, List<String>> requests,
                                  Map<String, List<String>> responses)
    {
        _endpoint = endpoint;
        _requests = requests;
        _responses = responses;
    }

    /**
     * The policies of a service whose policies the policy manager binds to the whole service.
     *
     * @param service its policies (with the policy manager's normalized policy)
     * @param config the service's policy configuration (how they are bound, with their overrides)
     */
    public ServiceEffectivePolicy(PolicyMetadata service, WebServicePolicyConfiguration config)
    {
        this(service.getPolicies(), new java.util.HashMap<String, List<String>>(),
             new java.util.HashMap<String, List<String>>());
        _service = service;
        _config = config;
    }

    /** The policies of the whole service (those of its endpoint). */
    public PolicyMetadata getServiceEffectivePolicy()
    {
        return _service != null ? _service : new PolicyMetadata(_endpoint);
    }

    /** The service's policy configuration; null when the policies were not bound by one. */
    public WebServicePolicyConfiguration getPolicyConfiguration()
    {
        return _config;
    }

    public PolicyMetadata getRequestEffectivePolicy(String operation)
    {
        return effective(_requests.get(operation));
    }

    public PolicyMetadata getResponseEffectivePolicy(String operation)
    {
        return effective(_responses.get(operation));
    }

    private PolicyMetadata effective(List<String> own)
    {
        List<String> all = new ArrayList<String>(_endpoint);
        if (own != null)
        {
            all.addAll(own);
        }
        return new PolicyMetadata(all);
    }

    /** Whether a policy asks for an identity token (WS-SecurityPolicy's supporting tokens or the server's identity assertions). */
    public boolean hasIdentityAssertions()
    {
        return contains("SupportingTokens") || contains("IdentityAssertion") || contains("Identity>")
               || contains(":Identity ");
    }

    /** Whether a policy holds assertions of the application server's own security policy language. */
    public boolean hasBeaWsspAssertions()
    {
        return contains(BEA_WSSP);
    }

    /** Whether a policy holds security assertions (of WS-SecurityPolicy or of the server's own language). */
    public boolean hasSecurityPolicy()
    {
        for (String ns : WSSP)
        {
            if (contains(ns))
            {
                return true;
            }
        }
        return hasBeaWsspAssertions();
    }

    /** Whether a policy asks for reliable messaging (WS-ReliableMessaging's RMAssertion). */
    public boolean hasRMPolicy()
    {
        return contains("RMAssertion");
    }

    /** Whether a policy asks for MTOM (WS-MTOMPolicy's OptimizedMimeSerialization). */
    public boolean hasMTOMPolicy()
    {
        return contains("OptimizedMimeSerialization");
    }

    private boolean contains(String text)
    {
        List<List<String>> lists = new ArrayList<List<String>>();
        lists.add(_endpoint);
        lists.addAll(_requests.values());
        lists.addAll(_responses.values());
        for (List<String> policies : lists)
        {
            for (String p : policies)
            {
                if (p.contains(text))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
