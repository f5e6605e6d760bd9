package com.bea.alsb.bpel.typesystem.core.bpel;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinition;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

/**
 * A variable property declared in a WSDL document; its aliases say where it is found in messages,
 * elements and typed values.
 */
public interface IBPELProperty extends IWSDLDefinition {

    /**
     * The schema type of the property, or null when it is given by an element or not found.
     */
    IXSDType getType();
}
