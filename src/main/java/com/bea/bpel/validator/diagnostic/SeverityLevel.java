package com.bea.bpel.validator.diagnostic;

/**
 * How bad a finding is: an error keeps the process from being deployed, a warning does not.
 */
public enum SeverityLevel {
    ERROR, WARNING
}
