package com.bea.wli.sb.resources.wsdl.helpers;

import org.apache.xmlbeans.XmlException;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;

/**
 * The WSDL 1.1 document of a WSDL text, as the XML types of the WSDL schema.
 */
public final class WsdlTypeHelper
{
    private WsdlTypeHelper()
    {
    }

    public static DefinitionsDocument parse(String wsdl) throws XmlException
    {
        return DefinitionsDocument.Factory.parse(wsdl);
    }
}
