/*
 * Captures one transport response as a cacheable value. The URI, message ID, response metadata and
 * the payload, converted to an XmlObject, are copied out of the transport context at construction.
 * The same object serves as the cache Result and as the message context handed to send listeners,
 * so a cache hit can be delivered to a listener directly.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.alsb.flow.messaging.DispatchUtils;
import com.bea.wli.sb.service.resultcache.Result;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportException;

import java.net.URI;

import org.apache.xmlbeans.XmlObject;

class FlowResult implements Result, OutboundTransportMessageContext
{
  /**
   * Fixed serial version for the serialized form of this Result.
   */
  private static final long serialVersionUID = -3204796020301559464L;

  private final URI uri;
  private final String messageID;
  private final ResponseMetaData responseMetaData;
  private final XmlObject responsePayload;

  FlowResult(OutboundTransportMessageContext ctx) throws TransportException {
    this.uri = ctx.getURI();
    this.messageID = ctx.getMessageId();
    this.responseMetaData = ctx.getResponseMetaData();

    // Conversion happens in the constructor, so a failure surfaces there as TransportException and
    // not on later reads.
    XmlObjectSource source = DispatchUtils.convert(ctx.getResponsePayload(),
        ctx.getResponseMetaData(), XmlObjectSource.class);

    this.responsePayload = source != null ? source.getXmlObject() : null;
  }

  public ResponseMetaData getResponseMetaData()
  {
    return responseMetaData;
  }

  public Source getResponsePayload() throws TransportException
  {
    // Each call wraps the stored XmlObject in a new source; a result without payload returns null.
    return responsePayload != null ? new XmlObjectSource(responsePayload) : null;
  }

  public URI getURI()
  {
    return uri;
  }

  public String getMessageId()
  {
    return messageID;
  }
}
