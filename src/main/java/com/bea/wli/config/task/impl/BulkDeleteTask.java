package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.impl.Ops;

import java.util.Collection;

/**
 * Deletes several resources, projects or folders in a session as one task; refs that do not exist
 * (e.g. already deleted with their folder) are skipped.
 */
public class BulkDeleteTask {

  private BulkDeleteTask() {
  }

  public static void bulkDelete(ConfigService cs, String session, Collection<Ref> refs) throws DeleteException {
    try {
      Ops.deleteAll(cs, session, refs);
    } catch (DeleteException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new DeleteException("Cannot delete " + refs + ": " + e.getMessage(), e);
    }
  }
}
