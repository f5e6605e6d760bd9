/*
 * Abstract base for BPEL branch nodes drawn with an indicator node. A branch hands its insertion
 * checks and inserts to AssignUtils and its centering decision to Utils, and it uses BPEL status
 * images. The inner indicator class draws a status image for the branch's model and shifts the
 * branch's indicator ports down by that image's height. That shift relies on initDecorations
 * having created the status image before layoutPorts runs.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.design.activities.assign.AssignUtils;
import com.bea.alsb.process.bpel.core.internal.graph.decorator.BPELStatusImageDecoration;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.common.Utils;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.StatusImageDecoration;

import java.util.List;

abstract public class BranchGraphNode extends IndicatorActionBranchNode {

  public BranchGraphNode(AbstractGraphObject graphObject, INodeManager nodeManager,
      IProcessModelObject pmObj) {
    super(graphObject, nodeManager, pmObj);
  }

  protected StatusImageDecoration createStatusImage(ImageGroup imageGroup) {
    return new BPELStatusImageDecoration(imageGroup, mainImage.getDecoration(), mainImage
        .getDecoration(), mProcess);
  }

  protected void initDecorations(ImageGroup imageGroup) {
    super.initDecorations(imageGroup);
    // make the title also read/write
    titleText.getDecoration().setReadOnly(false);
  }

  /**
   * Both the check and the insert pass this node and the arguments to AssignUtils, so the branch
   * shares its insertion rules with other containers, such as the compensation handler node.
   */
  public boolean canInsertChild(IGraphObject previous, IProcessModelObject child) {
    return AssignUtils.canInsertChild(this, previous, child);
  }

  public void insertChild(IGraphObject previous, IProcessModelObject child) {
    AssignUtils.insertChild(this, previous, child);
  }

  /**
   * Centering is decided by Utils for this node rather than by the inherited behaviour.
   */
  public boolean canBeCenteredInParent() {
    return Utils.canBeCenteredInParent(this);
  };

  /**
   * Indicator for a branch; the model it is constructed with is the model of the branch graph
   * object passed in.
   */
  public class BranchIndicatorNode extends ActionBranchIndicatorNode {

    public BranchIndicatorNode(IGraphModel graphModel, AbstractGraphObject graphObject,
        INodeManager nodeManager) {
      super(graphModel, graphObject, nodeManager, graphObject.getModel());
    }

    @Override
    protected List<DecorationComposite> getDecorations() {
      // The status image is appended to the inherited decorations, so it is drawn along with them.
      List<DecorationComposite> decos = super.getDecorations();
      // add the status image
      decos.add(status);
      return decos;
    }

    @Override
    protected void initDecorations(ImageGroup imageGroup) {
      super.initDecorations(imageGroup);
      // status must be set here, because both getDecorations and layoutPorts read it.
      status = createStatusImage(imageGroup);
    }

    /**
     * The decorated model is the parent graph object's model, that is, the branch's model, not the
     * indicator's own.
     */
    protected StatusImageDecoration createStatusImage(ImageGroup imageGroup) {
      return new BPELStatusImageDecoration(imageGroup, mainImage.getDecoration(), mainImage
          .getDecoration(), (IProcessModelObject) this.getParent().getModel());
    }

    public void layoutPorts(ILayoutContext context) {
      super.layoutPorts(context);
      // adjust top position of ports such that they will be below the status decorator
      BranchGraphNode.this.mIndicatorNode.getLeftPort().getLocation().y += status.getSize().height;
      BranchGraphNode.this.mIndicatorNode.getRightPort().getLocation().y += status.getSize().height;
    }
  }
}
