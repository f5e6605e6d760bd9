/*
 * Builds a default ElseIf and inserts it into the If found under the mouse by IfAction.refresh.
 * The insert position comes from the single selected node, which must be an IfGraphNode, and its
 * current branch. Both the mouse lookup and the selection must succeed, or nothing happens. The
 * new ElseIf is recorded as the graph model's new process object before it is inserted.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.activities.IIf;
import com.bea.alsb.process.bpel.core.design.activities.bpelif.IElse;
import com.bea.alsb.process.bpel.core.design.common.IConditionalNode;
import com.bea.alsb.process.bpel.core.internal.design.activities.bpelif.ElseIf;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.IfGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;

public class AddElseIf extends IfAction {

  public AddElseIf(IGraphModel model) {
    super(model, "add ElseIf", null);
  }

  public void undoablePerform() {
    IIf ifEntity = getIf();
    if (ifEntity != null) {
      DefaultGraphNode defaultGn = getSingleSelectedDefaultGraphNode();
      // The If model comes from the mouse lookup in refresh, while the branch position comes from
      // the selected graph node, so the two are resolved separately.
      if (defaultGn != null && defaultGn instanceof IfGraphNode) {
        IfGraphNode ifGraphNode = (IfGraphNode) defaultGn;
        GroupGraphNode.IndicatorNode node = ifGraphNode.getCurrentBranch();
        // The ElseIf is created with the selected node's process model and initialized with
        // default content before anything is inserted.
        ElseIf elseIf = new ElseIf(defaultGn.getModel().getProcessModel(),null);
        elseIf.initializeDefault();
        if (node != null) {
          getGraphModel().setNewProcessObject(elseIf);
          IProcessModelObject index = node.getModel();
          // An else branch as current position gets null as the anchor, the same anchor used when
          // no branch is current.
          if (index instanceof IElse) {
            ifEntity.insertElseIf(null, elseIf);
          } else if (index instanceof IConditionalNode) {
            // A conditional branch as current position is passed as the anchor for the new ElseIf.
            ifEntity.insertElseIf((IConditionalNode) index, elseIf);
          }
        } else {
          getGraphModel().setNewProcessObject(elseIf);
          ifEntity.insertElseIf(null, elseIf);
        }
      }
    }
  }
}
