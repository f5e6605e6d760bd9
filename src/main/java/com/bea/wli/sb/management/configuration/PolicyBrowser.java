/*
 * Answers policy queries for two kinds of web-service security provider. Each call checks the
 * provider type: the OWSM type goes to the policy manager singleton, after a check that this mode
 * is supported, and every other type is served from the WS-Policy resources of the bean's
 * configuration view. Those resources are read in ref order and wrapped as ResourcePolicy objects,
 * which take their category and security-policy version from namespace URIs found in the policy
 * text. filter then applies the caller's filter and an optional id pattern.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.alsb.security.owsm.sdkadapter.OWSMPolicyManager;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.resources.wspolicy.WsPolicyTypeDef;
import com.bea.wli.sb.security.wss.PolicyFilter;
import com.bea.wli.sb.security.wss.PolicyManagementException;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.security.wss.provider.WSSProviderFactory;
import com.bea.wli.sb.service.PolicyScope;
import com.bea.wli.sb.wspolicy.IPolicyAssertion;
import com.bea.wli.sb.wspolicy.PolicyInfo;
import com.bea.wli.sb.wspolicy.PolicyPropertySet;
import com.bea.wli.sb.wspolicy.PolicyVersion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;

/**
 * The bean of {@link PolicyBrowserMBean}: for the application server's web-service security, the
 * WS-Policy resources of the bean's session (the core configuration for the core bean); for the
 * web-service policy manager, the policies its adapter finds.
 */
public class PolicyBrowser extends ConfigurationSupport implements PolicyBrowserMBean
{
    public PolicyBrowser(String session)
    {
        super("PolicyBrowserMBean", TYPE, session);
    }

    public Collection<PolicyInfo> getPolicies(WSSProvider.Type provider, PolicyFilter filter)
        throws PolicyManagementException
    {
        if (provider == WSSProvider.Type.OWSM)
        {
            return owsm().getPolicies(filter);
        }
        // A null filter keeps every resource policy.
        return filter(resourcePolicies(), filter, null);
    }

    public Collection<PolicyInfo> getPoliciesByIdPattern(WSSProvider.Type provider, PolicyFilter filter, String idPattern)
        throws PolicyManagementException
    {
        if (provider == WSSProvider.Type.OWSM)
        {
            return owsm().getPoliciesByIdPattern(getConfigService(), filter, idPattern);
        }
        // The whole id must match: the pattern "a*b" keeps "ab" and "axyb" but not "abc".
        return filter(resourcePolicies(), filter, idPattern);
    }

    public PolicyInfo getPolicyByID(WSSProvider.Type provider, String id) throws PolicyManagementException
    {
        if (provider == WSSProvider.Type.OWSM)
        {
            // The manager answers null for an unknown id, and that becomes an exception, so
            // callers never get null.
            PolicyInfo info = owsm().getPolicyByID(id);
            if (info == null)
            {
                throw new PolicyManagementException("The web-service policy manager has no policy " + id
                                                    + " that services of the bus can have");
            }
            return info;
        }
        // Resource policy ids are full ref names, so the id must be the full name, not the local
        // name; the first equal one is returned.
        for (PolicyInfo p : resourcePolicies())
        {
            if (p.getID().equals(id))
            {
                return p;
            }
        }
        throw new PolicyManagementException("No WS-Policy of the id " + id + " exists");
    }

    public PolicyPropertySet getPolicyProperties(WSSProvider.Type provider, PolicyInfo policy)
        throws PolicyManagementException
    {
        if (provider == WSSProvider.Type.OWSM)
        {
            return owsm().getPolicyProperties(policy);
        }
        // the WS-Policies of the server's own security have no configurable properties
        return null;
    }

    public Collection<PolicyInfo> getClientPolicies(WSSProvider.Type provider, Ref service, PolicyFilter filter)
        throws PolicyManagementException
    {
        if (provider == WSSProvider.Type.OWSM)
        {
            return owsm().getClientPolicies(service, filter);
        }
        // For resource policies the service ref plays no part: each client-side query returns all
        // resource policies the filter keeps.
        return filter(resourcePolicies(), filter, null);
    }

    public Collection<PolicyInfo> getCompatibleClientPolicies(WSSProvider.Type provider, Ref service, PolicyFilter filter)
        throws PolicyManagementException
    {
        if (provider == WSSProvider.Type.OWSM)
        {
            return owsm().getCompatibleClientPolicies(service, filter);
        }
        return filter(resourcePolicies(), filter, null);
    }

    public boolean isWSSProviderSupported(WSSProvider.Type provider)
    {
        return WSSProviderFactory.isModeSupported(provider);
    }

    public Collection<PolicyInfo> getCompatibleClientPolicies(WSSProvider.Type provider, Definition wsdl, Binding binding,
                                                              PolicyScope scope) throws PolicyManagementException
    {
        if (provider == WSSProvider.Type.OWSM)
        {
            return owsm().getCompatibleClientPolicies(wsdl, binding, null);
        }
        // This variant takes no filter, so every WS-Policy resource is returned.
        return resourcePolicies();
    }

    private static OWSMPolicyManager owsm() throws PolicyManagementException
    {
        // Checking the mode first turns an absent manager into a PolicyManagementException before
        // its singleton is touched.
        if (!WSSProviderFactory.isModeSupported(WSSProvider.Type.OWSM))
        {
            throw new PolicyManagementException("The web-service policy manager is not installed");
        }
        return OWSMPolicyManager.getInstance();
    }

    private static Collection<PolicyInfo> filter(Collection<PolicyInfo> all, PolicyFilter filter, String idPattern)
    {
        // Pattern.quote wraps the text in \Q...\E so that its characters match literally; each "*"
        // closes the quote, adds .* and reopens it, so "a*b" becomes \Qa\E.*\Qb\E.
        Pattern p = idPattern == null ? null
            : Pattern.compile(Pattern.quote(idPattern).replace("*", "\\E.*\\Q"));
        List<PolicyInfo> list = new ArrayList<PolicyInfo>();
        for (PolicyInfo info : all)
        {
            // Both tests must pass, a null filter or null pattern accepts everything, and the
            // input order is kept.
            if ((filter == null || filter.accept(info)) && (p == null || p.matcher(info.getID()).matches()))
            {
                list.add(info);
            }
        }
        return list;
    }

    /** The WS-Policy resources of the configuration the bean sees, by their full names. */
    private Collection<PolicyInfo> resourcePolicies() throws PolicyManagementException
    {
        List<PolicyInfo> list = new ArrayList<PolicyInfo>();
        try
        {
            // Copying the refs into a TreeSet sorts them by their natural order, so results come
            // out in the same order whatever order getRefs gives.
            for (Ref ref : new TreeSet<Ref>(context().getRefs(WsPolicyTypeDef.TYPE_ID)))
            {
                WsPolicyEntryDocument doc = (WsPolicyEntryDocument) context().getResourceData(ref, false);
                list.add(new ResourcePolicy(ref, doc.getWsPolicyEntry()));
            }
        }
        catch (NotFoundException e)
        {
            // A NotFoundException from reading becomes a PolicyManagementException with the same
            // message.
            throw new PolicyManagementException(e.getMessage());
        }
        return list;
    }

    /** A WS-Policy resource as a policy of the server's web-service security. */
    static final class ResourcePolicy implements PolicyInfo
    {
        /**
         * These namespace URIs are searched for as plain substrings of the policy text; they pick
         * the category and the security-policy version.
         */
        private static final String WSSP12 = "http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702";
        private static final String WLS_SECURITY = "http://www.bea.com/wls90/security/policy";
        private static final String RM = "http://schemas.xmlsoap.org/ws/2005/02/rm/policy";
        private static final String RM11 = "http://docs.oasis-open.org/ws-rx/wsrmp/200702";
        private static final String ADDRESSING = "http://www.w3.org/2006/05/addressing/wsdl";

        private final Ref _ref;
        private final String _description;
        private final Category _category;
        private final WSSPVersion _wssp;

        ResourcePolicy(Ref ref, WsPolicyEntryDocument.WsPolicyEntry entry)
        {
            _ref = ref;
            // A missing description becomes an empty string, so getDescription never returns null.
            _description = entry.isSetDescription() ? entry.getDescription() : "";
            String policy = entry.getPolicy() == null ? "" : entry.getPolicy();
            // Only the 1.2 security-policy namespace gives WSSP12; any other text, even text with
            // the server's own security namespace, or none, counts as PROPRIETORY.
            _wssp = policy.contains(WSSP12) ? WSSPVersion.WSSP12 : WSSPVersion.PROPRIETORY;
            // The tests run in this order, so a policy naming both a security namespace and a
            // reliable-messaging one is SECURITY; text with none of the URIs, including an empty
            // or null policy, is OTHER.
            if (policy.contains(WSSP12) || policy.contains(WLS_SECURITY))
            {
                _category = Category.SECURITY;
            }
            else if (policy.contains(RM) || policy.contains(RM11))
            {
                _category = Category.RM;
            }
            else if (policy.contains(ADDRESSING))
            {
                _category = Category.ADDRESSING;
            }
            else
            {
                _category = Category.OTHER;
            }
        }

        public String getID()
        {
            // The id is the full ref name and the display name is the local name, so two resources
            // in different folders can share a display name but not an id.
            return _ref.getFullName();
        }

        public String getDisplayName()
        {
            return _ref.getLocalName();
        }

        /**
         * The locale is ignored: a resource policy has one name and one description.
         */
        public String getDisplayName(Locale locale)
        {
            return getDisplayName();
        }

        public String getDescription()
        {
            return _description;
        }

        public String getDescription(Locale locale)
        {
            return _description;
        }

        public Ref getRef()
        {
            return _ref;
        }

        public Category getCategory()
        {
            return _category;
        }

        public String getCategoryName()
        {
            // The category's display name is asked for with a null locale.
            return _category.getDisplayName(null);
        }

        public Source getSource()
        {
            // These fixed answers describe every resource policy alike: custom, WS-Security 1.0,
            // attachable to client or server, enabled, no version info, no subjects and no
            // assertions.
            return Source.CUSTOM;
        }

        public WSSVersion getWSSVersion()
        {
            return WSSVersion.WSS10;
        }

        public WSSPVersion getWSSPVersion()
        {
            return _wssp;
        }

        public AttachTo getAttachTo()
        {
            return AttachTo.ANY;
        }

        public Collection<AttachTo> getValidAttachToValues()
        {
            return EnumSet.of(AttachTo.CLIENT, AttachTo.SERVER);
        }

        public PolicyVersion getVersionInfo()
        {
            return null;
        }

        public Status getStatus()
        {
            return Status.ENABLED;
        }

        public boolean isEnabled()
        {
            return true;
        }

        public int getSubjectCount()
        {
            return 0;
        }

        public Collection<QName> getUnknownAssertions()
        {
            return null;
        }

        public Collection<IPolicyAssertion> getPolicyAssertions()
        {
            return Collections.emptyList();
        }
    }
}
