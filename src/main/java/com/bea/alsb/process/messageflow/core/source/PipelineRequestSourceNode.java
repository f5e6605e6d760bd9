/*
 * The request half of a pipeline pair: the request pipeline type, the request breakpoint marker,
 * and breakpoints and debug locations tagged "pair-request" with the name from getParentName.
 * Stage handling is inherited unchanged from PipelineBranchSourceNode.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.debug.PipelineRequestBreakpoint;
import com.bea.alsb.process.messageflow.core.types.PipelineRequestNodeType;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouterType;

import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.impl.values.XmlValueDisconnectedException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

public class PipelineRequestSourceNode
  extends PipelineBranchSourceNode
{
  private PipelineRequestSourceNode()
  {
    super(null);
  }
  
  public PipelineRequestSourceNode(ISourceManager manager)
  {
    this(manager, null, null, null);
  }
  
  public PipelineRequestSourceNode(ISourceManager manager, ISourceNode parent, PipelineType element, RouterType routerElement)
  {
    super(manager, parent, element, routerElement);
  }
  
  public POType getPOType()
  {
    return new PipelineRequestNodeType();
  }
  
  public PipelineTypeType.Enum getPipelineType()
  {
    return PipelineTypeType.REQUEST;
  }
  
  protected String getBreakpointType()
  {
    return "com.bea.alsb.process.messageflow.core.requestBreakpointMarker";
  }
  
  protected IBreakpoint createBreakpoint()
    throws CoreException
  {
    // The breakpoint records the owning resource, the location type and the parent name, which is
    // the pair's name when the parent is a PipelineSourceNode.
    return new PipelineRequestBreakpoint(this.manager.getResource(), "pair-request", getParentName());
  }
  
  public void updateBreakpoint(IBreakpoint breakpoint)
  {
    try
    {
      // The superclass update runs first, then the request-specific fields are refreshed with the
      // current parent name.
      super.updateBreakpoint(breakpoint);
      ((PipelineRequestBreakpoint)breakpoint).update("pair-request", getParentName());
    }
    catch (XmlValueDisconnectedException e)
    {
      // A disconnected XML value means the backing config element no longer exists, so the
      // breakpoint is deleted rather than updated.
      try
      {
        breakpoint.delete();
      }
      catch (CoreException e1)
      {
        CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Unable to delete breakpoint", e1);
        e1.printStackTrace();
      }
    }
    catch (CoreException e)
    {
      // Other update failures are logged and the breakpoint is left as it was.
      CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Unable to update breakpoint", e);
      e.printStackTrace();
    }
  }
  
  public ILocation getLocation()
  {
    // The location is built once and cached; copy() in the base clears it so a rename is picked
    // up. Example: under a pair named P1 the attributes are location-type=pair-request and
    // node-name=P1.
    if (this.location == null)
    {
      Map attributes = new HashMap();
      attributes.put("location-type", "pair-request");
      // Without an element there is no name to report, so node-name is omitted.
      if (this.element != null) {
        attributes.put("node-name", getParentName());
      }
      this.location = new Location("com.bea.alsb.pipeline.debug", getRef(), attributes);
    }
    return this.location;
  }
}
