/*
 * A process-wide singleton runs one harvest per read call and then answers lookups against the
 * PersistenceManager and Harvester created by the latest read. read enters a config CallContext
 * session and leaves it again even on failure. It makes a fresh timestamped work directory marked
 * for deletion and replaces both fields. The four lookup methods read those fields, so they are
 * meant to be called only after read has run.
 */
package com.bea.alsb.harvester.framework;

import com.bea.alsb.harvester.framework.impl.Harvester;
import com.bea.alsb.harvester.framework.impl.PersistenceManager;
import com.bea.alsb.harvester.utils.FileUtils;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;

import java.io.File;
import java.net.URI;
import java.util.Set;

public class OSBMetadataManager {

    private static final OSBMetadataManager INSTANCE = new OSBMetadataManager();

    /**
     * Replaced on every read; lookups use whatever the latest read left here.
     */
    private PersistenceManager _persistenceManager;
    private Harvester _harvester;

    private OSBMetadataManager() {}

    public static OSBMetadataManager get() {
        return INSTANCE;
    }

    /**
     * Synchronized so two harvests cannot interleave while replacing the shared fields; the lookup
     * methods are not synchronized.
     */
    public synchronized Set<Entity> read(String session, Set<String> projectNames, String artifactStore)
        throws MetadataIntrospectionException {

        // The session is entered before any config access and left in the finally block, even when
        // harvesting throws.
        CallContext.enterSession(session);
        try {
            // The millisecond timestamp in the name keeps each harvest's directory apart from
            // those of earlier runs.
            File workDir = FileUtils.newDir(
                    MetadataManager.getInstance().getWorkDir(),
                    "OSBHarvest-" + System.currentTimeMillis());
            MetadataManager.getInstance().markFileDirForDeletion(workDir);

            _persistenceManager = new PersistenceManager(workDir);
            _harvester = new Harvester(_persistenceManager);
            return _harvester.read(projectNames, artifactStore);
        } finally {
            CallContext.leaveSession();
        }
    }

    public Ref getRef(URI uri)
        throws MetadataIntrospectionException {

        return _persistenceManager.getRef(uri);
    }

    public URI getURI(Ref ref)
        throws MetadataIntrospectionException {

        // Turns a Ref into a URI with persist, the same call the Harvester makes before
        // introspecting a resource.
        return _persistenceManager.persist(ref);
    }

    public ArtifactEntity getArtifact(Ref ref)
        throws MetadataIntrospectionException {

        return _harvester.getArtifact(ref);
    }

    public ArtifactEntity getEffectiveWsdlArtifact(Ref ref)
        throws MetadataIntrospectionException {

        return _harvester.getEffectiveWsdlArtifact(ref);
    }
}
