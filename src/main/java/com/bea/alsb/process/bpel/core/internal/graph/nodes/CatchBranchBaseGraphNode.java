/*
 * Branch node for catch handlers that listens to the model's first sequence child. The constructor
 * registers this node as a listener on that sequence and cleanup removes it, so cleanup has to run
 * when the node is discarded. When a reply without an operation is inserted, it receives the
 * operation and partner link of the first receive in the process root's sequence. Inserting a null
 * entity falls back to the sequence's empty activity.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IEmpty;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class CatchBranchBaseGraphNode extends BranchGraphNode {

  /**
   * The model's first sequence child, captured once in the constructor. It is null when the model
   * had none, and then no listener is registered.
   */
  private IProcessModelObject mSeq = null;

  public CatchBranchBaseGraphNode(AbstractGraphObject source, INodeManager nodeManager,
      IProcessModelObject model) {
    super(source, nodeManager, model);
    /*
     * Listen to the contained sequence so that children inserted into it are handled here.
     */
    mSeq = (IProcessModelObject) model.getFirstChild(ISequence.class);
    if (null != mSeq) {
      mSeq.addProcessModelObjectListener(this);
    }
  }

  public void insertEntity(IEntity entity, IEntity ref) {
    // If both the entity and mSeq are null, null is still passed on to the superclass.
    if (entity == null) {
      // without an entity, use the empty activity of the contained sequence
      if (null != mSeq) {
        entity = (IEntity) mSeq.getFirstChild(IEmpty.class);
      }
      super.insertEntity(entity, ref);
    } else {
      super.insertEntity(entity, ref);
    }
  }

  public void childInserted(IProcessModelObject insertParent, IProcessModelObject insertBefore,
      IProcessModelObject child) {
    /*
     * If a reply activity without operation is inserted, fill in operation and partner link
     * from the first receive of the process's top-level sequence.
     */
    if (child instanceof IReply) {
      String operationName = ((IReply) child).getOperationName();
      // Only replies without an operation are filled in. If the process root has no sequence, or
      // that sequence has no receive, the reply is left unchanged.
      if (null == operationName) {
        ISequence sequence = ((IReply) child).getProcessModel().getProcessRoot()
            .getFirstChild(ISequence.class);
        if (null != sequence) {
          IReceive receive = sequence.getFirstChild(IReceive.class);
          if (null != receive) {
            ((IReply) child).setOperationName(receive.getOperationName());
            ((IReply) child).setPartnerLinkName(receive.getPartnerLinkName());
          }
        }
      }
    }
    // The superclass is notified for every inserted child, after any reply has been completed.
    super.childInserted(insertParent, insertBefore, child);
  }

  public void cleanup() {
    // Undoes the constructor's registration. mSeq is never reassigned, so this is the same object
    // that was listened to.
    if (null != mSeq) {
      mSeq.removeProcessModelObjectListener(this);
    }
    super.cleanup();
  }

  protected IndicatorNode createIndicatorNode() {
    return new CatchBranchIndicatorNode(getGraphModel(), this, nodeManager);
  }

  public class CatchBranchIndicatorNode extends BranchIndicatorNode {

    public CatchBranchIndicatorNode(IGraphModel graphModel, AbstractGraphObject graphObject,
        INodeManager nodeManager) {
      super(graphModel, graphObject, nodeManager);
    }
  }
}
