/*
 * Codec context for the service side of a flow. It creates abstract messages and faults through an
 * outbound callback listener, and plain concrete messages and faults. All instances share one
 * static XML data handler.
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
import com.bea.bpel.BPELConstants;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

import javax.xml.namespace.QName;

public class FlowServiceCodecContext implements ICodecContext {

	private static XmlObjectDataHandler DATA_HDLR = new XmlObjectDataHandler();

	private OutboundCallbackListener _dispatcher;

	public FlowServiceCodecContext(OutboundCallbackListener dispatcher) {
		this._dispatcher = dispatcher;
	}

	/**
	 * The message name is not passed on, so the listener alone decides which message it creates.
	 * Dispatch errors become CodecException.
	 */
	public IAbstractMessage newAbstractMessage(QName messageNameIgnored) throws CodecException {
		try {
			Message message = _dispatcher.createMessage();
			return new FlowAbstractMessage(message);
		} catch (DispatchException de) {
			throw new CodecException(de.getMessage(), de);
		}
	}

	/**
	 * A null name falls back to the system invoke-execution fault constant, so a fault is still
	 * created. The listener's fault is wrapped together with its data, if it has any.
	 */
	public IAbstractFaultMessage newAbstractFaultMessage(QName faultName) throws CodecException {
		if (faultName == null) {
			faultName = BPELConstants.SYSTEM_INVOKE_EXECUTION_FAULT;
		}

		Fault fault = _dispatcher.createFault(faultName);
		return new FlowAbstractFaultMessage(fault);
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
