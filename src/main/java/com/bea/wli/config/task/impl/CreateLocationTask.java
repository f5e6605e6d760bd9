/*
 * Creates a project or folder in a session through Ops.createLocation, letting CreateException and
 * unchecked exceptions through and wrapping any other exception in a CreateException naming the
 * ref.
 */
package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.impl.Ops;
import com.bea.wli.config.spi.LocationProperties;

/**
 * Creates a project or a folder in a session. A folder's parent must exist.
 */
public class CreateLocationTask {

  /**
   * Not instantiable; only the static method is used.
   */
  private CreateLocationTask() {
  }

  public static void createLocation(ConfigService cs, String session, Ref ref, LocationProperties props)
      throws CreateException {
    try {
      Ops.createLocation(cs, session, ref, props);
    } catch (CreateException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new CreateException("Cannot create " + ref.getFullName() + ": " + e.getMessage(), e);
    }
  }
}
