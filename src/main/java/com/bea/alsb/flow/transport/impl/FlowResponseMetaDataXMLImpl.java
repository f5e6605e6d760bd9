/*
 * Binds the flow response-metadata interface to the generic transport response-metadata bean
 * without adding any behaviour. The SchemaType passed in selects the schema.
 */
package com.bea.alsb.flow.transport.impl;

import com.bea.alsb.flow.transport.FlowResponseMetaDataXML;
import com.bea.wli.sb.transports.impl.ResponseMetaDataXMLImpl;

import org.apache.xmlbeans.SchemaType;

public class FlowResponseMetaDataXMLImpl extends ResponseMetaDataXMLImpl implements FlowResponseMetaDataXML {
    private static final long serialVersionUID = 1L;

    public FlowResponseMetaDataXMLImpl(SchemaType sType) {
        super(sType);
    }
}
