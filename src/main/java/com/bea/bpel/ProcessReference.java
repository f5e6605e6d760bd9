/*
 * Wraps a process key as a serializable value: two references are equal, and hash alike, exactly
 * when their keys are equal, and toString returns the bare key.
 */
package com.bea.bpel;

import java.io.Serializable;

/**
 * Names a deployed process by its key (for flows: the flow resource's full name).
 */
public final class ProcessReference implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String key;

    public ProcessReference(String key) {
        // Refusing null here lets equals and hashCode use the key without checks.
        if (key == null) {
            throw new IllegalArgumentException("process key is null");
        }
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public boolean equals(Object o) {
        return o instanceof ProcessReference && key.equals(((ProcessReference) o).key);
    }

    public int hashCode() {
        return key.hashCode();
    }

    public String toString() {
        return key;
    }
}
