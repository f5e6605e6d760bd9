package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.bpelswitch.ICase;
import com.bea.alsb.process.bpel.core.design.activities.bpelswitch.IOtherwise;
import com.bea.alsb.process.common.core.design.common.ICollapsable;

/**
 * Switch interface
 * 
 */
public interface ISwitch extends ICollapsable, IActivity
{
  /**
   * Adds and returns ICase object
   */
  ICase addCaseNode();

  /**
   * Adds (if was not added before) and returns otherwise object
   */
  IOtherwise addOtherwise();

  /**
   * Returns otherwise object.
   * If was not added the null is returned
   */
  IOtherwise getOtherwise();
  
  /**
   * Insert CaseNode condition statement into Switch
   * 
   * @param currentCase The position where the new CaseNode will be inserted
   * @param caseToInsert The new CaseNode to insert
   */
  void insertCase(ICase currentCase, ICase caseToInsert);
  
  /**
   * Inserts activity (ICase or IOtherwise)
   * to specified specified location
   * 
   */
  ICase insertActivity(ICase anchor, IActivity newActivity);
  
}
