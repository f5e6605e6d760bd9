/*
 * Binds the flow request-headers interface to the generic transport request-headers bean without
 * adding behaviour. The SchemaType passed in selects the schema.
 */
package com.bea.alsb.flow.transport.impl;

import com.bea.alsb.flow.transport.FlowRequestHeadersXML;
import com.bea.wli.sb.transports.impl.RequestHeadersXMLImpl;

import org.apache.xmlbeans.SchemaType;

public class FlowRequestHeadersXMLImpl extends RequestHeadersXMLImpl implements FlowRequestHeadersXML {
    private static final long serialVersionUID = 1L;

    public FlowRequestHeadersXMLImpl(SchemaType sType) {
        super(sType);
    }
}
