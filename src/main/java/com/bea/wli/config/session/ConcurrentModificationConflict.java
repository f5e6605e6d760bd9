package com.bea.wli.config.session;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * A resource changed in a session and, since the session first changed it, also in the core
 * configuration (by another session's commit). Operations are DiffEntry kinds (CREATE, DELETE,
 * UPDATE).
 */
public class ConcurrentModificationConflict implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Ref _ref;
  private final int _sessionOperation;
  private final int _coreOperation;
  private final String _lastModifiedBy;

  public ConcurrentModificationConflict(Ref ref, int sessionOperation, int coreOperation, String lastModifiedBy) {
    _ref = ref;
    _sessionOperation = sessionOperation;
    _coreOperation = coreOperation;
    _lastModifiedBy = lastModifiedBy;
  }

  public Ref getRef() {
    return _ref;
  }

  public int getSessionOperation() {
    return _sessionOperation;
  }

  public int getCoreOperation() {
    return _coreOperation;
  }

  /** Who made the core change. */
  public String getLastModifiedBy() {
    return _lastModifiedBy;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ConcurrentModificationConflict)) return false;
    ConcurrentModificationConflict c = (ConcurrentModificationConflict) o;
    return _ref.equals(c._ref) && _sessionOperation == c._sessionOperation && _coreOperation == c._coreOperation;
  }

  @Override
  public int hashCode() {
    return _ref.hashCode() * 31 + _sessionOperation * 7 + _coreOperation;
  }
}
