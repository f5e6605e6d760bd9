package com.bea.wli.sb.security.wss;

import java.util.Map;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

/**
 * The message web-service security works on (a request or a response, as a SOAP message) and the
 * properties that the handlers and the policy enforcement exchange about it.
 */
public class WssMessageContext
{
    private SOAPMessage _message;
    private Map<String, Object> _props;

    public WssMessageContext(SOAPMessage message)
    {
        _message = message;
    }

    public Map<String, Object> getContextProperties()
    {
        return _props;
    }

    public void setContextProperties(Map<String, Object> props)
    {
        _props = props;
    }

    /**
     * The message. It is held as a SAAJ message already, so the factory (that of the message's
     * SOAP version, or null) has nothing to read anew.
     */
    public SOAPMessage getSOAPMessage(MessageFactory factory)
    {
        return _message;
    }

    public void setSOAPMessage(SOAPMessage message)
    {
        _message = message;
    }
}
