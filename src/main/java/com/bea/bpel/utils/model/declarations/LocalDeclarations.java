/*
 * Collects the declarations that a process, scope or flow element makes, reading under one group
 * element per kind of declaration in the given container. Each kind goes into its own map, keyed
 * by the declaration's name and kept in document order. The maps are filled once in the
 * constructor and only read afterwards.
 */
package com.bea.bpel.utils.model.declarations;

import com.bea.bpel.BPELConstants;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

/**
 * What one element declares for the elements inside it, by name: the variables, partner links and correlation
 * sets of a process or scope, the links of a flow.
 */
public class LocalDeclarations {
    /**
     * When two declarations share a name, the later one is kept at the earlier one's position.
     */
    private final Map<String, TVariable> variables = new LinkedHashMap<String, TVariable>();
    private final Map<String, TPartnerLink> partnerLinks = new LinkedHashMap<String, TPartnerLink>();
    private final Map<String, TCorrelationSet> correlationSets = new LinkedHashMap<String, TCorrelationSet>();
    private final Map<String, TLink> links = new LinkedHashMap<String, TLink>();

    public LocalDeclarations(XmlObject container) {
        // A null container gives four empty maps.
        if (container == null) {
            return;
        }
        for (XmlObject declaration : children(container, BPELConstants.NAME_VARIABLES, "variable")) {
            // The cast relies on the children having been read with the BPEL schema types.
            TVariable variable = (TVariable) declaration;
            variables.put(variable.getName(), variable);
        }
        for (XmlObject declaration : children(container, BPELConstants.NAME_PARTNER_LINKS, "partnerLink")) {
            TPartnerLink partnerLink = (TPartnerLink) declaration;
            partnerLinks.put(partnerLink.getName(), partnerLink);
        }
        for (XmlObject declaration : children(container, BPELConstants.NAME_CORRELATION_SETS, "correlationSet")) {
            TCorrelationSet set = (TCorrelationSet) declaration;
            correlationSets.put(set.getName(), set);
        }
        for (XmlObject declaration : children(container, BPELConstants.NAME_LINKS, "link")) {
            TLink link = (TLink) declaration;
            links.put(link.getName(), link);
        }
    }

    /**
     * Read-only views of the maps, not copies.
     */
    public Map<String, TVariable> getVariables() {
        return Collections.unmodifiableMap(variables);
    }

    public Map<String, TPartnerLink> getPartnerLinks() {
        return Collections.unmodifiableMap(partnerLinks);
    }

    public Map<String, TCorrelationSet> getCorrelationSets() {
        return Collections.unmodifiableMap(correlationSets);
    }

    public Map<String, TLink> getLinks() {
        return Collections.unmodifiableMap(links);
    }

    private static XmlObject[] children(XmlObject container, QName group, String member) {
        XmlCursor cursor = container.newCursor();
        try {
            // A document node is moved to its root element, so a whole process document works like
            // the process element itself.
            if (cursor.isStartdoc()) {
                cursor.toFirstChild();
            }
            // Only the first group element of that name is read; without one, that kind stays
            // empty.
            if (!cursor.toChild(group)) {
                return new XmlObject[0];
            }
            // Members are matched in the executable BPEL namespace, and only as direct children of
            // the group.
            return cursor.getObject().selectChildren(new QName(BPELConstants.NS_EXECUTABLE, member));
        } finally {
            cursor.dispose();
        }
    }
}
