/*
 * Turns a service's stored definition into its runtime metadata. build resolves the binding
 * through binding, then looks up the service's transport provider by id. It takes the simple
 * element names of the provider's request and response header schema types, dropping
 * "user-header". It packs these with the message-handling options of the core entry into a
 * ServiceMetadata. binding picks the binding class from the configured service type: SOAP and XML
 * resolve a binding inside the WSDL, the abstract types need no WSDL, MIXED maps each message
 * direction to a message type, and REST uses a WSDL, a WADL or neither.
 */
package com.bea.wli.sb.service;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.bindings.config.AnySoapBindingType;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.MixedMessageType;
import com.bea.wli.sb.services.bindings.config.MixedTypeChoice;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.services.metadata.MessageHandlingOptions;
import com.bea.wli.sb.services.metadata.ServiceFeatures;
import com.bea.wli.sb.services.metadata.ServiceMetadata;
import com.bea.wli.sb.services.metadata.bindings.AnyBinding;
import com.bea.wli.sb.services.metadata.bindings.Binding;
import com.bea.wli.sb.services.metadata.bindings.MessagingBinding;
import com.bea.wli.sb.services.metadata.bindings.WsBinding;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.util.XBeanUtils;
import com.bea.wli.sb.util.XmlRefHelper;

import java.util.Collection;
import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Builds the runtime metadata of a service from its definition: its binding (with the WSDL of a
 * WSDL-based one), the headers of its transport and how its messages are handled.
 */
public final class ServiceMetadataBuilder
{
    private ServiceMetadataBuilder()
    {
    }

    /**
     * The binding is resolved before the provider lookup, so a binding that cannot be resolved
     * fails the whole build with binding's exception. When no provider is registered under the
     * service's id, both header collections stay null and ServiceFeatures receives nulls.
     */
    public static ServiceMetadata build(Service service) throws Exception
    {
        ServiceEntry entry = service.getConfiguration().getCoreEntry();
        Binding binding = binding(service.getRef(), service.getConfiguration());
        TransportProvider p = TransportManagerImpl.getInstance().findProvider(service.getProviderId());
        Collection<String> req = null;
        Collection<String> resp = null;
        if (p != null)
        {
            // Each provider header schema type yields its simple element names; "user-header" is
            // taken out so only the transport's standard header names remain.
            req = standardHeaders(XBeanUtils.getSimpleElementNames(p.getRequestHeadersSchemaType()));
            resp = standardHeaders(XBeanUtils.getSimpleElementNames(p.getResponseHeadersSchemaType()));
        }
        return new ServiceMetadata(service.getRef(), binding, new ServiceFeatures(req, resp), MessageHandlingOptions.of(entry));
    }

    /**
     * Removes the name from the given set itself and returns that same set, so the caller's set
     * changes; e.g. {"A", "user-header"} gives {"A"}, and a set without the name comes back
     * unchanged.
     */
    private static Collection<String> standardHeaders(Set<String> names)
    {
        names.remove("user-header");
        return names;
    }

    /** The runtime binding of a service's binding configuration (a transport-typed one's WSDL its transport's). */
    public static Binding binding(Ref serviceRef, ServiceDefinition def) throws Exception
    {
        BindingType b = def.getCoreEntry().getBinding();
        ServiceTypeChoice.Enum type = b.getType();
        if (ServiceTypeChoice.SOAP.equals(type) || ServiceTypeChoice.XML.equals(type))
        {
            WebServiceBindingType ws = (WebServiceBindingType) b;
            WsdlDefinitions wsdl = com.bea.wli.sb.wsdl.WsdlDefinitionHelper.getWsdlDefinitions(serviceRef, def);
            WsdlBinding wb = null;
            // A binding name takes precedence; the port is consulted only when no binding is
            // named, and then the port's binding is used.
            if (ws.getBinding() != null)
            {
                wb = wsdl.getBindings().get(new QName(ws.getBinding().getNamespace(), ws.getBinding().getName()));
            }
            else if (ws.getPort() != null)
            {
                WsdlPort port = wsdl.getPorts().get(new QName(ws.getPort().getNamespace(), ws.getPort().getName()));
                // An unknown port leaves wb null, which the check below reports.
                wb = port == null ? null : port.getBinding();
            }
            if (wb == null)
            {
                // The message names the binding, or the port, or ends with nothing when the entry
                // names neither.
                throw new IllegalArgumentException("The WSDL of " + serviceRef + " has no binding "
                    + (ws.getBinding() != null ? ws.getBinding().getName() : ws.getPort() != null ? "of the port " + ws.getPort().getName() : ""));
            }
            // SOAP 1.2 holds only for a SoapBindingType whose isSoap12 is set and true; an unset
            // flag counts as false, as does an XML binding of another class.
            boolean soap12 = b instanceof SoapBindingType && ((SoapBindingType) b).isSetIsSoap12() && ((SoapBindingType) b).getIsSoap12();
            // SOAP maps to Binding.Type.SOAP; XML keeps the same WSDL and binding under
            // Binding.Type.XML.
            return new WsBinding(ServiceTypeChoice.SOAP.equals(type) ? Binding.Type.SOAP : Binding.Type.XML, wsdl, wb, null, soap12);
        }
        if (ServiceTypeChoice.ABSTRACT_SOAP.equals(type))
        {
            boolean soap12 = b instanceof AnySoapBindingType && ((AnySoapBindingType) b).isSetIsSoap12()
                && ((AnySoapBindingType) b).getIsSoap12();
            return new AnyBinding(Binding.Type.ANY_SOAP, soap12);
        }
        if (ServiceTypeChoice.ABSTRACT_XML.equals(type))
        {
            return new AnyBinding(Binding.Type.ANY_XML, false);
        }
        if (ServiceTypeChoice.MIXED.equals(type))
        {
            MixedBindingType m = (MixedBindingType) b;
            // Each direction is mapped on its own, so a missing request or response becomes
            // MessageType.NONE.
            return new MessagingBinding(messageType(m.getRequest()), messageType(m.getResponse()));
        }
        if (ServiceTypeChoice.REST.equals(type))
        {
            // The WSDL form applies only to a RestBindingType whose wsdl element is set.
            if (b instanceof com.bea.wli.sb.services.bindings.config.RestBindingType
                && ((com.bea.wli.sb.services.bindings.config.RestBindingType) b).isSetWsdl())
            {
                // a REST service called with requests of its WSDL, translated to its WADL's methods
                com.bea.wli.sb.services.bindings.config.RestBindingType rb = (com.bea.wli.sb.services.bindings.config.RestBindingType) b;
                WsdlDefinitions wsdl = wsdl(XmlRefHelper.toRef(rb.getWsdl()));
                // Unlike the SOAP and XML path, a missing binding name is not an error here: wb
                // stays null and is passed on, as it is when the WSDL has no binding of that name.
                WsdlBinding wb = rb.getBinding() == null ? null
                    : wsdl.getBindings().get(new QName(rb.getBinding().getNamespace(), rb.getBinding().getName()));
                com.bea.wli.sb.resources.wadl.model.Application app = application(b);
                // Without a WADL application the operations passed are null.
                return new com.bea.wli.sb.services.metadata.bindings.RestBinding(wsdl, wb, app == null ? null : app.getOperations());
            }
            // a REST service, typed by its WADL; with none its messages are taken by their content type
            return new com.bea.wli.sb.services.metadata.bindings.NativeRestBinding(application(b));
        }
        // Reached for any type that no branch matches, a null type included.
        throw new IllegalArgumentException("Unsupported binding type " + type);
    }

    /** The WADL application a REST binding holds, read into the model; null when it holds none. */
    public static com.bea.wli.sb.resources.wadl.model.Application application(BindingType b) throws Exception
    {
        // Anything but a RestBindingType with its wadl element set has no application.
        if (!(b instanceof com.bea.wli.sb.services.bindings.config.RestBindingType)
            || !((com.bea.wli.sb.services.bindings.config.RestBindingType) b).isSetWadl())
        {
            return null;
        }
        // The stored application element is placed in a new ApplicationDocument so the WADL model
        // is built from a whole document.
        net.java.dev.wadl.x2009.x02.ApplicationDocument doc = net.java.dev.wadl.x2009.x02.ApplicationDocument.Factory.newInstance();
        doc.setApplication(((com.bea.wli.sb.services.bindings.config.RestBindingType) b).getWadl().getApplication());
        return new com.bea.wli.sb.resources.wadl.model.Application(doc, new com.bea.wli.sb.resources.wadl.WadlTypeSystem(null));
    }

    private static MessagingBinding.MessageType messageType(MixedMessageType m)
    {
        if (m == null)
        {
            return MessagingBinding.MessageType.NONE;
        }
        MixedTypeChoice.Enum t = m.getType();
        if (MixedTypeChoice.BINARY.equals(t))
        {
            return MessagingBinding.MessageType.BINARY;
        }
        if (MixedTypeChoice.TEXT.equals(t))
        {
            return MessagingBinding.MessageType.TEXT;
        }
        if (MixedTypeChoice.MFL.equals(t))
        {
            return MessagingBinding.MessageType.MFL;
        }
        if (MixedTypeChoice.JAVA.equals(t))
        {
            return MessagingBinding.MessageType.JAVA;
        }
        // Any type not matched above, XML itself included, and a null type all fall through to
        // XML.
        return MessagingBinding.MessageType.XML;
    }

    /** The WSDL resource read into the WSDL model, its imports read from the same configuration. */
    public static WsdlDefinitions wsdl(Ref wsdlRef) throws Exception
    {
        return com.bea.wli.sb.wsdl.WsdlDefinitionHelper.getWsdlDefinitions(wsdlRef);
    }
}
