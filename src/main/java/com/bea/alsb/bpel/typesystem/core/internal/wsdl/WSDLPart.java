/*
 * Holds a message part. The constructor records its name and its element and type QNames, and
 * resolveReferences later turns each present QName into a schema element or type through the
 * definitions.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.wli.ide.typesystem.core.XBeansUtil;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TPart;

public class WSDLPart extends WSDLObject implements IWSDLPart {

    private String name;
    private QName elementName;
    private QName typeName;
    private IXSDElement element;
    private IXSDType type;
    
    public WSDLPart(WSDLTypeSystem system, TPart part) {
        super(system);
        
        name = part.getName();
        elementName = XBeansUtil.safeGetQName(part, "element");
        typeName = XBeansUtil.safeGetQName(part, "type");
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public IXSDElement getElement() {
        return element;
    }

    @Override
    public IXSDType getType() {
        return type;
    }

    /**
     * The two lookups are independent, so a part naming only an element keeps a null type, and
     * both stay null until this is called.
     */
    public void resolveReferences(WSDLDefinitions definitions) {
        if (elementName != null) {
            element = definitions.resolveElement(elementName);
        }
        
        if (typeName != null) {
            type = definitions.resolveType(typeName);
        }
    }
    
}
