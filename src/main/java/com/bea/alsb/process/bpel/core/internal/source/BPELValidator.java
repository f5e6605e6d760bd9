/*
 * Plugs into the WST validation framework as an IValidator; cleanup writes the reporter to
 * standard output.
 */
package com.bea.alsb.process.bpel.core.internal.source;

import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

public class BPELValidator implements IValidator {

  /**
   * Only the reporter's string form is printed; no state is released here.
   */
  public void cleanup(IReporter reporter) {
    System.out.println("cleanup: " + reporter);
  }

  public void validate(IValidationContext helper, IReporter reporter)
      throws ValidationException {
      }  
}
