package com.bea.wli.sb.services.security;

import com.bea.wli.sb.security.RequestSecurityContext;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.services.dispatcher.security.SecurityContext;

import weblogic.security.SubjectUtils;
import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * The security of a request as the dispatch's security context gives it.
 */
public class RequestSecurityContextImpl implements RequestSecurityContext
{
    private final SecurityContext _context;

    public RequestSecurityContextImpl(SecurityContext context)
    {
        _context = context;
    }

    public AuthenticatedSubject getClientSubject()
    {
        if (_context != null && _context.getClientContext() != null && _context.getClientContext().getSubject() != null)
        {
            return _context.getClientContext().getSubject();
        }
        return AuthenticatedSubject.getFromSubject(SubjectUtils.getAnonymousUser());
    }

    public UsernamePassword getClientUsernamePassword()
    {
        return _context == null || _context.getClientContext() == null ? null
            : _context.getClientContext().getUsernamePassword();
    }
}
