/*
 * Base for the named top-level components of a WSDL document. It keeps the document each component
 * belongs to, so the component can build its qualified name from that document's target namespace
 * and its own local name.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinition;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;

import javax.xml.namespace.QName;

/**
 * A named top-level component of a WSDL document; its namespace is the document's target
 * namespace.
 */
public abstract class WSDLDefinition extends WSDLObject implements IWSDLDefinition {

    private final WSDLDefinitions enclosingDefinitions;

    public WSDLDefinition(WSDLTypeSystem system, WSDLDefinitions enclosingDefinitions) {
        super(system);
        this.enclosingDefinitions = enclosingDefinitions;
    }

    public QName getQName() {
        // A new QName is built on each call. Its namespace is never null, because WSDLDefinitions
        // stores a missing target namespace as the empty string.
        return new QName(enclosingDefinitions.getTargetNamespace(), getName());
    }

    public IWSDLDefinitions getEnclosingDefinitions() {
        return enclosingDefinitions;
    }
}
