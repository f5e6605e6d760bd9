package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.assign.IAssignChild;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IAssignAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IDeleteAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IReplaceAction;
import com.bea.alsb.process.common.core.design.common.ICollapsable;

import java.util.List;

/**
 * Interface for Assign objects
 * 
 */
public interface IAssign extends IBPELProcessModelObject, IActivity, ICollapsable
{
  /**
   * Returns list of children of this object
   */
  List<? extends IAssignChild> getAssignChildren();

  /**
   * Creates new copy and returns it. Added copy is not attached to model (IAssignChild list).
   */  
  ICopy createCopy();
  
  /**
   * Adds the supplied Copy object to assign at end
   * @param copy
   */  
  void addCopy(ICopy copy);

  /**
   * Creates and Adds a new ICopy object to assign.
   * @return the newly created and added ICopy object
   */
  ICopy addCopy();
  
  // extension assign operation
  
  /**
   * Creates new Insert Action and returns it. Added action is not attached to model (IAssignChild list).
   */  
  IInsertAction createInsertAction();
  
  /**
   * Creates new Replace Action and returns it. Added action is not attached to model (IAssignChild list).
   */  
  IReplaceAction createReplaceAction();
 
  /**
   * Creates new Delete Action and returns it. Added action is not attached to model (IAssignChild list).
   */  
  IDeleteAction createDeleteAction();
  
  /**
   * Creates new Assign Action and returns it. Added action is not attached to model (IAssignChild list).
   */  
  IAssignAction createAssignAction();
  
   /**
   * Creates new ExtensionAssignOperation and returns it. 
   * Added extension is not attached to the process model.
   */  
  IExtensionAssignOperation createExtensionAssignOperation();
  
  
  /**
   * Adds ExtensionAssignOperation  
   */  
  void addExtensionAssignOperation(IExtensionAssignOperation eao);

  /**
   * Insert supplied new assign child into a specific position relative to
   * the supplied current assign child.  If the current assign child is
   * not supplied, then the child will be appended.
   * 
   * @param currentAssignChild The location of the new position of the
   *          supplied child
   * @param newAssignChild The assign node to be moved to new location
   */
  public void insertAssignChild(IAssignChild currentAssignChild, IAssignChild newAssignChild);

}
