/*
 * Client-side XML codec for one operation. unmarshall reads an incoming concrete message against
 * the operation's input definition, and marshall builds a concrete message from the output
 * definition. Both hand the chosen definition to the XmlCodec helpers. Fault marshalling skips the
 * definitions and copies only the description into a fresh fault from the context.
 */
package com.bea.alsb.ws.codec.internal.runtime.xml;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.IClientCodec;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.message.IAbstractFaultMessage;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlMessage;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlOperation;

/**
 * XML client-side codec accepts/returns abstract message
 * for the <b>OUT</b> messages (those that went out through pipeline).
 */
public class XmlClientCodec
    extends XmlCodec
    implements IClientCodec
{
  public XmlClientCodec(IXmlOperation operation, ICodecContext context)
  {
    super(operation, context);
  }

  /**
   * Throws CodecException from the shared helper when the input definition declares no payload but
   * the concrete message carries a non-null one.
   */
  public IAbstractMessage unmarshall(IConcreteMessage message)
      throws CodecException
  {
    IXmlOperation xmlOp = (IXmlOperation)getOperation();
    IXmlMessage input = xmlOp.getInput();
    return unmarshall(message, input);
  }

  public IConcreteMessage marshall(IAbstractMessage message)
      throws CodecException
  {
    IXmlOperation xmlOp = (IXmlOperation)getOperation();
    IXmlMessage output = xmlOp.getOutput();
    return marshall(message, output);
  }

  public IConcreteFault marshallFault(IAbstractFaultMessage fault)
      throws CodecException
  {
    // XML client-side fault marshaller does not use the WSDL
    IConcreteFault result = _context.newConcreteFault();
    result.setDescription(fault.getDescription());
    return result;
  }

}
