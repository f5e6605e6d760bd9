/*
 * Builds request and response caching contexts for one outbound dispatch. The constructor resolves
 * the target service's binding once, through the codec factory, into SOAP 1.1, SOAP 1.2 or XML.
 * Each context later gets a fresh variable values context of the matching kind, built from the
 * request payload or from the payload of a FlowResult. A binding of any other kind makes
 * construction fail with DispatchException.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.CodecService;
import com.bea.alsb.ws.codec.ICodecFactory;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapBinding;
import com.bea.alsb.ws.codec.wsdl.soap.SoapConstants;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlBinding;
import com.bea.bpel.messaging.DispatchException;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.service.resultcache.RequestCachingContext;
import com.bea.wli.sb.service.resultcache.ResponseCachingContext;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportException;

import org.apache.xmlbeans.XmlObject;

class CachingContextFactory
{
  private final OutboundDispatcherDelegate.DispatchContext dispatchContext;
  private final RequestMetaData requestMetaData;
  private final BindingType bindingType;

  /**
   * These are the binding kinds this factory can build variable contexts for; getBindingType
   * rejects any other kind.
   */
  private enum BindingType {
    SOAP_11,
    SOAP_12,
    XML;
  }

  CachingContextFactory(OutboundDispatcherDelegate.DispatchContext context, RequestMetaData requestMetaData)
      throws DispatchException {
    this.dispatchContext = context;
    this.requestMetaData = requestMetaData;
    this.bindingType = getBindingType(context.getServiceRef());
  }

  /**
   * Any SOAP binding whose version is not SOAP 1.2 is treated as SOAP 1.1. Codec failures are
   * rethrown as DispatchException with the same message and the original cause.
   */
  private static BindingType getBindingType(Ref serviceRef) throws DispatchException {
    try {
      ICodecFactory factory = CodecService.get().getCodecFactory(serviceRef);
      IWsdlBinding binding = factory.getWsdlBinding();

      if (binding instanceof ISoapBinding) {
        ISoapBinding soapBinding = (ISoapBinding) factory.getWsdlBinding();
        if (soapBinding.getVersion() == SoapConstants.Version.SOAP_12) {
          return BindingType.SOAP_12;
        } else {
          return BindingType.SOAP_11;
        }
      } else if (binding instanceof IXmlBinding) {
        return BindingType.XML;
      } else {
        throw new DispatchException("Unknown binding type: " + binding.getClass().getName());
      }
    } catch (CodecException e) {
      throw new DispatchException(e.getMessage(), e);
    }
  }

  /**
   * The payload may be null; the variable context then leaves body and header unset, so both read
   * as null.
   */
  RequestCachingContext getRequestCachingContext(XmlObject payload) {
    return new FlowRequestCachingContext(dispatchContext, requestMetaData,
        getVariableValuesContext(payload));
  }

  /**
   * The cast holds because FlowResult returns its payload as a new XmlObjectSource, or null
   * for a response without payload.
   */
  ResponseCachingContext getResponseCachingContext(FlowResult result)
      throws TransportException {
    XmlObjectSource payloadSource = (XmlObjectSource) result.getResponsePayload();
    // A response without payload yields a null XmlObject, which leaves body and header unset in
    // the response's variable context.
    XmlObject payload = payloadSource != null ? payloadSource.getXmlObject() : null;
    return new FlowResponseCachingContext(dispatchContext, requestMetaData,
        getVariableValuesContext(payload), result.getResponseMetaData(), result);
  }

  /**
   * Chooses the context from the binding resolved at construction. For example, SOAP_12 produces a
   * SoapVariableValuesContext with its version flag true, SOAP_11 passes false, and XML produces
   * an XmlVariableValuesContext.
   */
  private VariableValuesContext getVariableValuesContext(XmlObject payload)
  {
    if (bindingType == BindingType.XML) {
      return new XmlVariableValuesContext(dispatchContext.getOperation(), payload);
    } else {
      return new SoapVariableValuesContext(dispatchContext.getOperation(),
        bindingType == BindingType.SOAP_12, payload);
    }
  }
}
