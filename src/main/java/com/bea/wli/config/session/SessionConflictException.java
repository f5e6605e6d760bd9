package com.bea.wli.config.session;

/**
 * A commit was refused: either conflicts appeared that the caller has not seen, or some conflicts
 * are critical (validation errors).
 */
public class SessionConflictException extends Exception {

  private static final long serialVersionUID = 1L;

  private final SessionConflicts _conflicts;
  private final boolean _changed;

  public SessionConflictException(String message, SessionConflicts conflicts, boolean conflictsHaveChanged) {
    super(message);
    _conflicts = conflicts;
    _changed = conflictsHaveChanged;
  }

  public SessionConflicts getConflicts() {
    return _conflicts;
  }

  /** True when the refusal is due to conflicts the caller had not seen. */
  public boolean conflictsHaveChanged() {
    return _changed;
  }
}
