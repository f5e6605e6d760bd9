/*
 * Turns a service definition's binding configuration into a BindingTypeInfo that works out its
 * answers only when asked. getBindingTypeInfo checks that the definition has a core entry with a
 * binding, then wraps that binding and an optional, already parsed WSDL in Info. Info's WSDL-based
 * answers (binding name, request-response operations) go through wsdl(), which reads the WSDL on
 * first use and caches it in the Info, so a caller that passes a WSDL spares that read. The policy
 * checks instead fetch the stored WSDL entry and its referenced WS-Policy texts from the
 * repositories on every call and search them for namespace strings.
 */
package com.bea.wli.sb.util;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.WsdlPolicyRefType;
import com.bea.wli.sb.resources.wsdl.WsdlRepository;
import com.bea.wli.sb.resources.wspolicy.WsPolicyRepository;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.MixedMessageType;
import com.bea.wli.sb.services.bindings.config.MixedTypeChoice;
import com.bea.wli.sb.services.bindings.config.QualifiedNameType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.transports.TransportException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlOperation;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Builds the binding information transports are given from a service definition: the binding's
 * kind, its WSDL binding and port, the message types of a messaging service, and what the WSDL
 * and the WS-Policies it references require (reliable messaging, WS-Security).
 */
public final class BindingTypeInfoUtil
{
    /** Namespaces of WS-ReliableMessaging policy assertions. */
    private static final List<String> RM_POLICY_NS = Arrays.asList(
        "http://schemas.xmlsoap.org/ws/2005/02/rm/policy", "http://docs.oasis-open.org/ws-rx/wsrmp/200702");

    /** Namespaces of WS-Security policy assertions. */
    private static final List<String> SECURITY_POLICY_NS = Arrays.asList(
        "http://schemas.xmlsoap.org/ws/2005/07/securitypolicy", "http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702",
        "http://www.bea.com/wls90/security/policy");

    private BindingTypeInfoUtil()
    {
    }

    /** The binding of the service; its WSDL, if any, read in the calling thread's session. */
    public static BindingTypeInfo getBindingTypeInfo(Ref serviceRef, ServiceDefinition def) throws TransportException
    {
        // Passes no WSDL, so Info reads one only if a WSDL-based question is later asked.
        return getBindingTypeInfo(serviceRef, def, null);
    }

    /**
     * @param wsdl the service's WSDL; null to read it (in the calling thread's session) when the
     *        binding needs it
     */
    public static BindingTypeInfo getBindingTypeInfo(Ref serviceRef, ServiceDefinition def, WsdlDefinitions wsdl)
        throws TransportException
    {
        // Each level is checked so that a missing definition, core entry or binding ends as a
        // TransportException instead of a NullPointerException; the service name in the message is
        // left empty when serviceRef is null.
        if (def == null || def.getCoreEntry() == null || def.getCoreEntry().getBinding() == null)
        {
            throw new TransportException("The service " + (serviceRef == null ? "" : serviceRef.getFullName()) + " has no binding");
        }
        // Nothing is read here; Info puts off every lookup until the first method that needs it.
        return new Info(def.getCoreEntry().getBinding(), wsdl);
    }

    /**
     * Each answer is worked out again from the wrapped binding on every call; only the parsed WSDL
     * is cached.
     */
    private static final class Info implements BindingTypeInfo
    {
        private final BindingType _binding;
        /**
         * Not final because wsdl() fills it on first need when the caller gave none; it stays null
         * for bindings that have no WSDL reference.
         */
        private WsdlDefinitions _wsdl;

        Info(BindingType binding, WsdlDefinitions wsdl)
        {
            _binding = binding;
            _wsdl = wsdl;
        }

        public BindingTypeEnum getType() throws TransportException
        {
            ServiceTypeChoice.Enum t = _binding.getType();
            if (t == null)
            {
                throw new TransportException("The binding has no service type");
            }
            // Any service type other than the four matched here maps to ABSTRACT_XML.
            switch (t.intValue())
            {
            case ServiceTypeChoice.INT_SOAP:
                return BindingTypeEnum.SOAP;
            case ServiceTypeChoice.INT_XML:
                return BindingTypeEnum.XML;
            case ServiceTypeChoice.INT_MIXED:
                return BindingTypeEnum.MIXED;
            case ServiceTypeChoice.INT_ABSTRACT_SOAP:
                return BindingTypeEnum.ABSTRACT_SOAP;
            default:
                return BindingTypeEnum.ABSTRACT_XML;
            }
        }

        private WebServiceBindingType ws()
        {
            // Only web-service bindings carry a WSDL, binding and port; every other binding kind
            // yields null, and callers then answer null or false.
            return _binding instanceof WebServiceBindingType ? (WebServiceBindingType) _binding : null;
        }

        public Ref getWsdlRef() throws TransportException
        {
            WebServiceBindingType ws = ws();
            // A web-service binding with no WSDL reference set gives null, which keeps wsdl() and
            // hasPolicy from reading anything.
            return ws == null || !ws.isSetWsdl() ? null : XmlRefHelper.toRef(ws.getWsdl());
        }

        private WsdlDefinitions wsdl() throws TransportException
        {
            Ref ref = getWsdlRef();
            // The read happens at most once, and only when a reference exists; a WSDL given at
            // construction is used as it is, so no read happens.
            if (_wsdl == null && ref != null)
            {
                try
                {
                    _wsdl = com.bea.wli.sb.service.ServiceMetadataBuilder.wsdl(ref);
                }
                catch (Exception e)
                {
                    // Any failure of the read, checked or not, is wrapped with the WSDL's full
                    // name so that transports see a single exception type.
                    throw new TransportException("The WSDL " + ref.getFullName() + " cannot be read: " + e.getMessage(), e);
                }
            }
            return _wsdl;
        }

        private static QName qname(QualifiedNameType q)
        {
            // A missing namespace becomes the empty string, QName's no-namespace value; a null
            // configuration value gives a null QName.
            return q == null ? null : new QName(q.getNamespace() == null ? "" : q.getNamespace(), q.getName());
        }

        public QName getBindingName() throws TransportException
        {
            WebServiceBindingType ws = ws();
            if (ws == null)
            {
                return null;
            }
            // A binding name set in the configuration is returned without touching the WSDL; only
            // when it is not set is the WSDL read to find the port's binding.
            if (ws.isSetBinding())
            {
                return qname(ws.getBinding());
            }
            WsdlBinding b = wsdlBinding();
            return b == null ? null : b.getName();
        }

        public QName getPortName() throws TransportException
        {
            WebServiceBindingType ws = ws();
            // Unlike getBindingName, this never consults the WSDL, so a binding configured only by
            // name gives no port name.
            return ws == null || !ws.isSetPort() ? null : qname(ws.getPort());
        }

        /** The WSDL binding the service uses (by its binding, else by its port's), or null. */
        private WsdlBinding wsdlBinding() throws TransportException
        {
            WebServiceBindingType ws = ws();
            // ws is checked before wsdl() is called, so bindings that are not web-service bindings
            // never trigger a WSDL read.
            WsdlDefinitions wsdl = ws == null ? null : wsdl();
            if (wsdl == null)
            {
                return null;
            }
            if (ws.isSetBinding())
            {
                // Looked up by QName in the WSDL's binding map; a name absent from the WSDL gives
                // null rather than an error.
                return wsdl.getBindings().get(qname(ws.getBinding()));
            }
            if (ws.isSetPort())
            {
                // When only a port is configured, the result is the binding that the named port
                // points at.
                WsdlPort port = wsdl.getPorts().get(qname(ws.getPort()));
                return port == null ? null : port.getBinding();
            }
            return null;
        }

        private MixedMessageType side(boolean request)
        {
            if (!(_binding instanceof MixedBindingType))
            {
                return null;
            }
            MixedBindingType m = (MixedBindingType) _binding;
            // Only mixed bindings have request and response sides; an unset side gives null, which
            // messageType turns into NONE and messageRef into null.
            return request ? (m.isSetRequest() ? m.getRequest() : null) : (m.isSetResponse() ? m.getResponse() : null);
        }

        private static MessageTypeEnum messageType(MixedMessageType m)
        {
            if (m == null || m.getType() == null)
            {
                return MessageTypeEnum.NONE;
            }
            switch (m.getType().intValue())
            {
            case MixedTypeChoice.INT_BINARY:
                return MessageTypeEnum.BINARY;
            case MixedTypeChoice.INT_MFL:
                return MessageTypeEnum.MFL;
            case MixedTypeChoice.INT_TEXT:
                return MessageTypeEnum.TEXT;
            case MixedTypeChoice.INT_XML:
                return MessageTypeEnum.XML;
            default:
                // Any type other than the four listed maps to JAVA.
                return MessageTypeEnum.JAVA;
            }
        }

        private static Ref messageRef(MixedMessageType m)
        {
            if (m == null)
            {
                return null;
            }
            // The checks run in the order MFL, schema, WSDL and the first one set wins; a schema
            // or WSDL element with no ref falls through to the next check.
            if (m.isSetMfl())
            {
                return XmlRefHelper.toRef(m.getMfl());
            }
            if (m.isSetSchema() && m.getSchema().getRef() != null)
            {
                // The stored ref text is split into names and rebuilt as a ref of type XMLSchema;
                // the WSDL case below does the same with type WSDL.
                return Ref.makeRef("XMLSchema", Ref.getNames(m.getSchema().getRef()));
            }
            if (m.isSetWsdl() && m.getWsdl().getRef() != null)
            {
                return Ref.makeRef("WSDL", Ref.getNames(m.getWsdl().getRef()));
            }
            return null;
        }

        public MessageTypeEnum getRequestMessageType()
        {
            return messageType(side(true));
        }

        public MessageTypeEnum getResponseMessageType()
        {
            return messageType(side(false));
        }

        public Ref getRequestRef()
        {
            return messageRef(side(true));
        }

        public Ref getResponseRef()
        {
            return messageRef(side(false));
        }

        public boolean hasRMPolicy() throws TransportException
        {
            return hasPolicy(RM_POLICY_NS);
        }

        public boolean hasWSSecurityPolicy() throws TransportException
        {
            return hasPolicy(SECURITY_POLICY_NS);
        }

        /** Whether the WSDL, or a WS-Policy it references, holds an assertion of the namespaces. */
        private boolean hasPolicy(List<String> namespaces) throws TransportException
        {
            Ref wsdlRef = getWsdlRef();
            // With no WSDL reference there is nothing to search, so neither requirement is
            // reported.
            if (wsdlRef == null)
            {
                return false;
            }
            try
            {
                // The WSDL text comes from the stored repository entry, not from the parsed _wsdl,
                // so this check needs no parsing and leaves the cache unfilled.
                WsdlEntryDocument.WsdlEntry entry = WsdlRepository.get().getEntry(wsdlRef).getWsdlEntry();
                List<String> texts = new ArrayList<String>();
                texts.add(entry.getWsdl());
                if (entry.isSetDependencies())
                {
                    for (WsdlPolicyRefType p : entry.getDependencies().getPolicyRefArray())
                    {
                        if (p.getRef() != null)
                        {
                            // Each policy dependency is rebuilt as a Policy ref; one that does not
                            // exist in the repository is skipped rather than causing a failure.
                            Ref policy = Ref.makeRef("Policy", Ref.getNames(p.getRef()));
                            if (WsPolicyRepository.get().exists(policy))
                            {
                                texts.add(WsPolicyRepository.get().getEntry(policy).getWsPolicyEntry().getPolicy());
                            }
                        }
                    }
                }
                for (String text : texts)
                {
                    for (String ns : namespaces)
                    {
                        if (text != null && text.contains(ns))
                        {
                            return true;
                        }
                    }
                }
                return false;
            }
            catch (Exception e)
            {
                // Any failure while fetching the entries surfaces as a TransportException that
                // names the WSDL.
                throw new TransportException("The WSDL " + wsdlRef.getFullName() + " cannot be read: " + e.getMessage(), e);
            }
        }

        public boolean hasRequestResponseOperations() throws TransportException
        {
            // getType throws first when the binding has no service type.
            switch (getType())
            {
            case MIXED:
                // A mixed service is request-response exactly when its response side has a message
                // type.
                return getResponseMessageType() != MessageTypeEnum.NONE;
            case ABSTRACT_SOAP:
            case ABSTRACT_XML:
                // Abstract bindings are treated as request-response without looking at any WSDL.
                return true;
            default:
                WsdlBinding b = wsdlBinding();
                if (b == null)
                {
                    return false;
                }
                // SOAP and XML services are request-response if any operation of the binding's
                // port type has an output; with no resolvable WSDL binding the answer is false.
                for (WsdlOperation op : b.getPortType().getOperations().values())
                {
                    if (op.getOutput() != null)
                    {
                        return true;
                    }
                }
                return false;
            }
        }

        public boolean isWSICompliant()
        {
            if (_binding instanceof SoapBindingType)
            {
                // Both checks are needed because an unset flag counts as not WS-I compliant;
                // bindings of any other kind are never reported as compliant.
                return ((SoapBindingType) _binding).isSetWSICompliant() && ((SoapBindingType) _binding).getWSICompliant();
            }
            if (_binding instanceof XmlBindingType)
            {
                return ((XmlBindingType) _binding).isSetWSICompliant() && ((XmlBindingType) _binding).getWSICompliant();
            }
            return false;
        }
    }
}
