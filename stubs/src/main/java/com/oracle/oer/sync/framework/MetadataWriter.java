// Stand-in for the repository harvester's writer contract: the configured writer registers each set of
// harvested entities (and the entities they relate to) in the repository.
package com.oracle.oer.sync.framework;

import com.oracle.oer.sync.model.Entity;

import java.util.Set;

public interface MetadataWriter {
    void write(Set<Entity> entities) throws Exception;
}
