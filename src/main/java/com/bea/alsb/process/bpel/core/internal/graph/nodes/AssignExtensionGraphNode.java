/*
 * Default BPEL graph node whose breakpoint belongs to its model's parent, not to the model itself.
 * The breakpoint decoration is built for the parent of the process model object, and toggling is
 * forwarded to the parent's source info.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.BreakpointImageDecoration;

public class AssignExtensionGraphNode extends BPELDefaultGraphNode {

  public AssignExtensionGraphNode(AbstractGraphObject graphObject, INodeManager nodeManager,
      IProcessModelObject pmObj) {
    super(graphObject, nodeManager, pmObj);
  }

  protected void initDecorations(ImageGroup imageGroup) {
    super.initDecorations(imageGroup);
    // the breakpoint decoration reflects the parent operation's breakpoint
    breakpoint = new BreakpointImageDecoration(imageGroup, mainImage.getDecoration(), mainImage
        .getDecoration(), mProcess.getParent());
  }

  /**
   * Forwards the toggle to the parent's source info; a model without a parent is skipped, so the
   * call then does nothing.
   */
  public void toggleBreakpoint() {
    if (getModel().getParent() != null) {
      getModel().getParent().getSourceInfo().toggleBreakpoint();
    }
  }
}
