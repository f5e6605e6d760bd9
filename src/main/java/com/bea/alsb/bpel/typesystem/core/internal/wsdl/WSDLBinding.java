/*
 * Holds a WSDL binding's name and the QName of its type attribute. After resolveReferences it also
 * holds the port type that QName names, looked up in the definitions passed in, which search their
 * own document and then the type system. Before that, or when no port type is found, getPortType
 * returns null.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.wli.ide.typesystem.core.XBeansUtil;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TBinding;

/**
 * A binding and the port type its type attribute names, found when references are resolved.
 */
public class WSDLBinding extends WSDLDefinition implements IWSDLBinding {

    private final String name;
    private final QName type;
    private IWSDLPortType portType;

    public WSDLBinding(WSDLTypeSystem system, WSDLDefinitions definitions, TBinding binding) {
        super(system, definitions);
        name = binding.getName();
        type = XBeansUtil.safeGetQName(binding, "type");
    }

    public String getName() {
        return name;
    }

    public QName getType() {
        return type;
    }

    public IWSDLPortType getPortType() {
        return portType;
    }

    public void resolveReferences(WSDLDefinitions definitions) {
        // A binding without a type attribute never gets a port type.
        if (type != null) {
            portType = definitions.findPortType(type);
        }
    }
}
