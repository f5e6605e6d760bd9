package com.bea.wli.config.project;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * What the configuration knows of a project, folder, resource or the domain: its ref and how many
 * items depend on it (reference it from outside) and how many it depends on.
 */
public abstract class Metadata implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Ref _thisRef;
  private final int _dependents;
  private final int _dependencies;

  protected Metadata(Ref thisRef, int dependents, int dependencies) {
    _thisRef = thisRef;
    _dependents = dependents;
    _dependencies = dependencies;
  }

  public Ref getThisRef() {
    return _thisRef;
  }

  public int getDependents() {
    return _dependents;
  }

  public int getDependencies() {
    return _dependencies;
  }
}
