/*
 * Case branch of an if-then node, shown through an indicator node built by createIndicatorNode.
 * The indicator takes its tooltip from the branch, draws only the main image, and on selection
 * passes itself to an enclosing SwitchGraphNode through setCurrentCase, so that switch knows which
 * case indicator is selected.
 */
package com.bea.alsb.stages.transform.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.messageflow.core.model.SwitchGraphNode;

import java.util.ArrayList;
import java.util.List;

public class IfThenCaseNode extends IfThenBranchNode {

  public IfThenCaseNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject entity) {
    super(parent, nodeManager, entity);
  }

  /**
   * getGraphModel and the inherited nodeManager field are passed on; the branch itself becomes the
   * indicator's parent.
   */
  @Override
  protected IfThenCaseIndicatorNode createIndicatorNode() {
    return new IfThenCaseIndicatorNode(getGraphModel(), this, nodeManager);
  }

  private class IfThenCaseIndicatorNode extends ActionBranchIndicatorNode {
    public IfThenCaseIndicatorNode(IGraphModel graphModel, AbstractGraphObject parent, INodeManager nodeManager) {
      super(graphModel, parent, nodeManager);
    }

    /**
     * Reusing the owning branch's tooltip keeps the indicator and the branch in step without
     * holding a separate string.
     */
    @Override
    public String getToolTipText() {
      return getParent().getToolTipText();
    }

    @Override
    public void setSelection(boolean select) {
      // The superclass updates selection state first; the switch is told only afterwards.
      super.setSelection(select);

      // The chain is indicator, then branch, then switch; with no branch parent, or a grandparent
      // that is not a SwitchGraphNode, nothing beyond the superclass call happens.
      if (getParent() != null) {
        if (getParent().getParent() instanceof SwitchGraphNode) {
          SwitchGraphNode parentSwitch = (SwitchGraphNode) getParent().getParent();
          // The indicator, not the branch, is passed as the current case.
          parentSwitch.setCurrentCase(this);
        }
      }
    }

    @Override
    protected List<DecorationComposite> getDecorations() {
      // A new list is built on each call and holds only mainImage, an inherited field, so callers
      // may change it freely.
      List<DecorationComposite> result = new ArrayList<DecorationComposite>();
      result.add(mainImage);
      return result;
    }

  }
}
