/*
 * Models a dynamic publish action as a tree node that wraps a DynamicRoute XML element.
 * Construction either retypes a supplied action or creates a new element. It then ensures the
 * service and outbound-transform parts exist, assigns an action id and adds one RequestSourceNode
 * child bound to the outbound transform. setElement rebinds the node to another element, applies
 * any pending copy, and then rebinds the child at index 0. That child is therefore expected to be
 * the request node.
 */
package com.bea.alsb.stages.publish.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.publish.ui.types.DynamicPublishType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.publish.config.DynamicRouteDocument;

import org.apache.xmlbeans.XmlObject;

public class DynamicPublishSourceNode extends StageActionSourceNode implements
    IStageActionParent {

  /**
   * Backing element. The public constructors always set it, so it is non-null after construction.
   */
  private DynamicRouteDocument.DynamicRoute element;

  private DynamicPublishSourceNode() {
    super(null);
  }
  
  public DynamicPublishSourceNode(ISourceManager manager) {
    this(manager, null, null);
  }

  public DynamicPublishSourceNode(ISourceManager manager,
      ISourceNode parent, BaseActionType baseAction) {
    super(manager, parent);
    if (baseAction != null) {
      // changeType reinterprets the generic action XML as DynamicRoute so that its specific
      // accessors can be used.
      element = (DynamicRouteDocument.DynamicRoute) baseAction.changeType(DynamicRouteDocument.DynamicRoute.type);
      
    } else {
      element = DynamicRouteDocument.DynamicRoute.Factory.newInstance();
    }
    
    // After these checks both parts exist, so addRequest receives a non-null outbound transform.
    if (!element.isSetService()) {
      element.addNewService();
    }
    if (!element.isSetOutboundTransform()) {
      element.addNewOutboundTransform();
    }
    setActionId(element);
    addRequest();
    
  }

  /**
   * The request child is bound to the element's outbound transform. setElement later rebinds only
   * children.get(0), which this constructor call makes the request node.
   */
  public void addRequest() {
    RequestSourceNode requestSN = new RequestSourceNode(manager, this,
        element.getOutboundTransform());
    children.add(requestSN);

  }

  @Override
  public POType getPOType() {
    return new DynamicPublishType();
  }

  /**
   * insNode lands right after sourceNode. If sourceNode is not a child, indexOf gives -1 and
   * insNode goes to index 0. No XML is added here; only the inserted node is revalidated.
   */
  public void insert(ISourceNode sourceNode, ISourceNode insNode) {

    int index = children.indexOf(sourceNode);
    children.insertElementAt(insNode, index + 1);

    if (element != null) {
      StageActionSourceNode insSourceNode = (StageActionSourceNode) insNode;
      insSourceNode.updateDiagnostics(insSourceNode.validate());
      
    }

  }

  @Override
  public DynamicRouteDocument.DynamicRoute getElement() {
    return element;
  }

  protected ActionSeqType getActions() {
    return null;
  }
  
  /**
   * The pending copy is applied before the request child is rebound, so the child receives the
   * transform as it stands after copying.
   */
  public void setElement(XmlObject element) {
    this.element = (DynamicRouteDocument.DynamicRoute)element;
    copy();
    RequestSourceNode req = (RequestSourceNode) children.get(0);
    req.setElement(this.element.getOutboundTransform());
  }
  
  /**
   * Acts only when a copy is pending. It transfers service and outbound transform only where the
   * copy has them set, then runs the base copy and revalidates. With no pending copy, nothing
   * runs, not even super.copy().
   */
  public void copy() {
    if (copy != null) {
      DynamicRouteDocument.DynamicRoute copyRoute = (DynamicRouteDocument.DynamicRoute)copy;
      if (copyRoute.isSetService()) {
        this.element.setService(copyRoute.getService());
      }
      if (copyRoute.isSetOutboundTransform()) {
        this.element.setOutboundTransform(copyRoute.getOutboundTransform());
      }
      super.copy();
      updateDiagnostics(validate());
    }
  }
}
