/*
 * Models one static publish route (a Route XML element) as a tree node, either standalone or as
 * one route inside a publish-table branch. It fills in the service and outbound transform, assigns
 * an action id, and keeps one RequestSourceNode child at index 0. Nodes built from an existing
 * action, and every node passed to setElement, register a synchronizer listener, and
 * releaseResources removes it. Each diagnostics update is pushed to a PublishTableBranchSourceNode
 * parent, which revalidates and forwards it to the table. This way, validating one route refreshes
 * the whole chain.
 */
package com.bea.alsb.stages.publish.ui.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.publish.ui.types.PublishType;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.publish.config.RouteDocument;

import org.apache.xmlbeans.XmlObject;

public class PublishSourceNode extends StageActionSourceNode implements
    IStageActionParent {

  private RouteDocument.Route element;
  /**
   * Registered with the synchronizer service while this node is live. Its getRefName returns null.
   */
  private SourceNode.SynchronizerListener synchronizerListener = new SourceNode.SynchronizerListener() {
    
    protected String getRefName() {
      return null;
    }
  };

  private PublishSourceNode() {
    super(null);
  }
  
  public PublishSourceNode(ISourceManager manager) {
    this(manager, null, null);
  }
  
  public PublishSourceNode(ISourceManager manager, ISourceNode parent,
      BaseActionType baseAction) {
    super(manager, parent);
    if (baseAction != null) {
      element = (RouteDocument.Route) baseAction.changeType(RouteDocument.Route.type);
      // Only nodes that wrap an existing action register here. A node created with a fresh element
      // registers only once setElement is called.
      AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
    } else {
      element = RouteDocument.Route.Factory.newInstance();
    }
    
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
   * Base resources are released first, then the listener is unregistered so the synchronizer
   * service no longer holds this node's listener.
   */
  protected void releaseResources() {
    super.releaseResources();
    AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
  }

  public void addRequest() {
    RequestSourceNode requestSN = new RequestSourceNode(manager, this,
        element.getOutboundTransform());
    children.add(requestSN);

  }

  /**
   * insNode goes right after sourceNode, or to index 0 when sourceNode is absent (indexOf is -1).
   * Only the inserted node is revalidated; no route XML is added.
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
  public POType getPOType() {
    return new PublishType();
  }

  @Override
  public RouteDocument.Route getElement() {
    return element;
  }
  
  /**
   * The listener is removed before it is added again, so a node that already registered does not
   * get a second registration from repeated setElement calls.
   */
  public void setElement(XmlObject element) {
    this.element = (RouteDocument.Route)element;
    AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
    AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
    copy();
    // The copied route may lack a service or transform, so both are recreated here. This ensures
    // the request child always gets a non-null transform.
    if (!this.element.isSetService()) {
      this.element.addNewService();
    }
    if (!this.element.isSetOutboundTransform()) {
      this.element.addNewOutboundTransform();
    }
    RequestSourceNode child = (RequestSourceNode) children.get(0);
    child.setElement(this.element.getOutboundTransform());
  }

  protected ActionSeqType getActions() {
    return null;
  }
  
  /**
   * Applies only a pending copy. Unlike the dynamic variant, it also carries over the operation
   * when set, along with the service and outbound transform. Afterwards it runs the base copy and
   * revalidates.
   */
  public void copy() {
    if (copy != null) {
      RouteDocument.Route copyRoute = (RouteDocument.Route)copy;
      if (copyRoute.isSetOperation()) {
        this.element.setOperation(copyRoute.getOperation());
      }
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

  /**
   * The parent check is by type, so a route node outside a publish table only updates itself.
   */
  public void updateDiagnostics(Diagnostics diagnostics) {
    super.updateDiagnostics(diagnostics);
    //notify table that child was validated
    if (parent instanceof PublishTableBranchSourceNode) {
      PublishTableBranchSourceNode parentNode = (PublishTableBranchSourceNode)parent;
      parentNode.updateDiagnostics(parentNode.validate());
    }
  }
}
