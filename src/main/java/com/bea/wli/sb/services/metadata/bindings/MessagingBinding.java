package com.bea.wli.sb.services.metadata.bindings;

/**
 * The binding of a messaging service: the type of its request and of its response.
 */
public class MessagingBinding extends Binding
{
    public enum MessageType
    {
        NONE, BINARY, TEXT, XML, MFL, JAVA
    }

    private final MessageType _request;
    private final MessageType _response;

    public MessagingBinding(MessageType request, MessageType response)
    {
        super(Type.MESSAGING);
        _request = request == null ? MessageType.NONE : request;
        _response = response == null ? MessageType.NONE : response;
    }

    public MessageType getRequestType()
    {
        return _request;
    }

    public MessageType getResponseType()
    {
        return _response;
    }
}
