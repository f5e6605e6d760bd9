package com.bea.alsb.bpel.typesystem.core.bpel;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

/**
 * Where a property is found: in a message, an element or a typed value. Each is null when the alias
 * does not name it or it is not found.
 */
public interface IBPELPropertyAlias {

    IBPELProperty getProperty();

    IWSDLMessage getMessage();

    IXSDElement getElement();

    IXSDType getType();

    /**
     * The query of the alias (an XPath into the message part, element or value), or null.
     */
    String getQuery();
}
