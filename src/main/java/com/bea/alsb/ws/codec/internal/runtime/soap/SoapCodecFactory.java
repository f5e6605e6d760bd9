/*
 * Creates codecs for named operations of a SOAP WSDL binding, choosing the document-style or
 * RPC-style implementation from each operation's style, with separate client and service variants.
 * Each call builds a new codec around the given context.
 */
package com.bea.alsb.ws.codec.internal.runtime.soap;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.IClientCodec;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.IServiceCodec;
import com.bea.alsb.ws.codec.internal.runtime.BaseCodecFactory;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapBinding;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapOperation;

public class SoapCodecFactory extends BaseCodecFactory {

  public SoapCodecFactory(IWsdlBinding binding) {
    super(binding);
  }

  /**
   * An operation style other than DOC or RPC ends in an IllegalStateException rather than a
   * CodecException.
   */
  public IClientCodec newClientCodec(String operation, ICodecContext context) throws CodecException {
    // The binding given to the constructor must be an ISoapBinding, or this cast fails.
    ISoapBinding binding = (ISoapBinding) getWsdlBinding();
    ISoapOperation op = binding.getOperation(operation);
    switch (op.getStyle()) {
      case DOC:
        return new SoapDocClientCodec(op, context);
      case RPC:
        return new SoapRpcClientCodec(op, context);
      default: {
        throw new IllegalStateException("unexpected error, unrecognized soap style.");
      }
    }
  }

  public IServiceCodec newServiceCodec(String operation, ICodecContext context) throws CodecException {
    ISoapBinding binding = (ISoapBinding) getWsdlBinding();
    ISoapOperation op = binding.getOperation(operation);
    switch (op.getStyle()) {
      case DOC:
        return new SoapDocServiceCodec(op, context);
      case RPC:
        return new SoapRpcServiceCodec(op, context);
      default: {
        throw new IllegalStateException("unexpected error, unrecognized soap style.");
      }
    }
  }

}
