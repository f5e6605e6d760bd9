/*
 * Models one connection to a service bus runtime debugger as an Eclipse debug target. The
 * constructor connects, creates the breakpoint manager, starts an EventDispatchJob that reads
 * breakpoint and step events from the debugger's queue, and registers with the platform breakpoint
 * manager. Each event, resume or step is handled by a short system job that rebuilds the _threads
 * map through updateThreads and then fires a debug event. Because all of these jobs use
 * UpdateThreadsRule, they run one at a time. terminate undoes the setup, and the dispatch job
 * ending for any other reason also calls terminate through a job-change listener.
 */
package com.bea.alsb.debug.core.internal.model;

import com.bea.alsb.debug.ALSBDebuggerException;
import com.bea.alsb.debug.client.ALSBDebuggerManager;
import com.bea.alsb.debug.client.ALSBDebuggerProperties;
import com.bea.alsb.debug.client.IALSBDebugger;
import com.bea.alsb.debug.client.IProgramThread;
import com.bea.alsb.debug.client.event.IBreakpointEvent;
import com.bea.alsb.debug.client.event.IEvent;
import com.bea.alsb.debug.client.event.IEventQueue;
import com.bea.alsb.debug.client.event.IStepEvent;
import com.bea.alsb.debug.client.request.IStepRequest;
import com.bea.alsb.debug.core.DebugCore;
import com.bea.alsb.debug.core.breakpoints.AlsbBreakpointManager;
import com.bea.alsb.debug.core.internal.messages.Messages;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IThread;

/**
 * AlsbDebugTarget.
 */
public final class AlsbDebugTarget extends AlsbDebugElement implements IDebugTarget
{
  /**
   * _launch field holds the <i>ILaunch</i> associated with this target.
   */
  private final ILaunch _launch;
  /**
   * _name field holds the name of this debug target.
   */
  private final String _name;
  /**
   * _process field holds the <i>IProcess</i>, if any, associated with this target.
   */
  private IProcess _process;
  /**
   * _alsbDebugger field holds the <i>IALSBDebugger</i> associated with this target.
   */
  private final IALSBDebugger _alsbDebugger;
  /**
   * _eventDispatcher field holds the <i>EventDispatchJob</i> used for event handling.
   */
  private final EventDispatchJob _eventDispatcher;
  /**
   * _terminated field indicates when the target has been terminated.
   */
  private boolean _terminated = false;
  /**
   * _threads field maps the program threads to the <code>AlsbThread</code>s associated with this target.
   */
  private final Map<IProgramThread, AlsbThread> _threads;
  /**
   * _breakpointManager field holds the <code>AlsbBreakpointManager</code> associated with this
   * target.
   */
  private final AlsbBreakpointManager _breakpointManager;

  /**
   * Construct an <code>AlsbDebugTarget</code> for the given <code>ILaunch</code>.
   * 
   * @param launch
   * @param process The process
   * @param hostname
   * @param port
   * @throws DebugException
   */
  public AlsbDebugTarget(ILaunch launch, IProcess process, final String hostname, final int port) 
      throws DebugException
  { 
    // No parent target is passed; getDebugTarget is overridden to return this instead.
    super(null);
    
    _launch = launch;
    _process = process;
    
    // The map is synchronized because the dispatch, resume, step and event jobs reach it from
    // other threads; iterating it still needs a lock on the map, which resume takes.
    _threads = Collections.synchronizedMap(new HashMap<IProgramThread, AlsbThread>());
    
    // connect to remote server
    _alsbDebugger = connect(hostname, port);  
    
    // setup breakpoint support
    _breakpointManager = new AlsbBreakpointManager(_alsbDebugger);

    // setup event dispatch
    _eventDispatcher = new EventDispatchJob(_alsbDebugger);
    // Scheduling starts reading the debugger's event queue; the listener added next terminates
    // this target when that job ends.
    _eventDispatcher.schedule();
    _eventDispatcher.addJobChangeListener(_eventDispatchJobChangeListener);
  
    // From here on, platform breakpoint additions, changes and removals are forwarded to
    // _breakpointManager through the breakpoint listener methods.
    DebugPlugin.getDefault().getBreakpointManager().addBreakpointListener(this);    

    StringBuilder nameBuilder = new StringBuilder(Messages.AlsbDebugTargetName);
    // For example, host myhost and port 7001 give the message prefix followed by [myhost:7001].
    nameBuilder.append('[').append(hostname).append(':').append(port).append(']');
    _name = nameBuilder.toString();
    
    // If installing breakpoints or reading threads throws, the finally block terminates the
    // target, which cancels the dispatch job, removes the breakpoint listener and disconnects
    // before the exception leaves the constructor.
    boolean initialized = false;
    try {
      installDeferredBreakpoints();
      updateThreads();
      initialized = true;
    }
    finally {
      if (!initialized) {
        terminate();
      }
    }
  }

  /**
   * @see org.eclipse.debug.core.model.IDebugElement#getDebugTarget()
   */
  @Override
  public IDebugTarget getDebugTarget() 
  {
    return this;
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#getLaunch()
   */
  public ILaunch getLaunch() 
  {
    return _launch;
  }

  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#getName()
   */
  public String getName() throws DebugException 
  {
    return _name;
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#getProcess()
   */
  public IProcess getProcess() 
  {
    return _process;
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#hasThreads()
   */
  public boolean hasThreads() throws DebugException 
  {
    // True when the last updateThreads found at least one program thread.
    if (_threads.isEmpty()){
      return false;
    }
    
    return true;
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#getThreads()
   */
  public IThread[] getThreads() throws DebugException 
  {
    // The values are copied into a new array, so the array a caller holds does not change when a
    // later job rebuilds the map.
    return _threads.values().toArray(new IThread[_threads.size()]);
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#supportsBreakpoint(org.eclipse.debug.core.model.IBreakpoint)
   */
  public boolean supportsBreakpoint(final IBreakpoint breakpoint) 
  {
    return _breakpointManager.supportsBreakpoint(breakpoint);
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#canTerminate()
   */
  public boolean canTerminate() 
  {
    // Always false; ending the session goes through disconnect, which calls terminate.
    return false;
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#isTerminated()
   */
  public boolean isTerminated() 
  {
    return _terminated;
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#terminate()
   */
  public void terminate() throws DebugException 
  {
      // _terminated is set first so the dispatch job's done listener, triggered by the cancel
      // below, returns without calling terminate a second time.
      _terminated = true;
      _process = null;
    // Cancelling lets the dispatch loop leave at its next cancellation check.
    _eventDispatcher.cancel();
    DebugPlugin.getDefault().getBreakpointManager().removeBreakpointListener(this);
    _threads.clear();
    // The remote disconnect follows the local clean-up, and fireTerminateEvent then notifies the
    // platform's debug event listeners.
    _alsbDebugger.disconnect();
    fireTerminateEvent();
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#canSuspend()
   */
  public boolean canSuspend() 
  {
    return false;
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#isSuspended()
   */
  public boolean isSuspended() 
  {
    // The target counts as suspended whenever the last update found any thread, and canResume uses
    // this same test.
    if (_threads.isEmpty()) {
      return false;
    }
    
    return true;
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#suspend()
   */
  public void suspend() throws DebugException 
  {
    
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#canResume()
   */
  public boolean canResume() 
  {
    return isSuspended();
  }
  
  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#resume()
   */
  @Override
  public void resume() throws DebugException 
  {
    // The remote calls run in a system job scheduled 10 ms later under UpdateThreadsRule, so
    // resume returns at once and never overlaps a step or event job.
    Job resumeJob = new Job("ALSB Debugger Resume Job") {
        
        /* (non-Javadoc)
         * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
         */
        @Override
        protected IStatus run(IProgressMonitor monitor) {
            // Iterating a synchronized map's values needs its lock; holding it also keeps other
            // map users waiting until every program thread has been told to resume.
            synchronized (_threads) {
                for (Iterator<AlsbThread> i = _threads.values().iterator(); i.hasNext();){
                    i.next().getProgramThread().resume();
                }
            }
            
            try {
                // Rebuilding afterwards drops threads the debugger no longer reports, so the map
                // matches the runtime before the resume event fires.
                updateThreads();
            }
            catch (DebugException dbe) {
                return new Status(IStatus.ERROR, "com.bea.alsb.debug.core", "ALSB Runtime Debugger exception: ", dbe); //$NON-NLS-1$ //$NON-NLS-2$
            }

            fireResumeEvent(DebugEvent.CLIENT_REQUEST);
            return Status.OK_STATUS;
        }
    };

    resumeJob.setSystem(true);
    resumeJob.setRule(new UpdateThreadsRule());
    resumeJob.schedule(10);
  }

  /**
   * @see org.eclipse.debug.core.IBreakpointListener#breakpointAdded(org.eclipse.debug.core.model.IBreakpoint)
   */
  public void breakpointAdded(final IBreakpoint breakpoint) 
  {
    _breakpointManager.addBreakpoint(breakpoint);
  }
  
  /**
   * @see org.eclipse.debug.core.IBreakpointListener#breakpointChanged(org.eclipse.debug.core.model.IBreakpoint,
   *      org.eclipse.core.resources.IMarkerDelta)
   */
  public void breakpointChanged(final IBreakpoint breakpoint, final IMarkerDelta delta) 
  {
    _breakpointManager.breakpointChanged(breakpoint, delta);
  }

  /**
   * @see org.eclipse.debug.core.IBreakpointListener#breakpointRemoved(org.eclipse.debug.core.model.IBreakpoint,
   *      org.eclipse.core.resources.IMarkerDelta)
   */
  public void breakpointRemoved(final IBreakpoint breakpoint, final IMarkerDelta delta) 
  {
    _breakpointManager.removeBreakpoint(breakpoint, delta);
  }

  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#canDisconnect()
   */
  public boolean canDisconnect() 
  {
    // True until terminate has run, whether it came from disconnect, a failed constructor or the
    // dispatch job ending.
    return !isTerminated();
  }

  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#isDisconnected()
   */
  public boolean isDisconnected() 
  {
    return isTerminated();
  }

  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#disconnect()
   */
  public void disconnect() throws DebugException 
  {
    terminate();
  }

  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#getMemoryBlock(long, long)
   */
  public IMemoryBlock getMemoryBlock(final long startAddress, final long length) throws DebugException 
  {
    return null;
  }

  /**
   * @see org.eclipse.debug.core.model.IDebugTarget#supportsStorageRetrieval()
   */
  public boolean supportsStorageRetrieval() 
  {
    return false;
  }
  
  /**
   * The step request for the thread is created and enabled before the thread resumes, so the step
   * is already registered when the thread runs.
   */
  protected void threadStepping(final IProgramThread thread, final AlsbStepType stepType)
  {
    Job stepJob = new Job("Alsb Debugger Step:") {

      /* (non-Javadoc)
       * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
       */
      @Override
      protected IStatus run(IProgressMonitor monitor) {
        try {
          IStepRequest stepRequest = _alsbDebugger.eventRequestManager()
              .createStepRequest(thread, stepType.getRuntimeType());
          stepRequest.enable();
            
          thread.resume();
          
          updateThreads();
          
          // The event detail comes from stepType, unlike resume, which always reports
          // CLIENT_REQUEST.
          fireResumeEvent(stepType.getDebugEventType());
        }
        catch (Exception e){
            // Any failure, runtime exceptions from the remote calls included, becomes an ERROR
            // status of this job instead of propagating.
            return new Status(IStatus.ERROR, "com.bea.alsb.debug.core", "ALSB Runtime Debugger exception: ", e); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return Status.OK_STATUS;
      }
    };

    stepJob.setSystem(true);
    stepJob.setRule(new UpdateThreadsRule());
    stepJob.schedule(10);
  }
  
  @SuppressWarnings("unchecked")
  protected void updateThreads() throws DebugException
  {
    // The map is emptied and refilled, so every AlsbThread is a new object after each call;
    // lookups by IProgramThread depend on that type's equals and hashCode.
    _threads.clear();
    
    for(IProgramThread thread : (List<IProgramThread>) (List) _alsbDebugger.threads()){
      _threads.put(thread, new AlsbThread(this, thread));
    }

    // Each thread is given the breakpoints that _breakpointManager finds at the location of its
    // top stack frame.
    for(AlsbThread alsbThread : _threads.values()){
      AlsbStackFrame top = (AlsbStackFrame) alsbThread.getTopStackFrame();
      alsbThread.setBreakpoints(_breakpointManager.findBreakpointByLocation(top.getLocation()));
    }
  }

  
  /**
   * Connects to the runtime debugger at the given host and port.
   */
  private IALSBDebugger connect(String hostName, int port) 
      throws DebugException 
  {
      ALSBDebuggerProperties props = new ALSBDebuggerProperties(hostName, port);
      
      try {
          // The manager supplies the debugger for these properties; an ALSBDebuggerException is
          // wrapped in a DebugException carrying the connection error message.
          return ALSBDebuggerManager.get().getDebugger(props, AlsbRuntimeDebuggerContextFactory.getContext());
      } catch (ALSBDebuggerException e) {
          throw new DebugException(new Status(IStatus.ERROR, "com.bea.alsb.debug.core", //$NON-NLS-1$
              Messages.AlsbDebugTarget_ConnectionError, e));
      }
  }
  
  /**
   * Registers the already existing ALSB breakpoints with this target.
   */
  private void installDeferredBreakpoints()
  {
      // Breakpoints that existed before this target go through breakpointAdded, the same path
      // later additions take.
      IBreakpoint[] breakpoints = AlsbBreakpointManager.getAlsbBreakpoints();
      for (IBreakpoint breakpoint : breakpoints) {
          breakpointAdded(breakpoint);
      }        
  }
  
  /**
   * Unlike resume and stepping, this job is scheduled without delay, but it still runs under
   * UpdateThreadsRule.
   */
  private void breakpointEvent(final IBreakpointEvent breakpointEvent)
  {
    Job breakpointJob = new Job("Alsb Debugger breakpoint job") {

      /* (non-Javadoc)
       * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
       */
      @Override
      protected IStatus run(IProgressMonitor monitor) {
        try {
          // Threads are refreshed first so the map holds the stopped thread and its breakpoints
          // before the suspend event fires.
          updateThreads();
          
          IProgramThread thread = breakpointEvent.thread();
          
          // Every step request still registered for this thread is deleted, so a step started
          // earlier no longer applies after this stop.
          removeStepRequests(breakpointEvent.debugger(), thread);
          
          AlsbThread alsbThread = _threads.get(thread);
          alsbThread.fireSuspendEvent(DebugEvent.BREAKPOINT);
          
        }
        catch (DebugException dbe) {
            return new Status(IStatus.ERROR, "com.bea.alsb.debug.core", "ALSB Runtime Debugger exception: ", dbe); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return Status.OK_STATUS;
      }
    };

    breakpointJob.setSystem(true);
    breakpointJob.setRule(new UpdateThreadsRule());
    breakpointJob.schedule();
  }
  
  private void stepEvent(final IStepEvent stepEvent)
  {
    Job stepJob = new Job("Alsb debugger step event job") {

      /* (non-Javadoc)
       * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
       */
      @Override
      protected IStatus run(IProgressMonitor monitor) {
        try {
          // Same order as for a breakpoint: refresh threads, clear the thread's step requests,
          // then fire the suspend event.
          updateThreads();
          
          IProgramThread thread = stepEvent.thread();
          
          removeStepRequests(stepEvent.debugger(), thread);
          
          AlsbThread alsbThread = _threads.get(thread);
          // STEP_END reports a finished step, where breakpointEvent reports BREAKPOINT.
          alsbThread.fireSuspendEvent(DebugEvent.STEP_END);
          
        }
        catch (DebugException dbe) {
            return new Status(IStatus.ERROR, "com.bea.alsb.debug.core", "ALSB Runtime Debugger exception: ", dbe); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return Status.OK_STATUS;
      }
    };

    stepJob.setSystem(true);
    stepJob.setRule(new UpdateThreadsRule());
    stepJob.schedule();    
  }
  
  @SuppressWarnings("unchecked")
  private void removeStepRequests(IALSBDebugger debugger, IProgramThread thread)
  {
    for(IStepRequest stepRequest : (List<IStepRequest>) (List) debugger.eventRequestManager().stepRequests()){
      // Only the given thread's requests are deleted; other threads keep their pending steps.
      if (stepRequest.thread().equals(thread)) {
        debugger.eventRequestManager().deleteEventRequest(stepRequest);
      }
    }    
  }
  
  /**
   * _eventDispatchJobChangeListener field holds the <code>IJobChangeListener</code> used
   * to manage the state of the <code>AlsbDebugTarget</code> based upon changes in the state of the
   * <code>EventDispatchJob</code>.
   * 
   */
  private final IJobChangeListener _eventDispatchJobChangeListener = new JobChangeAdapter() 
  {
      /* (non-Javadoc)
       * @see org.eclipse.core.runtime.jobs.JobChangeAdapter#done(org.eclipse.core.runtime.jobs.IJobChangeEvent)
       */
      @Override
      public void done(IJobChangeEvent event)
      {
          // An already terminated target means terminate itself cancelled the job, so nothing is
          // left to do.
          if (_terminated) {
              return;
          }
          // if dispatch -> done, then it's likely that debugger is shutdown, so terminate debug session
          try {
              DebugCore.logInfo("OSB Debugger EventDispatchJob terminated, shutting down the debugger.");
              // Any other end of the dispatch job, such as an exception while reading the queue,
              // is handled as the debugger going away.
              terminate();
          } catch (DebugException e) {
              DebugCore.logError("Exception during OSB debugger shutdown: ", e);
          }
      }
  };
  
  /**
   * EventDispatchJob.
   */
  private class EventDispatchJob extends Job
  {    
      /**
       * _debugger field holds the <code>IALSBDebugger</code>.
       */
      private final IALSBDebugger _debugger;
      /**
       * _queue is the <code>IEventQueue</code> associated with this job.
       */
      private final IEventQueue _queue;
      
      /**
       * Constructor for EventDispatchJob.
       * 
       * @param debugger <code>IALSBDebugger</code> used for event dispatch
       */
      public EventDispatchJob(final IALSBDebugger debugger) 
      {
          super("ALSB Event Dispatch"); //$NON-NLS-1$
          setSystem(true);
          
          _debugger = debugger;
          // The queue is fetched once here, and run reads from it for the job's whole lifetime.
          _queue = _debugger.eventQueue();
      }

      /* (non-Javadoc)
       * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
       */
      @Override
      protected IStatus run(IProgressMonitor monitor) 
      {
          try {

              // If the job's monitor is _not_ canceled...
              while (!monitor.isCanceled()) {
            	  // A null result means no event was returned; the loop then rechecks cancellation
            	  // and polls again.
            	  IEvent event = _queue.remove(1000);
                  if (event != null) {
                	  // Type 0 goes to breakpointEvent and type 1 to stepEvent, and each of those
                	  // schedules its own job, so this loop never waits for thread updates; any
                	  // other type is only logged.
                	  switch (event.type()){
                	  case 0: breakpointEvent((IBreakpointEvent) event); break; // breakpoint event
                	  case 1: stepEvent((IStepEvent) event); break; // step event
                	  default: DebugCore.logInfo("Unknown Runtime debugger event type: " + event); break;
                	  }
                  }
              }
          } catch (Exception e) {            
              // Any exception ends dispatching with CANCEL_STATUS, after which the done listener
              // terminates the target unless it is already terminated.
              return Status.CANCEL_STATUS;
          }

          return Status.OK_STATUS;
      }
  }
  
  /**
   * Every instance of this rule conflicts with every other, so jobs holding different
   * UpdateThreadsRule objects still run one after another.
   */
  protected static class UpdateThreadsRule implements ISchedulingRule 
  {
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.jobs.ISchedulingRule#contains(org.eclipse.core.runtime.jobs.ISchedulingRule)
     */
    public boolean contains(ISchedulingRule rule) 
    {
      // A rule contains only itself, not other UpdateThreadsRule instances.
      if (rule == this) {
        return true;
      }
      return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.jobs.ISchedulingRule#isConflicting(org.eclipse.core.runtime.jobs.ISchedulingRule)
     */
    public boolean isConflicting(ISchedulingRule rule) 
    {
      return rule instanceof UpdateThreadsRule;
    }        
  }
}
