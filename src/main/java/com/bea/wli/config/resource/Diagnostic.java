/*
 * Value object for one validation result, built through the mk factories or the constructor. The
 * two failure factories set the user severity to Error and take an exception. mkValid takes a user
 * severity chosen by the caller and never stores an exception.
 */
package com.bea.wli.config.resource;

import java.io.Serializable;

/**
 * One validation message about a resource. The severity says what the problem blocks (nothing,
 * the commit of the session, or the creation of the resource); the user severity is what a user is
 * shown.
 */
public class Diagnostic implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Declaration order matters: Diagnostics.getSeverity picks the worst with compareTo, so Valid <
   * CannotCommit < CannotCreate. Reordering these constants changes that result.
   */
  public enum Severity {
    Valid, CannotCommit, CannotCreate;

    public boolean isValidSeverity() {
      return this == Valid;
    }
  }

  /**
   * Independent of Severity: a Valid diagnostic may still be shown as Info, Warning, Error or
   * Upgrade.
   */
  public enum UserSeverity { Info, Warning, Error, Upgrade }

  private final Severity _severity;
  private final UserSeverity _userSeverity;
  private final int _code;
  private final Object _location;
  private final String _message;
  private final Throwable _exception;

  public Diagnostic(Severity severity, UserSeverity userSeverity, int code, Object location,
                    String message, Throwable exception) {
    _severity = severity;
    _userSeverity = userSeverity;
    _code = code;
    _location = location;
    _message = message;
    _exception = exception;
  }

  public static Diagnostic mkValid(UserSeverity userSeverity, int code, Object location, String message) {
    return new Diagnostic(Severity.Valid, userSeverity, code, location, message, null);
  }

  public static Diagnostic mkCannotCommit(int code, Object location, String message, Throwable exception) {
    return new Diagnostic(Severity.CannotCommit, UserSeverity.Error, code, location, message, exception);
  }

  public static Diagnostic mkCannotCreate(int code, Object location, String message, Throwable exception) {
    return new Diagnostic(Severity.CannotCreate, UserSeverity.Error, code, location, message, exception);
  }

  public Severity getSeverity() {
    return _severity;
  }

  public UserSeverity getUserSeverity() {
    return _userSeverity;
  }

  public int getCode() {
    return _code;
  }

  public Object getLocation() {
    return _location;
  }

  public String getMessage() {
    return _message;
  }

  public Throwable getException() {
    return _exception;
  }

  @Override
  public String toString() {
    // Shows only the user severity and message, e.g. "Warning: name too long"; code, location and
    // exception are left out.
    return _userSeverity + ": " + _message;
  }
}
