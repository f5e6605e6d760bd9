/*
 * Base for flow containers whose children are branches. It reads its name and description from a
 * FlowSourceNode and keeps the process model's source manager. canMove refuses any move that would
 * put an object inside itself. Subclasses replace initializeDefault with their own branch types.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.FlowSourceNode;

public class FlowActivity extends CollapsableEntityGroup implements IHasDescription {

  /**
   * Root source node of the process model, cast to ISourceManager once at construction.
   * MessageFlowBranchActivity keeps the same kind of reference to reach the graph model.
   */
  protected ISourceManager manager;
  
  public FlowActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
    manager = (ISourceManager)getProcessModel().getSourceInfo().getSourceNode();
  }
  
  @Override
  public void initializeDefault() {
    // Both plain groups share this flow's own source node. The conditional and operational
    // subclasses override this method without calling it.
    CollapsableEntityGroup ceg1 = new CollapsableEntityGroup(processModel, sourceNode);
    ((DefaultEntity)ceg1).initializeDefault();
    addProcessModelObject(ceg1);
    
    CollapsableEntityGroup ceg2 = new CollapsableEntityGroup(processModel, sourceNode);
    ((DefaultEntity)ceg2).initializeDefault();
    addProcessModelObject(ceg2);
  }

  @Override
  public String getDisplayName() {
    FlowSourceNode sn = (FlowSourceNode)getSourceInfo().getSourceNode();
    return sn.getElement().getName();
  }
  
  @Override
  public void setDisplayName(String displayName) {
    FlowSourceNode sn = (FlowSourceNode)getSourceInfo().getSourceNode();
    sn.updateName(displayName);
  }
  
  @Override
  public boolean canMove(IProcessModelObject neighbor, IProcessModelObject moved) {
    // Example: flow A contains branch B, which contains this flow C. Moving A into C walks C's
    // parents, B then A, finds A and refuses, since A would end up inside itself.
    if (moved instanceof FlowActivity) {
      // moving a flow activity: it must not be an ancestor of this flow
      IProcessModelObject ancestor = getParent();
      while (ancestor != null) {
        if (ancestor == moved) {
          return false;
        }
        ancestor = ancestor.getParent();
      }
      return true;
    } else if (moved instanceof MessageFlowBranchActivity) {
      // moving flow branch is always ok
      return true;
    } else {
      // moving anything else: its parent must not be an ancestor of this flow
      IProcessModelObject ancestor = getParent();
      while (ancestor != null) {
        // For objects other than flows and branches, the moved object's parent is compared instead
        // of the object. The move is refused when that parent encloses this flow.
        if (ancestor == moved.getParent()) {
          return false;
        }
        ancestor = ancestor.getParent();
      }
      return true;
    }
  }
  
  public String getDescription() {
    // Casts the sourceNode field directly, while getDisplayName goes through getSourceInfo; both
    // expect a FlowSourceNode.
    return ((FlowSourceNode) sourceNode).getElement().getComment();
  }

}
