/*
 * Represents an XML operation with no state of its own; BaseOperation is typed with IXmlMessage
 * for both normal messages and faults.
 */
package com.bea.alsb.ws.codec.internal.wsdl.model.xml;

import com.bea.alsb.ws.codec.internal.wsdl.model.BaseOperation;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlMessage;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlOperation;

/**
 * <p>XML/HTTP Operation class.</p>
 */
public class XmlOperation extends BaseOperation<IXmlMessage, IXmlMessage> implements IXmlOperation
{
    public XmlOperation(String name)
    {
        super(name);
    }
}
