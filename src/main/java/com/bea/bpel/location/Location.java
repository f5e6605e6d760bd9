/*
 * Immutable; UNKNOWN is the shared instance for an element whose position is not known.
 */
package com.bea.bpel.location;

import java.io.Serializable;

/**
 * Line and column of an element in its process document, -1 when unknown.
 */
public final class Location implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final Location UNKNOWN = new Location(-1, -1);

    private final int line;
    private final int column;

    public Location(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    public String toString() {
        // Prints as line:column, e.g. 12:5, or -1:-1 for UNKNOWN.
        return line + ":" + column;
    }
}
