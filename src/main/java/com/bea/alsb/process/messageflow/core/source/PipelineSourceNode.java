/*
 * Tree node for a pipeline pair, holding the pair config plus its request and response pipelines.
 * The request node is child 0 and the response node child 1. Each instance joins a static set
 * shared by all pair nodes of the same manager model. updateName renames the pair and derives both
 * pipeline names from it. validate hands name checks to the parent branch's validator, and
 * getSourceNodeFor routes a debug location to this node or to one of its halves.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.PipelinePairType;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouterType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PipelineSourceNode
  extends SourceNode
{
  private RouterType routerElement;
  private PipelineNodeType element;
  private PipelineType request;
  private PipelineType response;
  /**
   * Shared across all instances and keyed by the manager's model, so every pair node of one
   * service lands in one set.
   */
  private static Map<ServiceObject, Set<PipelineSourceNode>> objectPipeMap = new HashMap();
  private Set<PipelineSourceNode> pipes;
  /**
   * Refreshed from the element's name on construction, in setElement and at each validate.
   */
  private String prevName = null;
  
  private PipelineSourceNode()
  {
    super(null);
  }
  
  public PipelineSourceNode(ISourceManager manager)
  {
    this(manager, null, null, null, null, null);
  }
  
  public PipelineSourceNode(ISourceManager manager, ISourceNode parent, PipelineNodeType element, RouterType routerElement, PipelineType request, PipelineType response)
  {
    super(manager, parent);
    this.element = element;
    this.routerElement = routerElement;
    this.request = request;
    this.response = response;
    // The model must be a ServiceObject for the cast; a set is created on first use of a model,
    // and later nodes of that model reuse it.
    if (!objectPipeMap.containsKey(manager.getModel())) {
      objectPipeMap.put((ServiceObject) manager.getModel(), new HashSet());
    }
    this.pipes = ((Set)objectPipeMap.get(manager.getModel()));
    this.pipes.add(this);
    if (element != null)
    {
      this.prevName = element.getName();
      getLocation();
    }
    // The request is added before the response, which the index-0 and index-1 casts in setRequest,
    // setResponse and getSourceNodeFor rely on.
    if (request != null) {
      addRequest(request);
    }
    if (response != null) {
      addResponse(response);
    }
  }
  
  private void addRequest(PipelineType stage)
  {
    PipelineRequestSourceNode child = new PipelineRequestSourceNode(this.manager, this, stage, this.routerElement);
    
    this.children.add(child);
  }
  
  private void addResponse(PipelineType stage)
  {
    PipelineResponseSourceNode child = new PipelineResponseSourceNode(this.manager, this, stage, this.routerElement);
    
    this.children.add(child);
  }
  
  /**
   * Ignored, so that path adds nothing to a pair's fixed children.
   */
  public void addChild(ISourceNode stage) {}
  
  public void insert(ISourceNode child, ISourceNode newChild)
  {
    // An anchor that is not a child gives index 0; otherwise the node goes right after the anchor.
    int index = this.children.indexOf(child) + 1;
    this.children.add(index, newChild);
  }
  
  public void removeChild(ISourceNode child)
  {
    // The given child is kept; only its children are removed, iterating over a copy because each
    // removal changes the child's own list.
    ArrayList childrenCopy = new ArrayList();
    childrenCopy.addAll(child.getChildren());
    Iterator iterator = childrenCopy.iterator();
    while (iterator.hasNext())
    {
      ISourceNode sNode = (ISourceNode)iterator.next();
      child.removeChild(sNode);
    }
  }
  
  public POType getPOType()
  {
    return new PipelinePairType();
  }
  
  public PipelineNodeType getElement()
  {
    return this.element;
  }
  
  public void setElement(PipelineNodeType element, RouterType routerElement)
  {
    this.element = element;
    this.routerElement = routerElement;
    copy();
    this.prevName = element.getName();
  }
  
  /**
   * Example: newName "Order" sets the pair name to Order and the request and response names to
   * Order_request and Order_response, in both the pair element and the two pipelines. The location
   * is then updated and the pair revalidated.
   */
  public void updateName(String newName)
  {
    getElement().setName(newName);
    getElement().setRequest(newName + "_request");
    getElement().setResponse(newName + "_response");
    getRequest().setName(newName + "_request");
    getResponse().setName(newName + "_response");
    updateLocation();
    Diagnostics d = validate();
    updateDiagnostics(d);
  }
  
  protected void copy()
  {
    if (this.copy != null)
    {
      PipelineNodeType p = (PipelineNodeType)this.copy;
      // The pending copy's name and its request and response references are written into the new
      // element; the comment is copied only when it was set.
      this.element.setName(p.getName());
      this.element.setRequest(p.getRequest());
      this.element.setResponse(p.getResponse());
      if (p.isSetComment()) {
        this.element.setComment(p.getComment());
      }
      this.copy = null;
    }
    // The cached location is always rebuilt, so it reflects the current name.
    this.location = null;
    getLocation();
  }
  
  public PipelineType getRequest()
  {
    return this.request;
  }
  
  public void setRequest(PipelineType request)
  {
    this.request = request;
    ((PipelineRequestSourceNode)this.children.get(0)).setElement(request, this.routerElement);
    this.element.setRequest(request.getName());
  }
  
  public PipelineType getResponse()
  {
    return this.response;
  }
  
  public void setResponse(PipelineType response)
  {
    this.response = response;
    ((PipelineResponseSourceNode)this.children.get(1)).setElement(response, this.routerElement);
    this.element.setResponse(response.getName());
  }
  
  public Diagnostics validate()
  {
    this.prevName = this.element.getName();
    // The parent must be a MessageFlowBranchSourceNode, whose validator checks this pair against
    // that branch's pipes.
    MessageFlowBranchSourceNode message = (MessageFlowBranchSourceNode)getParent();
    return message.getPipelineNameValidator().validate(this, message.getPipes());
  }
  
  public ISourceNode getSourceNodeFor(ILocation loc)
  {
    try
    {
      // node-name is preferred and pipeline-name is the fallback.
      String nodeName = loc.attributes().get("node-name");
      if (nodeName == null) {
        nodeName = loc.attributes().get("pipeline-name");
      }
      String locationType;
      // When the pair name matches, location-type chooses this node or one half; otherwise a match
      // on the request or response pipeline name routes to that half. A null location-type throws,
      // and the failure is logged with a null result.
      if (this.element.getName().equals(nodeName))
      {
        locationType = loc.attributes().get("location-type");
        if (locationType.equals("pair")) {
          return this;
        }
        if (locationType.equals("pair-request")) {
          return ((PipelineRequestSourceNode)this.children.get(0)).getSourceNodeFor(loc);
        }
        if (locationType.equals("pair-response")) {
          return ((PipelineResponseSourceNode)this.children.get(1)).getSourceNodeFor(loc);
        }
      }
      else
      {
        if (this.element.getRequest().equals(nodeName)) {
          return ((PipelineRequestSourceNode)this.children.get(0)).getSourceNodeFor(loc);
        }
        if (this.element.getResponse().equals(nodeName)) {
          return ((PipelineResponseSourceNode)this.children.get(1)).getSourceNodeFor(loc);
        }
      }
    }
    catch (Exception e)
    {
      CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Error locating breakpoint", e);
    }
    return null;
  }
  
  public ILocation getLocation()
  {
    // The location is built once and cached, with node-name set to the pair's own name whenever an
    // element is bound.
    if (this.location == null)
    {
      HashMap attributes = new HashMap();
      attributes.put("location-type", "pair");
      if (this.element != null) {
        attributes.put("node-name", this.element.getName());
      }
      this.location = new Location("com.bea.alsb.pipeline.debug", getRef(), attributes);
    }
    return this.location;
  }
}
