/*
 * Client-side document-style SOAP codec. unmarshall picks the operation's input binding and
 * marshall picks its output binding, and each passes that binding to the inherited two-argument
 * method, which does the actual conversion.
 */
package com.bea.alsb.ws.codec.internal.runtime.soap;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.IClientCodec;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapOperation;

public class SoapDocClientCodec extends SoapDocCodec implements IClientCodec {

	public SoapDocClientCodec(ISoapOperation operation, ICodecContext context) {
		super(operation, context);
	}

	public IAbstractMessage unmarshall(IConcreteMessage message)
			throws CodecException {
		// The cast relies on this codec having been built with an ISoapOperation, which is the
		// only type the constructor accepts.
		ISoapOperation soapOp = (ISoapOperation) getOperation();
        ISoapMessage input  = soapOp.getInput();
        
		return unmarshall(message, input);
	}

	public IConcreteMessage marshall(IAbstractMessage message)
			throws CodecException {
		ISoapOperation soapOp = (ISoapOperation) getOperation();
        ISoapMessage output = soapOp.getOutput();
        
		return marshall(message, output);
	}

}
