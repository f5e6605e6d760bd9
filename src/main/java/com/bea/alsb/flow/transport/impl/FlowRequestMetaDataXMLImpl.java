/*
 * Binds the flow request-metadata interface to the generic transport request-metadata bean without
 * adding behaviour. The SchemaType passed in selects the schema.
 */
package com.bea.alsb.flow.transport.impl;

import com.bea.alsb.flow.transport.FlowRequestMetaDataXML;
import com.bea.wli.sb.transports.impl.RequestMetaDataXMLImpl;

import org.apache.xmlbeans.SchemaType;

public class FlowRequestMetaDataXMLImpl extends RequestMetaDataXMLImpl implements FlowRequestMetaDataXML {
    private static final long serialVersionUID = 1L;

    public FlowRequestMetaDataXMLImpl(SchemaType sType) {
        super(sType);
    }
}
