package com.bea.wli.config;

import java.io.Serializable;

/**
 * One difference between two states of the configuration.
 */
public class DiffEntry implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final int CREATE = 0;
  public static final int DELETE = 1;
  public static final int UPDATE = 2;
  public static final int IDENTITY_CHANGE = 3;

  private final Ref _ref;
  private final int _diffType;
  private final long _originalVersion;
  private final long _targetVersion;
  private final Ref _originalRef;
  private final long _time;

  /**
   * @param ref             the item (its new ref for an identity change)
   * @param diffType        CREATE, DELETE, UPDATE or IDENTITY_CHANGE
   * @param originalRef     the former ref of an identity change, else null
   * @param time            when the change was made
   */
  public DiffEntry(Ref ref, int diffType, long originalVersion, long targetVersion, Ref originalRef, long time) {
    _ref = ref;
    _diffType = diffType;
    _originalVersion = originalVersion;
    _targetVersion = targetVersion;
    _originalRef = originalRef;
    _time = time;
  }

  public Ref getRef() {
    return _ref;
  }

  public int getDiffType() {
    return _diffType;
  }

  public long getOriginalVersion() {
    return _originalVersion;
  }

  public long getTargetVersion() {
    return _targetVersion;
  }

  /** The ref before the change: the former ref of an identity change, else the ref itself. */
  public Ref getOriginalRef() {
    return _originalRef != null ? _originalRef : _ref;
  }

  public long getTime() {
    return _time;
  }

  @Override
  public String toString() {
    return "DiffEntry[" + _diffType + " " + _ref + (_originalRef != null ? " from " + _originalRef : "") + "]";
  }
}
