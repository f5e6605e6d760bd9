// Stand-in for the repository harvester's relationship: held by one entity, naming the related one.
// A reverse relationship reads from the related entity to the holder (the holder is its target).
package com.oracle.oer.sync.model;

public class Relationship {
    private final String name;
    private final Entity relatedTo;
    private final boolean reverse;

    public Relationship(String name, Entity relatedTo, boolean reverse) {
        this.name = name;
        this.relatedTo = relatedTo;
        this.reverse = reverse;
    }

    public String getName() {
        return name;
    }

    public Entity getRelatedTo() {
        return relatedTo;
    }

    public boolean isReverse() {
        return reverse;
    }
}
