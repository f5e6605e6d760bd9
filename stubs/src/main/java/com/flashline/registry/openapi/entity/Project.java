// Stand-in for the repository's project, under which the use of assets is recorded.
package com.flashline.registry.openapi.entity;

public class Project {
    private final long id;
    private final String name;

    public Project(long id, String name) {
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
