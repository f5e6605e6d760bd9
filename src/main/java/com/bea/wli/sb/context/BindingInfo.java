package com.bea.wli.sb.context;

import com.bea.wli.sb.services.metadata.bindings.AnyBinding;
import com.bea.wli.sb.services.metadata.bindings.Binding;
import com.bea.wli.sb.services.metadata.bindings.MessagingBinding;
import com.bea.wli.sb.services.metadata.bindings.WsBinding;

/**
 * The form of a message on the wire as its service's binding gives it: SOAP (1.1 or 1.2), XML,
 * text, binary, Java objects, MFL data, or the content types of a REST service.
 */
public class BindingInfo
{
    public enum Type
    {
        SOAP, XML, TEXT, BINARY, JAVA, MFL, NATIVE_REST
    }

    private final Type _type;
    private final boolean _soap12;

    public BindingInfo(Type type, boolean soap12)
    {
        _type = type;
        _soap12 = soap12;
    }

    public Type getType()
    {
        return _type;
    }

    public boolean isSoap12()
    {
        return _soap12;
    }

    public String toString()
    {
        return _type + (_soap12 ? " 1.2" : "");
    }

    /** The form of the requests (or responses) of a service of the binding. */
    public static BindingInfo of(Binding binding, boolean request)
    {
        if (binding == null)
        {
            return new BindingInfo(Type.XML, false);
        }
        switch (binding.getType())
        {
        case SOAP:
            return new BindingInfo(Type.SOAP, ((WsBinding) binding).isSoap12());
        case ANY_SOAP:
            return new BindingInfo(Type.SOAP, ((AnyBinding) binding).isSoap12());
        case NATIVE_REST:
            return new BindingInfo(Type.NATIVE_REST, false);
        case REST:
            // a REST service called with its WSDL: SOAP messages, translated to REST on the way out
            return new BindingInfo(Type.SOAP, false);
        case MESSAGING:
            MessagingBinding m = (MessagingBinding) binding;
            switch (request ? m.getRequestType() : m.getResponseType())
            {
            case BINARY:
            case NONE:
                return new BindingInfo(Type.BINARY, false);
            case TEXT:
                return new BindingInfo(Type.TEXT, false);
            case MFL:
                return new BindingInfo(Type.MFL, false);
            case JAVA:
                return new BindingInfo(Type.JAVA, false);
            default:
                return new BindingInfo(Type.XML, false);
            }
        default:
            return new BindingInfo(Type.XML, false);
        }
    }
}
