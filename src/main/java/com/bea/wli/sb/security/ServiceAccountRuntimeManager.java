package com.bea.wli.sb.security;

import com.bea.wli.config.Ref;

import javax.security.auth.Subject;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Manager of the credentials that service accounts give running services, handed out by the {@link SecurityModule}.
 */
public interface ServiceAccountRuntimeManager {

    /** The user name and password the service account gives for the request. */
    UsernamePassword getUsernamePasswordCredential(Ref serviceAccount, RequestSecurityContext context)
        throws CredentialNotFoundException;

    /** The subject of the user the service account names for the request. */
    Subject getSubject(Ref serviceAccount, RequestSecurityContext context) throws CredentialNotFoundException;

    AuthenticatedSubject getAuthenticatedSubject(Ref serviceAccount, RequestSecurityContext context)
        throws CredentialNotFoundException;
}
