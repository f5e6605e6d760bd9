package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.impl.Ops;

/**
 * Deletes a resource, or a project or folder with everything in it, in a session.
 */
public class DeleteTask {

  private DeleteTask() {
  }

  public static void delete(ConfigService cs, String session, Ref ref) throws NotFoundException, DeleteException {
    try {
      Ops.delete(cs, session, ref);
    } catch (DeleteException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new DeleteException("Cannot delete " + ref.getFullName() + ": " + e.getMessage(), e);
    }
  }
}
