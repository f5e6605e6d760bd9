package com.bea.alsb.core.variables.exceptions;

import com.bea.alsb.core.variables.IVariable;

/**
 * A general exception to be thrown when a variable cannot be removed.
 */
public class VariableRemovalException extends VariableException {

  private IVariable variable;

  /**
   * The variable is stored as given and may be null. getVariable returns this same reference.
   */
  public VariableRemovalException(String message, IVariable variable) {
    super(message);
    this.variable = variable;
  }

  /**
   * Gets the variable that could not be removed.
   * <p>
   * Note: this could possibly return null if it never existed as a parameter;
   * such a scenario may occur if another functional interface throws a
   * VariableRemovalException, however it does not provide a callback with the
   * {@link IVariableContext}.
   * 
   * @return
   */
  public IVariable getVariable() {
    return this.variable;
  }

}
