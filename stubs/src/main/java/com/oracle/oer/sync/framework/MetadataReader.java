// Stand-in for the repository harvester's reader contract: the configured reader finds what the query
// names and answers one set of harvested entities per thing read.
package com.oracle.oer.sync.framework;

import com.oracle.oer.sync.model.Entity;

import java.io.Closeable;
import java.util.List;
import java.util.Set;

public interface MetadataReader extends Closeable {
    List<Set<Entity>> read() throws Exception;
}
