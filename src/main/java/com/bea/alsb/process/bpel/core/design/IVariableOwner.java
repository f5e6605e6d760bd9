package com.bea.alsb.process.bpel.core.design;

import com.bea.alsb.process.bpel.core.design.variables.IVariable;

import java.util.List;

/**
 * Interface for objects that may contain declared variables.
 * The TypeSystemValiadator must know of the objects that define variables to 
 * assure that when the type system is changed the Effected objects 
 * (Receive, Reply, Invoke) are correctly re-linked to the new types.
 */
public interface IVariableOwner
{
  /**
   * Returns all declared variables
   */
  List<? extends IVariable> getVariables();

}
