package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.bpelif.IElse;
import com.bea.alsb.process.bpel.core.design.activities.bpelif.IElseIf;
import com.bea.alsb.process.bpel.core.design.common.IConditionalNode;
import com.bea.alsb.process.bpel.core.design.common.IHasBranchDocument;
import com.bea.alsb.process.bpel.core.design.common.IHasBranchIndicatorLabel;

/**
 * IF node
 * 
 */
public interface IIf extends IConditionalNode, IActivity, IHasBranchIndicatorLabel, IHasBranchDocument 
{

  /**
   * Adds and returns new ELSE IF
   */
  IElseIf addElseIf();

  /**
   * Adds (if wasn't added before) and then returns an ELSE activity
   */
  IElse addElse();

  /**
   * Returns an ELSE activity
   * If no ELSE was added returns null 
   */
  IElse getElse();
  
  /**
   * Insert Else If condition statement into IF
   * 
   * @param currentElseIf The position where the new Else If will be inserted
   * @param elseIfToInsert The Else If to insert
   */
  void insertElseIf(IConditionalNode currentElseIf, IElseIf elseIfToInsert);
  
  /**
   * Inserts activity (IElseIf or IElse)
   * to specified specified location
   * 
   */
  IElseIf insertActivity(IConditionalNode anchor, IActivity newActivity);
  

}
