package com.bea.wli.config;

/**
 * Which items a snapshot covers.
 */
public enum RefValueDomain {
  /** Every project, folder and resource. */
  All;

  public boolean contains(Ref ref) {
    return this == All;
  }
}
