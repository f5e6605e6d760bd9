package com.bea.wli.config.project;

import com.bea.wli.config.Ref;

import java.util.Collections;
import java.util.Set;

/**
 * Metadata of the domain: its projects.
 */
public class DomainMetadata extends Metadata {

  private static final long serialVersionUID = 1L;

  private final Set<Ref> _projects;

  public DomainMetadata(Set<Ref> projects) {
    super(Ref.DOMAIN, 0, 0);
    _projects = Collections.unmodifiableSet(projects);
  }

  public Set<Ref> getProjects() {
    return _projects;
  }
}
