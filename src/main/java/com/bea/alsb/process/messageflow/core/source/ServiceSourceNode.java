/*
 * Acts as the top-level message-flow node, bound to a RouterType that holds the whole flow, its
 * pipelines and its error-handler reference. It passes the router to the parent class as both the
 * element and the router. It implements the parent's hooks for reaching the flow and the error
 * handler: each takes an optional XmlObject, reads from that object as a RouterType when one is
 * given, and otherwise uses its own router. getSourceNodeFor routes a debug location to the flows,
 * pipelines, error handlers or routes according to its location-type.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.ServiceType;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouterType;

import org.apache.xmlbeans.XmlObject;

public class ServiceSourceNode extends MessageFlowBranchSourceNode
{

  @SuppressWarnings("unused")
  private ServiceSourceNode() {
    super(null);
  }

  public ServiceSourceNode(
      ISourceManager manager)
  {
    this(manager, null, null);
  }

  public ServiceSourceNode(
      ISourceManager manager,
      ISourceNode parent,
      RouterType flowType)
  {
    // The same router serves as both the XML element and the router.
    super(manager, parent, flowType, flowType);
  }

  @Override
  public POType getPOType()
  {
    return new ServiceType();
  }

  @Override
  public RouterType getElement()
  {
    return routerElement;
  }

  public void setElement(RouterType routerElement)
  {
    this.routerElement = routerElement;
  }

  @Override
  public void copyFrom(
      ISourceNode src)
  {
    if (src instanceof ServiceSourceNode) {
      // Takes a copy of the source's router XML, so later edits do not reach the source. Sources
      // that are not service nodes are ignored.
      setElement((RouterType) ((ServiceSourceNode)src).getElement().copy());
    }
  }

  @Override
  protected void addNewFlow()
  {
    routerElement.addNewFlow();
  }

  @Override
  protected PipelineFlowType getFlow(
      XmlObject xmlobj)
  {
    if (xmlobj != null) {
      return ((RouterType)xmlobj).getFlow();
    }
    return routerElement.getFlow();
  }

  @Override
  protected boolean isSetFlow(
      XmlObject xmlobj)
  {
    if (xmlobj != null) {
      return ((RouterType)xmlobj).isSetFlow();
    }
    return routerElement.isSetFlow();
  }

  @Override
  protected PipelineType addNewErrorHandler()
  {
    // Appends a pipeline to the router and marks it ERROR. Pointing the router at it by name is
    // done separately through setErrorHandler.
    PipelineType pipeline = routerElement.addNewPipeline();
    pipeline.setType(PipelineTypeType.ERROR);

    return pipeline;
  }

  @Override
  protected String getErrorHandler(
      XmlObject xmlobj)
  {
    if (xmlobj != null) {
      return ((RouterType)xmlobj).getErrorHandler();
    }
    return routerElement.getErrorHandler();
  }

  @Override
  protected boolean isSetErrorHandler(
      XmlObject xmlobj)
  {
    if (xmlobj != null) {
      return ((RouterType)xmlobj).isSetErrorHandler();
    }
    return routerElement.isSetErrorHandler();
  }

  @Override
  protected void removeErrorHandler()
  {
    routerElement.unsetErrorHandler();
  }

  @Override
  protected void setErrorHandler(
      String name)
  {
    routerElement.setErrorHandler(name);
  }

  @Override
  public Diagnostics validate()
  {
    // The service node reports no diagnostics of its own.
    return null;
  }

  @Override
  public ISourceNode getSourceNodeFor(
      ILocation location)
  {
    try {
      String type = location.attributes().get("location-type");

      // "flow" selects this node; "branch" is searched in the flows; pair and stage types are
      // searched in the pipelines, then the error handlers; route types are searched in the
      // routes. The first non-null match wins. A null or unknown type gives null.
      if (type != null) {
        if (type.equals("flow")) {
          return this;
        } else if (type.equals("branch")) {
          for (FlowSourceNode pipe : getFlows()) {
            ISourceNode node = pipe.getSourceNodeFor(location);
            if (node != null) {
              return node;
            }
          }
        } else if (type.equals("pair") || type.equals("pair-request") ||
            type.equals("pair-response") || type.equals("stage") ||
            type.equals("stage-action"))
        {
          for (PipelineSourceNode pipe : getPipes()) {
            ISourceNode node = pipe.getSourceNodeFor(location);
            if (node != null) {
              return node;
            }
          }

          for (ErrorHandlerGroupSourceNodeNew pipe : getErrorHandlers()) {
            ISourceNode node = pipe.getSourceNodeFor(location);
            if (node != null) {
              return node;
            }
          }
        } else if (type.equals("route") || type.equals("route-action")) {
          for (RouteSourceNode route : getRoutes()) {
            ISourceNode node = route.getSourceNodeFor(location);
            if (node != null) {
              return node;
            }
          }
        }
      }
    } catch(Exception e) {
      CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
          "Error finding source node for this breakpoint", e);
    }

    return null;
  }

}
