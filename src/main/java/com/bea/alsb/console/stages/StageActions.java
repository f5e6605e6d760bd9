/*
 * Command ids for the stage pages, all in the STAGES_MAIN group, each pairing a path with the
 * permission it needs. The session entry, edit and submit paths require EDIT_PROXY, while the
 * plain entry, view and view-submit paths require VIEW_PROXY.
 */
package com.bea.alsb.console.stages;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public interface StageActions {
  CommandId STAGE_SESSION_ENTRY =
    new CommandId(Group.STAGES_MAIN, "/StageSessionEntry", AuthorizationConstants.EDIT_PROXY);
  CommandId STAGE_ENTRY =
    new CommandId(Group.STAGES_MAIN, "/StageEntry", AuthorizationConstants.VIEW_PROXY);
  CommandId EDIT_STAGE =
    new CommandId(Group.STAGES_MAIN, "/EditStage", AuthorizationConstants.EDIT_PROXY);
  CommandId VIEW_STAGE =
    new CommandId(Group.STAGES_MAIN, "/ViewStage", AuthorizationConstants.VIEW_PROXY);
  CommandId SUBMIT_STAGE =
    new CommandId(Group.STAGES_MAIN, "/SubmitStage", AuthorizationConstants.EDIT_PROXY);
  CommandId VIEW_SUBMIT_STAGE =
    new CommandId(Group.STAGES_MAIN, "/ViewSubmitStage", AuthorizationConstants.VIEW_PROXY);
}
