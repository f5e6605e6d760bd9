/*
 * Collects the diagnostics of one ref in a LinkedHashSet, keeping insertion order. Diagnostic does
 * not override equals, so only the very same object counts as a duplicate. getSeverity and
 * getFirstError both scan in that order.
 */
package com.bea.wli.config.resource;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The diagnostics of one resource. Its severity is the worst severity of its diagnostics.
 */
public class Diagnostics implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Ref _ref;
  private final Set<Diagnostic> _diags = new LinkedHashSet<Diagnostic>();

  public Diagnostics(Ref ref) {
    _ref = ref;
  }

  public Ref getRef() {
    return _ref;
  }

  public void add(Diagnostic diag) {
    _diags.add(diag);
  }

  public void addAll(Collection<Diagnostic> diags) {
    _diags.addAll(diags);
  }

  public Set<Diagnostic> getDiagnostics() {
    // This is the live set: adding to it changes what getSeverity and getFirstError see.
    return _diags;
  }

  public int size() {
    return _diags.size();
  }

  public Diagnostic.Severity getSeverity() {
    // Starts at Valid, so an empty set reports Valid. Valid, then CannotCreate, then CannotCommit
    // gives CannotCreate, the highest ordinal seen.
    Diagnostic.Severity s = Diagnostic.Severity.Valid;
    for (Diagnostic d : _diags) {
      if (d.getSeverity().compareTo(s) > 0) s = d.getSeverity();
    }
    return s;
  }

  /** The first diagnostic that is not valid, or null. */
  public Diagnostic getFirstError() {
    for (Diagnostic d : _diags) {
      if (!d.getSeverity().isValidSeverity()) return d;
    }
    return null;
  }

  @Override
  public String toString() {
    return _ref + " " + _diags;
  }
}
