/*
 * Default branch of an if-then node, built the same way as IfThenCaseNode but simpler: its
 * indicator draws only the main image and keeps the inherited tooltip and selection handling, so
 * selecting it does not change the switch's current case.
 */
package com.bea.alsb.stages.transform.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;

import java.util.ArrayList;
import java.util.List;

public class IfThenDefaultNode extends IfThenBranchNode {

  public IfThenDefaultNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject entity) {
    super(parent, nodeManager, entity);
  }

  @Override
  protected IfThenDefaultIndicatorNode createIndicatorNode() {
    // The branch becomes the indicator's parent; nodeManager is an inherited field.
    return new IfThenDefaultIndicatorNode(getGraphModel(), this, nodeManager);
  }

  private class IfThenDefaultIndicatorNode extends ActionBranchIndicatorNode {
    public IfThenDefaultIndicatorNode(IGraphModel graphModel, AbstractGraphObject parent, INodeManager nodeManager) {
      super(graphModel, parent, nodeManager);
    }

    @Override
    protected List<DecorationComposite> getDecorations() {
      // Returns a fresh list holding only mainImage, leaving out any other decoration.
      List<DecorationComposite> result = new ArrayList<DecorationComposite>();
      result.add(mainImage);
      return result;
    }    
  }
}
