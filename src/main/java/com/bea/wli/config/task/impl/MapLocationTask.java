package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.impl.Ops;

/**
 * Renames or moves a project or folder, with everything in it, in a session; resources referencing
 * moved resources are changed to reference their new refs (as ChangeResourceIdentityTask does for one
 * resource): the IDE's synchronizers, its only callers, write those changed resources back to their
 * files after a rename (RenameProjectSynchronizer, DeltaSynchronizer).
 */
public class MapLocationTask {

  private MapLocationTask() {
  }

  /**
   * @param updateReferences not read here: the IDE passes false and still reads the referencing
   *                         resources' updates from the session after the rename
   */
  public static void mapLocation(ConfigService cs, String session, Ref oldLocation, Ref newLocation,
                                 boolean updateReferences) throws Exception {
    Ops.mapLocation(cs, session, oldLocation, newLocation, true);
  }
}
