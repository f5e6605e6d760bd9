/*
 * Models one condition branch of a routing table, created holding a default routing. Its title is
 * built from the table's expression and this case's operator and value, and it refuses delete and
 * cut while it is the only case in its table.
 */
package com.bea.alsb.stages.routing.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.design.entities.ICase;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.stages.routing.ui.source.RoutingTableCaseSourceNode;
import com.bea.alsb.stages.routing.ui.source.RoutingTableSourceNode;
import com.bea.alsb.stages.routing.ui.types.RoutingTableCaseType;

public class RoutingTableCase extends RoutingTableBranchActivity implements ICase {
  public RoutingTableCase(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  public void initializeDefault() {
    RoutingActivity routingActivity = new RoutingActivity(processModel, null);
    routingActivity.initializeDefault();
    addProcessModelObject(routingActivity);
  }

  public String getDisplayName() {
    // Needs a source node whose parent is a RoutingTableSourceNode: the expression comes from that
    // parent, while the operator, converted to int, and the value come from this case's element.
    RoutingTableCaseSourceNode sourceNode = (RoutingTableCaseSourceNode)getSourceInfo().getSourceNode();
    return StageActionSourceNodeUtils.getCaseTitle(((RoutingTableSourceNode)sourceNode.getParent()).getElement().getExpression(),
                                                   sourceNode.getElement().getOperator().intValue(),
                                                   sourceNode.getElement().getValue());
  }

  public POType getPOType() {
    return new RoutingTableCaseType();
  }

  public boolean canCopy() {
    return true;
  }

  public boolean canCut() {    
    return canDelete();
  }

  public boolean canPaste() {
    return false;
  }

  /**
   * Counts siblings of the same runtime class, so with two cases either can go but a lone case
   * stays; a case whose parent is not a RoutingTableActivity is always deletable.
   */
  public boolean canDelete() {
    // must always have one RoutingTableCase
    if ((getParent() instanceof RoutingTableActivity) &&
        (((RoutingTableActivity)getParent()).getChildren(getClass()).size()==1)) {
      return false;
    }
    return true;
  }

}
