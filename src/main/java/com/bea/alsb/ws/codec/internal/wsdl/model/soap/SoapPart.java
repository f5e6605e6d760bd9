/*
 * Extends a WSDL part with the SOAP use and namespace settings; the name, kind and type are passed
 * to Part unchanged.
 */
package com.bea.alsb.ws.codec.internal.wsdl.model.soap;

import com.bea.alsb.ws.codec.internal.wsdl.model.Part;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapPart;
import com.bea.alsb.ws.codec.wsdl.soap.SoapConstants;

import javax.xml.namespace.QName;

public class SoapPart extends Part implements ISoapPart
{
    private SoapConstants.Use _use;
    private String _namespace;

    /**
     * Creates SOAP Part for given input data.
     * @param name part name
     * @param kind part kind
     * @param type part type
     */
    public SoapPart(String name, IWsdlPart.Kind kind, QName type)
    {
        super(name, kind, type);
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
        // Empty or whitespace-only namespaces are stored as null, so callers need only a null
        // check; a non-blank value is kept untrimmed.
        if (namespace != null && namespace.trim().length() == 0)
            namespace = null;
        _namespace = namespace;
    }
}
