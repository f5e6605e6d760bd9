/*
 * Reads OSB metadata from a configuration session that already exists, instead of importing a
 * config jar. read() takes the single configured project query and checks that it names a session
 * that exists. It then clears the policy URI cache and gathers the query's project names into a
 * set. Session name and projects go to OSBMetadataManager with no artifact store, and the entity
 * set comes back as the only element of the list.
 */
package com.bea.alsb.harvester.plugin.reader;

import com.bea.alsb.harvester.framework.OSBMetadataManager;
import com.bea.alsb.harvester.plugin.protocols.policy.Handler;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.sb.ALSBConfigService;
import com.oracle.oer.integration.harvester.OSBProjectQuery;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.framework.MetadataReader;
import com.oracle.oer.sync.model.Entity;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EclipseReader implements MetadataReader {

  public List<Set<Entity>> read() throws Exception {

    final MetadataIntrospectionConfig configMgr =
        MetadataManager.getInstance().getConfigManager();

    // Validation runs before the cache is cleared, so a bad configuration fails without touching
    // shared state.
    final OSBProjectQuery query = assertQuery(configMgr);

    // Policy URIs are cached statically by policy id, so entries from an earlier run would
    // otherwise be reused.
    resetHarvester();

    // A HashSet collapses duplicate project names in the query.
    final Set<String> projects = new HashSet<String>();
    for (final String name : query.getProjectNameArray()) {
      projects.add(name);
    }

    final Set<Entity> result =
        OSBMetadataManager.get().read(query.getSessionName(), projects, null);
    return Collections.singletonList(result);
  }


  private OSBProjectQuery assertQuery(MetadataIntrospectionConfig configMgr) {

    final OSBProjectQuery[] queries = configMgr.getOSBProjectQueryArray();
    // Both a missing array and more than one query are rejected.
    if ( (queries == null) || (queries.length != 1) ) {
      throw new IllegalStateException(
          "Unexpected Error: harvester query not configured");
    }
    final OSBProjectQuery query = queries[0];

    final String sessionName = query.getSessionName();
    if ( sessionName == null ) {
      throw new IllegalStateException(
          "Unexpected Error: harvester query not configured");
    }

    final SessionMBean sessionMBean =
        ALSBConfigService.get().getConfigService().getSessionMBean();

    final boolean exists = sessionMBean.sessionExists(sessionName);
    if ( !exists ) {
      throw new IllegalStateException(
          "Unexpected Error: harvester query not configured");
    }

    return query;
  }

  private void resetHarvester() {
    Handler.clearCache();
  }

  public void close() throws IOException {
    // do nothing
  }

}
