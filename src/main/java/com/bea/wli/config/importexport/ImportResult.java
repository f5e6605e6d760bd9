package com.bea.wli.config.importexport;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * What an import did: the items created or updated (with their diagnostics), deleted, and those
 * that failed (with why).
 */
public class ImportResult implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Set<Ref> _imported = new LinkedHashSet<Ref>();
  private final Set<Ref> _deleted = new LinkedHashSet<Ref>();
  private final Map<Ref, Diagnostics> _failed = new LinkedHashMap<Ref, Diagnostics>();
  private final Map<Ref, Diagnostics> _importDiagnostics = new LinkedHashMap<Ref, Diagnostics>();

  public Set<Ref> getImported() {
    return _imported;
  }

  public Set<Ref> getDeleted() {
    return _deleted;
  }

  public Map<Ref, Diagnostics> getFailed() {
    return _failed;
  }

  /** The diagnostics of the imported items, as validated after the import. */
  public Map<Ref, Diagnostics> getImportDiagnostics() {
    return _importDiagnostics;
  }
}
