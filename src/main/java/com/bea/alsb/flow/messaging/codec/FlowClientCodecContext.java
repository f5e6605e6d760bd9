/*
 * Codec context for the client side of a flow. It creates abstract messages through an inbound
 * dispatcher bound to one process reference, and plain concrete messages and faults. It refuses to
 * create abstract faults. All instances share one static XML data handler.
 */
package com.bea.alsb.flow.messaging.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.message.ConcreteFault;
import com.bea.alsb.ws.codec.message.ConcreteMessage;
import com.bea.alsb.ws.codec.message.IAbstractFaultMessage;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.xml.XmlObjectDataHandler;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.state.messaging.Message;

import javax.xml.namespace.QName;

public class FlowClientCodecContext implements ICodecContext {

	private static XmlObjectDataHandler DATA_HDLR = new XmlObjectDataHandler();

	private ProcessReference _processRef;

	private InboundDispatcher _dispatcher;

	public FlowClientCodecContext(ProcessReference processRef, InboundDispatcher dispatcher) {
		this._processRef = processRef;
		this._dispatcher = dispatcher;
	}

	/**
	 * Asks the dispatcher for a message of the given name for the stored process; dispatch errors
	 * become CodecException.
	 */
	public IAbstractMessage newAbstractMessage(QName messageName) throws CodecException {
		try {
			Message message = _dispatcher.createMessage(_processRef, messageName);
			return new FlowAbstractMessage(message);
		} catch (DispatchException de) {
			throw new CodecException(de.getMessage(), de);
		}
	}

	/**
	 * Throws IllegalStateException rather than CodecException, so callers that handle only
	 * CodecException get an unchecked error.
	 */
	public IAbstractFaultMessage newAbstractFaultMessage(QName faultName) throws CodecException {
		throw new IllegalStateException("Unsupported for client codecs");
	}

	public IConcreteMessage newConcreteMessage() {
		return (IConcreteMessage) new ConcreteMessage();
	}

	public IConcreteFault newConcreteFault() {
		return (IConcreteFault) new ConcreteFault();
	}

	/**
	 * Every context returns the same shared handler instance.
	 */
	public XmlObjectDataHandler getDataHandler() {
		return DATA_HDLR;
	}
}
