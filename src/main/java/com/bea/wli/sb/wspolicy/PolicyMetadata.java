package com.bea.wli.sb.wspolicy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The policies that apply at one point of a service (e.g. the request of an operation): the
 * texts of the policies, all of which apply.
 */
public class PolicyMetadata implements Serializable
{
    private static final long serialVersionUID = 1L;

    private static final String WSP = "http://schemas.xmlsoap.org/ws/2004/09/policy";

    private final List<String> _policies;

    /** The policies as the policy manager holds them (its normalized policy), when they are its. */
    private final transient IPolicy _policy;

    /** @param policies the policies' texts (each a wsp:Policy element) */
    public PolicyMetadata(List<String> policies)
    {
        this(policies, null);
    }

    /**
     * @param policies the policies' texts (each a wsp:Policy element)
     * @param policy the same policies as the policy manager's normalized policy
     */
    public PolicyMetadata(List<String> policies, IPolicy policy)
    {
        _policies = Collections.unmodifiableList(new ArrayList<String>(policies));
        _policy = policy;
    }

    public IPolicy getPolicy()
    {
        return _policy;
    }

    public List<String> getPolicies()
    {
        return _policies;
    }

    /** Whether the metadata holds a policy. */
    public static boolean hasPolicy(PolicyMetadata policy)
    {
        return policy != null && !policy._policies.isEmpty();
    }

    /** One policy that all the policies make up: a wsp:Policy whose wsp:All holds them. */
    public String policyToCompactForm()
    {
        StringBuilder sb = new StringBuilder("<wsp:Policy xmlns:wsp=\"").append(WSP).append("\"><wsp:All>");
        for (String p : _policies)
        {
            sb.append(p.replaceFirst("^\\s*<\\?xml[^?]*\\?>", ""));
        }
        return sb.append("</wsp:All></wsp:Policy>").toString();
    }
}
