package com.bea.wli.sb.security;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * The security of one request as service accounts see it: the client that sent it.
 */
public interface RequestSecurityContext
{
    /** The authenticated client of the request (the anonymous user when none). */
    AuthenticatedSubject getClientSubject();

    /** The user name and password the client gave, or null. */
    UsernamePassword getClientUsernamePassword();
}
