package com.bea.wli.config.mbeans;

import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.session.SessionConflicts;
import com.bea.wli.config.session.SessionInfo;

import java.util.List;

/**
 * The sessions of a config service: a session holds changes that nobody else sees until it is
 * committed (activated); discarding it drops them.
 */
public interface SessionMBean {

  void createSession(String session) throws Exception;

  /** Creates a session and undoes in it the given committed task. */
  void createSessionWithUndo(String session, String taskId) throws Exception;

  boolean sessionExists(String session);

  void discardSession(String session) throws Exception;

  /** Commits the session; refused when a changed resource does not validate. */
  void commitSession(String session) throws Exception;

  /**
   * Commits the session; refused as well when there are conflicts not in {@code seenConflicts}
   * (the conflicts its user was shown).
   */
  void commitSession(String session, SessionConflicts seenConflicts) throws Exception;

  /** True when the session has no critical conflict (its changes validate). */
  boolean isSessionReadyForCommit(String session) throws NotFoundException;

  List<SessionInfo> getSessionInfos();

  void setDescription(String session, String description) throws NotFoundException;

  String getDescription(String session);
}
