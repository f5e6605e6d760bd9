package com.bea.wli.config;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

/**
 * What a task does, as recorded in the execution history: a type with its arguments (mostly
 * refs), or a free text given by the caller.
 */
public class TaskDescription implements Serializable {

  private static final long serialVersionUID = 1L;

  public enum Type {
    USER("{0}"),
    CREATE("Create {0}"),
    UPDATE("Update {0}"),
    DELETE("Delete {0}"),
    CREATE_LOCATION("Create {0}"),
    IDENTITY_CHANGE("Rename {0} to {1}"),
    MAP_LOCATION("Move {0} to {1}"),
    CLONE("Clone {0} to {1}"),
    IMPORT("Import {0}"),
    CUSTOMIZE("Customize {0}"),
    FIND_AND_REPLACE("Replace \"{0}\" with \"{1}\""),
    UNDO("Undo task {0}"),
    SYNCHRONIZE("Synchronize {0}"),
    PURGE_EXEC_HISTORY("Purge change history from {0} to {1}");

    private final String _pattern;

    Type(String pattern) {
      _pattern = pattern;
    }
  }

  private final Type _type;
  private final Serializable[] _args;
  /** What the user said of the change (the session's description when it was activated). */
  private String _userDescription;

  public TaskDescription(String userDescription) {
    this(Type.USER, userDescription);
  }

  public TaskDescription(Type type, Serializable... args) {
    _type = type;
    _args = args == null ? new Serializable[0] : args;
  }

  public Type getType() {
    return _type;
  }

  public Serializable[] getArgs() {
    return _args;
  }

  /** The user's description of the change; the task's own text when the user gave none. */
  public String getUserDescription() {
    return _userDescription != null ? _userDescription : getText(Locale.getDefault());
  }

  public void setUserDescription(String userDescription) {
    _userDescription = userDescription;
  }

  public String getText(Locale locale) {
    String s = _type._pattern;
    boolean two = s.contains("{1}");
    String a0 = _args.length == 0 ? "" : (!two && _args.length > 1 ? text(Arrays.asList(_args)) : text(_args[0]));
    String a1 = _args.length > 1 ? text(_args[1]) : "";
    return s.replace("{0}", a0).replace("{1}", a1);
  }

  private static String text(Object o) {
    if (o instanceof Ref) return ((Ref) o).getFullName();
    return String.valueOf(o);
  }

  @Override
  public String toString() {
    return getUserDescription();
  }
}
