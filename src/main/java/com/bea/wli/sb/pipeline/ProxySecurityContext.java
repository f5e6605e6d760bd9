package com.bea.wli.sb.pipeline;

import com.bea.wli.sb.security.RequestSecurityContext;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.security.UsernamePasswordImpl;
import com.bea.wli.sb.security.spi.SecurityProviderMessageContextHandler;
import com.bea.wli.sb.transports.TransportException;

import java.util.Map;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * The identities of a request to a proxy service: the one its transport authenticated, the one
 * its message carried (web-service security), and the client's (the message's when there is one,
 * else the transport's); with the credentials they came with.
 */
public class ProxySecurityContext implements RequestSecurityContext
{
    private final SecurityProviderMessageContextHandler _routerContextHandler;
    private final Map<String, Object> _owsmAssertionProps;
    private AuthenticatedSubject _transportSubject;
    private AuthenticatedSubject _messageSubject;
    private UsernamePassword _transportUNP;
    private UsernamePassword _messageUNP;
    private String _userName;

    /**
     * @param routerContextHandler the values of the request's context, or null
     * @param owsmAssertionProps the transport's values the policy assertions read (the
     *        Authorization header, the client certificates...), or null
     */
    public ProxySecurityContext(SecurityProviderMessageContextHandler routerContextHandler,
                                Map<String, Object> owsmAssertionProps)
    {
        _routerContextHandler = routerContextHandler;
        _owsmAssertionProps = owsmAssertionProps;
    }

    public SecurityProviderMessageContextHandler getRouterContextHandler()
    {
        return _routerContextHandler;
    }

    public Map<String, Object> getOWSMAssertionProps()
    {
        return _owsmAssertionProps;
    }

    /** The name of the (virtual) user the message's policy asserted. */
    public void setUserName(String userName)
    {
        _userName = userName;
    }

    public AuthenticatedSubject getInboundTransportSubject()
    {
        return _transportSubject;
    }

    public void setInboundTransportSubject(AuthenticatedSubject subject) throws TransportException
    {
        _transportSubject = subject;
    }

    public UsernamePassword getInboundTransportUsernamePassword()
    {
        return _transportUNP;
    }

    public void setInboundTransportUsernamePassword(String username, String password) throws TransportException
    {
        _transportUNP = new UsernamePasswordImpl(username, password);
    }

    public AuthenticatedSubject getMessageLevelSubject()
    {
        return _messageSubject;
    }

    public void setMessageLevelSubject(AuthenticatedSubject subject)
    {
        _messageSubject = subject;
    }

    public UsernamePassword getMessageLevelUsernamePassword()
    {
        // the user a message-level policy asserted (a transport policy's user is the transport's)
        if (_messageUNP == null && _messageSubject != null && _userName != null)
        {
            return new UsernamePasswordImpl(_userName, (String) null);
        }
        return _messageUNP;
    }

    public AuthenticatedSubject getClientSubject()
    {
        return _messageSubject != null ? _messageSubject : _transportSubject;
    }

    public UsernamePassword getClientUsernameAndPassword()
    {
        UsernamePassword message = getMessageLevelUsernamePassword();
        return message != null ? message : _transportUNP;
    }

    public UsernamePassword getClientUsernamePassword()
    {
        return getClientUsernameAndPassword();
    }
}
