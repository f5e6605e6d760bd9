package com.bea.alsb.ws.codec.internal.runtime.xml;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.IServiceCodec;
import com.bea.alsb.ws.codec.message.IAbstractFaultMessage;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlMessage;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlOperation;

/**
 * XML service-side codec accepts/returns abstract message
 * for the <b>IN</b> messages (those that went from client through pipeline).
 */
public class XmlServiceCodec
    extends XmlCodec
    implements IServiceCodec
{
  public XmlServiceCodec(IXmlOperation operation, ICodecContext context)
  {
    super(operation, context);
  }

  public IConcreteMessage marshall(IAbstractMessage message)
      throws CodecException
  {
    // create concrete WS-Binding message (input)
    // Service-side listener has reversed semantics, so it "sends" what is specified as "input" 
    IXmlOperation xmlOp = (IXmlOperation)getOperation();
    // Input and output are swapped relative to XmlClientCodec.
    IXmlMessage input = xmlOp.getInput();
    return marshall(message, input);
  }

  public IAbstractMessage unmarshall(IConcreteMessage message)
      throws CodecException
  {
    // create abstract WS message (out)
    IXmlOperation xmlOp = (IXmlOperation)getOperation();
    // Reads the concrete message against the output definition, the reverse of the client side.
    IXmlMessage output = xmlOp.getOutput();
    return unmarshall(message, output);
  }

  public IAbstractFaultMessage unmarshallFault(IConcreteFault fault)
      throws CodecException
  {
    // XML service-side fault unmarshaller does not use the WSDL
    IAbstractFaultMessage result = _context.newAbstractFaultMessage(/*service don't have it*/null);
    // Only the description is carried over, so any other fault content is dropped.
    result.setDescription(fault.getDescription());
    return result;
  }
}
