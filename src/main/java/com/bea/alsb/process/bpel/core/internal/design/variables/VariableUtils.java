/*
 * Builds the variables visible from a scope by putting the owner's own variables ahead of a list
 * supplied by the caller.
 */
package com.bea.alsb.process.bpel.core.internal.design.variables;

import com.bea.alsb.process.bpel.core.design.IVariableOwner;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;

import java.util.ArrayList;
import java.util.List;

public class VariableUtils
{
  public static List<IVariable> getVariablesInScope(List<IVariable> variables, String name, IVariableOwner owner, boolean includeCurrent)
  {
    // With a null or empty name, the caller's list is returned as is and the owner is not
    // consulted.
    if (name == null || name.equals(""))
    {
      return variables;
    }
    // When includeCurrent is set, the first entry whose name equals name is removed from the
    // caller's list in place. The argument list is therefore changed as well as read.
    if (includeCurrent && variables != null)
    {
      IVariable found = null;
      for (IVariable variable : variables)
      {
        if (name.equals(variable.getName()))
        {
          found = variable;
          break;
        }
      }
      if (found != null)
      {
        variables.remove(found);
      }
    }
    // The result is a new list: the owner's variables first, then what is left of the caller's
    // list.
    List<IVariable> combinedVariables = new ArrayList<IVariable>();
    List<? extends IVariable> scopeVariables = owner.getVariables();
    if (scopeVariables != null)
    {
      combinedVariables.addAll(scopeVariables);
    }
    if (variables != null)
    {
      combinedVariables.addAll(variables);
    }
    return combinedVariables;
  }
}
