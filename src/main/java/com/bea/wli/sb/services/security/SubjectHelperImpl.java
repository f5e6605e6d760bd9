package com.bea.wli.sb.services.security;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.RequestSecurityContext;
import com.bea.wli.sb.services.dispatcher.security.SecurityContext;

import java.util.Collections;
import java.util.Set;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Gives the code a message flow calls (e.g. Java callouts) the client of the request and the
 * service accounts the flow may use.
 */
public class SubjectHelperImpl
{
    private final RequestSecurityContext _request;
    private final Set<Ref> _resources;

    private SubjectHelperImpl(SecurityContext context, Set<Ref> resources)
    {
        _request = new RequestSecurityContextImpl(context);
        _resources = resources == null ? Collections.<Ref>emptySet() : resources;
    }

    /**
     * @param resources the resources (service accounts among them) the message flow refers to
     */
    public static SubjectHelperImpl getSubjectHelper(SecurityContext context, Set<Ref> resources)
    {
        return new SubjectHelperImpl(context, resources);
    }

    public AuthenticatedSubject getClientSubject()
    {
        return _request.getClientSubject();
    }

    /** Whether the message flow refers to the resource (only those may be used through this helper). */
    public boolean isReferenced(Ref ref)
    {
        return _resources.contains(ref);
    }
}
