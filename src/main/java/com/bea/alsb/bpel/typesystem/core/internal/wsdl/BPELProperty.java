/*
 * Holds a BPEL variable property read from a WSDL document. The constructor keeps its name and the
 * QName of its type. The schema type itself is looked up later, when resolveReferences is called
 * with the definitions, so getType returns null until then.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.wli.ide.typesystem.core.XBeansUtil;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;

/**
 * A vprop:property of a WSDL document.
 */
public class BPELProperty extends WSDLDefinition implements IBPELProperty {

    private final String name;
    private final QName typeName;
    private IXSDType type;

    public BPELProperty(WSDLTypeSystem system, WSDLDefinitions definitions, PropertyDocument.Property property) {
        super(system, definitions);
        name = property.getName();
        typeName = XBeansUtil.safeGetQName(property, "type");
    }

    public String getName() {
        return name;
    }

    public IXSDType getType() {
        return type;
    }

    public void resolveReferences(WSDLDefinitions definitions) {
        // Without a type attribute the type stays null, and no lookup is made.
        if (typeName != null) {
            type = definitions.resolveType(typeName);
        }
    }
}
