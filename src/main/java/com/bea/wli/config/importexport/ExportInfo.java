package com.bea.wli.config.importexport;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The resources a session (or the core configuration) can export.
 */
public class ExportInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Map<Ref, ExportableResourceInfo> _infos;

  public ExportInfo(Map<Ref, ExportableResourceInfo> infos) {
    _infos = infos;
  }

  public Map<Ref, ExportableResourceInfo> getExportableResourceInfos() {
    return _infos;
  }

  /** True when one of the resources (or, with their dependencies, one they reference) holds secrets. */
  public boolean hasSensitiveData(Collection<Ref> refs, boolean includeDependencies) {
    Set<Ref> seen = new HashSet<Ref>();
    Deque<Ref> todo = new ArrayDeque<Ref>(refs);
    while (!todo.isEmpty()) {
      Ref r = todo.poll();
      if (!seen.add(r)) continue;
      ExportableResourceInfo info = _infos.get(r);
      if (info == null) continue;
      if (info.hasSensitiveData()) return true;
      if (includeDependencies) todo.addAll(info.getExternalRefs());
    }
    return false;
  }
}
