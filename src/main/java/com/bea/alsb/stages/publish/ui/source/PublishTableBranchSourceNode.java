/*
 * Shared base for the publish-table branch nodes, whose children are PublishSourceNodes, one per
 * route. addChild builds a route node, appends it and validates it. Every diagnostics update here
 * is forwarded to the parent. The parent is cast to PublishTableSourceNode and revalidated, which
 * completes the route-to-branch-to-table propagation.
 */
package com.bea.alsb.stages.publish.ui.source;

import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.publish.config.RouteDocument;

public abstract class PublishTableBranchSourceNode extends StageActionSourceNode {
  
  private PublishTableBranchSourceNode() {
    super(null);
  }
  
  public PublishTableBranchSourceNode(ISourceManager manager) {
    this(manager, null);
  }
  
  public PublishTableBranchSourceNode(ISourceManager manager, ISourceNode parent) {
    super(manager, parent);
  }
  
  /**
   * The constructor already receives this as parent, and setParent sets it again. Validating the
   * new node triggers PublishSourceNode.updateDiagnostics, which revalidates this branch and then
   * the table.
   */
  public void addChild(RouteDocument.Route route) {
    PublishSourceNode publishSN = new PublishSourceNode(manager, this, route);
    children.add(publishSN);
    publishSN.setParent(this);
    publishSN.updateDiagnostics(publishSN.validate());
  }
  
  protected ActionSeqType getActions() {
    return null;
  }
  
  /**
   * Unlike a subclass copy guarded by a pending copy, this revalidates on every call after the
   * base copy.
   */
  public void copy() {
    super.copy();
    updateDiagnostics(validate());
  }
  
  public void updateDiagnostics(Diagnostics diagnostics) {
    super.updateDiagnostics(diagnostics);
    //notify table that child was validated
    PublishTableSourceNode parentNode = (PublishTableSourceNode)parent;
    if (parentNode != null) {
      parentNode.updateDiagnostics(parentNode.validate());
    }
  }
  

}
