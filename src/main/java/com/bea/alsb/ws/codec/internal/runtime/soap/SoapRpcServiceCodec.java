/*
 * Service-side RPC-style SOAP codec. marshall writes with the operation's input binding and
 * unmarshall reads with its output binding, both through the inherited two-argument methods. Its
 * wrapper naming mirrors SoapRpcClientCodec: the plain operation name is used when
 * SoapRpcCodec.marshallBody builds the body wrapper, and the Response-suffixed name is used
 * otherwise.
 */
package com.bea.alsb.ws.codec.internal.runtime.soap;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.IServiceCodec;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapOperation;

import javax.xml.namespace.QName;

public class SoapRpcServiceCodec extends SoapRpcCodec implements IServiceCodec {

	public SoapRpcServiceCodec(ISoapOperation operation, ICodecContext context) {
		super(operation, context);
	}

	public IConcreteMessage marshall(IAbstractMessage message)
			throws CodecException {
		ISoapOperation xmlOp = (ISoapOperation) getOperation();
        ISoapMessage input  = xmlOp.getInput();
		return marshall(message, input);
	}

	public IAbstractMessage unmarshall(IConcreteMessage message)
			throws CodecException {
		ISoapOperation xmlOp = (ISoapOperation) getOperation();
        ISoapMessage output = xmlOp.getOutput();
		return unmarshall(message, output);
	}

    /**
     * Returns the operation name QName when marshalling, the response wrapper otherwise.
     */
    @Override
	protected QName getOperationWrapper(ISoapMessage binding, boolean isMarshalling) {
    	// For an operation named getQuote, marshalling gives getQuote and the other case gives
    	// getQuoteResponse, both in the binding's namespace; note that SoapRpcCodec.unmarshallBody
    	// takes the single body child without checking its name.
    	return isMarshalling
    		   ? new QName(binding.getNamespace(), getOperation().getName())
    		   : new QName(binding.getNamespace(), getOperation().getName() + "Response");
    }
}
