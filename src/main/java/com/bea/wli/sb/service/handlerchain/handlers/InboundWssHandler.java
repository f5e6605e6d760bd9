/*
 * The get factory inserts the handler only when the proxy has a non-empty policy of the policy
 * manager; otherwise the chain goes straight to the next handler. dispatch buffers the request
 * payload, parses it as a SOAP message of the proxy's version, and builds a security context whose
 * message context handler reads the transport headers. The WsmInboundHandler then runs its
 * preparation, the policy engine runs on the message, and the preparation's counterpart reads the
 * result back. On success the processed message replaces the payload and the request goes on; on a
 * policy failure a fault goes to the callback and the next handler is never called.
 */
package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.alsb.security.owsm.sdkadapter.advertisement.OWSMNormalizedPolicy;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.ProxySecurityContext;
import com.bea.wli.sb.security.spi.SecurableInboundService;
import com.bea.wli.sb.security.spi.SecurityProviderMessageContextHandler;
import com.bea.wli.sb.security.wss.WssException;
import com.bea.wli.sb.security.wss.WssInboundContext;
import com.bea.wli.sb.security.wss.WssMessageContext;
import com.bea.wli.sb.security.wss.wsm.WsmInboundHandler;
import com.bea.wli.sb.service.ProxyService;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.sources.ByteArraySource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPMessage;

import oracle.wsm.agent.handler.WSMEngineInvoker;
import oracle.wsm.common.sdk.WSMException;

import weblogic.wsee.wsdl.WsdlPort;

/**
 * Enforces the policy manager's policies bound to a proxy service on its requests, before they
 * reach the message flow: the request is read as a SOAP message, the policies are enforced on it
 * (around the {@link WsmInboundHandler}'s preparation and reading of the result), and the request
 * goes on without its security header. A request that does not meet a policy is answered with a
 * fault holding the web-service security error.
 */
public class InboundWssHandler extends AbstractHandler
{
    private final ProxyService _proxy;
    private final ServiceEffectivePolicy _policy;

    private InboundWssHandler(ProxyService service, ServiceEffectivePolicy policy, Handler next)
    {
        super(service, true, next);
        _proxy = service;
        _policy = policy;
    }

    /** The handler for a proxy with policies of the policy manager; the next handler for one without. */
    public static Handler get(ProxyService service, Handler next)
    {
        // A missing policy, a policy of another kind, or an empty one all return next unchanged,
        // so such a proxy pays nothing for this step.
        ServiceEffectivePolicy policy = service.getEffectiveWSPolicy();
        if (policy == null || !(policy.getServiceEffectivePolicy().getPolicy() instanceof OWSMNormalizedPolicy)
            || ((OWSMNormalizedPolicy) policy.getServiceEffectivePolicy().getPolicy()).isEmpty())
        {
            return next;
        }
        return new InboundWssHandler(service, policy, next);
    }

    public void dispatch(DispatchContext context) throws HandlerException, DispatchException
    {
        // The proxy's SOAP version picks both the Content-Type given to the parser and the
        // protocol of the message factory; they must agree or parsing fails.
        boolean soap12 = _proxy.isSoap12();
        final RequestMetaData<?> rmd = (RequestMetaData<?>) context.getRequest().getMetaData();
        final RequestHeaders headers = rmd == null ? null : rmd.getHeaders();
        WssMessageContext msgCtx;
        WssException failure;
        try
        {
            // The whole payload is read into memory first, since the SOAP message is built from a
            // complete byte stream.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = context.getRequest().getPayload().getInputStream(null);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
            {
                bytes.write(buf, 0, n);
            }
            MimeHeaders mime = new MimeHeaders();
            mime.addHeader("Content-Type", soap12 ? "application/soap+xml" : "text/xml");
            MessageFactory factory = MessageFactory.newInstance(soap12 ? SOAPConstants.SOAP_1_2_PROTOCOL
                                                                       : SOAPConstants.SOAP_1_1_PROTOCOL);
            msgCtx = new WssMessageContext(factory.createMessage(mime, new ByteArrayInputStream(bytes.toByteArray())));
        }
        catch (Exception e)
        {
            // A payload that cannot be parsed is thrown to the caller with the envelope parse
            // code, unlike a policy failure, which is answered as a fault below.
            throw new HandlerException(WssException.ErrorCode.SoapEnvelopeParseError.toString(), e.getMessage(), e);
        }
        Map<String, Object> assertionProps = new HashMap<String, Object>();
        // Only a String Authorization header is passed on as an assertion property; a header of
        // any other type, or no headers at all, leaves the map empty.
        Object auth = headers == null ? null : headers.getHeader("Authorization");
        if (auth instanceof String)
        {
            assertionProps.put("Authorization", auth);
        }
        ProxySecurityContext securityContext = new ProxySecurityContext(new SecurityProviderMessageContextHandler()
        {
            public Set<String> listAllTransportHeaderNames()
            {
                Set<String> names = new LinkedHashSet<String>();
                // With no headers the iterator is null and the loop yields an empty set.
                for (Iterator<String> i = headers == null ? null : headers.getHeaderNames(); i != null && i.hasNext();)
                {
                    names.add(i.next());
                }
                return names;
            }

            public Object getValue(String propertyName)
            {
                return headers == null ? null : headers.getHeader(propertyName);
            }

            public String convertHeaderNameToPropertyName(String headerName)
            {
                // Header names are used unchanged as property names, so getValue and
                // getHeaderValue answer alike.
                return headerName;
            }

            public Object getHeaderValue(String headerName)
            {
                return getValue(headerName);
            }

            public TransportEndPoint getTransportEndpoint()
            {
                return _proxy.getTransportEndPoint();
            }
        }, assertionProps);
        WssInboundContext inbound = new WssInboundContext(securable(), msgCtx, soap12);
        SOAPMessage request;
        try
        {
            // The order matters: preparation, then the engine on the policy references, then the
            // post step that reads the engine's result; an engine error is converted by the
            // WsmInboundHandler and thrown as its exception.
            WsmInboundHandler wss = new WsmInboundHandler(inbound, securityContext);
            wss.processPreRequest();
            try
            {
                new WSMEngineInvoker().processRequest(
                    ((OWSMNormalizedPolicy) _policy.getServiceEffectivePolicy().getPolicy()).getPolicyReferences(),
                    msgCtx.getContextProperties(), msgCtx.getSOAPMessage(null));
            }
            catch (WSMException e)
            {
                throw wss.handleRequestException(e, msgCtx);
            }
            wss.processPostRequest();
            // The request as left by the policies is written out and becomes the payload of a new
            // context, which replaces the one passed further down.
            request = inbound.getRequestMessage(null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            request.writeTo(out);
            context = new Utils.RequestHolder(context).setPayload(new ByteArraySource(out.toByteArray())).get();
            failure = null;
        }
        catch (WssException e)
        {
            failure = e;
        }
        catch (Exception e)
        {
            // Any other failure, parser or writer errors included, is reported as an internal
            // error of the inbound request phase.
            failure = new WssException(WssException.ErrorCode.InternalError, WssException.Phase.InboundRequest, e, null);
        }
        if (failure != null)
        {
            // the request is answered with a fault (a SOAP fault for a SOAP proxy) and goes no further
            context.getCallback().handleFault(newFaultContext(context,
                new HandlerException(failure.getErrorCode().toString(), failure.getMessage(), failure)));
            return;
        }
        // Reached only when the policies were met.
        super.dispatch(context);
    }

    /** The proxy as inbound web-service security sees it. */
    private SecurableInboundService securable()
    {
        return new SecurableInboundService()
        {
            public Ref getRef()
            {
                return _proxy.getRef();
            }

            public boolean hasWsdl()
            {
                return _proxy.hasWsdl();
            }

            public WsdlPort getPort()
            {
                return null;
            }

            public ServiceEffectivePolicy getEffectiveWSPolicy()
            {
                return _policy;
            }

            public int getBindingType()
            {
                // The binding type's enum value is handed over as its int.
                return _bindingType.getType().intValue();
            }

            public void setBypassPayloadToSoapConversionFlag(boolean bypass)
            {
                _proxy.setBypassPayloadToSoapConversionFlag(bypass);
            }
        };
    }
}
