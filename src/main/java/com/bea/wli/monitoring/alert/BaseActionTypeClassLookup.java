package com.bea.wli.monitoring.alert;

/** Holds a cached BaseActionType class reference and a class lookup helper */
class BaseActionTypeClassLookup {
  static Class baseActionTypeClass;

  /**
   * Rethrows a missing class as NoClassDefFoundError, keeping the lookup failure as its cause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
