package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.impl.Ops;

/**
 * Renames or moves a project or folder, with everything in it, in a session.
 */
public class MapLocationTask {

  private MapLocationTask() {
  }

  /**
   * @param updateReferences whether resources referencing moved resources are changed to
   *                         reference their new refs
   */
  public static void mapLocation(ConfigService cs, String session, Ref oldLocation, Ref newLocation,
                                 boolean updateReferences) throws Exception {
    Ops.mapLocation(cs, session, oldLocation, newLocation, updateReferences);
  }
}
