/*
 * Keeps one debugger's breakpoint requests in step with the platform's AlsbBreakpoint objects.
 * addBreakpoint, removeBreakpoint and breakpointChanged ignore other breakpoint types and schedule
 * a system Job, so the debugger is called off the caller's thread. Each Job carries an
 * UpdateBreakpointsRule, so these jobs run one at a time. The internal methods create, delete,
 * enable or disable requests through the debugger's event request manager and record each live
 * request in a synchronized map keyed by breakpoint. That map is the state shared by the jobs and
 * findBreakpointByLocation.
 */
package com.bea.alsb.debug.core.breakpoints;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.client.IALSBDebugger;
import com.bea.alsb.debug.client.request.IBreakpointRequest;
import com.bea.alsb.debug.core.DebugCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;

 public final class AlsbBreakpointManager {

    /**
     * Conflicts with every other UpdateBreakpointsRule, whether or not it is the same instance, so
     * two update jobs never run at once, even when they come from different managers.
     */
    private class UpdateBreakpointsRule implements ISchedulingRule {
        public boolean isConflicting(ISchedulingRule rule) {
            return rule instanceof UpdateBreakpointsRule;
        }

        public boolean contains(ISchedulingRule rule) {
            if (rule == this) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * One request per breakpoint; an entry exists only after the request was created and, where
     * needed, enabled without error.
     */
    private final Map<IBreakpoint, IBreakpointRequest> _breakpointMap;
    private final IALSBDebugger _debugger;

    @SuppressWarnings("unused")
    private AlsbBreakpointManager() {
        this._breakpointMap = null;
        this._debugger = null;
    }

    public AlsbBreakpointManager(final IALSBDebugger debugger) {
        this._breakpointMap = Collections.synchronizedMap(new HashMap<IBreakpoint, IBreakpointRequest>());
        this._debugger = debugger;
    }

    public boolean supportsBreakpoint(final IBreakpoint breakpoint) {
        return (breakpoint instanceof AlsbBreakpoint);
    }

    public void addBreakpoint(final IBreakpoint breakpoint) {
        if (!this.supportsBreakpoint(breakpoint)) {
            return;
        }

        final Job job = new Job("AlsbBreakpointManager - Add breakpoint") {
            @Override
			protected IStatus run(final IProgressMonitor monitor) {
                return internalAddBreakpoint(breakpoint);
            }
        };

        job.setSystem(true);
        job.setRule(new UpdateBreakpointsRule());
        job.schedule();
    }

    public void removeBreakpoint(final IBreakpoint breakpoint, final IMarkerDelta delta) {
        if (!this.supportsBreakpoint(breakpoint)) {
            return;
        }

        final Job job = new Job("AlsbBreakpointManager - Remove breakpoint") {
            @Override
            protected IStatus run(final IProgressMonitor monitor) {
                return internalRemoveBreakpoint(breakpoint, delta);
            }
        };

        job.setSystem(true);
        job.setRule(new UpdateBreakpointsRule());
        job.schedule();
    }

    /**
     * Only CHANGED deltas are handled; a null delta or any other kind schedules nothing.
     */
    public void breakpointChanged(final IBreakpoint breakpoint, final IMarkerDelta delta) {
        if (!this.supportsBreakpoint(breakpoint)) {
            return;
        }

        if (delta == null || (delta.getKind() != IResourceDelta.CHANGED)) {
            return;
        }

        final Job job = new Job("AlsbBreakpointManager - Change breakpoint") {
            @Override
            protected IStatus run(final IProgressMonitor monitor) {
                return internalChangeBreakpoint(breakpoint, delta);
            }
        };

        job.setSystem(true);
        job.setRule(new UpdateBreakpointsRule());
        job.schedule();
    }

	public IBreakpoint[] findBreakpointByLocation(ILocation location) {
		List<IBreakpoint> bl = new ArrayList<IBreakpoint>();
		// Iterating a synchronized map needs a lock on the map itself, or a job may change it
		// mid-loop; no match yields an empty array.
		synchronized(_breakpointMap) {
			for (Map.Entry<IBreakpoint, IBreakpointRequest> e : _breakpointMap.entrySet()) {
				if(e.getValue().location().equals(location)) {
					bl.add(e.getKey());
				}
			}
		}
		return bl.toArray(new IBreakpoint[0]);
	}    

	/**
	 * Returns an empty array while breakpoints are globally disabled in the platform breakpoint
	 * manager.
	 */
	public static AlsbBreakpoint[] getAlsbBreakpoints() {
		List<AlsbBreakpoint> list = new ArrayList<AlsbBreakpoint>();
		if(DebugPlugin.getDefault().getBreakpointManager().isEnabled()) {
			for(IBreakpoint b : DebugPlugin.getDefault().getBreakpointManager().getBreakpoints()) {
				if(b instanceof AlsbBreakpoint) {
					list.add((AlsbBreakpoint)b);
				}
			}
		}
		return list.toArray(new AlsbBreakpoint[list.size()]);
	}    
	
    /**
     * The request is always created, but it is enabled only when both the breakpoint and the
     * global breakpoint manager are enabled. A disabled breakpoint is therefore still recorded, so
     * a later change can enable it.
     */
    private IStatus internalAddBreakpoint(final IBreakpoint breakpoint) {
        final IBreakpointRequest bpRequest = this._debugger.eventRequestManager().createBreakpointRequest(
                ((AlsbBreakpoint) breakpoint).getLocation());

        try {
            if (breakpoint.isEnabled() && DebugPlugin.getDefault().getBreakpointManager().isEnabled()) {
                bpRequest.enable();
            }
        } catch (final Exception e) {
            this._debugger.eventRequestManager().deleteEventRequest(bpRequest);
            return new Status(IStatus.ERROR, DebugCore.PLUGIN_ID, "ALSB Runtime Debugger exception: ", e);
        }

        this._breakpointMap.put(breakpoint, bpRequest);
        // Trace output appears only when the plugin runs in debug mode and the option
        // "com.bea.alsb.debug.core/debug" is "true", in any case.
        if (DebugCore.getDefault().isDebugging()
                && "true".equalsIgnoreCase(Platform.getDebugOption(DebugCore.TRACE_PROPERTY))) {
            System.out.println("AlsbBreakpointMananger: Breakpoint set: " + bpRequest);
        }

        return Status.OK_STATUS;
    }

    /**
     * Compares the ENABLED value stored in the delta with the breakpoint's current one. When they
     * are equal, the request is rebuilt; when they differ, only enable or disable is sent. Any
     * exception, including a missing ENABLED attribute, becomes an ERROR status.
     */
    private IStatus internalChangeBreakpoint(final IBreakpoint breakpoint, final IMarkerDelta delta) {
        try {
            // enabled state unchanged: some other attribute changed, so recreate the request
            if (((Boolean) delta.getAttribute(IBreakpoint.ENABLED)).booleanValue() == breakpoint.isEnabled()) {
                IStatus status = internalRemoveBreakpoint(breakpoint, delta);
                // internalRemoveBreakpoint returns OK_STATUS, whose code is OK, so the request is
                // then re-added.
                if (status.getCode() == IStatus.OK) {
                    status = internalAddBreakpoint(breakpoint);
                }
                return status;
            } else {
                // A breakpoint whose add failed has no entry, so a toggle for it is dropped.
                if (this._breakpointMap.containsKey(breakpoint)) {
                    final IBreakpointRequest bpRequest = this._breakpointMap.get(breakpoint);
                    if (breakpoint.isEnabled()) {
                        bpRequest.enable();
                    } else {
                        bpRequest.disable();
                    }
                }
            }
        } catch (final Exception e) {
            return new Status(IStatus.ERROR, DebugCore.PLUGIN_ID, "ALSB Runtime Debugger exception: ", e);
        }

        return Status.OK_STATUS;
    }

    /**
     * A breakpoint without an entry is a no-op that still returns OK_STATUS.
     */
    private IStatus internalRemoveBreakpoint(final IBreakpoint breakpoint, final IMarkerDelta delta) {
        if (this._breakpointMap.containsKey(breakpoint)) {
            final IBreakpointRequest bpRequest = this._breakpointMap.get(breakpoint);
            this._debugger.eventRequestManager().deleteEventRequest(bpRequest);

            this._breakpointMap.remove(breakpoint);
            if (DebugCore.getDefault().isDebugging()
                    && "true".equalsIgnoreCase(Platform.getDebugOption(DebugCore.TRACE_PROPERTY))) {
                System.out.println("AlsbBreakpointManager: Breakpoint removed: " + bpRequest);
            }
        }

        return Status.OK_STATUS;
    }
}
