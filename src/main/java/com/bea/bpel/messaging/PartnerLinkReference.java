package com.bea.bpel.messaging;

import java.io.Serializable;

/**
 * Names a partner link of a process: its ID (unique in the process) and its name as written in the document.
 * For partner links declared on the process the two are the same.
 */
public final class PartnerLinkReference implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;

    public PartnerLinkReference(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        if (!(o instanceof PartnerLinkReference)) {
            return false;
        }
        PartnerLinkReference other = (PartnerLinkReference) o;
        return String.valueOf(id).equals(String.valueOf(other.id)) && String.valueOf(name).equals(String.valueOf(other.name));
    }

    public int hashCode() {
        return String.valueOf(id).hashCode() * 31 + String.valueOf(name).hashCode();
    }

    public String toString() {
        return name;
    }
}
