/*
 * Keeps one source file's editor view in step with the platform debugger. Breakpoint events are
 * filtered to the resource of the source manager, mapped to source nodes, and collected per node
 * in ProcessBreakpoints objects. Each change is pushed to the node as its debug-data property.
 * Threads suspended in this file are recorded so their "suspended here" flag can be set and later
 * cleared. Callers construct it with a source manager, call initialize to start listening, and
 * call releaseResources to stop; subclasses supply the debug model id and per-breakpoint updates.
 */
package com.bea.alsb.process.common.core.debug;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.core.DebugCore;
import com.bea.alsb.debug.core.breakpoints.AlsbBreakpoint;
import com.bea.alsb.debug.core.breakpoints.AlsbBreakpointUtils;
import com.bea.alsb.debug.core.internal.model.IAlsbStackFrame;
import com.bea.alsb.process.common.core.CorePlugin;
import com.bea.alsb.process.common.core.internal.source.props.ProcessBreakpoints;
import com.bea.alsb.process.common.core.props.IDebugData;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointListener;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;

public abstract class DebugManager {

	/**
	 * The platform-wide breakpoint manager; the listener is registered with it in initialize and
	 * removed in releaseResources.
	 */
	private IBreakpointManager breakpointManager;
	/**
	 * Records the node each breakpoint was attached to when added, so removal can find that node
	 * again.
	 */
	protected Map<IBreakpoint, ISourceNode> breakpointToSourceReceptor;
	protected Map<IThread, ISourceNode> threadToSourceReceptor;
	/**
	 * One ProcessBreakpoints collection per node, created lazily by whichever handler first needs
	 * it.
	 */
	protected Map<ISourceNode, ProcessBreakpoints> sourceReceptorToProcessBreakpoints;

	private ISourceManager sourceManager;
	private BreakpointListener breakpointListener;

	/**
	 * Leaves every field null, so only the constructor taking a source manager prepares an
	 * instance for initialize.
	 */
	public DebugManager() {
	}

	protected abstract String getModelId();

	public DebugManager(ISourceManager sourceManager) {
		this.sourceManager = sourceManager;
		this.breakpointManager = DebugPlugin.getDefault().getBreakpointManager();

		this.breakpointToSourceReceptor = new Hashtable<IBreakpoint, ISourceNode>();
		this.threadToSourceReceptor = new Hashtable<IThread, ISourceNode>();
		this.sourceReceptorToProcessBreakpoints = new Hashtable<ISourceNode, ProcessBreakpoints>();

		breakpointListener = new BreakpointListener();
	}

	/**
	 * Each callback ignores breakpoints whose marker belongs to a different resource than the one
	 * being edited.
	 */
	class BreakpointListener implements IBreakpointListener {
		public void breakpointAdded(IBreakpoint breakpoint) {
			if (forThisResource(breakpoint)) {
				added(breakpoint);
			}
		}

		public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
			if (forThisResource(breakpoint)) {
				removed(breakpoint);
			}
		}

		public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
			if (forThisResource(breakpoint)) {
				changed(breakpoint);
			}
		}
	}

	public void initialize() {
		// The listener is registered before existing breakpoints are replayed, so breakpoints
		// created while the loop runs also reach added.
		breakpointManager.addBreakpointListener(breakpointListener);

		// paint existing or current breakpoints
		for (IBreakpoint breakpoint : (List<IBreakpoint>) (List) getBreakpoints()) {
			if (forThisResource(breakpoint)) {
				added(breakpoint);
			}
		}

		// After replay, breakpoints on this resource that no longer map to any node are
		// unregistered.
		removeInvalidBreakpoints();

		try {
			// find current stack frame and auto-open corresponding file
			for (IDebugTarget target : DebugCore.getAlsbDebugTargets()) {
				for (IThread thread : target.getThreads()) {
					if (thread.hasStackFrames()) {
						IAlsbStackFrame frame = (IAlsbStackFrame) thread.getTopStackFrame();
						// if we are stopped at a point that is relevant to this file
						ILocation location = frame.getLocation();

						if (sourceManager.getSourceNode(location) != null) {
							addAnnotation(frame);
							return;
						}
					}
				}
			}
		} catch (DebugException e) {
			CorePlugin.log("Unable to update the current debugger location", e);
			e.printStackTrace();
		}
	}

	public IDebugData getDebugData(ISourceNode node, boolean createIfNull) {
		// The node must not be null, because Hashtable rejects null keys; when createIfNull is
		// false and no collection exists yet, null is returned.
		ProcessBreakpoints breakpoints = sourceReceptorToProcessBreakpoints.get(node);

		// create a new list of breakpoints if one isn't there
		if(breakpoints == null && createIfNull) {
			breakpoints = new ProcessBreakpoints(sourceManager);
			sourceReceptorToProcessBreakpoints.put(node, breakpoints);
		}
		return breakpoints;
	}

	protected void setBreakpointsProperty(ISourceNode node, ProcessBreakpoints breakpoints) {
		if(node != null) {
			// Set asynchronously, so listeners on the node see the update later rather than during
			// this call.
			node.setPropertyAsync(PropertyCodeRegistry.PC_DEBUG_DATA, breakpoints);
		}
	}

	/**
	 * Deletes every breakpoint recorded for the node and returns how many deletions succeeded; a
	 * failed deletion is logged and skipped. A node with no collection returns 0.
	 */
	public int removeBreakpoints(ISourceNode node) {
		int count = 0;
		ProcessBreakpoints breakpoints = sourceReceptorToProcessBreakpoints.get(node);
		if(breakpoints != null) {
			java.util.Collection list = breakpoints.getBreakpoints();
			if(list.size() > 0) {
				Iterator iter = breakpoints.getBreakpoints().iterator();
				while (iter.hasNext()) {
					ProcessBreakpoints.ProcessBreakpoint pb = (ProcessBreakpoints.ProcessBreakpoint) iter.next();
					try {
						pb.getBPELBreakpoint().delete();
						count++;
					} catch (CoreException e) {
						CorePlugin.log("CoreException throw when attempting to delete a ProcessBreakpoint", e);
					}
				}
			}
		}
		return count;
	}

	/**
	 * Counterpart of initialize: after this, breakpoint events no longer update this manager.
	 */
	public void releaseResources() {
		breakpointManager.removeBreakpointListener(breakpointListener);
		removeInvalidBreakpoints();
	}

	public void removeInvalidBreakpoints() {
		try {
			// remove any orphaned markers
			List breakpoints = getBreakpoints();
			for (Iterator iter = breakpoints.iterator(); iter.hasNext();) {
				IBreakpoint bpelBreakpoint = (IBreakpoint) iter.next();
				// Breakpoints of the same model that belong to other resources are left untouched.
				if (forThisResource(bpelBreakpoint)) {
					// if there was an invalid breakpoint, make sure to fix that
					ISourceNode receptor = getSourceReceptor(bpelBreakpoint);
					if (receptor == null) {
						bpelBreakpoint.setRegistered(false);
					}
				}
			}
		} catch (CoreException e) {
			CorePlugin.log("Error removing invalid breakpoints", e);
		}
	}

	/**
	 * Any exception from the source manager is logged and turned into null, so callers treat a
	 * lookup failure the same as a breakpoint with no node.
	 */
	protected ISourceNode getSourceReceptor(IBreakpoint breakpoint) {
		try {
			return sourceManager.getSourceNode(breakpoint);
		} catch (Exception e) {
			CorePlugin.log("Error getting source node for IBreakpoint", e);
		}
		return null;
	}

	private ISourceNode getSourceReceptor(IStackFrame frame) {
		try {
			return sourceManager.getSourceNode(frame);
		} catch (Exception e) {
			CorePlugin.log("Error getting source node for IBreakpoint", e);
		}
		return null;
	}

	/**
	 * Stores the breakpoint under its node, adds it to that node's collection (creating the
	 * collection if needed), and republishes the collection; breakpoints with no node are ignored.
	 */
	void added(IBreakpoint breakpoint) {
		ISourceNode sourceReceptor = getSourceReceptor(breakpoint);
		if (sourceReceptor != null) {
			breakpointToSourceReceptor.put(breakpoint, sourceReceptor);

			ProcessBreakpoints breakpoints = sourceReceptorToProcessBreakpoints.get(sourceReceptor);

			// create a new list of breakpoints if one isn't there
			if(breakpoints == null) {
				breakpoints = new ProcessBreakpoints(sourceManager);
				sourceReceptorToProcessBreakpoints.put(sourceReceptor, breakpoints);
			}

			breakpoints.add(breakpoint, sourceReceptor);

			setBreakpointsProperty(sourceReceptor, breakpoints);
		}
	}

	protected void removed(IBreakpoint breakpoint) {
		// Uses the node recorded by added rather than a fresh lookup, so only breakpoints that
		// added mapped are handled.
		ISourceNode receptor = breakpointToSourceReceptor.remove(breakpoint);
		if (receptor != null) {
			ProcessBreakpoints breakpoints = sourceReceptorToProcessBreakpoints.get(receptor);

			// only update if we had written it there already
			if(breakpoints != null){
				breakpoints.remove(breakpoint);

				setBreakpointsProperty(receptor, breakpoints);
			}
		}
	}

	protected void changed(IBreakpoint breakpoint) {
		// Looks the node up again instead of using the recorded mapping, and leaves that mapping
		// unchanged.
		ISourceNode sourceReceptor = getSourceReceptor(breakpoint);
		if (sourceReceptor != null) {
			ProcessBreakpoints breakpoints = sourceReceptorToProcessBreakpoints.get(sourceReceptor);

			// create a new list if we don't have one yet
			if(breakpoints == null) {
				breakpoints = new ProcessBreakpoints(sourceManager);
				sourceReceptorToProcessBreakpoints.put(sourceReceptor, breakpoints);
			}
			breakpoints.changed(breakpoint);

			setBreakpointsProperty(sourceReceptor, breakpoints);
		}
	}

	private boolean forThisResource(IBreakpoint breakpoint) {
		IResource resource = sourceManager.getResource();
		// With no resource, every breakpoint is rejected, so the listener and initialize do
		// nothing for breakpoints.
		if (resource != null) {
			return breakpoint.getMarker().getResource().equals(resource);
		}
		return false;
	}

	/**
	 * Returns true only when the frame maps to a node; the thread is remembered so
	 * removeAnnotation can clear the same node later.
	 */
	public boolean addAnnotation(IStackFrame frame) {
		boolean fileOpened = false;
		ISourceNode sourceReceptor = getSourceReceptor(frame);
		if (sourceReceptor != null) {
			threadToSourceReceptor.put(frame.getThread(), sourceReceptor);

			ProcessBreakpoints breakpoints = sourceReceptorToProcessBreakpoints.get(sourceReceptor);

			// create a new list if we don't have one yet
			if(breakpoints == null) {
				breakpoints = new ProcessBreakpoints(sourceManager);
				sourceReceptorToProcessBreakpoints.put(sourceReceptor, breakpoints);
			}

			breakpoints.setDebuggerSuspendedAt(true);

			setBreakpointsProperty(sourceReceptor, breakpoints);

			// ask for the code of this node to be opened
			sourceReceptor.setProperty(PropertyCodeRegistry.PC_OPEN_CODE, null);

			fileOpened = true;
		}
		return fileOpened;
	}

	/**
	 * Does nothing for a thread that addAnnotation never recorded, or one already removed.
	 */
	public void removeAnnotation(IThread thread) {
		ISourceNode sourceReceptor = threadToSourceReceptor.get(thread);
		if (sourceReceptor != null) {
			ProcessBreakpoints breakpoints = sourceReceptorToProcessBreakpoints.get(sourceReceptor);

			// create a new list if we don't have one yet
			if(breakpoints == null) {
				breakpoints = new ProcessBreakpoints(sourceManager);
				sourceReceptorToProcessBreakpoints.put(sourceReceptor, breakpoints);
			}

			breakpoints.setDebuggerSuspendedAt(false);

			setBreakpointsProperty(sourceReceptor, breakpoints);

			// The thread entry is removed last, so a second call for the same thread has no
			// effect.
			threadToSourceReceptor.remove(thread);
		}
	}
	
	protected abstract void updateBreakpoint(IBreakpoint bpelBreakpoint);
	
	/**
	 * Passes every breakpoint of this debug model to the subclass, without filtering by resource.
	 */
	public void updateBreakpointInfo() {
		for (IBreakpoint bpelBreakpoint : (List<IBreakpoint>) (List) getBreakpoints()) {
			updateBreakpoint(bpelBreakpoint);
		}
	}
	
	protected List<AlsbBreakpoint> getBreakpoints() {
		// The list holds only breakpoints of the model id the subclass reports; callers above view
		// it as IBreakpoint through a raw cast.
		return AlsbBreakpointUtils.getBreakpoints(getModelId());
	}
}
