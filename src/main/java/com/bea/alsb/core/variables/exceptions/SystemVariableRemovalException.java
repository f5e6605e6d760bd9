package com.bea.alsb.core.variables.exceptions;

import com.bea.alsb.core.variables.IVariable;

/**
 * An exception that should be thrown when a systems variable cannot be removed.
 * This basically asserts that a system variable is required for a context to be
 * proper.<br/>
 * <br/>
 * 
 * For example, if 'Message' is a required system variable and it is deleted by
 * a user, then it will cause dependency problems when using a context
 * associated with a route, regardless of which stage (request, response, or
 * embedded error handler) is being associated with. If this value is bound as
 * anything but the root context for the given location, it is feasible that
 * this restriction can be lifted.
 */
public class SystemVariableRemovalException extends VariableRemovalException {

  /**
   * The bundle message is used as is, without the variable formatted in. The variable can only be
   * reached through getVariable and does not appear in the text.
   */
  public SystemVariableRemovalException(IVariable systemVariable) {
    super(VariableExceptionMessages.SystemVariableRemovalExceptionMessage, systemVariable);
  }

}
