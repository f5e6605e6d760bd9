/*
 * Represents an XML binding that adds no state of its own and fixes the binding type to XML when
 * it passes the name to BaseBinding.
 */
package com.bea.alsb.ws.codec.internal.wsdl.model.xml;

import com.bea.alsb.ws.codec.internal.wsdl.model.BaseBinding;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlBinding;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlOperation;

import javax.xml.namespace.QName;

public class XmlBinding extends BaseBinding<IXmlOperation> implements IXmlBinding
{
    public XmlBinding(QName name)
    {
        super(IWsdlBinding.Type.XML, name);
    }
}
