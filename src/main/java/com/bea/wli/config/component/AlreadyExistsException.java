package com.bea.wli.config.component;

import com.bea.wli.config.Ref;

/**
 * Thrown when a project, folder or resource is created where one already exists.
 */
public class AlreadyExistsException extends CreateException {

  private static final long serialVersionUID = 1L;

  private final Ref _ref;

  public AlreadyExistsException(Ref ref) {
    super("Already exists: " + ref);
    _ref = ref;
  }

  public Ref getRef() {
    return _ref;
  }
}
