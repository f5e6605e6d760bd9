/*
 * Adapts one runtime program thread to the Eclipse IThread model. Its stack frames are read once,
 * in the constructor, into a final array, so frames the runtime reports later need a new
 * AlsbThread. Stepping is delegated to the debug target with the matching AlsbStepType. Resume
 * runs the runtime call in a background job that also clears breakpoints, refreshes the target's
 * threads and fires a resume event. Suspend does nothing, and terminate only sets a local flag.
 */
package com.bea.alsb.debug.core.internal.model;

import com.bea.alsb.debug.client.IProgramThread;
import com.bea.alsb.debug.core.internal.messages.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;

public final class AlsbThread extends AlsbDebugElement implements IThread {
	
	private static final IBreakpoint[] EMPTY_BREAKPOINTS  = new IBreakpoint [0];

	private final IProgramThread _runtimeThread;
	private final AlsbStackFrame[] _stackFrames;
	
	/**
	 * Breakpoints this thread is reported as stopped at: empty until the target calls
	 * setBreakpoints, and reset to empty after a successful resume.
	 */
	private IBreakpoint[] _breakpoints;
	private boolean _terminated = false;

	protected AlsbThread(AlsbDebugTarget target, IProgramThread runtimeThread) throws DebugException {
		super (target);
		_runtimeThread = runtimeThread;
		_breakpoints = EMPTY_BREAKPOINTS;		
		// Because frames load in the constructor, a failure to read them aborts construction with
		// a DebugException.
		_stackFrames = loadStackFrames();
	}

	public IBreakpoint[] getBreakpoints() {
		return _breakpoints;
	}

	public String getName() throws DebugException {
		return Messages.AlsbThreadNamePrefix + _runtimeThread.id();
	}

	public int getPriority() throws DebugException {
		return 0;
	}

	public IStackFrame[] getStackFrames() throws DebugException {
		return _stackFrames;
	}

	public IStackFrame getTopStackFrame() throws DebugException {
		// Returns the first frame in runtime order, or null when the runtime reported no frames.
		return hasStackFrames ()? _stackFrames [0] : null;
	}

	public boolean hasStackFrames() throws DebugException {
		return _stackFrames.length > 0;
	}

	public boolean canResume() {
		// Resume is offered only while the runtime reports this thread as suspended.
		return isSuspended();
	}

	public boolean canSuspend() {
		return false;
	}

	public boolean isSuspended() {
		return _runtimeThread.isSuspended ();
	}

	public void resume() throws DebugException {
        // The runtime call runs in a job, off the caller's thread. A failure is returned as the
        // job's error status instead of being thrown from resume.
        Job job = new Job("Alsb Debugger - Resume Thread") { //$NON-NLS-1$
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                try {
        			_runtimeThread.resume ();
        			// Cleared only after the runtime resume returned; if resume throws, the old
        			// breakpoints stay.
        			_breakpoints = EMPTY_BREAKPOINTS;
                	((AlsbDebugTarget)getDebugTarget()).updateThreads ();
        			((AlsbDebugTarget)getDebugTarget()).fireResumeEvent (DebugEvent.CLIENT_REQUEST);
                } catch (Exception e) {
                    return new Status (IStatus.ERROR, "com.bea.alsb.debug.core", e.getMessage (), e);
                }
        		return Status.OK_STATUS;
            }
        };
        // Marked as a system job, which Eclipse treats as internal rather than user-initiated.
        job.setSystem (true);
        // Runs under the target's UpdateThreadsRule, so it does not run at the same time as jobs
        // holding a conflicting rule.
        job.setRule (new AlsbDebugTarget.UpdateThreadsRule ());
        job.schedule ();
	}

	/**
	 * No effect, which matches canSuspend always returning false.
	 */
	public void suspend() throws DebugException {
	}

	public boolean canStepInto() {
		return isSuspended ();
	}

	public boolean canStepOver() {
		return isSuspended ();
	}

	public boolean canStepReturn() {
		return isSuspended ();
	}

	public boolean isStepping() {
		return false;
	}

	/**
	 * The target receives the runtime thread, not this wrapper, together with the step kind.
	 */
	public void stepInto() throws DebugException {
		((AlsbDebugTarget)getDebugTarget()).threadStepping (_runtimeThread, AlsbStepType.INTO);
	}

	public void stepOver() throws DebugException {
		((AlsbDebugTarget)getDebugTarget()).threadStepping (_runtimeThread, AlsbStepType.OVER);
	}

	public void stepReturn() throws DebugException {
		((AlsbDebugTarget)getDebugTarget()).threadStepping (_runtimeThread, AlsbStepType.RETURN);
	}

	public boolean canTerminate() {
		return false;
	}

	public boolean isTerminated() {
		return _terminated;
	}

	public void terminate() throws DebugException {
		// Only marks this wrapper; the runtime thread is not touched, and canTerminate reports
		// false.
		_terminated = true;
	}
	
	protected IProgramThread getProgramThread () {
		return _runtimeThread;
	}
	
	/**
	 * The array is stored as given, and getBreakpoints returns that same array.
	 */
	protected void setBreakpoints (IBreakpoint[] breakpoints) {
		_breakpoints = breakpoints;
	}

	private AlsbStackFrame[] loadStackFrames() throws DebugException {
		List <AlsbStackFrame> frames = new ArrayList<AlsbStackFrame> ();
		try {
			for (final com.bea.alsb.debug.client.IStackFrame stackFrame
					: (List<com.bea.alsb.debug.client.IStackFrame>) (List) _runtimeThread.frames ()) {
				// Frames are added in the runtime's order, and each one keeps a reference to this
				// thread and its target.
				frames.add (new AlsbStackFrame ((AlsbDebugTarget)getDebugTarget(), this, stackFrame));
			}
		} catch (Exception e) {
			throw new DebugException (new Status (IStatus.ERROR, "com.bea.alsb.debug.core", e
					.getMessage (), e));
		}
		return frames.toArray (new AlsbStackFrame [frames.size ()]);
	}

}
