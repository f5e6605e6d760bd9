// Stand-in for the repository's categorization of an asset: a named value of a categorization type.
package com.flashline.registry.openapi.entity;

public class Categorization {
    private final long typeId;
    private final String name;

    public Categorization(long typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public long getTypeID() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
