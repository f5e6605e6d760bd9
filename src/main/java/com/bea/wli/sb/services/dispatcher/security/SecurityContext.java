package com.bea.wli.sb.services.dispatcher.security;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.UsernamePassword;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * The security of a dispatch: the client the inbound transport authenticated (its subject and the
 * user name and password it gave) and the service key provider of the proxy.
 */
public class SecurityContext
{
    /** One authenticated party. */
    public static class SubjectContext
    {
        private final AuthenticatedSubject _subject;
        private final UsernamePassword _usernamePassword;

        public SubjectContext(AuthenticatedSubject subject, UsernamePassword usernamePassword)
        {
            _subject = subject;
            _usernamePassword = usernamePassword;
        }

        public AuthenticatedSubject getSubject()
        {
            return _subject;
        }

        public UsernamePassword getUsernamePassword()
        {
            return _usernamePassword;
        }
    }

    private final SubjectContext _clientContext;
    private final Ref _serviceKeyProvider;

    public SecurityContext(SubjectContext clientContext, Ref serviceKeyProvider)
    {
        _clientContext = clientContext;
        _serviceKeyProvider = serviceKeyProvider;
    }

    /** The client of the request, or null when it is not known. */
    public SubjectContext getClientContext()
    {
        return _clientContext;
    }

    public Ref getServiceKeyProvider()
    {
        return _serviceKeyProvider;
    }

    private boolean _testConsole;
    private java.util.Map<String, java.util.Set<com.bea.wli.sb.service.PolicyBindingProperty>> _clientPolicyBindings;

    /** Whether the request comes from the test console. */
    public boolean isTestConsole()
    {
        return _testConsole;
    }

    public void setTestConsole(boolean testConsole)
    {
        _testConsole = testConsole;
    }

    /** The client policies to apply to the request, by policy id, with their binding properties; or null. */
    public java.util.Map<String, java.util.Set<com.bea.wli.sb.service.PolicyBindingProperty>> getClientPolicyBindings()
    {
        return _clientPolicyBindings;
    }

    public void setClientPolicyBindings(java.util.Map<String, java.util.Set<com.bea.wli.sb.service.PolicyBindingProperty>> bindings)
    {
        _clientPolicyBindings = bindings;
    }
}
