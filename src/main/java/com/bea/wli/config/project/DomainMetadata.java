package com.bea.wli.config.project;

import com.bea.wli.config.Ref;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Metadata of the domain: its projects (the metadata's own copy, which its reader may change).
 */
public class DomainMetadata extends Metadata {

  private static final long serialVersionUID = 1L;

  private final Set<Ref> _projects;

  public DomainMetadata(Set<Ref> projects) {
    super(Ref.DOMAIN, 0, 0);
    _projects = new LinkedHashSet<Ref>(projects);
  }

  public Set<Ref> getProjects() {
    return _projects;
  }
}
