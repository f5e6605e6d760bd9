package com.bea.wli.sb.services.operations;

/**
 * The severity from which a service's alerts are raised, from the least to the most severe; the
 * names are the severities of the alert rules.
 */
public enum AlertSeverityLevel {
  normal, warning, minor, major, critical, fatal
}
