/*
 * Abstract base for BPEL group nodes whose one addition to the generic group node is the status
 * image, which becomes a BPEL status image bound to this node's process model object.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.graph.decorator.BPELStatusImageDecoration;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.StatusImageDecoration;

public abstract class BPELGroupGraphNode extends GroupGraphNode {

  public BPELGroupGraphNode(AbstractGraphObject graphObject, INodeManager nodeManager,
      IProcessModelObject pmObj) {
    super(graphObject, nodeManager, pmObj);
  }

  /**
   * Both decoration arguments are the main image's decoration; the model passed is this node's
   * mProcess.
   */
  protected StatusImageDecoration createStatusImage(ImageGroup imageGroup) {
    return new BPELStatusImageDecoration(imageGroup, mainImage.getDecoration(), mainImage
        .getDecoration(), mProcess);
  }
}
