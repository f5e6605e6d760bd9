// Stand-in for the repository harvester's entity model (com.oracle.oer.sync.model): an entity is an
// asset of the repository (service, interface, endpoint...) or an artifact (a harvested file), with
// its relationships to other entities.
package com.oracle.oer.sync.model;

import java.util.List;

public interface Entity {

    /** An identifier of this in-memory entity, unique in the process. */
    String getId();

    String getName();

    /** The repository asset type, e.g. "Service" or "Artifact: WSDL". */
    String getAssetType();

    /** The relationships this entity holds, in the order they were added; the list may be changed. */
    List<Relationship> getRelationships();
}
