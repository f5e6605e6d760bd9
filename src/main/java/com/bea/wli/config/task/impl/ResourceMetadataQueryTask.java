package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.mbeans.Config;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;

import java.util.Collection;

/**
 * The metadata of the resources of a session that a query selects (with the key values the query
 * asks for as attributes).
 */
public class ResourceMetadataQueryTask {

  private ResourceMetadataQueryTask() {
  }

  /**
   * @param readOnly reads only (kept for the callers' form; reads never change anything)
   */
  public static Collection<ResourceMetadata> resourceMetadataQuery(ConfigService cs, String session, boolean readOnly,
                                                                   ResourceQuery query) throws NotFoundException {
    return new Config(cs, session).getMetadata(query);
  }
}
