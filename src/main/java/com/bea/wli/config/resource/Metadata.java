/*
 * Holds one resource's metadata, fixed at construction: ref, version, last change time and user,
 * and its dependency refs. A null dependency set becomes an empty set, so getDependencies never
 * returns null. A non-null set is stored as given.
 */
package com.bea.wli.config.resource;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;

/**
 * What the framework knows of a resource besides its data: version, last change and the refs its
 * data references.
 */
public class Metadata implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Ref _ref;
  private final long _version;
  private final long _lastChangeTime;
  private final String _lastChangeUser;
  private final Set<Ref> _dependencies;

  public Metadata(Ref ref, long version, long lastChangeTime, String lastChangeUser, Set<Ref> dependencies) {
    _ref = ref;
    _version = version;
    _lastChangeTime = lastChangeTime;
    _lastChangeUser = lastChangeUser;
    _dependencies = dependencies == null ? Collections.<Ref>emptySet() : dependencies;
  }

  public Ref getRef() {
    return _ref;
  }

  public long getVersion() {
    return _version;
  }

  public long getLastChangeTime() {
    return _lastChangeTime;
  }

  public String getLastChangeUser() {
    return _lastChangeUser;
  }

  public Set<Ref> getDependencies() {
    return _dependencies;
  }
}
