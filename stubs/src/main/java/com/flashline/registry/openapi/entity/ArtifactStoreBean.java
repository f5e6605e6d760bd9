// Stand-in for the repository's artifact store (com.flashline.registry.openapi.entity): a named place
// the repository records artifacts under.
package com.flashline.registry.openapi.entity;

public class ArtifactStoreBean {
    private final long id;
    private final String name;

    public ArtifactStoreBean(long id, String name) {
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
