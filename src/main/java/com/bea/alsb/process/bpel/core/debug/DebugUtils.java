package com.bea.alsb.process.bpel.core.debug;

import com.bea.alsb.process.bpel.core.internal.source.BPELSourceReceptor;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * Utility methods for debugging support
 * 
 */
public class DebugUtils {

    /**
     * Add a breakpoint at the specified line and column.
     * 
     * @param resource
     * @param line
     * @param column
     * @param receptor
     * @throws CoreException
     */
    public static void addBreakpoint(IResource resource, int line, int column, BPELSourceReceptor receptor) throws CoreException {
        // The constructor creates the marker. Registering the breakpoint with the platform manager
        // makes it visible to debug views and debug targets.
        IBreakpointManager breakpointManager = DebugPlugin.getDefault().getBreakpointManager();
        IBreakpoint breakpoint = new LineBreakpoint(resource, line, column, receptor);
        breakpointManager.addBreakpoint(breakpoint);
    }
}
