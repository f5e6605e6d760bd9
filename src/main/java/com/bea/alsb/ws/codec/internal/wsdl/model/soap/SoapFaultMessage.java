/*
 * Holds a SOAP fault message: a single fault part plus the use and namespace settings read
 * alongside it. The name goes to BaseMessage, while the parts list that getParts exposes is built
 * from the fault field alone.
 */
package com.bea.alsb.ws.codec.internal.wsdl.model.soap;

import com.bea.alsb.ws.codec.internal.wsdl.model.BaseMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapFaultMessage;
import com.bea.alsb.ws.codec.wsdl.soap.SoapConstants;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class SoapFaultMessage extends BaseMessage implements ISoapFaultMessage
{
    private SoapConstants.Use _use;
    private String _namespace;
    private IWsdlPart _fault;

    public SoapFaultMessage(QName name)
    {
        super(name);
    }

    /**
     * Builds a new one-element list from the current fault part on each call, so adding to or
     * removing from the returned list does not change the stored fault.
     */
    public List<IWsdlPart> getParts()
    {
        List<IWsdlPart> parts = new ArrayList<IWsdlPart>();
        parts.add(getFault());
        return parts;
    }

    public SoapConstants.Use getUse()
    {
        return _use;
    }

    public void setUse(SoapConstants.Use use)
    {
        _use = use;
    }

    public String getNamespace()
    {
        return _namespace;
    }

    public void setNamespace(String namespace)
    {
        _namespace = namespace;
    }

    public IWsdlPart getFault()
    {
        return _fault;
    }

    public void setFault(IWsdlPart part)
    {
        _fault = part;
    }
}
