/*
 * Describes one jar to produce: its target file plus either a project-level selection (project
 * names, whether to include the system project) or a resource-level selection (resource refs,
 * whether to include dependencies). The constructor used decides which pair of fields applies, and
 * the other pair stays null and false. Empty sets are stored as null.
 */
package com.bea.alsb.tools.configjar.settings;

import com.bea.wli.config.Ref;

import java.io.File;
import java.util.Set;

/**
 * ConfigJar type.
 */
public class ConfigJar {
  private File _jar;
  /**
   * Tells callers which pair of selection fields to read, since the fields of the other
   * constructor are left unset.
   */
  private boolean _isProjectLevel;
  private Set<String> _projects;
  private boolean _includeSystem;
  private Set<Ref> _resources;
  private boolean _includeDependencies;

  public ConfigJar(File jar, boolean includeSystem, Set<String> projects) {
    _jar = jar;
    _isProjectLevel = true;
    _includeSystem = includeSystem;
    // An empty project set is stored as null, so getProjects() returns either null or a non-empty
    // set.
    if (projects != null && projects.isEmpty()) {
      projects = null;
    }
    _projects = projects;
  }

  public ConfigJar(File jar, Set<Ref> resources, boolean includeDependencies) {
    _jar = jar;
    _isProjectLevel = false;
    // An empty resource set is stored as null in the same way as the project set.
    if (resources != null && resources.isEmpty()) {
      resources = null;
    }
    _resources = resources;
    _includeDependencies = includeDependencies;
  }

  public File getJar() {
    return _jar;
  }

  public boolean isProjectLevel() {
    return _isProjectLevel;
  }

  public Set<String> getProjects() {
    return _projects;
  }

  public boolean getIncludeSystem() {
    return _includeSystem;
  }

  public Set<Ref> getResources() {
    return _resources;
  }

  public boolean getIncludeDependencies() {
    return _includeDependencies;
  }
}
