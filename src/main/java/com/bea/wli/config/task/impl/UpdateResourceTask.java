package com.bea.wli.config.task.impl;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.impl.Ops;

/**
 * Replaces the value of an existing resource in a session.
 */
public class UpdateResourceTask {

  private UpdateResourceTask() {
  }

  public static void updateResource(ConfigService cs, String session, Ref ref, Object value)
      throws UpdateException, ValidationException {
    try {
      Ops.updateResource(cs, session, ref, value);
    } catch (UpdateException | ValidationException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new UpdateException("Cannot update " + ref.getFullName() + ": " + e.getMessage(), e);
    }
  }

  /** Updates the resource in the session of the calling thread's call context. */
  public static void updateResource(ConfigService cs, Ref ref, Object value)
      throws UpdateException, ValidationException {
    updateResource(cs, CallContext.getCurrentSession(), ref, value);
  }
}
