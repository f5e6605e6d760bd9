package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.transaction.Transaction;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;

import org.apache.xmlbeans.XmlObject;

/**
 * A dispatch step that can be chained. ResultCacheDispatcherDelegate wraps another delegate and
 * forwards to it.
 */
public interface OutboundDispatcherDelegate
{
  /**
   * Details of a single outbound call: the target service, endpoint, operation, whether a response
   * is expected, and the security and transaction context.
   */
  public interface DispatchContext {
    public Ref getServiceRef();

    public TransportEndPoint getEndpoint();

    public String getOperation();

    public boolean isOneWay();

    public SecurityContext getSecurityContext();

    public Transaction getTransaction();
  }
  
  /**
   * Dispatches the request; the outcome is reported to the given listener.
   * 
   * @param metaData the request metadata
   * 
   * @param payload the request payload
   * 
   * @param transportListener the listener receiving the response or error
   * 
   * @param transportOptions the transport options
   * 
   * @param context  the context from which to obtain any details required
   */
  void send(RequestMetaData metaData, XmlObject payload, TransportSendListener transportListener,
      TransportOptions transportOptions, DispatchContext context) throws TransportException, DispatchException;
}
