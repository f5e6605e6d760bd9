package com.bea.bpel.listener.context;

import com.bea.bpel.location.Location;

import javax.xml.namespace.QName;

/**
 * The element of the process document a step runs.
 */
public interface ProcessElement {
    /** The element's name, e.g. {@link com.bea.bpel.BPELConstants#NAME_INVOKE}. */
    QName getElementName();

    /** The element's name attribute (or its editor's display name); null when it has none. */
    String getName();

    Location getLocation();
}
