// Stand-in for the repository's categorization type (e.g. "AssetLifecycleStage").
package com.flashline.registry.openapi.entity;

public class CategorizationType {
    private final long id;
    private final String name;

    public CategorizationType(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getID() {
        return id;
    }

    public String getName() {
        return name;
    }
}
