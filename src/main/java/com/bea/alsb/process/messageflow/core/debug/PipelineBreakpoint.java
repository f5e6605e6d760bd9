/*
 * Base for message-flow breakpoints. It passes the resource, or a no-argument construction,
 * through to AlsbBreakpoint and names its model "Message Flow".
 */
package com.bea.alsb.process.messageflow.core.debug;

import com.bea.alsb.debug.core.breakpoints.AlsbBreakpoint;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public abstract class PipelineBreakpoint extends AlsbBreakpoint {

    public PipelineBreakpoint(IResource resource) throws CoreException {
        super(resource);
    }

    public PipelineBreakpoint() {
        super();
    }

    public String getModelName() {
        return "Message Flow";
    }

}
