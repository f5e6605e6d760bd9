/*
 * Ties pipeline breakpoints to the source nodes they mark, on top of the shared debug manager.
 * Updates are forwarded to the SourceNode mapped to the breakpoint. On a change, the breakpoint is
 * registered only when that node's getPerformToggleBreakpointMsg() returns null, and only a
 * registered breakpoint reaches the base change handling.
 */
package com.bea.alsb.process.messageflow.core.internal.source;

import com.bea.alsb.process.common.core.debug.DebugManager;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.ui.common.CommonPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

public class PipelineDebugManager extends DebugManager 
{

  public PipelineDebugManager(ISourceManager source)
  {
    super(source);
  }
  
  protected String getModelId()
  {
    return "com.bea.alsb.pipeline.debug";
  }

  /**
   * A breakpoint with no entry in breakpointToSourceReceptor is ignored.
   */
  protected void updateBreakpoint(IBreakpoint breakpoint)
  {
    SourceNode node = (SourceNode) breakpointToSourceReceptor.get(breakpoint);
    if (node != null) {
      node.updateBreakpoint(breakpoint);
    }
  }

  @Override
  protected void changed(IBreakpoint breakpoint)
  {
    try
    {
      SourceNode sn = (SourceNode) getSourceReceptor(breakpoint);
      if (sn != null) {
        // A non-null message leaves the breakpoint unregistered, so the base-class change handling
        // below is skipped for it.
        breakpoint.setRegistered(null == sn.getPerformToggleBreakpointMsg());
        if (breakpoint.isRegistered())
          super.changed(breakpoint);
      }
    }
    catch (CoreException ce)
    {
      // Failures from setRegistered or isRegistered are logged and printed, not rethrown, so the
      // method still returns normally.
      CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
          "Unable to update breakpoint", ce);
      ce.printStackTrace();
    }
  }
  
}
