/*
 * Binding read from an XMLBeans TBinding: the name and the type QName are copied at construction.
 * The port type stays null until resolveReferences looks the type up in the enclosing definitions,
 * so getPortType must not be relied on before that step.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.wli.ide.typesystem.core.XBeansUtil;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TBinding;

public class WSDLBinding extends WSDLDefinition implements IWSDLBinding {

    private String name;
    private QName type;
    private IWSDLPortType portType;

    public WSDLBinding(AlsbWSDLTypeSystem typeSystem, WSDLDefinitions definitions, TBinding wsdl) {
        super(typeSystem, definitions);
        this.name = wsdl.getName();
        this.type = XBeansUtil.safeGetQName(wsdl, "type");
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

    public void resolveReferences(WSDLDefinitions enclosingDefs) {
        // With no type attribute, portType stays null.
        if (type != null) portType = enclosingDefs.findPortType(type);
    }

}
