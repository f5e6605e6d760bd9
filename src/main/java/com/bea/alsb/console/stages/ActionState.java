/*
 * Serializable record of one action's uid, its type and whether its comment is open. Every field
 * has a plain setter and getter, with the comment flag exposed as setActionCommentState and
 * getActionCommentState.
 */
package com.bea.alsb.console.stages;

import java.io.Serializable;

public class ActionState implements Serializable {
  private String _actionType;
  private boolean _actionCommentOpened;
  private String _actionUid;

  public ActionState(String actionUid, String actionType, boolean actionCommentOpened) {
    _actionUid = actionUid;
    _actionType = actionType;
    _actionCommentOpened = actionCommentOpened;
  }

  public void setActionUid(String actionUid) {
    _actionUid = actionUid;
  }

  public String getActionUid() {
    return _actionUid;
  }

  public void setActionType(String actionType) {
    _actionType = actionType;
  }

  public String getActionType() {
    return _actionType;
  }

  public void setActionCommentState(boolean actionCommentOpened) {
    _actionCommentOpened = actionCommentOpened;
  }

  public boolean getActionCommentState() {
    return _actionCommentOpened;
  }
}
