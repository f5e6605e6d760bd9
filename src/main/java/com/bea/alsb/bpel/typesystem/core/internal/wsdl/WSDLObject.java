/*
 * Base of the WSDL model objects: each keeps the type system it was built with, and every subclass
 * must implement resolveReferences against a WSDLDefinitions.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLObject;

public abstract class WSDLObject implements IWSDLObject {

    private final WSDLTypeSystem typeSystem;

    protected WSDLObject(WSDLTypeSystem typeSystem) {
        this.typeSystem = typeSystem;
    }

    protected WSDLTypeSystem getTypeSystem() {
        return typeSystem;
    }

    public abstract void resolveReferences(WSDLDefinitions definitions);
}
