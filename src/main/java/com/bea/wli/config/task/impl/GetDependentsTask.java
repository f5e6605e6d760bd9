package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;

import java.util.Set;

/**
 * The resources referencing a resource, in a session.
 */
public class GetDependentsTask {

  private GetDependentsTask() {
  }

  /**
   * @param readOnly reads only (kept for the callers' form; reads never change anything)
   */
  public static Set<Ref> getDependents(ConfigService cs, String session, boolean readOnly, Ref ref)
      throws NotFoundException {
    if (!cs._exists(session, ref)) throw new NotFoundException(ref);
    return cs._dependents(session, ref);
  }
}
