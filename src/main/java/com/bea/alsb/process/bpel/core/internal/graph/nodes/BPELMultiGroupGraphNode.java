/*
 * Abstract base for BPEL multi-group nodes that supplies a BPEL status image for its process model
 * object. After the inherited decorations are set up, it makes its text and title editable.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.graph.decorator.BPELStatusImageDecoration;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.MultiGroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.StatusImageDecoration;

public abstract class BPELMultiGroupGraphNode extends MultiGroupGraphNode {

  public BPELMultiGroupGraphNode(AbstractGraphObject graphObject, INodeManager nodeManager,
      IProcessModelObject pmObj) {
    super(graphObject, nodeManager, pmObj);
  }

  /**
   * Both decoration arguments are the main image's decoration, and the decorated model is this
   * node's mProcess.
   */
  protected StatusImageDecoration createStatusImage(ImageGroup imageGroup) {
    return new BPELStatusImageDecoration(imageGroup, mainImage.getDecoration(), mainImage
        .getDecoration(), mProcess);
  }

  /**
   * Runs the superclass setup first so that text and titleText exist. The title may still be null
   * here, which is why it alone is checked.
   */
  protected void initDecorations(ImageGroup imageGroup) {
    super.initDecorations(imageGroup);
    text.getDecoration().setReadOnly(false);
    if (titleText != null) {
      titleText.getDecoration().setReadOnly(false);
    }
  }
}
