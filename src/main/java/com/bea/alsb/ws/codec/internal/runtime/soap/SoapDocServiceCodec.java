/*
 * Service-side document-style SOAP codec. marshall picks the operation's input binding and
 * unmarshall picks its output binding, and each passes that binding to the inherited two-argument
 * method. This is the reverse of the client codec's pairing of marshall and unmarshall.
 */
package com.bea.alsb.ws.codec.internal.runtime.soap;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.IServiceCodec;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapOperation;

public class SoapDocServiceCodec extends SoapDocCodec implements IServiceCodec {

	public SoapDocServiceCodec(ISoapOperation operation, ICodecContext context) {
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

}
