package com.bea.alsb.ws.codec.internal.runtime.xml;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.internal.Messages;
import com.bea.alsb.ws.codec.internal.runtime.BaseCodec;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlMessage;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlOperation;

/**
 * Base class for all XML-specific codecs.
 */
public class XmlCodec
    extends BaseCodec
{
  protected XmlCodec(IXmlOperation operation, ICodecContext context)
  {
    super(operation, context);
  }

  protected IConcreteMessage marshall(IAbstractMessage message, IXmlMessage msgDef)
      throws CodecException
  {
    IConcreteMessage result = _context.newConcreteMessage();

    // set payload only if WSDL contains it
    if (msgDef.hasPayload()) {
      IWsdlPart part = msgDef.getPayload();
      // The payload value is looked up in the abstract message by the declared part's name.
      Object value = message.getPart(part.getName());
      result.setPayload(value);
    }

    // attachments are copied even if not declared in WSDL
    if (message.hasAttachments()) {
      result.setAttachments(message.getAttachments());
    }

    return result;
  }

  protected IAbstractMessage unmarshall(IConcreteMessage message, IXmlMessage msgDef)
      throws CodecException
  {
    IAbstractMessage result = _context.newAbstractMessage(msgDef.getMessageType());
    
    // Read before the branch because the no-payload case must check it.
    Object value = message.getPayload();
    // set the payload part from the payload
    if (msgDef.hasPayload()) {
      IWsdlPart part = msgDef.getPayload();
      // A null payload is still set when the WSDL declares one; only an undeclared payload rejects
      // a non-null value.
      result.setPart(part.getName(), value);
    }
    else if (value != null) {
      // a non-empty payload is not allowed when the WSDL declares none
      throw new CodecException(Messages.CODEC_XML_NON_EMPTY_PAYLOAD.toString());
    }

    if (message.hasAttachments()) {
      result.setAttachments(message.getAttachments());
    }

    return result;
  }

  //----- IBaseCodec -----

  /**
   * Returns the value of the given transport header required by this codec:
   * "text/xml" for Content-Type, otherwise null.
   */
  public String getTransportHeader(String header)
  {
    // String.equals is case-sensitive, so "content-type" returns null.
    return "Content-Type".equals(header) ? "text/xml" : null;
  }
}
