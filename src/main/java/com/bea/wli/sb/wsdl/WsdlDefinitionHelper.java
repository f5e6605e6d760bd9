package com.bea.wli.sb.wsdl;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.WsdlDescription;
import com.bea.wli.sb.resources.url.servicebus.ServiceBusUriRewriter;
import com.bea.wli.sb.resources.wsdl.WsdlRepository;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.resources.config.WsdlRef;
import com.bea.wli.sb.services.SelfDescribedBindingTypeInfo;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.QualifiedNameType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.transports.SelfDescribedTransportProvider;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.XmlSelectorChoice;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.util.XmlRefHelper;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xml.sax.InputSource;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingMessage;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlExtension;
import weblogic.wsee.wsdl.WsdlFactory;
import weblogic.wsee.wsdl.WsdlMessage;
import weblogic.wsee.wsdl.WsdlPart;
import weblogic.wsee.wsdl.WsdlPort;
import weblogic.wsee.wsdl.http.HttpBinding;
import weblogic.wsee.wsdl.soap11.SoapBinding;
import weblogic.wsee.wsdl.soap11.SoapBindingOperation;
import weblogic.wsee.wsdl.soap11.SoapBody;
import weblogic.wsee.wsdl.soap11.SoapHeader;
import weblogic.wsee.wsdl.soap12.Soap12Binding;
import weblogic.wsee.wsdl.soap12.Soap12BindingOperation;
import weblogic.wsee.wsdl.soap12.Soap12Body;
import weblogic.wsee.wsdl.soap12.Soap12Header;

/**
 * Reads the WSDL model of services: the WSDL of a resource, of a service or of a transport's
 * description, and the SOAP (1.1 or 1.2) and HTTP details of its bindings, operations and
 * messages.
 */
public final class WsdlDefinitionHelper
{
    private WsdlDefinitionHelper()
    {
    }

    /**
     * The WSDL of services that take any SOAP message: one SOAP 1.1 document-style binding of a
     * port type without operations, its service OSBService and port OSBPort, in the namespace
     * http://www.bea.com/alsb/32/anysoap.
     */
    public static WsdlDefinitions getWsdlForAnySoap() throws WsdlException
    {
        String ns = "http://www.bea.com/alsb/32/anysoap";
        String wsdl = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:tns='" + ns + "' targetNamespace='" + ns + "'><portType name='OSBPortType'/>"
            + "<binding name='OSBBinding' type='tns:OSBPortType'><soap:binding style='document' "
            + "transport='http://schemas.xmlsoap.org/soap/http'/></binding><service name='OSBService'>"
            + "<port name='OSBPort' binding='tns:OSBBinding'><soap:address location='http://localhost/anysoap'/></port></service></definitions>";
        InputSource in = new InputSource(new StringReader(wsdl));
        in.setSystemId(ns);
        return WsdlFactory.getInstance().parse(in);
    }

    /** The WSDL a transport describes (its source and entity resolver). */
    public static WsdlDefinitions getWsdlDefinitions(WsdlDescription description) throws WsdlException
    {
        return WsdlFactory.getInstance().parse(description.getWsdlSource());
    }

    /**
     * The WSDL of a WSDL resource, as the calling thread sees it. The locations of the documents it
     * imports are read as the "servicebus:" URLs of the resources they name, so that they are read
     * from the same configuration.
     */
    public static WsdlDefinitions getWsdlDefinitions(Ref wsdlRef) throws WsdlException
    {
        try
        {
            ServiceBusUriRewriter rewriter = new ServiceBusUriRewriter();
            InputSource in = new InputSource(new StringReader(
                WsdlEntryHelper.getWsdl(WsdlRepository.get().getEntry(wsdlRef), rewriter, null)));
            in.setSystemId(rewriter.getUri(wsdlRef));
            return WsdlFactory.getInstance().parse(in);
        }
        catch (WsdlException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new WsdlException("The WSDL " + wsdlRef.getFullName() + " cannot be read: " + e.getMessage(), e);
        }
    }

    /**
     * The WSDL of a WSDL-based service, as the calling thread sees it: its WSDL resource, or for a
     * transport-typed service the WSDL its transport describes.
     */
    public static WsdlDefinitions getWsdlDefinitions(Ref serviceRef, ServiceDefinition service) throws WsdlException
    {
        BindingType binding = service.getCoreEntry().getBinding();
        if (binding instanceof WebServiceBindingType && !((WebServiceBindingType) binding).isSetWsdl()
            && binding.getTransportTyped() && service.getEndpointConfig() != null)
        {
            InputSource in = getWsdlFromTransport(service.getEndpointConfig().getProviderId(), serviceRef);
            if (in != null)
            {
                return WsdlFactory.getInstance().parse(in);
            }
        }
        if (!(binding instanceof WebServiceBindingType) || !((WebServiceBindingType) binding).isSetWsdl())
        {
            throw new WsdlException("The service " + serviceRef.getFullName() + " is not WSDL-based");
        }
        return getWsdlDefinitions(XmlRefHelper.toRef(((WebServiceBindingType) binding).getWsdl()));
    }

    public static WsdlBindingOperation[] getWsdlOperations(WsdlBinding binding)
    {
        return binding.getOperations().values().toArray(new WsdlBindingOperation[0]);
    }

    private static SoapBody body(WsdlBindingMessage message)
    {
        SoapBody body = SoapBody.narrow(message);
        return body != null ? body : Soap12Body.narrow(message);
    }

    /**
     * The parts of the message that go in the body: those the soap:body names (all when it names
     * none), less those bound as SOAP headers of the same message.
     */
    public static WsdlPart[] getWsdlBodyMessageParts(WsdlBindingMessage message) throws WsdlException
    {
        if (message == null || message.getMessage() == null)
        {
            return new WsdlPart[0];
        }
        WsdlMessage msg = message.getMessage();
        SoapBody body = body(message);
        Set<String> named = null;
        if (body != null && body.getParts() != null && body.getParts().trim().length() > 0)
        {
            named = new HashSet<String>(Arrays.asList(body.getParts().trim().split("\\s+")));
        }
        Set<String> headers = new HashSet<String>();
        for (SoapHeader h : headers(message))
        {
            if (msg.getName().equals(h.getMessage()))
            {
                headers.add(h.getPart());
            }
        }
        List<WsdlPart> parts = new ArrayList<WsdlPart>();
        for (WsdlPart part : msg.getParts().values())
        {
            if ((named == null || named.contains(part.getName())) && !headers.contains(part.getName()))
            {
                parts.add(part);
            }
        }
        return parts.toArray(new WsdlPart[parts.size()]);
    }

    private static List<SoapHeader> headers(WsdlBindingMessage message)
    {
        List<SoapHeader> headers = new ArrayList<SoapHeader>();
        for (String key : new String[] {SoapHeader.KEY, Soap12Header.KEY})
        {
            for (WsdlExtension e : message.getExtensionList(key))
            {
                headers.add((SoapHeader) e);
            }
        }
        return headers;
    }

    /** The soap:body (soap12:body) of the operation's input, or null. */
    public static SoapBody getWsdlSoapMessage(WsdlBindingOperation operation, boolean isSoap12)
    {
        WsdlBindingMessage input = operation.getInput();
        if (input == null)
        {
            return null;
        }
        return isSoap12 ? Soap12Body.narrow(input) : SoapBody.narrow(input);
    }

    /** The SOAP headers the message binds. */
    public static SoapHeader[] getWsdlSoapHeaders(WsdlBindingMessage message, boolean isSoap12)
    {
        if (message == null)
        {
            return new SoapHeader[0];
        }
        List<SoapHeader> headers = new ArrayList<SoapHeader>();
        for (WsdlExtension e : message.getExtensionList(isSoap12 ? Soap12Header.KEY : SoapHeader.KEY))
        {
            headers.add((SoapHeader) e);
        }
        return headers.toArray(new SoapHeader[headers.size()]);
    }

    /** The part a SOAP header names, or null. */
    public static WsdlPart getWsdlHeaderMessagePart(WsdlDefinitions wsdl, SoapHeader header)
    {
        WsdlMessage message = wsdl.getMessages().get(header.getMessage());
        return message == null ? null : message.getParts().get(header.getPart());
    }

    /** The soap:operation (soap12:operation) of the operation, or null. */
    public static SoapBindingOperation getSoapOperation(WsdlBindingOperation operation, boolean isSoap12)
    {
        return isSoap12 ? Soap12BindingOperation.narrow(operation) : SoapBindingOperation.narrow(operation);
    }

    private static SoapBinding soapBinding(WsdlBinding binding, boolean isSoap12)
    {
        return isSoap12 ? Soap12Binding.narrow(binding) : SoapBinding.narrow(binding);
    }

    /** Whether the binding is a SOAP 1.1 or 1.2 binding. */
    public static boolean isSoap(WsdlBinding binding)
    {
        return SoapBinding.narrow(binding) != null || Soap12Binding.narrow(binding) != null;
    }

    /** Whether the binding is a SOAP 1.1 binding. */
    public static boolean isSoap11(WsdlBinding binding)
    {
        return SoapBinding.narrow(binding) != null;
    }

    /** Whether the binding is a SOAP 1.2 binding. */
    public static boolean isSoap12(WsdlBinding binding)
    {
        return Soap12Binding.narrow(binding) != null;
    }

    /**
     * The style of an operation: its soap:operation's, else the binding's, else "document" (as the
     * WSDL specification defaults it).
     */
    private static String style(WsdlBinding binding, WsdlBindingOperation operation, boolean isSoap12)
    {
        SoapBindingOperation op = operation == null ? null : getSoapOperation(operation, isSoap12);
        if (op != null && op.getStyle() != null)
        {
            return op.getStyle();
        }
        SoapBinding b = soapBinding(binding, isSoap12);
        return b != null && b.getStyle() != null ? b.getStyle() : "document";
    }

    /** Whether the SOAP binding is RPC style (every operation). */
    public static boolean isSoapRPC(WsdlBinding binding, boolean isSoap12)
    {
        return isStyle(binding, isSoap12, "rpc");
    }

    /** Whether the SOAP binding is document style (every operation). */
    public static boolean isSoapDocument(WsdlBinding binding, boolean isSoap12)
    {
        return isStyle(binding, isSoap12, "document");
    }

    private static boolean isStyle(WsdlBinding binding, boolean isSoap12, String style)
    {
        if (soapBinding(binding, isSoap12) == null)
        {
            return false;
        }
        if (binding.getOperations().isEmpty())
        {
            return style.equals(style(binding, null, isSoap12));
        }
        for (WsdlBindingOperation op : binding.getOperations().values())
        {
            if (!style.equals(style(binding, op, isSoap12)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the binding is a SOAP binding over the bus's own (SB) transport: the last segment of
     * its transport URI is "sb".
     */
    public static boolean isSB(WsdlBinding binding)
    {
        SoapBinding b = SoapBinding.narrow(binding);
        if (b == null)
        {
            b = Soap12Binding.narrow(binding);
        }
        String transport = b == null ? null : b.getTransport();
        return transport != null && transport.substring(transport.lastIndexOf('/') + 1).equalsIgnoreCase("sb");
    }

    /** Whether the binding is an HTTP GET binding. */
    public static boolean isHttp(WsdlBinding binding)
    {
        HttpBinding http = HttpBinding.narrow(binding);
        return http != null && "GET".equalsIgnoreCase(http.getVerb());
    }

    /** Whether the binding is an HTTP POST binding. */
    public static boolean isHttpPost(WsdlBinding binding)
    {
        HttpBinding http = HttpBinding.narrow(binding);
        return http != null && "POST".equalsIgnoreCase(http.getVerb());
    }

    /**
     * The WSDL the transport describes for the service (a self-described transport's); null when
     * the transport describes none.
     */
    public static InputSource getWsdlFromTransport(String transportProviderId, Ref serviceRef) throws WsdlException
    {
        try
        {
            TransportProvider provider = TransportManagerHelper.getTransportManager().getProvider(transportProviderId);
            if (!(provider instanceof SelfDescribedTransportProvider))
            {
                return null;
            }
            SelfDescribedBindingTypeInfo info = ((SelfDescribedTransportProvider) provider).getBindingInfo(serviceRef);
            WsdlDescription description = info == null ? null : info.getWsdlDescription();
            return description == null ? null : description.getWsdlSource();
        }
        catch (Exception e)
        {
            throw new WsdlException("The transport " + transportProviderId + " gives no WSDL: " + e.getMessage(), e);
        }
    }

    /**
     * Makes the service one of the WSDL, by the port or binding of that name: a SOAP service when
     * its binding is a SOAP one, else an XML service. A null WSDL reference (a transport-typed
     * service) leaves the binding without one.
     * @return the service's definition (the one given, changed)
     */
    public static ServiceDefinition update(ServiceDefinition service, WsdlDefinitions wsdl, Ref wsdlRef,
                                           String namespace, String localName, boolean isPort) throws WsdlException
    {
        javax.xml.namespace.QName name = new javax.xml.namespace.QName(namespace, localName);
        WsdlBinding wsdlBinding;
        if (isPort)
        {
            WsdlPort port = wsdl.getPorts().get(name);
            if (port == null)
            {
                throw new WsdlException("The WSDL " + (wsdlRef == null ? "of the transport" : wsdlRef.getFullName())
                    + " has no port " + name);
            }
            wsdlBinding = port.getBinding();
        }
        else
        {
            wsdlBinding = wsdl.getBindings().get(name);
            if (wsdlBinding == null)
            {
                throw new WsdlException("The WSDL " + (wsdlRef == null ? "of the transport" : wsdlRef.getFullName())
                    + " has no binding " + name);
            }
        }
        boolean soap = isSoap(wsdlBinding);
        BindingType old = service.getCoreEntry().getBinding();
        WebServiceBindingType binding = (WebServiceBindingType) (old == null
            ? service.getCoreEntry().addNewBinding() : old).changeType(soap ? SoapBindingType.type : XmlBindingType.type);
        binding.setType(soap ? ServiceTypeChoice.SOAP : ServiceTypeChoice.XML);
        // a transport-typed service (no WSDL resource: the transport gives its WSDL) names none
        if (wsdlRef != null)
        {
            binding.setWsdl((WsdlRef) XmlRefHelper.toReference(wsdlRef));
        }
        else if (binding.isSetWsdl())
        {
            binding.unsetWsdl();
        }
        if (binding.isSetPort())
        {
            binding.unsetPort();
        }
        if (binding.isSetBinding())
        {
            binding.unsetBinding();
        }
        QualifiedNameType qname = isPort ? binding.addNewPort() : binding.addNewBinding();
        qname.setName(localName);
        qname.setNamespace(namespace);
        // the operations are selected by the body (the payload) until the service says otherwise
        if (soap && !((SoapBindingType) binding).isSetSelector())
        {
            ((SoapBindingType) binding).addNewSelector().setType(SoapSelectorChoice.SOAP_BODY);
        }
        else if (!soap && !((XmlBindingType) binding).isSetSelector())
        {
            ((XmlBindingType) binding).addNewSelector().setType(XmlSelectorChoice.PAYLOAD_TYPE);
        }
        return service;
    }
}
