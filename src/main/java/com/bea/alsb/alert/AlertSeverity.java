/*
 * Alert severities ordered from least to most severe, with a lookup of the severities at or above
 * a given level.
 */
package com.bea.alsb.alert;

public enum AlertSeverity {
    normal, warning, minor, major, critical, fatal;

    /**
     * Each array starts at the named level, so the level itself is included.
     */
    private final static AlertSeverity[] SEVERITIES_ABOVE_NORMAL   = {normal, warning, minor, major, critical, fatal};
    private final static AlertSeverity[] SEVERITIES_ABOVE_WARNING  = {         warning, minor, major, critical, fatal};
    private final static AlertSeverity[] SEVERITIES_ABOVE_MINOR    = {                  minor, major, critical, fatal};
    private final static AlertSeverity[] SEVERITIES_ABOVE_MAJOR    = {                         major, critical, fatal};
    private final static AlertSeverity[] SEVERITIES_ABOVE_CRITICAL = {                                critical, fatal};
    private final static AlertSeverity[] SEVERITIES_ABOVE_FATAL    = {                                          fatal};

    /**
     * Returns the same cached array on every call, holding s and every more severe constant. For
     * example, minor gives minor, major, critical, fatal. A null s throws NullPointerException
     * from the switch.
     */
    public static AlertSeverity[] getSeveritiesAbove(AlertSeverity s) {
        switch (s) {
            case normal:   return SEVERITIES_ABOVE_NORMAL;
            case warning:  return SEVERITIES_ABOVE_WARNING;
            case minor:    return SEVERITIES_ABOVE_MINOR;
            case major:    return SEVERITIES_ABOVE_MAJOR;
            case critical: return SEVERITIES_ABOVE_CRITICAL;
            case fatal:    return SEVERITIES_ABOVE_FATAL;

            default:
                throw new IllegalStateException();
        }
    }
}
