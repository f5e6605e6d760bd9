/*
 * Carries one resource's metadata. The constructor takes the dependent and dependency counts for
 * the superclass from the sizes of the two ref sets. It wraps both sets as read-only views and
 * swaps a null attribute map for an empty one, so getAttributes never returns null.
 */
package com.bea.wli.config.project;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Digest;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Metadata of a resource: its references, the worst severity of its diagnostics, its digest and
 * the key values asked for by a query.
 */
public class ResourceMetadata extends Metadata {

  private static final long serialVersionUID = 1L;

  private final Set<Ref> _dependencyRefs;
  private final Set<Ref> _dependentRefs;
  private final Diagnostic.Severity _diagnosticSeverity;
  private final Digest _digest;
  private final Map<String, Object> _attributes;

  public ResourceMetadata(Ref thisRef, Set<Ref> dependencyRefs, Set<Ref> dependentRefs,
                          Diagnostic.Severity diagnosticSeverity, Digest digest, Map<String, Object> attributes) {
    // The counts are read from the sets once, here; dependents come first and dependencies second,
    // as the superclass expects. A null set throws NullPointerException.
    super(thisRef, dependentRefs.size(), dependencyRefs.size());
    _dependencyRefs = Collections.unmodifiableSet(dependencyRefs);
    _dependentRefs = Collections.unmodifiableSet(dependentRefs);
    _diagnosticSeverity = diagnosticSeverity;
    _digest = digest;
    // A non-null map is kept as given, with no read-only wrapper as the ref sets get.
    _attributes = attributes == null ? Collections.<String, Object>emptyMap() : attributes;
  }

  public Set<Ref> getDependencyRefs() {
    return _dependencyRefs;
  }

  public Set<Ref> getDependentRefs() {
    return _dependentRefs;
  }

  public Diagnostic.Severity getDiagnosticSeverity() {
    return _diagnosticSeverity;
  }

  public Digest getDigest() {
    return _digest;
  }

  public Map<String, Object> getAttributes() {
    return _attributes;
  }
}
