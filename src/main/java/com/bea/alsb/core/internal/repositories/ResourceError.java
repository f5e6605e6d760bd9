/*
 * Immutable record of one resource that failed, together with the message and the exception behind
 * the failure, exposed through IStatus.IResourceError.
 */
package com.bea.alsb.core.internal.repositories;

import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.alsb.core.repositories.IStatus;

public class ResourceError<R extends IResourceInfo> implements IStatus.IResourceError<R> {
  /**
   * The constructor stores all three values as given; any of them may be null.
   */
  private R _resource;
  private String _message;
  private Throwable _exception;
  
  public ResourceError(R resouce, String message, Throwable exception) {
    _resource = resouce;
    _message = message;
    _exception = exception;
  }

  public R getResource() {
    return _resource;
  }
  
  public String getMessage() {
    return _message;
  }

  public Throwable getException() {
    return _exception;
  }
}
