/*
 * Creates XML client and service codecs for a named operation of the binding given to the
 * constructor. Each call casts the stored binding to IXmlBinding and looks up the operation by
 * name. It then wraps the operation and the caller's context in a new codec. A CodecException for
 * an unknown name passes through unchanged.
 */
package com.bea.alsb.ws.codec.internal.runtime.xml;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.IClientCodec;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.IServiceCodec;
import com.bea.alsb.ws.codec.internal.runtime.BaseCodecFactory;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlBinding;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlOperation;

public class XmlCodecFactory
    extends BaseCodecFactory
{
  public XmlCodecFactory(IWsdlBinding binding)
  {
    super(binding);
  }

  //----- ICodecFactory -----

  public IClientCodec newClientCodec(String operation, ICodecContext context)
      throws CodecException
  {
    IXmlBinding binding = (IXmlBinding)getWsdlBinding();
    // A new codec object is built on every call; this factory keeps none.
    IXmlOperation op = binding.getOperation(operation);
    return new XmlClientCodec(op, context);
  }

  public IServiceCodec newServiceCodec(String operation, ICodecContext context)
      throws CodecException
  {
    IXmlBinding binding = (IXmlBinding)getWsdlBinding();
    IXmlOperation op = binding.getOperation(operation);
    return new XmlServiceCodec(op, context);
  }
}
