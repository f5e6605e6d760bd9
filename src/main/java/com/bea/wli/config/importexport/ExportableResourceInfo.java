/*
 * Holds, in final fields, what an export listing shows for one resource: its ref, the refs it
 * depends on, when it last changed and whether its data is sensitive. Config.getExportInfo builds
 * one per visible resource.
 */
package com.bea.wli.config.importexport;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * A resource that can be exported: its references and last change, and whether it holds secrets.
 */
public class ExportableResourceInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Ref _ref;
  private final Set<Ref> _externalRefs;
  private final Date _lastModifiedDate;
  private final boolean _sensitive;

  public ExportableResourceInfo(Ref ref, Set<Ref> externalRefs, Date lastModifiedDate, boolean sensitive) {
    _ref = ref;
    // The set is stored as passed, so later changes to the caller's set show through
    // getExternalRefs.
    _externalRefs = externalRefs;
    _lastModifiedDate = lastModifiedDate;
    _sensitive = sensitive;
  }

  public Ref getRef() {
    return _ref;
  }

  public Set<Ref> getExternalRefs() {
    return _externalRefs;
  }

  public Date getLastModifiedDate() {
    return _lastModifiedDate;
  }

  public boolean hasSensitiveData() {
    return _sensitive;
  }
}
