package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.impl.Item;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The resources a resource references, in a session.
 */
public class GetDependenciesTask {

  private GetDependenciesTask() {
  }

  /**
   * @param readOnly reads only (kept for the callers' form; reads never change anything)
   */
  public static Set<Ref> getDependencies(ConfigService cs, String session, boolean readOnly, Ref ref)
      throws NotFoundException {
    Item i = cs._getItem(session, ref);
    if (i == null) throw new NotFoundException(ref);
    return new LinkedHashSet<Ref>(cs._dependencies(i));
  }
}
