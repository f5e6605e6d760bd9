/*
 * Answers a transport's questions about a service from its configured binding. It gives the kind
 * of binding, and the WSDL, binding and port names of web-service bindings. For mixed (messaging)
 * bindings it gives the request and response types and MFL references. It also tells whether any
 * operation answers; for a WSDL-based service this loads the WSDL and finds the binding by name or
 * else through the port.
 */
package com.bea.wli.sb.services;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.service.ServiceMetadataBuilder;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.MixedMessageType;
import com.bea.wli.sb.services.bindings.config.MixedTypeChoice;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.util.XmlRefHelper;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlOperation;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * The binding type of a service as its definition gives it.
 */
public class ServiceBindingTypeInfo implements BindingTypeInfo
{
    private final BindingType _binding;

    public ServiceBindingTypeInfo(BindingType binding)
    {
        _binding = binding;
    }

    public BindingTypeEnum getType()
    {
        if (_binding == null)
        {
            // A service with no binding configured counts as MIXED.
            return BindingTypeEnum.MIXED;
        }
        ServiceTypeChoice.Enum t = _binding.getType();
        if (ServiceTypeChoice.SOAP.equals(t))
        {
            return BindingTypeEnum.SOAP;
        }
        if (ServiceTypeChoice.XML.equals(t))
        {
            return BindingTypeEnum.XML;
        }
        if (ServiceTypeChoice.MIXED.equals(t))
        {
            return BindingTypeEnum.MIXED;
        }
        if (ServiceTypeChoice.ABSTRACT_SOAP.equals(t))
        {
            return BindingTypeEnum.ABSTRACT_SOAP;
        }
        if (ServiceTypeChoice.REST.equals(t))
        {
            // The configured REST type maps to NATIVE_REST, never to REST. Any type not matched
            // above, null included, falls through to ABSTRACT_XML.
            return BindingTypeEnum.NATIVE_REST;
        }
        return BindingTypeEnum.ABSTRACT_XML;
    }

    /**
     * Null for every binding that is not a web-service binding, which makes the WSDL, binding and
     * port getters return null for those.
     */
    private WebServiceBindingType ws()
    {
        return _binding instanceof WebServiceBindingType ? (WebServiceBindingType) _binding : null;
    }

    public Ref getWsdlRef()
    {
        return ws() != null && ws().isSetWsdl() ? XmlRefHelper.toRef(ws().getWsdl()) : null;
    }

    public QName getBindingName()
    {
        return ws() != null && ws().getBinding() != null ? new QName(ws().getBinding().getNamespace(), ws().getBinding().getName()) : null;
    }

    public QName getPortName()
    {
        return ws() != null && ws().getPort() != null ? new QName(ws().getPort().getNamespace(), ws().getPort().getName()) : null;
    }

    private static MessageTypeEnum messageType(MixedMessageType m)
    {
        if (m == null || m.getType() == null)
        {
            return MessageTypeEnum.NONE;
        }
        MixedTypeChoice.Enum t = m.getType();
        // Choices other than binary, text, MFL and Java map to XML; only a missing message or a
        // missing type gives NONE.
        return MixedTypeChoice.BINARY.equals(t) ? MessageTypeEnum.BINARY : MixedTypeChoice.TEXT.equals(t) ? MessageTypeEnum.TEXT
            : MixedTypeChoice.MFL.equals(t) ? MessageTypeEnum.MFL : MixedTypeChoice.JAVA.equals(t) ? MessageTypeEnum.JAVA
            : MessageTypeEnum.XML;
    }

    public MessageTypeEnum getRequestMessageType()
    {
        return _binding instanceof MixedBindingType ? messageType(((MixedBindingType) _binding).getRequest()) : MessageTypeEnum.NONE;
    }

    public MessageTypeEnum getResponseMessageType()
    {
        return _binding instanceof MixedBindingType ? messageType(((MixedBindingType) _binding).getResponse()) : MessageTypeEnum.NONE;
    }

    private static Ref mfl(MixedMessageType m)
    {
        // The message's MFL reference, or null; the request and response refs use it only for
        // mixed bindings.
        return m != null && m.getMfl() != null ? XmlRefHelper.toRef(m.getMfl()) : null;
    }

    public Ref getRequestRef()
    {
        return _binding instanceof MixedBindingType ? mfl(((MixedBindingType) _binding).getRequest()) : null;
    }

    public Ref getResponseRef()
    {
        return _binding instanceof MixedBindingType ? mfl(((MixedBindingType) _binding).getResponse()) : null;
    }

    public boolean hasRMPolicy()
    {
        return false;
    }

    /** Whether an operation of the WSDL binding answers (a messaging service: whether it has a response). */
    public boolean hasRequestResponseOperations() throws TransportException
    {
        if (ws() == null)
        {
            // Without a web-service binding, a mixed binding answers only if its response has a
            // type. Every other kind, a null binding included, is taken to answer.
            return _binding instanceof MixedBindingType ? getResponseMessageType() != MessageTypeEnum.NONE
                : true;
        }
        try
        {
            WsdlDefinitions wsdl = ServiceMetadataBuilder.wsdl(getWsdlRef());
            // The binding is looked up by its name first, and only when that gives nothing is it
            // taken from the named port. If neither resolves, the result is false.
            WsdlBinding b = getBindingName() != null ? wsdl.getBindings().get(getBindingName()) : null;
            if (b == null && getPortName() != null)
            {
                WsdlPort p = wsdl.getPorts().get(getPortName());
                b = p == null ? null : p.getBinding();
            }
            if (b == null)
            {
                return false;
            }
            for (WsdlBindingOperation op : b.getOperations().values())
            {
                // An operation answers when its port-type operation has an output. Binding
                // operations with no port-type counterpart are skipped.
                WsdlOperation o = b.getPortType().getOperations().get(op.getName());
                if (o != null && o.getOutput() != null)
                {
                    return true;
                }
            }
            return false;
        }
        catch (Exception e)
        {
            // Any failure while loading or reading the WSDL surfaces as a TransportException
            // carrying the cause's message.
            throw new TransportException(e.getMessage(), e);
        }
    }

    /** Whether a REST service holds a WADL. */
    public boolean isWadlBased()
    {
        return _binding instanceof com.bea.wli.sb.services.bindings.config.RestBindingType
            && ((com.bea.wli.sb.services.bindings.config.RestBindingType) _binding).isSetWadl();
    }

    public boolean hasWSSecurityPolicy()
    {
        return false;
    }

    public boolean isWSICompliant()
    {
        // True only when a SOAP or XML binding sets the flag and sets it to true; other binding
        // kinds always give false.
        if (_binding instanceof SoapBindingType)
        {
            return ((SoapBindingType) _binding).isSetWSICompliant() && ((SoapBindingType) _binding).getWSICompliant();
        }
        if (_binding instanceof XmlBindingType)
        {
            return ((XmlBindingType) _binding).isSetWSICompliant() && ((XmlBindingType) _binding).getWSICompliant();
        }
        return false;
    }
}
