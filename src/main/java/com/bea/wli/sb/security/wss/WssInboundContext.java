package com.bea.wli.sb.security.wss;

import com.bea.wli.sb.security.spi.SecurableInboundService;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

/**
 * One request to a proxy service as web-service security sees it: the proxy, the message and its
 * SOAP version.
 */
public class WssInboundContext
{
    private final SecurableInboundService _service;
    private final WssMessageContext _msgCtx;
    private final boolean _soap12;

    public WssInboundContext(SecurableInboundService service, WssMessageContext msgCtx, boolean soap12)
    {
        _service = service;
        _msgCtx = msgCtx;
        _soap12 = soap12;
    }

    public SecurableInboundService getProxyService()
    {
        return _service;
    }

    public WssMessageContext getWssMessageContext()
    {
        return _msgCtx;
    }

    public boolean isSoap12()
    {
        return _soap12;
    }

    /** Replaces the request the proxy goes on with (the factory is that of the request's SOAP version). */
    public void setRequestMessage(SOAPMessage message, MessageFactory factory)
    {
        _msgCtx.setSOAPMessage(message);
    }

    public SOAPMessage getRequestMessage(MessageFactory factory)
    {
        return _msgCtx.getSOAPMessage(factory);
    }

    public String toString()
    {
        return "proxy=" + (_service == null ? null : _service.getRef()) + ", soap12=" + _soap12
               + ", properties=" + _msgCtx.getContextProperties();
    }
}
