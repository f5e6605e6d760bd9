package com.bea.wli.config.importexport;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A config jar uploaded into a session and not imported yet: its items, those that could not be
 * read, and the plan an import follows by default.
 */
public class UploadedJarInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Map<Ref, UploadedResourceInfo> _resourceInfos;
  private final Map<Ref, Diagnostics> _failedResources;
  private final ImportPlan _defaultPlan;
  private final boolean _projectLevel;
  private final boolean _includesDependencies;
  private final String _productVersion;

  public UploadedJarInfo(Map<Ref, UploadedResourceInfo> resourceInfos, Map<Ref, Diagnostics> failedResources,
                         ImportPlan defaultPlan, boolean projectLevel, boolean includesDependencies,
                         String productVersion) {
    _resourceInfos = resourceInfos;
    _failedResources = failedResources;
    _defaultPlan = defaultPlan;
    _projectLevel = projectLevel;
    _includesDependencies = includesDependencies;
    _productVersion = productVersion;
  }

  public Map<Ref, UploadedResourceInfo> getResourceInfos() {
    return _resourceInfos;
  }

  /** Items whose value could not be read, with why; they are left out of the default plan. */
  public Map<Ref, Diagnostics> getFailedResources() {
    return _failedResources;
  }

  /** A new copy of the default plan: create what the session lacks, update what it has. */
  public ImportPlan getDefaultImportPlan() {
    ImportPlan p = new ImportPlan(_defaultPlan.getOperations(), _defaultPlan.getEnvValuesToBePreserved());
    p.setIncludeDependencies(_defaultPlan.isIncludeDependencies());
    return p;
  }

  /** True for a jar of whole projects: its import also deletes what these projects hold beyond it. */
  public boolean isProjectLevelExport() {
    return _projectLevel;
  }

  /** True when the jar holds the resources its resources reference, so they can be imported with them. */
  public boolean supportsIncludeDependencies() {
    return _includesDependencies;
  }

  /** The product version that wrote the jar. */
  public String getProductVersion() {
    return _productVersion;
  }

  /** True when one of the items (or, with their dependencies, one they reference) is encrypted. */
  public boolean isEncrypted(Collection<Ref> refs, boolean includeDependencies) {
    Set<Ref> seen = new HashSet<Ref>();
    Deque<Ref> todo = new ArrayDeque<Ref>(refs);
    while (!todo.isEmpty()) {
      Ref r = todo.poll();
      if (!seen.add(r)) continue;
      UploadedResourceInfo info = _resourceInfos.get(r);
      if (info == null) continue;
      if (info.isEncrypted()) return true;
      if (includeDependencies) todo.addAll(info.getExternalRefs());
    }
    return false;
  }
}
