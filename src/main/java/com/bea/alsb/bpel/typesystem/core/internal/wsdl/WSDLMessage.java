/*
 * Builds a message's parts from its XML form. Each named part becomes a WSDLPart kept in a
 * LinkedHashMap keyed by part name, so getParts iterates in document order. resolveReferences
 * passes the definitions on to every part.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPart;

/**
 * A message with its parts by name, in document order. Parts without a name are left out.
 */
public class WSDLMessage extends WSDLDefinition implements IWSDLMessage {

    private final String name;
    private final Map<String, WSDLPart> parts = new LinkedHashMap<String, WSDLPart>();

    public WSDLMessage(WSDLTypeSystem system, WSDLDefinitions definitions, TMessage message) {
        super(system, definitions);
        name = message.getName();
        for (TPart part : message.getPartArray()) {
            // For two parts with the same name, put keeps the later part but at the first one's
            // position in the order.
            if (part.getName() != null) {
                parts.put(part.getName(), new WSDLPart(system, part));
            }
        }
    }

    public String getName() {
        return name;
    }

    public Collection<? extends IWSDLPart> getParts() {
        // A read-only view backed by the map, not a copy.
        return Collections.unmodifiableCollection(parts.values());
    }

    public IWSDLPart getPart(String partName) {
        return parts.get(partName);
    }

    public void resolveReferences(WSDLDefinitions definitions) {
        for (WSDLPart part : parts.values()) {
            part.resolveReferences(definitions);
        }
    }
}
