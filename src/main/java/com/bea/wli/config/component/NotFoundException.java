package com.bea.wli.config.component;

import com.bea.wli.config.Ref;

/**
 * The project, folder, resource or session named does not exist. Unchecked: reads of a view whose
 * session was meanwhile committed or discarded fail with it too.
 */
public class NotFoundException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public NotFoundException(Ref ref) {
    super("Not found: " + ref);
  }

  public NotFoundException(String message) {
    super(message);
  }

  public NotFoundException(Throwable cause) {
    super(cause);
  }

  public NotFoundException(String message, Throwable cause) {
    super(message, cause);
  }
}
