package com.bea.wli.config.resource;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * Short description of the state of an item: its identity id (kept across renames and moves), its
 * version (raised on each change of its data) and its last change.
 */
public class Digest implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Ref _ref;
  private final String _id;
  private final long _version;
  private final long _lastChangeTime;
  private final String _lastChangeUser;

  public Digest(Ref ref, String id, long version, long lastChangeTime, String lastChangeUser) {
    _ref = ref;
    _id = id;
    _version = version;
    _lastChangeTime = lastChangeTime;
    _lastChangeUser = lastChangeUser;
  }

  public Ref getRef() {
    return _ref;
  }

  public String getId() {
    return _id;
  }

  public long getVersion() {
    return _version;
  }

  public long getLastChangeTime() {
    return _lastChangeTime;
  }

  public String getLastChangeUser() {
    return _lastChangeUser;
  }
}
