/*
 * Converts flow bytes to text with any byte order mark removed and lets the flow repository build
 * the entry from it.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.alsb.flow.resources.flow.FlowRepository;

public class FlowValueRepresentation extends ValueRepresentation {

    @Override
    public Object parse(Identity id, byte[] data) throws Exception {
        String flow = getXmlString(data);
        return FlowRepository.get().createEntry(flow);
    }

}
