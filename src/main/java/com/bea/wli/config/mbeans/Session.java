/*
 * Exposes session lifecycle calls by handing each one to the config service's underscore methods.
 * createSessionWithUndo and getSessionInfos build a Config over a named session to reuse its
 * per-session operations. Session descriptions live in the shared SessionState and are read and
 * written only while the transaction manager's lock is held.
 */
package com.bea.wli.config.mbeans;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.impl.SessionState;
import com.bea.wli.config.session.SessionConflicts;
import com.bea.wli.config.session.SessionInfo;

import java.util.ArrayList;
import java.util.List;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * The session bean of a config service.
 */
public class Session implements SessionMBean {

  private final ConfigService _configService;

  public Session(ConfigService configService) {
    _configService = configService;
  }

  /** The name the session bean of the application is registered under. */
  public static ObjectName computeObjectName(String appName) {
    try {
      // ObjectName.quote wraps the application name so that commas, colons or equals signs in it
      // cannot break the key list; a malformed name is rethrown unchecked as
      // IllegalArgumentException.
      return new ObjectName("com.bea.wli.config:Name=Session,Type=" + SessionMBean.class.getName()
                            + ",Application=" + ObjectName.quote(appName));
    } catch (MalformedObjectNameException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public void createSession(String session) throws Exception {
    _configService._createSession(session);
  }

  public void createSessionWithUndo(String session, String taskId) throws Exception {
    _configService._createSession(session);
    try {
      // The undo runs in the session that was just created, so it changes nothing that others can
      // see until that session is committed.
      new Config(_configService, session).undoTask(taskId);
    } catch (Exception e) {
      // If the undo fails, the new session is discarded before the exception is rethrown, so a
      // failed call leaves no half-made session behind.
      _configService._discardSession(session);
      throw e;
    }
  }

  public boolean sessionExists(String session) {
    return _configService.sessionExists(session);
  }

  public void discardSession(String session) throws Exception {
    _configService._discardSession(session);
  }

  public void commitSession(String session) throws Exception {
    // This is the two-argument form with no list of seen conflicts.
    _configService._commitSession(session, null);
  }

  public void commitSession(String session, SessionConflicts seenConflicts) throws Exception {
    _configService._commitSession(session, seenConflicts);
  }

  public boolean isSessionReadyForCommit(String session) throws NotFoundException {
    // Only critical conflicts block a commit; conflicts that are merely warnings do not. The
    // conflicts are computed with the caller's locale from CallContext.
    return !_configService._getConflicts(session, CallContext.getLocale()).hasCriticalConflicts();
  }

  public List<SessionInfo> getSessionInfos() {
    List<SessionInfo> infos = new ArrayList<SessionInfo>();
    // A listed session may be discarded or committed before its info is read; its
    // NotFoundException is swallowed, so the list holds only the sessions still found.
    for (String name : _configService._sessionNames()) {
      try {
        infos.add(new Config(_configService, name).getSessionInfo());
      } catch (NotFoundException e) {
        // discarded or committed meanwhile
      }
    }
    return infos;
  }

  public void setDescription(String session, String description) throws NotFoundException {
    // The lock guards the shared SessionState, and the finally block releases it even when
    // _session throws NotFoundException, which then reaches the caller.
    _configService.getTransactionManager().lock();
    try {
      _configService._session(session).description = description;
    } finally {
      _configService.getTransactionManager().unlock();
    }
  }

  public String getDescription(String session) {
    _configService.getTransactionManager().lock();
    try {
      SessionState s = _configService._session(session);
      return s.description;
    } catch (NotFoundException e) {
      // Unlike setDescription, an unknown session yields null here instead of an exception.
      return null;
    } finally {
      _configService.getTransactionManager().unlock();
    }
  }
}
