package com.bea.wli.monitoring.alert;

/** Holds a cached AlertSeverityEnum class reference and a class lookup helper */
class AlertSeverityEnumClassLookup {
  static Class alertSeverityEnumClass;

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
