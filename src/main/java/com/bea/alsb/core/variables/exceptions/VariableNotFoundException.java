package com.bea.alsb.core.variables.exceptions;

import com.bea.alsb.core.variables.IVariable;

/**
 * An exception that should be thrown when an variable cannot be found. This
 * generally thrown during {@link IVariableContext#removeVariable}, when you're
 * trying to remove a variable that has no reference within the underlying
 * context.
 */
public class VariableNotFoundException extends VariableRemovalException {

  /**
   * The message is fixed, and the variable is kept only so getVariable can return it.
   */
  public VariableNotFoundException(IVariable variable) {
    super(VariableExceptionMessages.VariableNotFoundExceptionMessage, variable);
  }

}
