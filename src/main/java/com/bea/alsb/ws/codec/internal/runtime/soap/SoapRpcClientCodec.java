/*
 * Client-side RPC-style SOAP codec. unmarshall reads with the operation's input binding and
 * marshall writes with its output binding, both through the inherited two-argument methods. It
 * also supplies the wrapper name that SoapRpcCodec.marshallBody passes true for when it creates
 * the single wrapper element inside the body.
 */
package com.bea.alsb.ws.codec.internal.runtime.soap;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.IClientCodec;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapOperation;

import javax.xml.namespace.QName;

public class SoapRpcClientCodec extends SoapRpcCodec implements IClientCodec {

	public SoapRpcClientCodec(ISoapOperation operation, ICodecContext context) {
		super(operation, context);
	}
	
	public IAbstractMessage unmarshall(IConcreteMessage message)
			throws CodecException {
		ISoapOperation xmlOp = (ISoapOperation) getOperation();
        ISoapMessage input  = xmlOp.getInput();
		return unmarshall(message, input);
	}

	public IConcreteMessage marshall(IAbstractMessage message)
			throws CodecException {
		ISoapOperation xmlOp = (ISoapOperation) getOperation();
        ISoapMessage output = xmlOp.getOutput();
		return marshall(message, output);
	}

    /**
     * Returns the response wrapper QName when marshalling, the operation name otherwise.
     */
    @Override
	protected QName getOperationWrapper(ISoapMessage binding, boolean isMarshalling) {
    	// For an operation named getQuote, marshalling gives getQuoteResponse and the other case
    	// gives getQuote, both in the binding's namespace; SoapRpcServiceCodec swaps the two.
    	return isMarshalling
    		   ? new QName(binding.getNamespace(), getOperation().getName() + "Response")
    		   : new QName(binding.getNamespace(), getOperation().getName());
    }
}
