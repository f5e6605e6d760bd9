/*
 * Binds the flow response-headers interface to the generic transport response-headers bean without
 * adding behaviour. The SchemaType passed in selects the schema.
 */
package com.bea.alsb.flow.transport.impl;

import com.bea.alsb.flow.transport.FlowResponseHeadersXML;
import com.bea.wli.sb.transports.impl.ResponseHeadersXMLImpl;

import org.apache.xmlbeans.SchemaType;

public class FlowResponseHeadersXMLImpl extends ResponseHeadersXMLImpl implements FlowResponseHeadersXML {
    private static final long serialVersionUID = 1L;

    public FlowResponseHeadersXMLImpl(SchemaType sType) {
        super(sType);
    }
}
