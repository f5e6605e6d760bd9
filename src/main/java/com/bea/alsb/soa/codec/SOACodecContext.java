/*
 * Supplies the codec with new message objects and the XML data handler. Abstract messages and
 * faults wrap empty messages from the soa-api XMLMessageFactory, so what a codec builds through
 * this context is an SOAAbstractMessage or SOAAbstractFaultMessage. SOACodecUtil relies on that
 * when it casts codec results.
 */
package com.bea.alsb.soa.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.message.ConcreteFault;
import com.bea.alsb.ws.codec.message.ConcreteMessage;
import com.bea.alsb.ws.codec.message.IAbstractFaultMessage;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.xml.IXmlDataHandler;

import javax.xml.namespace.QName;

import oracle.soa.api.XMLMessageFactory;
import oracle.soa.api.message.Message;

import org.w3c.dom.Element;

public class SOACodecContext implements ICodecContext {

	private final SOADataHandler dataHandler;

	public SOACodecContext(SOADataHandler dataHdlr) {
		this.dataHandler = dataHdlr;
	}

	/**
	 * The name is set on the wrapper only, since SOAAbstractMessage keeps it outside the soa-api
	 * message.
	 */
	public IAbstractMessage newAbstractMessage(QName name) throws CodecException {
		Message<Element> message = XMLMessageFactory.getInstance().createMessage();
		SOAAbstractMessage am = new SOAAbstractMessage(message);
		am.setName(name);
		return am;
	}
	
	/**
	 * The name goes on the fault wrapper, not on the inner message, which stays unnamed.
	 */
	public IAbstractFaultMessage newAbstractFaultMessage(QName name) throws CodecException {
		Message<Element> message = XMLMessageFactory.getInstance().createMessage();
		SOAAbstractMessage am = new SOAAbstractMessage(message);
		SOAAbstractFaultMessage afm = new SOAAbstractFaultMessage(am);
		afm.setName(name);
		return afm;
	}

	/**
	 * Concrete messages and faults are the codec library's generic types, not SOA-specific ones.
	 */
	public IConcreteMessage newConcreteMessage() {
		return new ConcreteMessage();
	}

	public IConcreteFault newConcreteFault() {
		return new ConcreteFault();
	}

	/**
	 * SOACodecUtil.unmarshall casts this to SOADataHandler.
	 */
	public IXmlDataHandler getDataHandler() {
		return dataHandler;
	}

}
