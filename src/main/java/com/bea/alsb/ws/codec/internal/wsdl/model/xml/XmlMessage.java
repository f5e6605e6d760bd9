/*
 * Models an XML message whose content is at most one payload part, and reports that part through
 * the generic parts list.
 */
package com.bea.alsb.ws.codec.internal.wsdl.model.xml;

import com.bea.alsb.ws.codec.internal.wsdl.model.BaseMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlMessage;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

public class XmlMessage extends BaseMessage implements IXmlMessage
{
    private IWsdlPart _payload;

    public XmlMessage(QName name)
    {
        super(name);
    }

    /**
     * Returns an immutable list holding the one payload part, or an empty list when no payload is
     * set, so a null payload never appears in the result.
     */
    public List<IWsdlPart> getParts()
    {
        return hasPayload()
            ? Collections.singletonList(_payload)
            : Collections.<IWsdlPart>emptyList();
    }

    public boolean hasPayload()
    {
        return _payload != null;
    }

    public IWsdlPart getPayload()
    {
        return _payload;
    }

    public void setPayload(IWsdlPart payload)
    {
        _payload = payload;
    }
}
