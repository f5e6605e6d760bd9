/*
 * Answers the test console's two questions about a configuration resource: which inputs its test
 * takes, and what running it on given inputs yields. getConfiguration and invoke dispatch on the
 * resource's type id to a pair of helpers per type. Each helper first reads the resource as the
 * chosen session holds it, then parses, compiles or resolves it. Failures of the test itself are
 * recorded as errors in the result, while failures to read or prepare the resource throw
 * TestServiceException. Service tests build a text payload, hand it to the transport manager and
 * wait up to a minute for the transport's callbacks to fill in the reply.
 */
package com.bea.wli.sb.test;

import com.bea.wli.common.xquery.x10.DefaultXQueryExecutor;
import com.bea.wli.common.xquery.x10.XQJUtil;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.config.MflEntryDocument;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.resources.mfl.MflTranslator;
import com.bea.wli.sb.resources.config.XsltEntryDocument;
import com.bea.wli.sb.test.config.BuilderConfigurationType;
import com.bea.wli.sb.test.config.BuilderInvocationRequestType;
import com.bea.wli.sb.test.config.BuilderInvocationResultType;
import com.bea.wli.sb.test.config.BuilderType;
import com.bea.wli.sb.test.config.ConfigurationType;
import com.bea.wli.sb.test.config.ErrorType;
import com.bea.wli.sb.test.config.InvocationRequestType;
import com.bea.wli.sb.test.config.InvocationResultDocument;
import com.bea.wli.sb.test.config.InvocationResultType;
import com.bea.wli.sb.test.config.MflConfigurationType;
import com.bea.wli.sb.test.config.MflInvocationRequestType;
import com.bea.wli.sb.test.config.MflInvocationResultType;
import com.bea.wli.sb.test.config.VariableKindType;
import com.bea.wli.sb.test.config.XQueryConfigurationType;
import com.bea.wli.sb.test.config.XQueryInvocationRequestType;
import com.bea.wli.sb.test.config.XQueryInvocationResultType;

import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.stages.expressions.ExpressionBuilderImpl;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.sources.ByteArraySource;
import com.bea.wli.sb.sources.GenericHeaders;
import com.bea.wli.sb.sources.MessageContextSource;
import com.bea.wli.sb.sources.MimeSource;
import com.bea.wli.sb.sources.MimeSourceCollection;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.StringSource;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.test.config.AnySoapSvcCfgType;
import com.bea.wli.sb.test.config.AttachmentType;
import com.bea.wli.sb.test.config.ServiceInvocationTransportType;
import com.bea.wli.sb.test.config.AnySoapSvcInvReqType;
import com.bea.wli.sb.test.config.AnyXmlSvcCfgType;
import com.bea.wli.sb.test.config.AnyXmlSvcInvReqType;
import com.bea.wli.sb.test.config.BaseInvReqType;
import com.bea.wli.sb.test.config.MessagingSvcCfgType;
import com.bea.wli.sb.test.config.ServiceConfigurationType;
import com.bea.wli.sb.test.config.ServiceInvocationRequestType;
import com.bea.wli.sb.test.config.ServiceInvocationResultType;
import com.bea.wli.sb.test.config.ServiceInvMsgType;
import com.bea.wli.sb.test.config.SoapSvcCfgType;
import com.bea.wli.sb.test.config.SoapSvcInvReqType;
import com.bea.wli.sb.test.config.SoapRpcType;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;
import com.bea.wli.config.CallContext;
import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlPart;
import weblogic.wsee.wsdl.soap11.SoapBody;
import com.bea.wli.sb.test.config.XmlSvcCfgType;
import com.bea.wli.sb.test.config.XmlSvcInvReqType;
import com.bea.wli.sb.test.config.XsltConfigurationType;
import com.bea.wli.sb.test.config.XsltInvocationRequestType;
import com.bea.wli.sb.test.config.XsltInvocationResultType;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.CredentialCallback;
import com.bea.wli.sb.transports.DefaultResponseMetaData;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.InboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.ResponseMetaDataXML;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQItemType;
import javax.xml.xquery.XQPreparedExpression;
import javax.xml.xquery.XQSequenceType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * The test service of the console's test console: what a resource takes to be tested (its
 * configuration: the inputs the test pages ask for) and the test itself, run by the kernel on the
 * resource as the configuration (core, or a session) holds it: an XQuery resource executed on the
 * inputs, an XSLT resource applied to its input, an MFL resource's message format translating
 * native data to XML or XML to native data, a proxy service sent the message through its
 * endpoint, a business service's message sent out through its endpoint.
 */
public final class TestService
{
    /**
     * All entry points are static; the private constructor keeps the class from being
     * instantiated.
     */
    private TestService()
    {
    }

    /** The inputs a test of the resource takes; the resource is read in the session (null: the core). */
    public static ConfigurationType getConfiguration(Ref ref, String session) throws TestServiceException
    {
        // Type ids are compared case-sensitively with equals, so a null type id falls through
        // every branch to the exception below, whose message then ends in "null".
        if ("Xquery".equals(ref.getTypeId()))
        {
            return getXQueryConfiguration(ref, session);
        }
        if ("XSLT".equals(ref.getTypeId()))
        {
            return getXsltConfiguration(ref, session);
        }
        if ("MFL".equals(ref.getTypeId()))
        {
            return getMflConfiguration(ref, session);
        }
        // Proxy and business services share one configuration builder, because the inputs depend
        // on the binding and transport, not on the direction of the call.
        if ("ProxyService".equals(ref.getTypeId()) || "BusinessService".equals(ref.getTypeId()))
        {
            return getServiceConfiguration(ref, session);
        }
        throw new TestServiceException("The test console does not test resources of type " + ref.getTypeId());
    }

    /** Runs the test of the resource with the request's inputs; a failure of the test itself is in the result. */
    public static InvocationResultType invoke(Ref ref, ConfigurationType config, InvocationRequestType request,
                                              String session) throws TestServiceException
    {
        // Each branch casts the request to the subtype its resource type expects; a request of
        // another subtype fails with ClassCastException rather than TestServiceException.
        if ("Xquery".equals(ref.getTypeId()))
        {
            // handOver puts every result into a fresh InvocationResultDocument, so callers get a
            // document element that carries the concrete result type.
            return handOver(invokeXQuery(ref, (XQueryInvocationRequestType) request, session));
        }
        if ("XSLT".equals(ref.getTypeId()))
        {
            return handOver(invokeXslt(ref, (XsltInvocationRequestType) request, session));
        }
        if ("MFL".equals(ref.getTypeId()))
        {
            return handOver(invokeMfl(ref, (MflInvocationRequestType) request, session));
        }
        // Proxy and business services take the same request type but differ in direction: a proxy
        // is fed the message as if its transport had received it, and a business service's message
        // is sent outbound.
        if ("ProxyService".equals(ref.getTypeId()))
        {
            return handOver(invokeProxy(ref, (ServiceInvocationRequestType) request, session));
        }
        if ("BusinessService".equals(ref.getTypeId()))
        {
            return handOver(invokeBusiness(ref, (ServiceInvocationRequestType) request, session));
        }
        throw new TestServiceException("The test console does not test resources of type " + ref.getTypeId());
    }

    /** The variable an XPath of the expression editor is tested on: the XML input it selects from. */
    public static final String XPATH_INPUT = "input";

    /** The variables of a message flow that hold XML. */
    private static final List<String> XML_VARIABLES =
        Arrays.asList("body", "header", "attachments", "inbound", "outbound", "fault");

    /**
     * The inputs a test of an expression of the expression editor takes: the variables the
     * expression reads (XML for the flow's message variables, text for $operation, either for the
     * others); for an XPath, the XML input it selects from.
     */
    public static BuilderConfigurationType getBuilderConfiguration(BuilderType builder) throws TestServiceException
    {
        // A new configuration is built on each call, with one Variable entry per name the executor
        // reports, in the executor's order; an expression that reads no variables yields an empty
        // configuration.
        BuilderConfigurationType config = BuilderConfigurationType.Factory.newInstance();
        // A missing builder, or one with no expression, makes builderExecutor throw. That
        // TestServiceException, like a compile failure, propagates from here unchanged.
        ExpressionExecutor executor = builderExecutor(builder);
        try
        {
            for (String name : executor.getVariableNames())
            {
                BuilderConfigurationType.Variable v = config.addNewVariable();
                v.setName(new QName(name));
                // The kind is chosen in this order: in an XPath test every variable is XML;
                // otherwise a flow message variable such as body is XML, operation is PRIMITIVE
                // and any other name is ANY. Example: a condition reading $operation and $count
                // gives operation PRIMITIVE and count ANY, but in an XPath test operation would be
                // XML.
                v.setType(builder.isSetXpathExpr() || XML_VARIABLES.contains(name) ? VariableKindType.XML
                          : "operation".equals(name) ? VariableKindType.PRIMITIVE : VariableKindType.ANY);
            }
        }
        finally
        {
            // The executor is disposed in finally, so it is released even when reading the
            // variable names fails.
            executor.dispose();
        }
        return config;
    }

    /**
     * Runs the expression of the expression editor as a stage runs it (the kernel's expression
     * builder, with the namespaces of its stage context) on the variables' values given.
     */
    public static BuilderInvocationResultType invokeBuilder(BuilderType builder, BuilderInvocationRequestType request)
        throws TestServiceException
    {
        BuilderInvocationResultType result = BuilderInvocationResultType.Factory.newInstance();
        // Values are keyed by local name only, matching the plain names the executor asks for. Two
        // variables with the same local part but different namespaces share one key, and the later
        // one wins.
        final Map<String, Object> values = new HashMap<String, Object>();
        ExpressionExecutor executor = null;
        try
        {
            for (BuilderInvocationRequestType.Variable v : request.getVariableArray())
            {
                // An XML value is parsed into an XmlObject. Otherwise the primitive text is passed
                // as is, which is null when neither element was set.
                values.put(v.getName().getLocalPart(),
                           v.isSetXml() ? TestServiceUtils.getXmlObject(v.getXml()) : v.getPrimitive());
            }
            // The executor is created inside the try, so a missing expression or a compile failure
            // becomes an error entry in the result instead of an exception from this method.
            executor = builderExecutor(builder);
            // Each variable lookup is answered from the map; a name the request did not supply
            // yields null.
            Object[] items = executor.executeJavaObject(new VariableValuesContext()
            {
                public Object getVariableValue(String name)
                {
                    return values.get(name);
                }
            });
            StringBuilder sb = new StringBuilder();
            for (Object item : items)
            {
                if (sb.length() > 0)
                {
                    sb.append('\n');
                }
                // XML items contribute their XML text and other items String.valueOf, joined by
                // newlines. For example, a number 42 followed by an empty element x gives "42", a
                // newline, then the element's markup.
                sb.append(item instanceof XmlObject ? ((XmlObject) item).xmlText() : String.valueOf(item));
            }
            result.setResult(sb.toString());
        }
        catch (Exception e)
        {
            // Only the exception's message is kept; an exception without a message yields an error
            // whose message is null.
            result.addNewError().setMessage(e.getMessage());
        }
        finally
        {
            // The executor stays null when its creation failed, so it is disposed only if it was
            // built.
            if (executor != null)
            {
                executor.dispose();
            }
        }
        // This entry point wraps its own result, because it is called directly and not through
        // invoke.
        return handOver(result);
    }

    /** The kernel's executor of the editor's expression (XQuery, condition, or an XPath on the XML input). */
    private static ExpressionExecutor builderExecutor(BuilderType builder) throws TestServiceException
    {
        if (builder == null)
        {
            throw new TestServiceException("No expression to test");
        }
        // The second argument is true only when useXQ10 is present and false; an absent flag and
        // an explicit true both pass false. The builder's context supplies the namespaces of its
        // stage.
        ExpressionBuilderImpl expressions = new ExpressionBuilderImpl(builder.getContext(),
                                                                      builder.isSetUseXQ10() && !builder.getUseXQ10());
        try
        {
            // The expression kinds are checked in this order, so a builder that carries several
            // uses the XPath first, then the condition, then the data expression.
            if (builder.isSetXpathExpr())
            {
                // An XPath is compiled against the XML input bound to the variable named by
                // XPATH_INPUT.
                return expressions.getExecutor(XPATH_INPUT, builder.getXpathExpr());
            }
            if (builder.isSetCondExpr())
            {
                return expressions.getExecutor(builder.getCondExpr());
            }
            if (builder.isSetDataExpr())
            {
                return expressions.getExecutor(builder.getDataExpr());
            }
        }
        catch (Exception e)
        {
            // Builder failures are rewrapped with their message, so callers see a single exception
            // type.
            throw new TestServiceException(e.getMessage(), e);
        }
        // Reached when none of the three expressions is set.
        throw new TestServiceException("No expression to test");
    }

    /** The result as the test service hands it over: the element of a result document, of the result's own type. */
    @SuppressWarnings("unchecked")
    private static <T extends InvocationResultType> T handOver(T result)
    {
        // changeType switches the new element to the result's schema type, and set copies the
        // result's content into it. The returned object is therefore of the result's Java type, so
        // the cast to T holds.
        InvocationResultDocument doc = InvocationResultDocument.Factory.newInstance();
        XmlObject element = doc.addNewInvocationResult().changeType(result.schemaType());
        element.set(result);
        return (T) element;
    }

    /**
     * Reads the stored data of the resource as the session holds it; a null session reads the core
     * configuration. checkSessionExists runs first. Its TestServiceException passes through
     * unwrapped, and any other failure is wrapped with its message.
     */
    private static Object resource(Ref ref, String session) throws TestServiceException
    {
        ConfigService cs = ALSBConfigService.get().getConfigService();
        try
        {
            TestServiceUtils.checkSessionExists(cs, session);
            return cs.getConfigContext(session).getResourceData(ref, false);
        }
        catch (TestServiceException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new TestServiceException(e.getMessage(), e);
        }
    }

    private static String xslt(Ref ref, String session) throws TestServiceException
    {
        // The ref must name an XSLT resource; the stylesheet is returned as raw text.
        return ((XsltEntryDocument) resource(ref, session)).getXsltEntry().getXslt();
    }

    /** The parameters of the stylesheet (its top-level xsl:param), each XML or text. */
    private static XsltConfigurationType getXsltConfiguration(Ref ref, String session) throws TestServiceException
    {
        XsltConfigurationType config = XsltConfigurationType.Factory.newInstance();
        try
        {
            // Namespace awareness lets xsl:param be matched by namespace URI and local name,
            // whatever prefix the stylesheet binds. The feature set below turns off loading of an
            // external DTD during this parse.
            javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            org.w3c.dom.Element root = f.newDocumentBuilder()
                .parse(new org.xml.sax.InputSource(new java.io.StringReader(xslt(ref, session)))).getDocumentElement();
            // Only the direct children of the root are scanned. Example: an xsl:param named rate
            // directly under xsl:stylesheet is listed, while one inside an xsl:template is
            // skipped.
            for (org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
            {
                if (n instanceof org.w3c.dom.Element && XSL_NS.equals(n.getNamespaceURI()) && "param".equals(n.getLocalName()))
                {
                    XsltConfigurationType.Param p = config.addNewParam();
                    p.setName(((org.w3c.dom.Element) n).getAttribute("name"));
                    // The stylesheet text does not say whether a parameter is XML or text, so each
                    // parameter is offered as ANY.
                    p.setType(VariableKindType.ANY);
                }
            }
        }
        catch (TestServiceException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new TestServiceException(e.getMessage(), e);
        }
        return config;
    }

    /**
     * The XSLT namespace URI, against which each top-level child's namespace is matched.
     */
    private static final String XSL_NS = "http://www.w3.org/1999/XSL/Transform";

    private static MflTranslator mfl(Ref ref, String session) throws TestServiceException
    {
        try
        {
            // Compiles the resource's MFL text into a translator; a compile failure becomes
            // TestServiceException.
            return new MflTranslator(((MflEntryDocument) resource(ref, session)).getMflEntry().getMfl());
        }
        catch (MflTranslator.MflException e)
        {
            throw new TestServiceException(e.getMessage(), e);
        }
    }

    /** The XML input of the message format as a sample: each field empty. */
    private static MflConfigurationType getMflConfiguration(Ref ref, String session) throws TestServiceException
    {
        MflConfigurationType config = MflConfigurationType.Factory.newInstance();
        config.setSample(mfl(ref, session).getSample());
        return config;
    }

    /** The native data translated to XML, or the XML to native data, by the MFL's message format. */
    private static MflInvocationResultType invokeMfl(Ref ref, MflInvocationRequestType request, String session)
        throws TestServiceException
    {
        MflInvocationResultType result = MflInvocationResultType.Factory.newInstance();
        MflTranslator translator = mfl(ref, session);
        try
        {
            // A binary input means native data to XML. Otherwise the XML input is translated to
            // native data, and a missing XML input is translated as an empty string.
            if (request.isSetBinary())
            {
                result.setXml(translator.toXml(request.getBinary()));
            }
            else
            {
                result.setBinary(translator.toBinary(request.getXml() == null ? "" : request.getXml()));
            }
        }
        catch (MflTranslator.MflException e)
        {
            // Translation errors go into the result. A failure to read or compile the format, in
            // mfl above, still throws.
            ErrorType error = result.addNewError();
            error.setMessage(e.getMessage());
        }
        return result;
    }

    /** The stylesheet applied to the input, with the parameters given (XML ones as their nodes). */
    private static XsltInvocationResultType invokeXslt(Ref ref, XsltInvocationRequestType request, String session)
        throws TestServiceException
    {
        XsltInvocationResultType result = XsltInvocationResultType.Factory.newInstance();
        // Read before the try, so a resource that cannot be read throws instead of becoming an
        // error in the result.
        String text = xslt(ref, session);
        try
        {
            // The ref's full name becomes the stylesheet's system id, which JAXP uses as the base
            // for resolving relative URIs such as those of xsl:import.
            javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance()
                .newTemplates(new javax.xml.transform.stream.StreamSource(new java.io.StringReader(text), ref.getFullName()))
                .newTransformer();
            for (XsltInvocationRequestType.Param p : request.getParamArray())
            {
                // XML parameters are passed as the DOM nodes of their parsed value, so the
                // stylesheet can navigate them; primitive ones are passed as strings.
                t.setParameter(p.getName(), p.isSetXml() ? TestServiceUtils.getXmlObject(p.getXml()).getDomNode() : p.getPrimitive());
            }
            java.io.StringWriter out = new java.io.StringWriter();
            // A missing input is transformed as empty text, and the output is collected into a
            // string.
            t.transform(new javax.xml.transform.stream.StreamSource(new java.io.StringReader(request.getInput() == null ? "" : request.getInput())),
                        new javax.xml.transform.stream.StreamResult(out));
            result.setResult(out.toString());
        }
        catch (Exception e)
        {
            // Failures of compilation, parameter parsing or transformation all end here, keeping
            // only their message.
            ErrorType error = result.addNewError();
            error.setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * A service: the type of its binding, its transport, and the request the binding takes (of a
     * service typed by a WSDL, of XML or of messages, of any SOAP or XML).
     */
    private static ServiceConfigurationType getServiceConfiguration(Ref ref, String session) throws TestServiceException
    {
        ServiceDefinition sd = (ServiceDefinition) resource(ref, session);
        ServiceConfigurationType config = ServiceConfigurationType.Factory.newInstance();
        ServiceTypeChoice.Enum type = sd.getCoreEntry().getBinding().getType();
        config.setType(type);
        // A service without endpoint configuration reports its transport as "local"; otherwise the
        // provider id of its endpoint is reported.
        config.setTransport(sd.getEndpointConfig() == null ? "local" : sd.getEndpointConfig().getProviderId());
        SchemaType service;
        // The binding type picks the schema type of the service element. Any type not listed falls
        // to the any-XML configuration.
        switch (type.intValue())
        {
            case ServiceTypeChoice.INT_SOAP:
                service = SoapSvcCfgType.type;
                break;
            case ServiceTypeChoice.INT_XML:
                service = XmlSvcCfgType.type;
                break;
            case ServiceTypeChoice.INT_MIXED:
                service = MessagingSvcCfgType.type;
                break;
            case ServiceTypeChoice.INT_ABSTRACT_SOAP:
                service = AnySoapSvcCfgType.type;
                break;
            default:
                service = AnyXmlSvcCfgType.type;
        }
        // changeType makes the added element an instance of the chosen type, so the instanceof
        // tests below can dispatch on it. SOAP services get their style, operations and parts; XML
        // services get operation names only; messaging, any-SOAP and any-XML services get no
        // operations.
        XmlObject svc = config.addNewService().changeType(service);
        if (svc instanceof SoapSvcCfgType)
        {
            soapOperations((SoapSvcCfgType) svc, ref, sd, session);
        }
        else if (svc instanceof XmlSvcCfgType)
        {
            // XML services list only the local names of their operations; no parts are listed.
            for (WsdlBindingOperation op : WsdlDefinitionHelper.getWsdlOperations(wsdlBinding(ref, session)))
            {
                ((XmlSvcCfgType) svc).addNewOperation().setName(op.getName().getLocalPart());
            }
        }
        return config;
    }

    /** The binding of the WSDL the service is typed by, as the session (null: the core) holds it. */
    private static WsdlBinding wsdlBinding(Ref ref, String session) throws TestServiceException
    {
        // The session is entered around the repository lookup and left in finally, so it is left
        // even when the lookup throws. Every failure is rewrapped as TestServiceException.
        CallContext.enterSession(session);
        try
        {
            return CommonServiceRepository.getServiceInfo(ref).getWsdlBinding();
        }
        catch (Exception e)
        {
            throw new TestServiceException(e.getMessage(), e);
        }
        finally
        {
            CallContext.leaveSession();
        }
    }

    /**
     * The operations of a SOAP service's WSDL binding and its style; for RPC, the parts of each
     * operation's body, those of a built-in schema type taken as text.
     */
    private static void soapOperations(SoapSvcCfgType cfg, Ref ref, ServiceDefinition sd, String session)
        throws TestServiceException
    {
        WsdlBinding binding = wsdlBinding(ref, session);
        // The cast holds because this method is reached only for SOAP-typed services. The SOAP
        // version selects which binding extension isSoapRPC reads.
        boolean soap12 = ((SoapBindingType) sd.getCoreEntry().getBinding()).getIsSoap12();
        cfg.setRpc(WsdlDefinitionHelper.isSoapRPC(binding, soap12));
        try
        {
            // For each operation, the body parts of its input message become parts; they are
            // listed whatever the style.
            for (WsdlBindingOperation op : WsdlDefinitionHelper.getWsdlOperations(binding))
            {
                SoapSvcCfgType.Operation o = cfg.addNewOperation();
                o.setName(op.getName().getLocalPart());
                for (WsdlPart part : WsdlDefinitionHelper.getWsdlBodyMessageParts(op.getInput()))
                {
                    SoapSvcCfgType.Operation.Part p = o.addNewPart();
                    p.setName(part.getName());
                    // A part is simple only when its type is in the XML Schema namespace; a part
                    // declared by an element has no type and is not simple. Example: a part of
                    // type xsd:int is simple, and a part of type tns:Order is not.
                    p.setSimple(part.getType() != null && XSD.equals(part.getType().getNamespaceURI()));
                }
            }
        }
        catch (WsdlException e)
        {
            throw new TestServiceException(e.getMessage(), e);
        }
    }

    /**
     * The XML Schema namespace URI, which marks the built-in types.
     */
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /**
     * The SOAP envelope of a request to a SOAP service: the one given, or one of the SOAP header
     * given and the body (for RPC, the operation's element holding its parts).
     */
    private static String envelope(SoapSvcInvReqType message, Ref ref, String session) throws TestServiceException
    {
        // An envelope given in full is sent unchanged; the service definition and the WSDL are
        // read only when an envelope has to be built.
        if (message.isSetEnvelope())
        {
            return message.getEnvelope();
        }
        ServiceDefinition sd = (ServiceDefinition) resource(ref, session);
        boolean soap12 = ((SoapBindingType) sd.getCoreEntry().getBinding()).getIsSoap12();
        // The envelope namespace follows the binding's SOAP version: SOAP 1.2's when getIsSoap12
        // is true, SOAP 1.1's otherwise, always under the soapenv prefix.
        StringBuilder sb = new StringBuilder("<soapenv:Envelope xmlns:soapenv='")
            .append(soap12 ? "http://www.w3.org/2003/05/soap-envelope" : "http://schemas.xmlsoap.org/soap/envelope/").append("'>");
        // Headers come from the RPC or the document form, whichever is set, and are inserted
        // verbatim before the Body; missing headers add nothing.
        String headers = message.isSetRpc() ? message.getRpc().getHeaders() : message.getDocument().getHeaders();
        sb.append(headers == null ? "" : headers).append("<soapenv:Body>");
        if (message.isSetRpc())
        {
            WsdlBindingOperation op = null;
            // Every binding operation is scanned, and the last one whose local name equals the
            // requested operation is kept; if none matches, op stays null.
            for (WsdlBindingOperation o : WsdlDefinitionHelper.getWsdlOperations(wsdlBinding(ref, session)))
            {
                op = o.getName().getLocalPart().equals(message.getOperation()) ? o : op;
            }
            // When the operation's SOAP body declares a namespace, the wrapper element is
            // qualified with the op prefix bound to it; otherwise the wrapper is the bare
            // operation name.
            SoapBody body = op == null ? null : WsdlDefinitionHelper.getWsdlSoapMessage(op, soap12);
            String ns = body == null ? null : body.getNamespace();
            String wrapper = ns == null ? message.getOperation() : "op:" + message.getOperation();
            sb.append('<').append(wrapper).append(ns == null ? "" : " xmlns:op='" + ns + "'").append('>');
            for (SoapRpcType.Part part : message.getRpc().getPartArray())
            {
                // Each part becomes an element named after it: XML content goes in as given, and
                // primitive text has & and < escaped. Example: operation getQuote with body
                // namespace urn:q and a part symbol of value A&B gives <op:getQuote
                // xmlns:op='urn:q'><symbol>A&amp;B</symbol></op:getQuote>.
                sb.append('<').append(part.getName()).append('>')
                  .append(part.isSetXml() ? part.getXml() : part.getPrimitive().replace("&", "&amp;").replace("<", "&lt;"))
                  .append("</").append(part.getName()).append('>');
            }
            sb.append("</").append(wrapper).append('>');
        }
        else
        {
            // Document style inserts the given body verbatim; a missing body gives an empty
            // soapenv:Body.
            sb.append(message.getDocument().getBody() == null ? "" : message.getDocument().getBody());
        }
        return sb.append("</soapenv:Body></soapenv:Envelope>").toString();
    }

    /**
     * Sends the request's message to the proxy as its transport would (through the endpoint the
     * proxy has), and gives what came back.
     */
    private static ServiceInvocationResultType invokeProxy(Ref ref, ServiceInvocationRequestType request, String session)
        throws TestServiceException
    {
        ServiceInvocationResultType result = ServiceInvocationResultType.Factory.newInstance();
        // The payload is built first and recorded as the user's request, so the request shows in
        // the result even when sending fails. A message kind that payload does not handle yields
        // null, and nothing is recorded.
        String payload = payload(request.getMessage(), ref, session);
        ServiceInvMsgType sent = result.addNewRequest();
        if (payload != null)
        {
            sent.addNewUser().setXml(payload);
        }
        // The endpoint registered for the proxy is required; without one the test ends with an
        // error and nothing is sent.
        TransportEndPoint endpoint = TransportManagerImpl.getInstance().getOriginalEndPoint(ref);
        if (endpoint == null)
        {
            result.addNewError().setMessage("The proxy service " + ref.getFullName() + " has no endpoint");
            return result;
        }
        // A null payload is sent as empty text.
        TestInboundMessageContext context = new TestInboundMessageContext(endpoint, payload == null ? "" : payload, request);
        try
        {
            // The transport manager processes the context as an inbound message. await then blocks
            // until the pipeline calls close or a minute passes, and only after that are the reply
            // fields read.
            TransportManagerImpl.getInstance().receiveMessage(context, null);
            context.await();
            // A multipart reply kept as MIME bytes takes precedence over its text; otherwise the
            // reply text is returned as XML.
            if (context.mime != null)
            {
                result.addNewResponse().addNewService().setBinary(context.mime);
            }
            else if (context.response != null)
            {
                result.addNewResponse().addNewService().setXml(context.response);
            }
            if (context.metadata != null)
            {
                result.setMetadata(context.metadata.toXML());
                // A response code other than success also reports the reply text as an error, so
                // such a reply appears both as the response and as an error.
                if (context.metadata.getResponseCode() != ResponseMetaData.TRANSPORT_STATUS_SUCCESS)
                {
                    result.addNewError().setMessage(context.response);
                }
            }
        }
        catch (Exception e)
        {
            // The await timeout and interruption are caught here too, along with transport
            // failures; only the message is kept.
            result.addNewError().setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * Sends the request's message out through the business service's endpoint (its transport, to
     * its first URI), and gives the answer that came back.
     */
    private static ServiceInvocationResultType invokeBusiness(Ref ref, ServiceInvocationRequestType request, String session)
        throws TestServiceException
    {
        ServiceInvocationResultType result = ServiceInvocationResultType.Factory.newInstance();
        final String payload = payload(request.getMessage(), ref, session);
        ServiceInvMsgType sent = result.addNewRequest();
        if (payload != null)
        {
            sent.addNewUser().setXml(payload);
        }
        final TransportEndPoint endpoint = TransportManagerImpl.getInstance().getOriginalEndPoint(ref);
        if (endpoint == null)
        {
            result.addNewError().setMessage("The business service " + ref.getFullName() + " has no endpoint");
            return result;
        }
        // One-element arrays let the anonymous listener pass results back: reply[0] holds the
        // response text, reply[1] an error text and metadata[0] the response metadata. Whichever
        // callback runs counts the latch down once.
        final String[] reply = new String[2];
        final ResponseMetaData[] metadata = new ResponseMetaData[1];
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // The sender supplies the endpoint, fresh request metadata from it, and the payload as
        // text/xml, empty when null. It provides no transformer and no credential callback.
        ServiceTransportSender sender = new ServiceTransportSender() {
            public TransportEndPoint getEndPoint()
            {
                return endpoint;
            }

            public RequestMetaData getMetaData() throws TransportException
            {
                return endpoint.createRequestMetaData();
            }

            public Source getPayload()
            {
                return new StringSource(payload == null ? "" : payload, "text/xml");
            }

            public Transformer getTransformer()
            {
                return null;
            }

            public CredentialCallback getCredentialCallback()
            {
                return null;
            }
        };
        TransportSendListener listener = new TransportSendListener() {
            public void onReceiveResponse(OutboundTransportMessageContext context)
            {
                // If the response metadata or payload cannot be read, the read error goes to
                // reply[1]. The latch is counted down on both paths, so the waiting thread is
                // released.
                try
                {
                    metadata[0] = context.getResponseMetaData();
                    reply[0] = text(context.getResponsePayload());
                }
                catch (Exception e)
                {
                    reply[1] = e.getMessage();
                }
                done.countDown();
            }

            public void onError(OutboundTransportMessageContext context, String errorCode, String errorMessage)
            {
                // A transport error is recorded as its code and message joined by ": ".
                reply[1] = errorCode + ": " + errorMessage;
                done.countDown();
            }
        };
        try
        {
            TransportOptions options = new TransportOptions();
            // Request-response mode makes the transport deliver a reply to the listener.
            options.setMode(TransportOptions.ModeEnum.REQUEST_RESPONSE);
            // Only the endpoint's first URI is used; an endpoint with no URI leaves the option
            // unset.
            if (endpoint.getURI().length > 0)
            {
                options.setURI(endpoint.getURI()[0]);
            }
            // The operation name is passed for SOAP and XML requests; other message kinds carry
            // none.
            if (request.getMessage() instanceof SoapSvcInvReqType)
            {
                options.setOperationName(((SoapSvcInvReqType) request.getMessage()).getOperation());
            }
            else if (request.getMessage() instanceof XmlSvcInvReqType)
            {
                options.setOperationName(((XmlSvcInvReqType) request.getMessage()).getOperation());
            }
            TransportManagerImpl.getInstance().sendMessageAsync(sender, listener, options);
            // Blocks for up to sixty seconds; on timeout the exception thrown here is caught below
            // and becomes the result's error.
            if (!done.await(60, java.util.concurrent.TimeUnit.SECONDS))
            {
                throw new TestServiceException("The business service gave no response within a minute");
            }
            // The response, the metadata and the error are added in that order, each only if
            // present; an error callback leaves only the error.
            if (reply[0] != null)
            {
                result.addNewResponse().addNewService().setXml(reply[0]);
            }
            if (metadata[0] != null)
            {
                result.setMetadata(metadata[0].toXML());
            }
            if (reply[1] != null)
            {
                result.addNewError().setMessage(reply[1]);
            }
        }
        catch (Exception e)
        {
            result.addNewError().setMessage(e.getMessage());
        }
        return result;
    }

    /** The text of a payload (none: null). */
    private static String text(Source src) throws Exception
    {
        if (src == null)
        {
            return null;
        }
        // The source is serialized into memory with default transform options, and the bytes are
        // decoded as UTF-8.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        src.writeTo(out, new TransformOptions());
        return out.toString("UTF-8");
    }

    /** The payload of a request of a service of XML: its text; of a SOAP service: its envelope. */
    private static String payload(BaseInvReqType message, Ref ref, String session) throws TestServiceException
    {
        // SOAP requests are checked first because their payload may have to be assembled; the
        // other XML kinds carry their payload as given. Any other kind, and a null message, yield
        // null.
        if (message instanceof SoapSvcInvReqType)
        {
            return envelope((SoapSvcInvReqType) message, ref, session);
        }
        if (message instanceof AnyXmlSvcInvReqType)
        {
            return ((AnyXmlSvcInvReqType) message).getPayload();
        }
        if (message instanceof XmlSvcInvReqType)
        {
            return ((XmlSvcInvReqType) message).getPayload();
        }
        if (message instanceof AnySoapSvcInvReqType)
        {
            return ((AnySoapSvcInvReqType) message).getPayload();
        }
        return null;
    }

    /**
     * The message of a test as an inbound transport hands it over (with the test's transport headers,
     * and its attachments after it in a multipart message), its reply kept for the test.
     */
    private static final class TestInboundMessageContext implements InboundTransportMessageContext
    {
        private final TransportEndPoint _endpoint;
        private final String _payload;
        private final ServiceInvocationRequestType _request;
        /**
         * A random UUID gives each test message its own id.
         */
        private final String _id = java.util.UUID.randomUUID().toString();
        /**
         * Released once by close; await blocks on it.
         */
        private final java.util.concurrent.CountDownLatch _closed = new java.util.concurrent.CountDownLatch(1);
        /**
         * Written by the transport through the setters below and read by invokeProxy only after
         * await returns; each stays null if the pipeline never sets it.
         */
        String response;
        byte[] mime;
        ResponseMetaData metadata;

        TestInboundMessageContext(TransportEndPoint endpoint, String payload, ServiceInvocationRequestType request)
        {
            _endpoint = endpoint;
            _payload = payload;
            _request = request;
        }

        void await() throws InterruptedException, TestServiceException
        {
            // Waits sixty seconds, the same limit as the business-service test; a timeout becomes
            // TestServiceException.
            if (!_closed.await(60, java.util.concurrent.TimeUnit.SECONDS))
            {
                throw new TestServiceException("The proxy service gave no response within a minute");
            }
        }

        public TransportEndPoint getEndPoint()
        {
            return _endpoint;
        }

        public java.net.URI getURI()
        {
            java.net.URI[] uris = _endpoint.getURI();
            // Gives the endpoint's first URI, or null when it has none.
            return uris == null || uris.length == 0 ? null : uris[0];
        }

        public String getMessageId()
        {
            return _id;
        }

        public RequestMetaData getRequestMetaData() throws TransportException
        {
            // Fresh request metadata from the endpoint, with each transport header of the request
            // set on it in order.
            RequestMetaData rmd = _endpoint.createRequestMetaData();
            if (_request.isSetTransport())
            {
                for (ServiceInvocationTransportType.Header h : _request.getTransport().getHeaderArray())
                {
                    rmd.getHeaders().setHeader(h.getName(), h.getValue());
                }
            }
            return rmd;
        }

        public Source getRequestPayload()
        {
            Source message = new StringSource(_payload, "text/xml");
            // Without attachments the payload goes out as plain text/xml. With attachments it
            // becomes a multipart/related source that combines the payload with one MIME part per
            // attachment.
            if (!_request.isSetMessage() || _request.getMessage().sizeOfAttachmentArray() == 0)
            {
                return message;
            }
            List<MimeSource> parts = new java.util.ArrayList<MimeSource>();
            for (AttachmentType a : _request.getMessage().getAttachmentArray())
            {
                GenericHeaders headers = new GenericHeaders();
                for (AttachmentType.Header h : a.getHeaderArray())
                {
                    headers.addHeader(h.getName(), h.getValue());
                }
                // Each attachment's own Content-Type header sets the content type of its binary
                // content.
                parts.add(new MimeSource(headers, new ByteArraySource(a.getContent().getBinary(), headers.getHeader("Content-Type"))));
            }
            return MessageContextSource.getInstance(new javax.mail.internet.ContentType("multipart", "related", null), null, message,
                                                    new MimeSourceCollection(parts));
        }

        public ResponseMetaData createResponseMetaData() throws TransportException
        {
            // Response metadata is created for the endpoint's provider. The XML variant builds it
            // from response metadata XML, which the cast requires.
            return new DefaultResponseMetaData(_endpoint.getProvider());
        }

        public ResponseMetaData createResponseMetaData(XmlObject xml) throws TransportException
        {
            return new DefaultResponseMetaData(_endpoint.getProvider(), (ResponseMetaDataXML) xml);
        }

        public void setResponseMetaData(ResponseMetaData rmd)
        {
            metadata = rmd;
        }

        public void setResponsePayload(Source src) throws TransportException
        {
            try
            {
                // A null source leaves both response and mime null, because text returns null and
                // the instanceof test fails.
                response = text(src);
                // a reply with attachments: its MIME message, which the result page takes apart
                mime = src instanceof MessageContextSource ? response.getBytes("UTF-8") : null;
            }
            catch (Exception e)
            {
                // Read failures are reported back to the transport as TransportException.
                throw new TransportException(e.getMessage(), e);
            }
        }

        public void close(TransportOptions options)
        {
            // Releases the latch that invokeProxy waits on; the options are not read.
            _closed.countDown();
        }
    }

    /**
     * Handles the session the same way as resource, but returns the resource's XQuery text.
     */
    private static String xquery(Ref ref, String session) throws TestServiceException
    {
        ConfigService cs = ALSBConfigService.get().getConfigService();
        try
        {
            TestServiceUtils.checkSessionExists(cs, session);
            XqueryEntryDocument doc = (XqueryEntryDocument) cs.getConfigContext(session).getResourceData(ref, false);
            return doc.getXqueryEntry().getXquery();
        }
        catch (TestServiceException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new TestServiceException(e.getMessage(), e);
        }
    }

    /** The external variables of the XQuery, each with the kind of value its declared type takes. */
    private static XQueryConfigurationType getXQueryConfiguration(Ref ref, String session) throws TestServiceException
    {
        XQueryConfigurationType config = XQueryConfigurationType.Factory.newInstance();
        try
        {
            // Prepared only to learn the external variables and their static types; the test
            // itself compiles the module separately.
            XQPreparedExpression e = XQJUtil.prepare(xquery(ref, session));
            for (QName name : e.getAllExternalVariables())
            {
                XQueryConfigurationType.Variable v = config.addNewVariable();
                v.setName(name);
                v.setType(kind(e, name));
            }
        }
        catch (TestServiceException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new TestServiceException(e.getMessage(), e);
        }
        return config;
    }

    /** An atomic type takes a primitive value, a node type XML, any other type either. */
    private static VariableKindType.Enum kind(XQPreparedExpression e, QName name)
    {
        try
        {
            // An atomic item kind gives PRIMITIVE; element, document and document-element kinds
            // give XML; other kinds give ANY. Example: xs:string gives PRIMITIVE, element(order)
            // gives XML and item()* gives ANY. A failure to read the type is logged at debug level
            // and also gives ANY.
            XQSequenceType type = e.getStaticVariableType(name);
            int kind = type.getItemType().getItemKind();
            if (kind == XQItemType.XQITEMKIND_ATOMIC)
            {
                return VariableKindType.PRIMITIVE;
            }
            if (kind == XQItemType.XQITEMKIND_ELEMENT || kind == XQItemType.XQITEMKIND_DOCUMENT
                || kind == XQItemType.XQITEMKIND_DOCUMENT_ELEMENT)
            {
                return VariableKindType.XML;
            }
        }
        catch (Exception ex)
        {
            TestServiceUtils.debug("No static type of variable " + name, ex);
        }
        return VariableKindType.ANY;
    }

    private static XQueryInvocationResultType invokeXQuery(Ref ref, XQueryInvocationRequestType request, String session)
        throws TestServiceException
    {
        XQueryInvocationResultType result = XQueryInvocationResultType.Factory.newInstance();
        // Read before the try, so a resource that cannot be read throws instead of becoming an
        // error in the result.
        String module = xquery(ref, session);
        Map<QName, Object> values = new HashMap<QName, Object>();
        try
        {
            for (XQueryInvocationRequestType.Variable v : request.getVariableArray())
            {
                // Values are keyed by their full QName, unlike the local names of the builder
                // test; XML values are parsed into XmlObjects.
                values.put(v.getName(), v.isSetXml() ? TestServiceUtils.getXmlObject(v.getXml()) : v.getPrimitive());
            }
            // The module is compiled on every invocation and run with the supplied external
            // variable values; the items are then joined by newlines as in invokeBuilder.
            Object[] items = DefaultXQueryExecutor.compileModule(module).executeJavaObject(null, values, null);
            StringBuilder sb = new StringBuilder();
            for (Object item : items)
            {
                if (sb.length() > 0)
                {
                    sb.append('\n');
                }
                sb.append(item instanceof XmlObject ? ((XmlObject) item).xmlText() : String.valueOf(item));
            }
            result.setResult(sb.toString());
        }
        catch (Exception e)
        {
            // Compilation, parsing and execution failures all end here, keeping only their
            // message.
            ErrorType error = result.addNewError();
            error.setMessage(e.getMessage());
        }
        return result;
    }
}
