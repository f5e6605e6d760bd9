/*
 * Wraps a route node's XML element as an editor source node and keeps its children in step with
 * that element's actions list and the router's pipelines. The constructor builds one child per
 * existing action and, if one is referenced, an error-handler group, which is added after the
 * actions so it sits last. insert and removeChild mirror each tree edit into the XML at the same
 * position, so they rely on actions filling the leading child positions. setElement rebinds the
 * node to new XML, and copy pushes any pending copy into it. Validation, debug locations and
 * breakpoints all key off the route's name.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.debug.NodeBreakpoint;
import com.bea.alsb.process.messageflow.core.model.IRouteActionParent;
import com.bea.alsb.process.messageflow.core.types.RouteType;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.util.Guid;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlValueDisconnectedException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.osgi.util.NLS;

public class RouteSourceNode extends ContextSourceNode implements IRouteActionParent
{

  private RouteNodeType element = null;
  private String prevName = null;

  @SuppressWarnings("unused")
  private RouteSourceNode() {
    super(null);
  }

  public RouteSourceNode(
      ISourceManager manager)
  {
    this(manager, null, null, null);
  }

  public RouteSourceNode(
      ISourceManager manager,
      ISourceNode parent,
      RouteNodeType xmlobj,
      RouterType router)
  {
    super(manager, parent);

    element = xmlobj;
    // routerElement is inherited. The router owns the pipelines that an error handler refers to by
    // name, so it is needed whenever the error handler is added or removed.
    routerElement = router;

    if (element != null) {
      prevName = element.getName();

      // Guarantees a context element, so getStageContextType has one to return.
      if (!element.isSetContext()) {
        element.addNewContext();
      }

      if (element.isSetActions()) {
        for (XmlObject action : XBeanUtils.getChildren(element.getActions())) {
          // Each action's qualified name becomes the stage-factory key through getId, so an action
          // named {urn:x}log is looked up as "urn:x/log".
          addChild(getId(XBeanUtils.getQName(action)), (BaseActionType)action);
        }
      }

      if (element.isSetErrorHandler()) {
        // findPipeline resolves the ERROR pipeline that the route names. It runs after the action
        // loop, so the group ends up after every action in children.
        this.addErrorHandler(findPipeline(PipelineTypeType.ERROR,
            element.getErrorHandler(), 0));
      }

      // Builds and caches the debug location now that the route's name is known.
      getLocation();
    }
  }

  /**
   * Joins the namespace URI and the local part with a slash. A name with an empty namespace yields
   * "/local".
   */
  private String getId(
      QName qname)
  {
    String id = qname.getNamespaceURI();
    id += "/";
    return id + qname.getLocalPart();
  }

  private void addErrorHandler(
      PipelineType errorHandler)
  {
    ErrorHandlerGroupSourceNodeNew eh =
      new ErrorHandlerGroupSourceNodeNew(manager, this, errorHandler, routerElement);
    children.add(eh);
    // Besides becoming the last child, the group is registered in the global list of error
    // handlers. removeChild undoes both steps.
    StageActionSourceNodeUtils.addToGlobalErrorHandlers(eh);
  }

  /**
   * Finds the "route" stage factory for the action type and reflectively calls its source-node
   * class's (manager, parent, action) constructor. Any failure, such as a missing factory or
   * constructor, is logged and the child is skipped, so children can then hold fewer action nodes
   * than the XML holds actions.
   */
  public void addChild(
      String       type,
      BaseActionType xmlobj)
  {
    StageActionSourceNode node;
    Class       nodeClass = null;

    try {
      nodeClass = CorePlugin.getStageService()
                            .getStageFactory("route", type)
                            .getSourceNodeClass();

      node = (StageActionSourceNode)nodeClass
          .getConstructor(new Class[]
          { ISourceManager.class, ISourceNode.class, BaseActionType.class })
          .newInstance(new Object[]{ manager, this, xmlobj});

      // Actions without an id get a generated "_ActionId-" GUID before validation. Ids identify
      // actions for breakpoints and for copy.
      if (!xmlobj.isSetId()) {
        xmlobj.setId("_ActionId-" + Guid.generateGuid());
      }

      /*
       * Need to validate the node upon creation to ensure that
       * the correct flags and messages are all set.
       */
      Diagnostics diag = node.validate();
      node.updateDiagnostics(diag);

      children.add(node);
    } catch(Exception e) {
      CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
          "Unable to create a new instance of Class: " + (nodeClass != null ? nodeClass.getName() : type), e);
      e.printStackTrace();
    }
  }

  /**
   * Places the node after the last action, which is before a trailing error-handler group. For
   * [a1, a2, EH] it goes after a2. For [EH] alone, or for an empty list (where lastElement throws
   * and the exception is swallowed), lastnode stays null and the node goes to the front.
   */
  public void addChild(
      ISourceNode node)
  {
    ISourceNode lastnode = null;

    try {
      lastnode = children.lastElement();
      if (lastnode instanceof ErrorHandlerGroupSourceNodeNew) {
        lastnode = children.size() > 1 ? children.get(children.size() - 2) : null;
      }
    } catch(Exception e) {
    }

    if (lastnode != null)
      insertChild(lastnode, node);
    else
      insertChild(null, node);
  }

  @Override
  public void insert(
      ISourceNode prevNode,
      ISourceNode newNode)
  {
    StageActionSourceNode action = null;
    // indexOf returns -1 for a null or unknown prevNode, which makes the index 0, the front.
    int index = children.indexOf(prevNode) + 1;

    if (newNode instanceof ErrorHandlerGroupSourceNodeNew) {
      // An error-handler group is always placed last, whatever prevNode is.
      index = children.size();
    }
    children.insertElementAt(newNode, index);

    if (newNode instanceof StageActionSourceNode) {
      if (element != null) {
        action = (StageActionSourceNode) newNode;

        if (!element.isSetActions()) {
          element.addNewActions();
        }

        // A node that carries a pending copy contributes that XML; otherwise its current element
        // is used.
        XmlObject x = action.copy != null ? action.copy : action.getElement();

        /*
         * Add or insert submitted xml element into the route element's collection
         */
        if (XBeanUtils.getChildCount(element.getActions()) == index) {
          action.setElement(XBeanUtils.addChild(element.getActions(), x));
        } else {
          action.setElement(XBeanUtils.insertChild(element.getActions(), x, index));
        }

        /*
         * Need to validate the node upon creation to ensure that
         * the correct flags and messages are all set.
         */
        Diagnostics diag = action.validate();
        action.updateDiagnostics(diag);
      }
    } else if (newNode instanceof ErrorHandlerGroupSourceNodeNew) {
      if (element != null) {
        // Links the new group's pipeline into the router and the route only when a route element
        // exists.
        StageActionSourceNodeUtils.setErrorHandler(routerElement,
            element, (ErrorHandlerGroupSourceNodeNew)newNode);
      }
    }
  }

  @Override
  public void removeChild(ISourceNode node)
  {
    if (node instanceof StageActionSourceNode) {
      // The tree index is reused as the XML action index, which holds only while actions occupy
      // the leading child positions.
      int index = children.indexOf(node);

      XBeanUtils.removeChild(element.getActions(), index);
    } else if (node instanceof ErrorHandlerGroupSourceNodeNew) {
      // The group's pipeline is removed from the router, and the route's reference to it is
      // cleared.
      int index = findPipeline(((ErrorHandlerGroupSourceNodeNew)node).getElement());
      routerElement.removePipeline(index);

      element.unsetErrorHandler();
      StageActionSourceNodeUtils.removeFromGlobalErrorHandlers((ErrorHandlerGroupSourceNodeNew)node);
    }

    ((SourceNode)node).releaseResources();

    children.remove(node);

    // Revalidates this route after the child is gone, refreshing its own diagnostics.
    Diagnostics diag = validate();
    updateDiagnostics(diag);
  }

  @Override
  public POType getPOType()
  {
    return new RouteType();
  }

  @Override
  public RouteNodeType getElement()
  {
    return element;
  }

  public void updateName(
      String name)
  {
    getElement().setName(name);

    updateLocation();

    Diagnostics diag = validate();
    updateDiagnostics(diag);
  }

  /**
   * Rebinds to new XML, then applies any pending copy before prevName is read, so the stored name
   * reflects the copied content.
   */
  public void setElement(
      RouteNodeType routeElement,
      RouterType    routerElement)
  {
    this.element = routeElement;
    this.routerElement = routerElement;
    copy();
    prevName = routeElement.getName();
    if (!element.isSetContext()) {
      element.addNewContext();
    }
  }

  /**
   * Moves a pending copied route's context, name, comment and actions into the current element. It
   * then walks the new actions together with children by position, restoring each node's old
   * action id, rebinding the node to the new XML and revalidating it. This assumes child i matches
   * action i. If the copy has an error handler, the last child is treated as the group and
   * relinked.
   */
  protected void copy()
  {
    if (copy != null) {
      RouteNodeType xmlobj = (RouteNodeType)copy;

      element.setContext(xmlobj.getContext());
      element.setName(xmlobj.getName());
      if (xmlobj.isSetComment()) {
        element.setComment(xmlobj.getComment());
      }
      if (xmlobj.getActions() != null) {
        element.setActions(xmlobj.getActions());
        int index = 0;

        for (XmlObject action : XBeanUtils.getChildren(element.getActions())) {
          ISourceNode node = children.get(index);
          index++;
          if (node instanceof StageActionSourceNode) {
            StageActionSourceNode config = (StageActionSourceNode) node;

            // Need to ensure the ids haven't changed
            BaseActionType x = (BaseActionType) action;
            x.setId(((BaseActionType)config.getElement()).getId());

            config.setElement(action);

            Diagnostics diag = config.validate();

            config.updateDiagnostics(diag);
          }
        }
      }

      if (xmlobj.isSetErrorHandler()) {
        StageActionSourceNodeUtils.setErrorHandler(routerElement, element,
            (ErrorHandlerGroupSourceNodeNew)children.lastElement());
      }
      copy = null;
    }
    // Clears the cached location and rebuilds it, so a renamed route gets a location with its new
    // name.
    location = null;
    getLocation();
  }

  @Override
  public Diagnostics validate()
  {
    prevName = element.getName();

    // The parent must be a MessageFlowBranchSourceNode, or the cast fails. The route's name is
    // checked against the parent's routes.
    MessageFlowBranchSourceNode parent = (MessageFlowBranchSourceNode)getParent();

    return parent
      .getRouteNameValidator()
        .validate(this, parent.getRoutes());
  }

  @Override
  public StageContextType getStageContextType()
  {
    return getElement().getContext();
  }

  @Override
  public String getPerformToggleBreakpointMsg()
  {
    MessageFlowBranchSourceNode flow = StageActionSourceNodeUtils.findFirstMessageFlowBranch(this);

    // Breakpoints find routes by name, so the warning message is returned only when the flow
    // reports this name as a duplicate. Otherwise the result is null.
    if (flow.isDupe(flow.getRouteNameList(), element.getName())) {
      return NLS.bind(NodesSourceMessages.NodeToggleBreakpoint_message,
          NodesSourceMessages.NodeToggleBreakpoint_Route_title);
    }
    return null;
  }

  @Override
  protected IBreakpoint createBreakpoint() throws CoreException
  {
    return new NodeBreakpoint(manager.getResource(), "route", element.getName());
  }

  @Override
  public ILocation getLocation()
  {
    // Built lazily with location-type "route" and, when an element exists, node-name. copy resets
    // it.
    if (location == null) {
      Map<String, String> attrs = new HashMap<String, String>();
      attrs.put("location-type", "route");
      if (element != null) {
        attrs.put("node-name", element.getName());
      }
      location = new Location("com.bea.alsb.pipeline.debug", getRef(), attrs);
    }
    return location;
  }

  @Override
  public void updateBreakpoint(IBreakpoint breakpoint)
  {
    // An XmlValueDisconnectedException means the route's XML is no longer attached, so the
    // breakpoint is deleted instead of updated. Other failures are only logged.
    try {
      super.updateBreakpoint(breakpoint);
      ((NodeBreakpoint)breakpoint).update("route", element.getName());
    } catch (XmlValueDisconnectedException e) {
      try {
        breakpoint.delete();
      } catch (CoreException ce) {
        CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Unable to delete breakpoint", ce);
        ce.printStackTrace();
      }
    } catch (Exception e) {
      CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Unable to update breakpoint", e);
      e.printStackTrace();
    }
  }

  @Override
  public ISourceNode getSourceNodeFor(ILocation location)
  {
    try {
      String name = location.attributes().get("node-name");
      String actionId = location.attributes().get("action-id");

      // A matching name with no action id selects this route. Otherwise the actions are searched
      // by action id. Exceptions are logged and give null.
      if (element.getName().equals(name) && actionId == null) {
        return this;
      } else {
        return StageActionSourceNodeUtils.findAction(this, actionId);
      }
    } catch(Exception e) {
      CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Error locating breakpoint", e);
    }
    return null;
  }

  @Override
  protected String getBreakpointType()
  {
    return "com.bea.alsb.process.messageflow.core.nodeBreakpointMarker";
  }
}
