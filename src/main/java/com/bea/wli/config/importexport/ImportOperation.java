package com.bea.wli.config.importexport;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;

import java.io.Serializable;

/**
 * What an import does with one item of the jar (or, for Delete, of the session).
 */
public class ImportOperation implements Serializable {

  private static final long serialVersionUID = 1L;

  public enum Operation { Create, Update, Delete, Skip }

  private final Ref _ref;
  private final Operation _operation;
  private final Diagnostics _diagnostics;

  /**
   * @param diagnostics why the operation was chosen (e.g. why an item is skipped), or null
   */
  public ImportOperation(Ref ref, Operation operation, Diagnostics diagnostics) {
    _ref = ref;
    _operation = operation;
    _diagnostics = diagnostics;
  }

  public Ref getRef() {
    return _ref;
  }

  public Operation getOperation() {
    return _operation;
  }

  public Diagnostics getDiagnostics() {
    return _diagnostics;
  }
}
