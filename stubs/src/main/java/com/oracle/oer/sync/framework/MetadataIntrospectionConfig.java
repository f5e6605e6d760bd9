// Stand-in for the repository harvester's configuration view (com.oracle.oer.sync.framework): the
// settings of the current harvest and what is derived from them (queries, the deployment server of a
// runtime harvest, whether the user fixed the namespace).
package com.oracle.oer.sync.framework;

import com.oracle.oer.integration.harvester.FileQuery;
import com.oracle.oer.integration.harvester.HarvesterSettings;
import com.oracle.oer.integration.harvester.OSBProjectQuery;
import com.oracle.oer.integration.harvester.Query;
import com.oracle.oer.integration.harvester.RemoteQuery;

public class MetadataIntrospectionConfig {

    private final HarvesterSettings settings;
    private final boolean namespaceOverridden;

    public MetadataIntrospectionConfig(HarvesterSettings settings) {
        this.settings = settings;
        this.namespaceOverridden = settings.getNamespace() != null && settings.getNamespace().trim().length() > 0;
    }

    public HarvesterSettings getSettings() {
        return settings;
    }

    /** Whether the settings named the namespace of the harvested assets (readers then leave it alone). */
    public boolean isNamespaceOverridden() {
        return namespaceOverridden;
    }

    public RemoteQuery getRemoteQuery() {
        Query query = settings.getQuery();
        return query == null ? null : query.getRemoteQuery();
    }

    public FileQuery[] getFileQueryArray() {
        Query query = settings.getQuery();
        return query == null ? new FileQuery[0] : query.getFileQueryArray();
    }

    public OSBProjectQuery[] getOSBProjectQueryArray() {
        Query query = settings.getQuery();
        return query == null ? new OSBProjectQuery[0] : query.getOsbProjectQueryArray();
    }

    /**
     * The URL of the server whose running configuration is harvested (the remote query's URI), or
     * null when files or an IDE session are harvested.
     */
    public String getDeploymentServerURL() {
        RemoteQuery remote = getRemoteQuery();
        if (remote == null || remote.getUri() == null || remote.getUri().trim().length() == 0) {
            return null;
        }
        return remote.getUri().trim();
    }
}
