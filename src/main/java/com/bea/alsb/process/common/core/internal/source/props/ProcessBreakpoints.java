/*
 * Keeps a set of wrappers around debug-framework breakpoints together with a flag recording
 * whether the debugger is suspended here. add wraps and stores a breakpoint, and remove drops
 * every wrapper whose breakpoint equals the one given. The enabled getter and setter act across
 * all stored breakpoints. The set is a synchronized set, most methods also lock this object, and
 * getBreakpoints hands out a copy so callers can iterate without holding any lock.
 */
package com.bea.alsb.process.common.core.internal.source.props;

import com.bea.alsb.process.common.core.debug.DebugManager;
import com.bea.alsb.process.common.core.props.IDebugData;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

public class ProcessBreakpoints implements IDebugData {
    
    /**
     * Wraps one IBreakpoint. CoreExceptions from the debug framework are printed, and isEnabled
     * then reports false.
     */
    public class ProcessBreakpoint implements ISingleBreakpoint {
        private IBreakpoint bpelBreakpoint;

        public ProcessBreakpoint(IBreakpoint bpelBreakpoint, ISourceNode sourceNode) {
            this.bpelBreakpoint = bpelBreakpoint;
        }

        public void gotoSource() {
            
        }

        public boolean isEnabled() {
            try {
                return bpelBreakpoint.isEnabled();
            } catch (CoreException e) {
                e.printStackTrace();
            }
            return false;
        }

        public void remove() {
            try {
                bpelBreakpoint.delete();
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }

        public void setEnabled(boolean enabled) {
            try {
                bpelBreakpoint.setEnabled(enabled);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }

        public IBreakpoint getBPELBreakpoint() {
            return bpelBreakpoint;
        }
    }

    private ISourceManager sourceManager;

    /**
     * ProcessBreakpoint doesn't override equals or hashCode, so wrappers compare by identity.
     * Adding the same IBreakpoint twice therefore stores two entries.
     */
    private Set<ProcessBreakpoint> breakpoints;

    private boolean isSuspended;

    public ProcessBreakpoints(ISourceManager sourceManager) {
        breakpoints = Collections.synchronizedSet(new HashSet<ProcessBreakpoint>());
        this.sourceManager = sourceManager;
        this.isSuspended = false;
    }

    public synchronized Set<ProcessBreakpoint> getBreakpoints() {
        return new HashSet<ProcessBreakpoint>(breakpoints);
    }

    public DebugManager getDebugManager() {
        return this.sourceManager.getDebugManager();
    }

    public void changed(IBreakpoint bp) {

    }

    /**
     * True as soon as one wrapper is stored, whether or not it is enabled.
     */
    public boolean hasBreakpoint() {
        if (breakpoints != null && breakpoints.size() > 0) return true;
        return false;
    }

    public void setDebuggerSuspendedAt(boolean isSuspended) {
        this.isSuspended = isSuspended;
    }

    public boolean isDebuggerSuspendAt() {
        return this.isSuspended;
    }

    /**
     * Iterates over a copy so that removing from breakpoints inside the loop can't throw
     * ConcurrentModificationException. Every wrapper whose breakpoint equals bp is removed, so
     * both entries left by adding the same breakpoint twice go.
     */
    public synchronized void remove(IBreakpoint bp) {
        Set<ProcessBreakpoint> bps = new HashSet<ProcessBreakpoint>(breakpoints);
        Iterator<ProcessBreakpoint> it = bps.iterator();
        while (it.hasNext()) {
            ProcessBreakpoint pbp = it.next();
            if (pbp.getBPELBreakpoint().equals(bp)) breakpoints.remove(pbp);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bea.alsb.process.common.core.props.IDebugData#isBreakpointEnabled()
     */
    public synchronized boolean isBreakpointEnabled() {
        // True if any single stored breakpoint is enabled; an empty set gives false.
        if (breakpoints != null) {
            Iterator<ProcessBreakpoint> it = breakpoints.iterator();
            while (it.hasNext()) {
                if (it.next().isEnabled()) return true;
            }
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bea.alsb.process.common.core.props.IDebugData#setBreakpointEnabled(boolean)
     */
    public synchronized void setBreakpointEnabled(boolean bpEnabled) {
        if (breakpoints != null) {
            Iterator<ProcessBreakpoint> it = breakpoints.iterator();
            while (it.hasNext()) {
                ISingleBreakpoint bp = it.next();
                // Only breakpoints whose state differs are written, so those already in the
                // requested state are left untouched.
                if (bp.isEnabled() != bpEnabled) bp.setEnabled(bpEnabled);
            }
        }
    }

    /**
     * Each call adds a fresh wrapper, even for a breakpoint that is already stored.
     */
    public synchronized void add(IBreakpoint bp, ISourceNode sn) {
        ProcessBreakpoint pbp = new ProcessBreakpoint(bp, sn);
        breakpoints.add(pbp);
    }

}
