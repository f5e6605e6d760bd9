package com.bea.wli.config.task.impl;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.impl.Ops;

/**
 * Creates a resource in a session. Its project and folders must exist; the value must be well
 * formed for its type.
 */
public class CreateResourceTask {

  private CreateResourceTask() {
  }

  public static void createResource(ConfigService cs, String session, Ref ref, Object value)
      throws CreateException, ValidationException {
    try {
      Ops.createResource(cs, session, ref, value);
    } catch (CreateException | ValidationException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new CreateException("Cannot create " + ref.getFullName() + ": " + e.getMessage(), e);
    }
  }

  /** Creates the resource in the session of the calling thread's call context. */
  public static void createResource(ConfigService cs, Ref ref, Object value)
      throws CreateException, ValidationException {
    createResource(cs, CallContext.getCurrentSession(), ref, value);
  }
}
