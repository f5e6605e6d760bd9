package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.impl.Ops;

/**
 * Copies a resource, or a project or folder with everything in it, in a session.
 */
public class CloneTask {

  private CloneTask() {
  }

  /**
   * @param updateReferences whether references among the copied resources point to the copies
   */
  public static void clone(ConfigService cs, String session, Ref source, Ref target, boolean updateReferences)
      throws Exception {
    Ops.clone(cs, session, source, target, updateReferences);
  }
}
