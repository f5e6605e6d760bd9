package com.bea.alsb.core.variables;

/**
 * This class responds to changes associated with an variable context.
 */
public interface IVariableListener {

  /**
   * Fires when a variable is added to the context.
   * 
   * @param variable
   */
  public void variableAdded(IVariable variable);
  
  /**
   * Fires when a variable is removed from a context.
   * 
   * @param variable
   */
  public void variableRemoved(IVariable variable);
  
}
