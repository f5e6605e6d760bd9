/*
 * Declares the root of an ISourceNode tree, since it extends that interface, adding project and
 * resource access, a change manager for undo and redo, a factory for new nodes by POType, the
 * underlying and graph models, diagnostics refresh, and the debug and marker managers. Four
 * getSourceNode overloads map a debug location, a marker, a breakpoint or a stack frame back to a
 * node.
 */
package com.bea.alsb.process.common.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.process.common.core.debug.DebugManager;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.internal.source.MarkerManager;
import com.bea.alsb.process.common.core.props.IChangeManager;
import com.bea.alsb.process.common.core.props.IRunner;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IStackFrame;

public interface ISourceManager extends ISourceNode {
    
    void releaseResources();
    
    IProject getProject();
    
    IResource getResource();
    
    IChangeManager getChangeManager();

    ISourceNode newSourceNode(POType type);

    Object getModel();

    IGraphModel getGraphModel();

    void updateDiagnostics();

    IRunner getDisplayRunnable();
    
    /**
     * Overloads are chosen by the argument's static type, so passing a bare null needs a cast to
     * pick one, or the call does not compile.
     */
    ISourceNode getSourceNode(ILocation location);

    ISourceNode getSourceNode(IMarker marker);

    ISourceNode getSourceNode(IBreakpoint debugTarget);

    ISourceNode getSourceNode(IStackFrame stackFrame);

    DebugManager getDebugManager();
    
    MarkerManager getMarkerManager();
    
}
