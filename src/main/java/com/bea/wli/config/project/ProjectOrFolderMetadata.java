package com.bea.wli.config.project;

import com.bea.wli.config.Ref;
import com.bea.wli.config.spi.LocationProperties;

import java.util.Collections;
import java.util.Set;

/**
 * Metadata of a project or folder: its properties and its direct children.
 */
public class ProjectOrFolderMetadata extends Metadata {

  private static final long serialVersionUID = 1L;

  private final LocationProperties _properties;
  private final Set<Ref> _folders;
  private final Set<Ref> _resources;

  public ProjectOrFolderMetadata(Ref thisRef, int dependents, int dependencies, LocationProperties properties,
                                 Set<Ref> folders, Set<Ref> resources) {
    super(thisRef, dependents, dependencies);
    _properties = properties;
    _folders = Collections.unmodifiableSet(folders);
    _resources = Collections.unmodifiableSet(resources);
  }

  public LocationProperties getProperties() {
    return _properties;
  }

  /** The folders directly in this location. */
  public Set<Ref> getFolders() {
    return _folders;
  }

  /** The resources directly in this location. */
  public Set<Ref> getResources() {
    return _resources;
  }
}
