package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.impl.Ops;
import com.bea.wli.config.resource.ResourceQuery;

import java.util.Set;

/**
 * The resources of a session that a query selects.
 */
public class ResourceQueryTask {

  private ResourceQueryTask() {
  }

  /**
   * @param readOnly reads only (kept for the callers' form; reads never change anything)
   * @throws IllegalStateException when the session does not exist
   */
  public static Set<Ref> resourceQuery(ConfigService cs, String session, boolean readOnly, ResourceQuery query) {
    try {
      return Ops.query(cs, session, query);
    } catch (NotFoundException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }
}
