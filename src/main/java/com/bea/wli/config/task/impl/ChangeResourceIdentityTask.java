package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.impl.Ops;

/**
 * Renames or moves a resource in a session; resources referencing it are changed to reference its
 * new ref.
 */
public class ChangeResourceIdentityTask {

  private ChangeResourceIdentityTask() {
  }

  public static void changeResourceIdentity(ConfigService cs, String session, Ref oldRef, Ref newRef) throws Exception {
    Ops.changeResourceIdentity(cs, session, oldRef, newRef);
  }
}
