/*
 * Supplies the empty message and fault objects a codec fills in, creating the abstract ones for a
 * given operation QName, plus the XML data handler; ICodecFactory takes one for each codec it
 * creates.
 */
package com.bea.alsb.ws.codec;

import com.bea.alsb.ws.codec.message.IAbstractFaultMessage;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.xml.IXmlDataHandler;

import javax.xml.namespace.QName;

public interface ICodecContext
{
    public IAbstractMessage newAbstractMessage(QName operation) throws CodecException;
    
    public IAbstractFaultMessage newAbstractFaultMessage(QName operation) throws CodecException;
    
    public IConcreteMessage newConcreteMessage();
    
    public IConcreteFault newConcreteFault();
    
    public IXmlDataHandler getDataHandler();
}
