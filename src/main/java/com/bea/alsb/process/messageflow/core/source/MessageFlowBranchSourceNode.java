package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.CutCopy;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.RouterValidator;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

/**
 * Base class for branching nodes in message flow. These branching nodes include RouteNodes,
 * BranchNodes and Error Handling Nodes.
 *
 */
@SuppressWarnings({"ALL"})
public abstract class MessageFlowBranchSourceNode extends SourceNode {
  /**
   * Static collection of route nodes on the message flow manager,
   * used during closure of the flow designer to reset the variable.
   * Pertains to this class and all its subclasses.
   */
  private static Map<ServiceObject, Set<RouteSourceNode>> objectRouteMap = new HashMap<ServiceObject, Set<RouteSourceNode>>();
  private Set<RouteSourceNode> routes;
  
  /**
   * Static collection of pipe nodes on the message flow manager,
   * used during closure of the flow designer to reset the variable.
   * Pertains to this class and all its subclasses.
   */
  private static Map<ServiceObject, Set<PipelineSourceNode>> objectPipeMap = new HashMap<ServiceObject, Set<PipelineSourceNode>>();
  private Set<PipelineSourceNode> pipes;
  
  /**
   * Static collection of branch nodes on the message flow manager,
   * used during closure of the flow designer to reset the variable.
   * Pertains to this class and all its subclasses.
   */
  private static Map<ServiceObject, Set<FlowSourceNode>> objectFlowMap = new HashMap<ServiceObject, Set<FlowSourceNode>>();
  private Set<FlowSourceNode> flows;
  
  /**
   * Static collection of error handling nodes on the message flow manager,
   * used during closure of the flow designer to reset the variable.
   * Pertains to this class and all its subclasses.
   */
  private static Map<ServiceObject, Set<ErrorHandlerGroupSourceNodeNew>> objectErrorHandlerMap = new HashMap<ServiceObject, Set<ErrorHandlerGroupSourceNodeNew>>();
  private Set<ErrorHandlerGroupSourceNodeNew> errorHandlers;

  private NameValidator<FlowSourceNode> flowNameValidator;
  private NameValidator<RouteSourceNode> routeNameValidator;
  private NameValidator<PipelineSourceNode> pipelineNameValidator;
  private NameValidator<StageSourceNode> stageNameValidator;

  /**
   * The embedded wli object.
   */
  protected RouterType routerElement;

  /**
   * The callback object from which the embedded flow and error handler are read.
   */
  XmlObject callback = null;

  /**
   * The method used to get the PipelineFlowType from the concrete object which extends this class.
   * @param custom An XmlObject comprised of the callback objects.
   * @return a PipelineFlowType
   */
  protected abstract PipelineFlowType getFlow(XmlObject custom);

  /**
   * The method used to determine if the embedded WLI object has already been created.
   * @param custom An XmlObject comprised of the callback objects.
   * @return Whether the embedded WLI object exists.
   */
  protected abstract boolean isSetFlow(XmlObject custom);

  /**
   * The method used to create a new embedded WLI object.
   */
  protected abstract void addNewFlow();

  /**
   * The method used to get the String name from the concrete object which extends this class.
   * @param custom An XmlObject comprised of the callback objects.
   * @return a String
   */
  protected abstract String getErrorHandler(XmlObject custom);

  /**
   * The method used to determine whether an error handler has been set.
   * @param custom An XmlObject comprised of the callback objects.
   * @return Whether the error handler is set.
   */
  protected abstract boolean isSetErrorHandler(XmlObject custom);

  /**
   * The method used to add a new embedded WLI object to the structure of the message flow.
   * @return PipelineType
   */
  protected abstract PipelineType addNewErrorHandler();

  /**
   * The method used to set the error handler name on the message flow wli object.
   * @param name A String representing the node name.
   */
  protected abstract void setErrorHandler(String name);

  /**
   * The method used to remove the error handler from the message flow wli object.
   */
  protected abstract void removeErrorHandler();

  /**
   * Clear the static collections of flow nodes in the case of another
   * Router element will be worked on under a new DesignerModel.
   *
   * @param element The target service object.
   */
  public static void clearMaps(ServiceObject element) {
    // Nodes built earlier keep the sets they already hold. Only nodes constructed after this call
    // get fresh empty sets.
    objectRouteMap.remove(element);
    objectPipeMap.remove(element);
    objectFlowMap.remove(element);
    objectErrorHandlerMap.remove(element);
  }

  /**
   *  Constructor for the base class.
   */
  private MessageFlowBranchSourceNode() {
    super(null);
  }

  // There is no callback here, so no children are loaded.
  public MessageFlowBranchSourceNode(ISourceManager mgr) {
    this(mgr, null, null, null);
  }

  /**
   * Link this object to the message flow wli object that it represents, 
   * then add the corresponding child nodes.
   * @param parent The parent node of this node.
   * @param object An XmlObject comprising the callback objects.
   * @param el The root node of the flow nodes.
   */
  public MessageFlowBranchSourceNode(ISourceManager mgr, ISourceNode parent,
    XmlObject object, RouterType el) {
    super(mgr, parent);
    callback = object;
    routerElement = el;
    // All nodes built for the same model share one set per kind through these static maps, so a
    // name added by one node counts as taken for every other node of that model. The sets live
    // until clearMaps removes them.
    if (!objectRouteMap.containsKey((ServiceObject) mgr.getModel())) {
      objectRouteMap.put((ServiceObject) mgr.getModel(), new HashSet<RouteSourceNode>());
    }
    routes = objectRouteMap.get((ServiceObject) mgr.getModel());
    if (!objectPipeMap.containsKey((ServiceObject) mgr.getModel())) {
      objectPipeMap.put((ServiceObject) mgr.getModel(), new HashSet<PipelineSourceNode>());
    }
    pipes = objectPipeMap.get((ServiceObject) mgr.getModel());
    if (!objectFlowMap.containsKey((ServiceObject) mgr.getModel())) {
      objectFlowMap.put((ServiceObject) mgr.getModel(), new HashSet<FlowSourceNode>());
    }
    flows = objectFlowMap.get((ServiceObject) mgr.getModel());
    if (!objectErrorHandlerMap.containsKey((ServiceObject) mgr.getModel())) {
      objectErrorHandlerMap.put((ServiceObject) mgr.getModel(), new HashSet<ErrorHandlerGroupSourceNodeNew>());
    }
    errorHandlers = objectErrorHandlerMap.get((ServiceObject) mgr.getModel());
    // Without a callback or an existing flow, no children are loaded and getLocation is not
    // called.
    if ((object == null) || (!isSetFlow(object))) {
      return;
    }
    // counts how often each pipeline name has been seen, to pick the matching request/response pair
    HashMap<String, Integer> l = new HashMap<String, Integer>();
    // Pipeline nodes may share a name, and so may their request and response pipelines. The count
    // passed on picks the matching occurrence. With two nodes named P, the first gets 0 and the
    // second 1, so each binds to its own P request and response rather than both binding to the
    // first.
    PipelineNodeType[] pNT = getFlow(object).getPipelineNodeArray();
    for (PipelineNodeType pipelineNode : pNT) {
      Integer seen = l.get(pipelineNode.getName());
      int count = seen != null ? seen.intValue() : 0;
      addChild(pipelineNode, count);
      l.put(pipelineNode.getName(), count + 1);
    }
    BranchNodeType[] bNT = getFlow(object).getBranchNodeArray();
    for (BranchNodeType branchNode : bNT) {
      addChild(branchNode);
    }
    RouteNodeType[] rNT = getFlow(object).getRouteNodeArray();
    for (RouteNodeType routeNode : rNT) {
      addChild(routeNode);
    }
    if (isSetErrorHandler(object)) {
      // Index 0 is passed, so the first ERROR pipeline with that name is used.
      addErrorHandler(findPipeline(PipelineTypeType.ERROR, getErrorHandler(object), 0));
    }
    getLocation();
  }

  /**
   * Referring to the embedded wli node provided by the callback, find and add the embedded PipelineType
   * as a Pipe node to the message flow.
   * @param el The PipelineNodeType embedded within the wli RouterType element of the message flow.
   * @param index The occurrence of this pipeline name among pipelines sharing the same name.
   */
  private void addChild(PipelineNodeType el, int index) {
    // Either pipeline is null when no match exists at this index, and it is passed on as is.
    PipelineType request = findPipeline(PipelineTypeType.REQUEST, el.getRequest(), index);
    PipelineType response = findPipeline(PipelineTypeType.RESPONSE, el.getResponse(), index);
    PipelineSourceNode pipcte = new PipelineSourceNode(manager, this, el, routerElement, request, response);
    pipes.add(pipcte);
    children.add(pipcte);

    pipcte.updateDiagnostics(pipcte.validate());
  }

  /**
   * Referring to the embedded wli node provided by the callback, find and add the embedded BranchNodeType
   * as a CONDITION or OPERATION node to the message flow.
   * @param el The BranchNodeType embedded within the wli RouterType element of the message flow.
   */
  private void addChild(BranchNodeType el) {
    // Branch nodes of any other type are skipped.
    if (el.getType() == BranchNodeTypeType.CONDITION) {
      addConditionalChild(el);
    } else if (el.getType() == BranchNodeTypeType.OPERATION) {
      addOperationalChild(el);
    }
  }

  /**
   * Method used to add a branch node which represents the CONDITION type to the message flow.
   * @param el The BranchNodeType embedded within the wli RouterType element of the message flow.
   */
  private void addConditionalChild(BranchNodeType el) {
    // add a child
    ConditionalFlowSourceNode cte = new ConditionalFlowSourceNode(manager, this, el, routerElement);
    flows.add(cte);
    children.add(cte);
    cte.updateDiagnostics(cte.validate());
  }

  /**
   * Method used to add a branch node which represents the OPERATION type to the message flow.
   * @param el The BranchNodeType embedded within the wli RouterType element of the message flow.
   */
  private void addOperationalChild(BranchNodeType el) {
    // add child
    OperationalFlowSourceNode cte = new OperationalFlowSourceNode(manager, this, el, routerElement);
    flows.add(cte);
    children.add(cte);
    cte.updateDiagnostics(cte.validate());
  }

  /**
   * Referring to the embedded wli node provided by the callback, find and add the embedded RouteNodeType
   * as a Route node to the message flow.
   * @param el The RouteNodeType embedded within the wli RouterType element of the message flow.
   */
  private void addChild(RouteNodeType el) {
    // add child
    RouteSourceNode rcte = new RouteSourceNode(manager, this, el, routerElement);
    routes.add(rcte);
    children.add(rcte);
    rcte.updateDiagnostics(rcte.validate());
  }

  /**
   * Referring to the embedded wli node provided by the callback, find and add the embedded PipelineType
   * as a Error Handling node to the message flow.
   * @param el The PipelineType embedded within the wli RouterType element of the message flow.
   */
  private void addErrorHandler(PipelineType el) {
    // add child
    ErrorHandlerGroupSourceNodeNew ehgcte = new ErrorHandlerGroupSourceNodeNew(manager, this, el, routerElement);
    errorHandlers.add(ehgcte);
    children.add(ehgcte);
    ehgcte.updateDiagnostics(ehgcte.validate());
  }

  /**
   * Method used to add a node of whatever type to the wli object.
   * @param childNode The ISourceNode that represents the element to add to the WLI schematic.
   */
  public void addChild(ISourceNode childNode) {
    ISourceNode node = null;
    try {
      // When there are no children, lastElement throws and the new node is inserted with a null
      // anchor.
      node = children.lastElement();
    } catch (Exception ex) {
      // do nothing
    }
    if (node != null) {
      insertChild(node, childNode);
    } else {
      insertChild(null, childNode);
    }
  }

  /**
   * Method used to add a pair of Request and Response wli PipelineType line items,
   * and a PipelineNodeType to the wli object.
   * @param index An integer representing the position at which this flow node falls in the message flow.
   * @param child The ISourceNode that represents the pipeline node element to add to the WLI schematic.
   */
  public void insertChild(int index, PipelineSourceNode child) {
    PipelineFlowType flow = getFlow(null);
    PipelineNodeType pnt = flow.insertNewPipelineNode(index);
    // cindex is the last child, or the one before it when an error handler name is set, because
    // insert always places the error handler last. The casts below rely on that slot holding the
    // route or branch node whenever the flow has one.
    int cindex = children.size() - 1;
    String errHandlerName = getErrorHandler(null);
    if ((errHandlerName != null) && (errHandlerName.length() > 0)) {
      cindex--;
    }
    // The existing route or branch node is moved with XBeanUtils.moveChild, and its source node is
    // rebound to the element at index 0 if it no longer points there. pnt is then re-read at
    // index, so the rest of the method works on the element the flow now holds at that position.
    if (flow.sizeOfRouteNodeArray() != 0) {
      RouteSourceNode rn = (RouteSourceNode) children.get(cindex);
      XBeanUtils.moveChild(rn.getElement(), false);
      if (rn.getElement() != flow.getRouteNodeArray(0)) {
        rn.setElement(flow.getRouteNodeArray(0), routerElement);
      }
      pnt = flow.getPipelineNodeArray(index);
    } else if (flow.sizeOfBranchNodeArray() != 0) {
      FlowSourceNode fn = (FlowSourceNode) children.get(cindex);
      XBeanUtils.moveChild(fn.getElement(), false);
      if (fn.getElement() != flow.getBranchNodeArray(0)) {
        if (fn instanceof ConditionalFlowSourceNode) {
          ((ConditionalFlowSourceNode) fn).setElement(flow.getBranchNodeArray(0), routerElement);
        } else if (fn instanceof OperationalFlowSourceNode) {
          ((OperationalFlowSourceNode) fn).setElement(flow.getBranchNodeArray(0), routerElement);
        }
      }
      pnt = flow.getPipelineNodeArray(index);
    }
    PipelineType request = routerElement.addNewPipeline();
    PipelineType response = routerElement.addNewPipeline();

    // A pnt with no name becomes PipelinePairNode1 if that name is free. Its pipelines are then
    // PipelinePairNode1_request and PipelinePairNode1_response.
    setPipeName(pnt, request, response);

    child.setElement(pnt, routerElement);
    child.setRequest(request);
    child.setResponse(response);
    ArrayList clp = CutCopy.CLIPBOARD.getData();
    // check the pnt against the clipboard, if this pnt is a copy, then its name needs to be updated.
    // i think it's sufficient at this point to do a lenient compare of the node and the clipboard copy
    if ((clp != null) && (XBeanUtils.lenientlyCompare(((SourceNode) ((IEntity) clp.get(0)).getSourceInfo().getSourceNode()).copy.copy(), pnt.copy(), StageActionSourceNodeUtils.getStageActionIdFilter(), new StringBuilder()))) {
      // A match with the first clipboard entry, ignoring stage action ids, marks a paste, and the
      // node is renamed once more. Pipe1 becomes Pipe11 if that is free. child is not yet in
      // pipes, so its own name does not count as taken.
      setPipeName(pnt, request, response);
      child.setElement(pnt, routerElement);
      child.setRequest(request);
      child.setResponse(response);
    }
    pipes.add(child);
    child.updateDiagnostics(child.validate());
  }

  /**
   * Sets the names of each of the pipe nodes to match each other based on the pipe node name.
   *
   * @param pnt the pipeline node
   * @param request the request pipeline
   * @param response the response pipeline
   */
  private void setPipeName(PipelineNodeType pnt, PipelineType request, PipelineType response) {
    String name = getNextPipeName(pnt.getName());
    pnt.setName(name);
    request.setType(PipelineTypeType.REQUEST);
    request.setName(name + "_request");
    response.setType(PipelineTypeType.RESPONSE);
    response.setName(name + "_response");
  }

  /**
   * Method used to add a CONDITION wli branch node element to the schematic.
   * @param index An integer representing the position at which this flow node falls in the message flow.
   * @param child The ISourceNode that represents the branch node element to add to the WLI schematic.
   */
  public void insertChild(int index, ConditionalFlowSourceNode child) {
    PipelineFlowType flow = getFlow(null);
    BranchNodeType bnt = flow.addNewBranchNode();
    bnt.setType(BranchNodeTypeType.CONDITION);
    String name = getNextFlowName(bnt.getName());
    bnt.setName(name);
    child.setElement(bnt, routerElement);
    // check the bnt against the clipboard, if this bnt is a copy, then its name needs to be updated.
    // there's got to be a better way to check for this, but for now i'm using this apparent brute force method
    ArrayList clp = CutCopy.CLIPBOARD.getData();
    // The second rename appends another number to the current name: BranchNode1 becomes
    // BranchNode11 if that is free.
    if ((clp != null) && (XBeanUtils.lenientlyCompare(((SourceNode) ((IEntity) clp.get(0)).getSourceInfo().getSourceNode()).copy.copy(), bnt.copy(), StageActionSourceNodeUtils.getStageActionIdFilter(), new StringBuilder()))) {
      bnt.setName(getNextFlowName(bnt.getName()));
    }
    flows.add(child);
    child.updateDiagnostics(child.validate());
  }

  /**
   * Method used to add an OPERATION wli branch node element to the schematic.
   * @param index An integer representing the position at which this flow node falls in the message flow.
   * @param child The ISourceNode that represents the branch node element to add to the WLI schematic.
   */
  public void insertChild(int index, OperationalFlowSourceNode child) {
    PipelineFlowType flow = getFlow(null);
    BranchNodeType bnt = flow.addNewBranchNode();
    bnt.setType(BranchNodeTypeType.OPERATION);
    String name = getNextFlowName(bnt.getName());
    bnt.setName(name);
    child.setElement(bnt, routerElement);
    // check the bnt against the clipboard, if this bnt is a copy, then its name needs to be updated.
    // there's got to be a better way to check for this, but for now i'm using this apparent brute force method
    ArrayList clp = CutCopy.CLIPBOARD.getData();
    // Same second rename as for condition branches.
    if ((clp != null) && (XBeanUtils.lenientlyCompare(((SourceNode) ((IEntity) clp.get(0)).getSourceInfo().getSourceNode()).copy.copy(), bnt.copy(), StageActionSourceNodeUtils.getStageActionIdFilter(), new StringBuilder()))) {
      bnt.setName(getNextFlowName(bnt.getName()));
    }
    flows.add(child);
    child.updateDiagnostics(child.validate());
  }

  /**
   * Method used to add a route node element to the schematic.
   * @param index An integer representing the position at which this RouteNode falls in the message flow.
   * @param child The ISourceNode that represents the route node element to add to the WLI schematic.
   */
  public void insertChild(int index, RouteSourceNode child) {
    PipelineFlowType flow = getFlow(null);
    RouteNodeType bnt = flow.addNewRouteNode();
    String name = getNextRouteName(bnt.getName());
    bnt.setName(name);
    child.setElement(bnt, routerElement);
    // check the bnt against the clipboard, if this bnt is a copy, then its name needs to be updated.
    // there's got to be a better way to check for this, but for now i'm using this apparent brute force method
    ArrayList clp = CutCopy.CLIPBOARD.getData();
    // Same second rename, here over the route names.
    if ((clp != null) && (XBeanUtils.lenientlyCompare(((SourceNode) ((IEntity) clp.get(0)).getSourceInfo().getSourceNode()).copy.copy(), bnt.copy(), StageActionSourceNodeUtils.getStageActionIdFilter(), new StringBuilder()))) {
      bnt.setName(getNextRouteName(bnt.getName()));
    }
    routes.add(child);
  }

  /**
   * Method used to add an Error Handler wli object to the schematic.
   * @param index An integer representing the position at which this ErrorHandler falls in the message flow.
   * @param child The ISourceNode that represents the error handler node element to add to the WLI schematic.
   */
  public void insertChild(int index, ErrorHandlerGroupSourceNodeNew child) {
    // The router's error handler name comes from the new pipeline. getErrorHandler then reports
    // it, and insertChild for pipelines steps cindex back past this node.
    child.setElement(addNewErrorHandler(), routerElement);
    setErrorHandler(child.getElement().getName());
    errorHandlers.add(child);
  }

  /**
   * Method used to add an element of whatever kind to the wli object.
   * @param ctn The ISourceNode that represents the node which contains this element.
   * @param node The ISourceNode that represents this element.
   */
  @Override
  public void insert(ISourceNode ctn, ISourceNode node) {
    SourceNode nodePart = (SourceNode) node;
    // add in place after current node
    int index = children.indexOf(ctn) + 1;
    // indexOf gives -1 when ctn is not a child, which places the node at the front. The error
    // handler always goes last, whatever ctn is, and insertChild for pipelines counts on that when
    // it picks cindex.
    if (node instanceof ErrorHandlerGroupSourceNodeNew) {
      index = children.size();
    }
    // children is updated even when getElement() is null. The model is only changed, and the node
    // only validated, once an element exists.
    children.add(index, node);
    if (this.getElement() != null) {
      // The insertChild overloads all read getFlow(null), so the flow must exist before they run.
      if (!isSetFlow(null)) {
        addNewFlow();
      }
      if (node instanceof PipelineSourceNode) {
        insertChild(index, (PipelineSourceNode) node);
      } else if (node instanceof ConditionalFlowSourceNode) {
        insertChild(index, (ConditionalFlowSourceNode) node);
      } else if (node instanceof OperationalFlowSourceNode) {
        insertChild(index, (OperationalFlowSourceNode) node);
      } else if (node instanceof RouteSourceNode) {
        insertChild(index, (RouteSourceNode) node);
      } else if (node instanceof ErrorHandlerGroupSourceNodeNew) {
        insertChild(index, (ErrorHandlerGroupSourceNodeNew) node);
      }
      nodePart.updateDiagnostics(nodePart.validate());
    }
  }

  /**
   * Method used to remove an element of whatever kind from the wli object.
   * @param child The ISourceNode that represents this element.
   */
  @Override
  public void removeChild(ISourceNode child) {
    PipelineFlowType flow = getFlow(null);
    ArrayList<ISourceNode> arrayList = new ArrayList<ISourceNode>();
    arrayList.addAll(child.getChildren());
    // Grandchildren are removed while walking a copy of the list, since child.removeChild changes
    // the list it came from.
    for (ISourceNode childChild : arrayList) {
      child.removeChild(childChild);
    }
    if (child instanceof PipelineSourceNode) {
      PipelineSourceNode ps = (PipelineSourceNode) child;
      // Each index is looked up just before its removal, because removing the request pipeline
      // shifts the position of every later pipeline, the response included.
      int rIndex = findPipeline(ps.getRequest());
      routerElement.removePipeline(rIndex);
      int iIndex = findPipeline(ps.getResponse());
      routerElement.removePipeline(iIndex);
      String pipeName = ps.getElement().getName();
      int pnIndex = findPipelineNode(ps.getElement());
      flow.removePipelineNode(pnIndex);
      pipes.remove(ps);
      // find the first pipe node which might share a name with the deleted pipe
      if (pipes.size() > 0) {
        // Only the first remaining node with the removed name is revalidated, so a duplicate-name
        // diagnostic left on it can clear.
        for (PipelineSourceNode fs : pipes) {
          if (fs.getElement().getName().equals(pipeName)) {
            fs.updateDiagnostics(fs.validate());
            break;
          }
        }
      }
    } else if (child instanceof ConditionalFlowSourceNode) {
      ConditionalFlowSourceNode ps = (ConditionalFlowSourceNode) child;
      // Only index 0 is read and removed, so this relies on the flow holding a single branch node.
      // The route node below and copy() rely on the same rule.
      String flowName = flow.getBranchNodeArray(0).getName();
      flow.removeBranchNode(0);
      flows.remove(ps);
      // find the first branch node which might share a name with the deleted branch
      if (flows.size() > 0) {
        for (FlowSourceNode fs : flows) {
          if (fs.getElement().getName().equals(flowName)) {
            fs.updateDiagnostics(fs.validate());
            break;
          }
        }
      }
    } else if (child instanceof OperationalFlowSourceNode) {
      OperationalFlowSourceNode ps = (OperationalFlowSourceNode) child;
      String flowName = flow.getBranchNodeArray(0).getName();
      flow.removeBranchNode(0);
      flows.remove(ps);
      // find the first branch node which might share a name with the deleted branch
      if (flows.size() > 0) {
        for (FlowSourceNode fs : flows) {
          if (fs.getElement().getName().equals(flowName)) {
            fs.updateDiagnostics(fs.validate());
            break;
          }
        }
      }
    } else if (child instanceof RouteSourceNode) {
      RouteSourceNode ps = (RouteSourceNode) child;
      String flowName = flow.getRouteNodeArray(0).getName();
      flow.removeRouteNode(0);
      routes.remove(ps);
      // find the first route node which might share a name with the deleted route
      if (routes.size() > 0) {
        for (RouteSourceNode rs : routes) {
          if (rs.getElement().getName().equals(flowName)) {
            rs.updateDiagnostics(rs.validate());
            break;
          }
        }
      }
    } else if (child instanceof ErrorHandlerGroupSourceNodeNew) {
      ErrorHandlerGroupSourceNodeNew ps = (ErrorHandlerGroupSourceNodeNew) child;
      int iIndex = findPipeline(ps.getElement());
      routerElement.removePipeline(iIndex);
      removeErrorHandler();
      errorHandlers.remove((ErrorHandlerGroupSourceNodeNew) child);
    }
    ((SourceNode) child).releaseResources();
    children.remove(child);
    updateDiagnostics();
  }

  /**
   * Method used to reset the mapped elements after copying the wli object.
   */
  protected void copy() {
    // Runs once per copy, because this.copy is cleared at the end.
    if (this.copy != null) {
      PipelineFlowType flow = getFlow(null);
      int iter = 0;
      // Relies on the pipeline children coming first in children, in the same order as the flow's
      // pipeline nodes. Each one gets new request and response pipelines added to routerElement.
      for (PipelineNodeType pt : flow.getPipelineNodeArray()) {
        PipelineSourceNode xicte = (PipelineSourceNode) children.get(iter);
        xicte.setElement(pt, routerElement);
        PipelineType request = routerElement.addNewPipeline();
        PipelineType response = routerElement.addNewPipeline();
        // this is kinda weird here...i wonder if this even needs to be set
        // on the element and if not, do we even need these private
        // requests/responses on the pipecte?
        xicte.setRequest(request);
        xicte.setResponse(response);
        pipes.add(xicte);
        iter++;
      }
      // The route node is looked at only when the flow has no branch node. The branch node is
      // rebound only when the last child is a flow node.
      if (flow.sizeOfBranchNodeArray() > 0) {
        if (children.lastElement() instanceof FlowSourceNode) {
          FlowSourceNode cte = (FlowSourceNode) children.lastElement();
          if (cte instanceof ConditionalFlowSourceNode) {
            ((ConditionalFlowSourceNode) cte).setElement(flow.getBranchNodeArray(0), routerElement);
          } else if (cte instanceof OperationalFlowSourceNode) {
            ((OperationalFlowSourceNode) cte).setElement(flow.getBranchNodeArray(0), routerElement);
          }
          flows.add(cte);
        }
      } else if (flow.sizeOfRouteNodeArray() > 0) {
        RouteSourceNode cte = (RouteSourceNode) children.lastElement();
        cte.setElement(flow.getRouteNodeArray(0), routerElement);
        routes.add(cte);
      }

      this.copy = null;
    }

    // location is cleared so getLocation works it out again for the copied element.
    location = null;
    getLocation();
  }

  /**
   * Find the index position of the given node.
   * @param pipe The PipelineType.
   * @return An integer representing its index position in the WLI.
   */
  int findPipeline(PipelineType pipe) {
    int index = 0;
    for (PipelineType p : routerElement.getPipelineArray()) {
      // Matched by identity, not by content; the result is -1 when absent.
      if (p == pipe) {
        return index;
      }
      index++;
    }
    return -1;
  }

  /**
   * Find a PipelineType matched on the type and name.
   * @param type The PipelineTypeType.
   * @param name The name attribute of the type.
   * @param index For use in the case of matched names in the type, the index position of the required object.
   * @return A the desired PipelineType.
   */
  PipelineType findPipeline(PipelineTypeType.Enum type, String name, int index) {
    // Returns the index-th pipeline of the given type and name in document order, or null when
    // there are fewer matches. For two REQUEST pipelines named P, index 1 gives the second and
    // index 2 gives null.
    ArrayList<PipelineType> matches = new ArrayList<PipelineType>();
    for (PipelineType p : routerElement.getPipelineArray()) {
      if ((p.getType() == type) &&
        (p.getName().equals(name))) {
        matches.add(p);
      }
    }
    if (matches.size() > index) {
      return matches.get(index);
    }
    return null;
  }

  /**
   * Find the index position of the given node.
   * @param flow The PipelineNodeType.
   * @return An integer representing its index position in the WLI.
   */
  int findPipelineNode(PipelineNodeType flow) {
    int index = 0;
    for (PipelineNodeType p : getFlow(null).getPipelineNodeArray()) {
      if (p == flow) {
        return index;
      }
      index++;
    }
    return -1;
  }

  /**
   * Retrieve the next available name.
   * @param name The current name that deserves to be incremented, will be appended with an integer in sequence.
   * @return Next available name.
   */
  public String getNextFlowName(String name) {
    Set<String> nameSet = new HashSet<String>();
    String baseName = "BranchNode";
    if (name != null) baseName = name;
    for (FlowSourceNode fs : flows) {
      nameSet.add(fs.getElement().getName());
    }
    // A number is always appended, even when the given name is free. With BranchNode1 and
    // BranchNode2 taken and a null name, the result is BranchNode3. With name Foo and nothing
    // taken, it is Foo1. The loop ends because the set is finite.
    int index = 1;
    while (nameSet.contains(baseName + index)) {
      index++;
    }
    return baseName + index;
  }

  /**
   * Retrieve the next available name.
   * @param name The current name that deserves to be incremented, will be appended with an integer in sequence.
   * @return Next available name.
   */
  public String getNextPipeName(String name) {
    Set<String> nameSet = new HashSet<String>();
    String baseName = "PipelinePairNode";
    if (name != null) baseName = name;
    for (PipelineSourceNode fs : pipes) {
      nameSet.add(fs.getElement().getName());
    }
    // Same numbering scheme as getNextFlowName, over the pipe names.
    int index = 1;
    while (nameSet.contains(baseName + index)) {
      index++;
    }
    return baseName + index;
  }

  /**
   * Retrieve the next available name.
   * @param name The current name that deserves to be incremented, will be appended with an integer in sequence.
   * @return Next available name.
   */
  public String getNextRouteName(String name) {
    Set<String> nameSet = new HashSet<String>();
    String baseName = "RouteNode";
    if (name != null) baseName = name;
    for (RouteSourceNode fs : routes) {
      nameSet.add(fs.getElement().getName());
    }
    // Same numbering scheme as getNextFlowName, over the route names.
    int index = 1;
    while (nameSet.contains(baseName + index)) {
      index++;
    }
    return baseName + index;
  }

  /**
   * Find whether a duplicate exists somewhere in the list.
   * @param list The ArrayList/Collection of String names to search in.
   * @param test The test String name to verify.
   * @return Whether a duplicate of the given String exists in the list.
   */
  boolean isDupe(Collection<String> list, String test) {
    // True only when test occurs at least twice. For [a, b, a] and a it is true, and for [a] and a
    // it is false. Duplicates of other strings are ignored.
    Set<String> s = new HashSet<String>();
    for (String x : list) {
      if (x.equals(test)) {
        if (!s.add(x)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * @return The list of all flow names.
   */
  public List<String> getFlowNameList() {
    // Nodes with a null name are left out; the same holds for the route and pipe lists.
    ArrayList<String> l = new ArrayList<String>();
    for (FlowSourceNode fs : flows) {
      if (fs.getElement().getName() != null) {
        l.add(fs.getElement().getName());
      }
    }
    return l;
  }

  /**
   * @return The list of all route names.
   */
  public List<String> getRouteNameList() {
    ArrayList<String> l = new ArrayList<String>();
    for (RouteSourceNode fs : routes) {
      if (fs.getElement().getName() != null) {
        l.add(fs.getElement().getName());
      }
    }
    return l;
  }

  /**
   * @return The list of all pipeline names.
   */
  public List<String> getPipeNameList() {
    ArrayList<String> l = new ArrayList<String>();
    for (PipelineSourceNode fs : pipes) {
      if (fs.getElement().getName() != null) {
        l.add(fs.getElement().getName());
      }
    }
    return l;
  }

  public NameValidator<FlowSourceNode> getFlowNameValidator() {
    // Each validator is created once per node, on first use.
    if (flowNameValidator == null) {
      flowNameValidator = new NameValidator<FlowSourceNode>() {
        protected Diagnostic validateName(String name, Set<String> existingNames, Diagnostics diag, RouterValidator validator) {
          return validator.validateBranchNodeName(name, diag, null, existingNames);
        }

        protected String getName(FlowSourceNode flowNode) {
          return flowNode.getElement().getName();
        }
      };
    }

    return flowNameValidator;
  }

  public NameValidator<RouteSourceNode> getRouteNameValidator() {
    if (routeNameValidator == null) {
      routeNameValidator = new NameValidator<RouteSourceNode>() {
        protected Diagnostic validateName(String name, Set<String> existingNames, Diagnostics diag, RouterValidator validator) {
          return validator.validateRouteNodeName(name, diag, null, existingNames);
        }

        protected String getName(RouteSourceNode routeNode) {
          return routeNode.getElement().getName();
        }
      };
    }

    return routeNameValidator;
  }

  public NameValidator<PipelineSourceNode> getPipelineNameValidator() {
    if (pipelineNameValidator == null) {
      pipelineNameValidator = new NameValidator<PipelineSourceNode>() {
        protected Diagnostic validateName(String name, Set<String> existingNames, Diagnostics diag, RouterValidator validator) {
          return validator.validatePipelineNodeName(name, diag, null, existingNames);
        }

        protected String getName(PipelineSourceNode pipelineNode) {
          return pipelineNode.getElement().getName();
        }
      };
    }

    return pipelineNameValidator;
  }

  public NameValidator<StageSourceNode> getStageNameValidator() {
    if (stageNameValidator == null) {
      stageNameValidator = new NameValidator<StageSourceNode>() {
        protected Diagnostic validateName(String name, Set<String> existingNames, Diagnostics diag, RouterValidator validator) {
          return validator.checkForStageDuplicates(name, diag, null, existingNames);
        }

        protected String getName(StageSourceNode stageNode) {
          return stageNode.getElement().getName();
        }
      };
    }

    return stageNameValidator;
  }

  // These getters return the shared per-model sets themselves, so changes through them are seen by
  // every node of that model.
  public Set<RouteSourceNode> getRoutes() {
    return routes;
  }

  public Set<PipelineSourceNode> getPipes() {
    return pipes;
  }

  public Set<FlowSourceNode> getFlows() {
    return flows;
  }

  public Set<ErrorHandlerGroupSourceNodeNew> getErrorHandlers() {
    return errorHandlers;
  }

  // Checks a node's name against the other nodes in a given set, using a RouterValidator built
  // from the model's service definition.
  public abstract class NameValidator<T extends SourceNode> {
    /**
     * Validates the name of the passed in node and then validates all the sibling ( F.S & Pipeline ) nodes names to flag duplicate error messages.
     *
     * @param node  message flow node who name to be validated
     * @param names sibling nodes existing in the service
     */
    public Diagnostics validate(T node, Set<T> names) {
      // The node's own diagnostics are returned to the caller, while each sibling gets fresh
      // diagnostics pushed to it. Fixing a clash therefore clears the error on the other node too.
      // A null or empty name skips the sibling pass.
      String validateName = getName(node);
      Diagnostics diag = doValidation(node, names);

      //call validation on the other pipeline nodes to reflect the change
      //if no name is specified no need to update the other pipes.
      if (validateName != null && validateName.length() > 0) {
        for (T n : names) {
          if (n != node) {
            n.updateDiagnostics(doValidation(n, names));
          }
        }
      }
      return diag;
    }

    protected abstract String getName(T node);

    protected abstract Diagnostic validateName(String name, Set<String> existingNames, Diagnostics diag, com.bea.wli.sb.pipeline.RouterValidator validator);

    private Diagnostics doValidation(T node, Set<T> names) {
      ServiceObject jbo = (ServiceObject) manager.getModel();
      // A new Diagnostics and RouterValidator are built on every call, from the model as it is at
      // that moment.
      Diagnostics v_diag = new Diagnostics(jbo.getServiceRef());
      com.bea.wli.sb.pipeline.RouterValidator validator = new com.bea.wli.sb.pipeline.RouterValidator(jbo.getServiceDefinition().getCoreEntry());
      Set<String> existingNames = getNames(names, node);
      // The returned Diagnostic is not kept. Findings are read from v_diag, which validateName
      // fills.
      validateName(getName(node), existingNames, v_diag, validator);
      return v_diag;
    }

    private Set<String> getNames(Set<T> names, T node) {
      Set<String> ret = new HashSet<String>();
      for (T n : names) {
        // The node is left out by identity, so it is never reported as a duplicate of itself, and
        // null names are skipped.
        if (getName(n) != null && n != node) {
          ret.add(getName(n));
        }
      }

      return ret;
    }
  }
}
