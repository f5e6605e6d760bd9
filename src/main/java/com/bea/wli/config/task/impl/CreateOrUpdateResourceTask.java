package com.bea.wli.config.task.impl;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;

/**
 * Creates the resource, or updates it when it exists, in the session of the calling thread's call
 * context (the core configuration outside every session).
 */
public class CreateOrUpdateResourceTask {

  private CreateOrUpdateResourceTask() {
  }

  public static void createOrUpdate(ConfigService cs, Ref ref, Object value)
      throws CreateException, UpdateException, ValidationException, NotFoundException {
    String session = CallContext.getCurrentSession();
    if (cs._exists(session, ref)) {
      UpdateResourceTask.updateResource(cs, session, ref, value);
    } else {
      CreateResourceTask.createResource(cs, session, ref, value);
    }
  }
}
