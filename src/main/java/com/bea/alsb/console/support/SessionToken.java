/*
 * Holds a session string as an ISessionToken and returns that same string from getSession.
 */
package com.bea.alsb.console.support;

import oracle.sb.tooling.common.services.ISessionToken;

public class SessionToken implements ISessionToken {
  private String _session;

  /**
   * A null session is stored without checks and later returned as null.
   */
  public SessionToken(String session) {
    _session = session;
  }

  public String getSession() {
    return _session;
  }
}
