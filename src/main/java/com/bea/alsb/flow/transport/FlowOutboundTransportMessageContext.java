/*
 * Holds the response metadata, payload and URI that a transport send listener reads, along with a
 * message id generated once for each instance.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.util.Guid;

import java.net.URI;

class FlowOutboundTransportMessageContext implements OutboundTransportMessageContext
{
  private ResponseMetaData _responseMetadata;
  /**
   * May be null, since codec output with no payload is passed through as null.
   */
  private Source _responsePayload;
  private String _messageId;
  private URI _uri;

  FlowOutboundTransportMessageContext(ResponseMetaData metadata, Source payload, URI uri)
  {
    _responseMetadata = metadata;
    _responsePayload = payload;
    // A new GUID is generated per construction, so every delivered response or error gets its own
    // id.
    _messageId = Guid.generateGuid();
    _uri = uri;
  }
  
  public ResponseMetaData getResponseMetaData() throws TransportException
  {
    return _responseMetadata;
  }

  public Source getResponsePayload() throws TransportException
  {
    return _responsePayload;
  }

  /* (non-Javadoc)
   * @see com.bea.wli.sb.transports.OutboundTransportMessageContext#getMessageId()
   */
  public String getMessageId()
  {
    return _messageId;
  }

  public URI getURI()
  {
    return _uri;
  }  
}
