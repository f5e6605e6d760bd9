/*
 * Holds the parsed settings: the resource type catalog, the source, and the list of ConfigJar
 * descriptions to build. All three are set once in the constructor and exposed only through
 * getters.
 */
package com.bea.alsb.tools.configjar.settings;

import com.bea.alsb.tools.configjar.synchronize.ResourceTypeCatalog;

import java.util.List;

/**
 * Settings.
 */
public class Settings {
  private ResourceTypeCatalog _catalog;
  private Source _source;
  private List<ConfigJar> _configjars;

  public Settings(ResourceTypeCatalog catalog, Source source,
                  List<ConfigJar> configjars) {
    _catalog = catalog;
    _source = source;
    // The given list is stored as the same reference, so later changes the caller makes to it show
    // through getConfigJars().
    _configjars = configjars;
  }

  public ResourceTypeCatalog getResourceTypeCatalog() {
    return _catalog;
  }

  public Source getSource() {
    return _source;
  }

  public List<ConfigJar> getConfigJars() {
    return _configjars;
  }
}
