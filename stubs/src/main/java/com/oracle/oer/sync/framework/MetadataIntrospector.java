// Stand-in for the repository harvester's introspector contract: reads one artifact (a file or URL)
// and answers the entity built for it, with its related entities.
package com.oracle.oer.sync.framework;

import com.oracle.oer.sync.model.Entity;

import java.net.URI;

public interface MetadataIntrospector {
    Entity introspect(URI uri) throws Exception;
}
