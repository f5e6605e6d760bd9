/*
 * Hands an outbound message to the transport manager for asynchronous delivery. send builds a
 * sender from the context's endpoint, the request metadata, credentials from the flow security
 * context or a default callback, and the message as a source that carries the request encoding. It
 * then fills the transport options with the operation name, the request-only or request-response
 * mode, and opaque data holding the authorization option, a transactional flag and the message
 * pattern, and calls sendMessageAsync. The listener is passed on unchanged, so responses and
 * errors reach the caller through it.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.alsb.flow.messaging.security.FlowSecurityContext;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.security.SecurityContext;
import com.bea.wli.sb.sources.PassThruSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.CredentialCallback;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;

import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

public class TransportDispatcherDelegate implements OutboundDispatcherDelegate {

  /**
   * Keys of the opaque data map passed to the transport. AUTHORIZATION_OPTION is copied under the
   * same key it has in the security context's opaque options.
   */
  private static final String AUTHORIZATION_OPTION = "Authorization";
  private static final String IS_TRANSACTIONAL = "IS_TRANSACTIONAL";
  private static final String MESSAGE_PATTERN = "MESSAGE_PATTERN";

  private final ALSBTransportManager tpMgr;

  public TransportDispatcherDelegate(ALSBTransportManager tpMgr) {
    assert tpMgr != null;

    this.tpMgr = tpMgr;
  }

  public void send(RequestMetaData requestMetaData,
                   XmlObject message,
                   TransportSendListener listener,
                   TransportOptions options,
                   DispatchContext context)
    throws TransportException, DispatchException {

    CredentialCallback credentials = getCredentials(context);

    Transformer transformer = tpMgr.getTransformer();

    ServiceTransportSender sender = new ServiceTransportSender(context.getEndpoint(),
                                                               requestMetaData,
                                                               credentials,
                                                               getSource(message, requestMetaData.getCharacterEncoding()),
                                                               transformer);

    // Options are filled only after the sender is built and before sendMessageAsync, which
    // receives them together.
    setupOptions(context, options);

    tpMgr.sendMessageAsync(sender, listener, options);
  }

  /**
   * A null encoding returns the plain XmlObject source. Otherwise the source is wrapped in a
   * pass-through source whose transform options carry the encoding; for example, a request
   * declaring UTF-16 yields a PassThruSource with UTF-16 set.
   */
  private static Source getSource(XmlObject message, String encoding) {
    Source source = new XmlObjectSource(message);

    /**
     * Apply the request character encoding to the source, if one is given.
     */
    if (encoding != null) {
      TransformOptions options = new TransformOptions();
      options.setCharacterEncoding(encoding);
      source = PassThruSource.getInstance(source, options);
    }

    return source;
  }

  /**
   * A FlowSecurityContext that returns a null callback, and any other security context including
   * null, both get a new ServiceCredentialCallback, so the result is never null.
   */
  private static CredentialCallback getCredentials(DispatchContext context) {
    SecurityContext securityContext = context.getSecurityContext();
    CredentialCallback credentials;
    /**
     * Use the credentials of the flow security context. If unavailable, fall back to a default
     * service credentials instance.
     */
    if (securityContext instanceof FlowSecurityContext) {
      FlowSecurityContext userSecurityCtx = (FlowSecurityContext) securityContext;
      credentials = userSecurityCtx.getCredentialCallback();
      if (credentials == null) {
        credentials = new ServiceCredentialCallback();
      }
    } else {
      credentials = new ServiceCredentialCallback();
    }
    return credentials;
  }

  private static void setupOptions(DispatchContext context, TransportOptions options) {
    options.setOperationName(context.getOperation());
    options.setMode(context.isOneWay() ? TransportOptions.ModeEnum.REQUEST_ONLY
                                       : TransportOptions.ModeEnum.REQUEST_RESPONSE);
    setupOpaqueData(context, options);
  }

  /**
   * Reuses an opaque data map already present on the options, so entries set earlier survive; only
   * the three keys below are written.
   */
  private static void setupOpaqueData(DispatchContext context, TransportOptions options) {
    Map<String, Object> outboundOpaqueData = options.getOpaqueData();
    if (outboundOpaqueData == null) {
      outboundOpaqueData = new HashMap<String, Object>();
      options.setOpaqueData(outboundOpaqueData);
    }

    SecurityContext securityContext = context.getSecurityContext();
    /**
     * Copy the authorization option from the flow security context.
     */
    if (securityContext instanceof FlowSecurityContext) {
      FlowSecurityContext flowSecurityCtx = (FlowSecurityContext) securityContext;
      Map<String, Object> opaqueDataIncoming = flowSecurityCtx.getOpaqueOptions();
      // A missing options map or a null authorization value leaves any existing authorization
      // entry in the outbound map as it was.
      if (opaqueDataIncoming != null) {
        Object opaqueValue;
        opaqueValue = opaqueDataIncoming.get(AUTHORIZATION_OPTION);
        if (opaqueValue != null) {
          outboundOpaqueData.put(AUTHORIZATION_OPTION, opaqueValue);
        }
      }
    }

    // Follows the quality of service the transactional wrapper chose: exactly-once sends are
    // transactional, best-effort ones are not.
    outboundOpaqueData.put(IS_TRANSACTIONAL, options.getQoS() == TransportOptions.QoSEnum.EXACTLY_ONCE);
    // Stored as an endpoint message pattern: one-way for one-way contexts and synchronous
    // otherwise, matching the mode that setupOptions sets.
    outboundOpaqueData.put(MESSAGE_PATTERN, context.isOneWay() ?
                                            TransportEndPoint.MessagePatternEnum.ONE_WAY :
                                            TransportEndPoint.MessagePatternEnum.SYNCHRONOUS);
  }


}
