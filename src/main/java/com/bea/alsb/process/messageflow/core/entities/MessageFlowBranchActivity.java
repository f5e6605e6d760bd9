/*
 * A branch inside a flow that holds an ordered sequence of entities. Every insertion funnels
 * through localInsertActivity, which forces routes to the end. When a flow is inserted ahead of
 * other content, the entities after it are moved into that flow's last branch.
 * showInsertChildMessage predicts that move so the UI can ask first. Copy, cut, break and collapse
 * are refused.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.internal.NodeMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MessageFlowBranchActivity extends CollapsableEntityGroup {
  
  protected ISourceManager manager;

  public MessageFlowBranchActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);    
    manager = (ISourceManager)getProcessModel().getSourceInfo().getSourceNode();
  }

  @Override
  public void insertEntities(IEntity hint, Collection<IEntity> entities) {
    // A null collection inserts nothing. Each inserted entity becomes the hint for the next, so
    // the batch keeps its order after the original hint.
    if (entities != null) {
      for (IEntity entity : entities) {
        localInsertActivity(hint, entity);
        hint = entity;
      }
    }
  }
  @Override
  public void insertEntity(IEntity hint, IEntity entity) {
    localInsertActivity(hint,entity);
  }
  
  public void localInsertActivity(IEntity hint, IEntity entity) {
    // Routes are always inserted at the end of the branch
    if (entity instanceof RouteActivity) {
      // The hint is replaced by the current last child, whatever its kind, so a route goes after
      // everything. On an empty branch the caller's hint is kept.
      int last = getChildCount()-1;
      if (last != -1) {
        hint = (IEntity)getChildren().get(last);  
      }      
    }

    super.insertEntity(hint, entity);

    // Entities following an inserted flow are moved into the flow's last branch.
    if (entity instanceof FlowActivity) {
      FlowActivity fa = (FlowActivity)entity;
      // The move runs only when this branch also holds a pipeline pair or a route, or more than
      // one flow counting the one just inserted.
      if ((getChildCount(PipelinePairActivity.class) > 0) ||
          (getChildCount(RouteActivity.class) > 0) || 
          (getChildCount(FlowActivity.class)> 1)) {
        // A snapshot of the children is iterated because removeEntity below changes the live list.
        List<Object> children = new ArrayList<Object>();
        children.addAll(getChildren());
        
        // Example: children [P, F, R, E], with F just inserted and E an error handler group. Start
        // is 2, so R is copied into F's last branch and removed here, while E is skipped and
        // stays.
        int start = children.indexOf(entity) + 1;
        IEntity previous = null;
        MessageFlowBranchActivity mfb = fa.getLastChild(MessageFlowBranchActivity.class);

        for (int i = start; i < children.size(); i++) {
          IEntity o = (IEntity)children.get(i);
          if (o instanceof ErrorHandlerGroupActivityNew){
            continue;
          }
          // If a flow is left in place below, copy still equals previous, so the next insertion
          // point does not move.
          IEntity copy = previous;
                        
          GraphModel model = (GraphModel)manager.getGraphModel();
          if (o instanceof FlowActivity) {
            // A flow already recorded as the graph model's copied object is left in place.
            // Otherwise it is recorded before copy() is called, then copied into the target branch
            // and removed here.
            if (o != model.getCopiedProcessObject()){
              model.setCopiedProcessObject(o);                
              copy = (IEntity)o.copy();
              mfb.localInsertActivity(previous, copy);
              removeEntity(o);
            }
          } else {
            // Each entity is moved by inserting a copy into the target branch before the original
            // is removed. The copy then becomes the hint for the next entity.
            copy = (IEntity)o.copy();
            mfb.localInsertActivity(previous, copy);
            removeEntity(o);
          }
          previous = copy;
        }
      }
    }
  }
  

  public String getInsertChildMessage() {
    return NodeMessages.ConfirmCreateBranch_message;
  }
  
  @Override
  public boolean showInsertChildMessage(IProcessModelObject before,IProcessModelObject insert) {
    if (insert instanceof FlowActivity) {
      // Example: children [A, B, C] with no handler group. A flow dropped after A gives index 0
      // and count 3, and asks first because B and C would move. Dropped after C it gives 3 < 3,
      // false. A before that is not in the list gives -1 and asks whenever any child is counted.
      int index = getChildren().indexOf(before);
      int count = getChildren().size();
      // the error handler group does not count as a following child
      if (getChildCount(ErrorHandlerGroupActivityNew.class) > 0) count--;
      if ((index+1) < count) {
        return true;
      }
    }
    return false;
  }
  
  public boolean canCopy() {
    return false;
  }

  public boolean canCut() {
    return false;
  }
  
  public boolean canBreak() {
    return false;
  }
  
  public boolean canCollapse() {    
    return false;
  }
}
