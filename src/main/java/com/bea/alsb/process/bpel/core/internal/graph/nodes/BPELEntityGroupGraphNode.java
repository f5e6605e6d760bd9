/*
 * Entity group node for BPEL that supplies a BPEL status image for its process model object. After
 * the inherited decorations are set up, it makes its text and title editable.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.graph.decorator.BPELStatusImageDecoration;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.EntityGroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.StatusImageDecoration;

public class BPELEntityGroupGraphNode extends EntityGroupGraphNode {

  public BPELEntityGroupGraphNode(AbstractGraphObject graphObject, INodeManager nodeManager,
      IProcessModelObject model) {
    super(graphObject, nodeManager, model);
  }

  /**
   * Both image arguments are the main image's decoration, and the decorated model is this node's
   * process model object.
   */
  protected StatusImageDecoration createStatusImage(ImageGroup imageGroup) {
    return new BPELStatusImageDecoration(imageGroup, mainImage.getDecoration(), mainImage
        .getDecoration(), mProcess);
  }

  protected void initDecorations(ImageGroup imageGroup) {
    super.initDecorations(imageGroup);
    text.getDecoration().setReadOnly(false);
    // The title text may be absent on this node, so it is made editable only when it is present.
    // The body text is dereferenced without a check.
    if (titleText != null) {
      titleText.getDecoration().setReadOnly(false);
    }
  }
}
