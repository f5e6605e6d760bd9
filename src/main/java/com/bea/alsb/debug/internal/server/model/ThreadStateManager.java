package com.bea.alsb.debug.internal.server.model;

import com.bea.alsb.debug.internal.LoggerUtils;
import com.bea.alsb.debug.internal.server.IDisconnectListener;
import com.bea.alsb.debug.internal.server.request.AbstractRequest;
import com.bea.alsb.debug.internal.server.request.RequestManager;
import com.bea.alsb.debug.server.IALSBAffinityHandler;
import com.bea.alsb.debug.server.IEventManager;
import com.bea.alsb.debug.server.IProgramThread;
import com.bea.alsb.debug.server.IStackFrame;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * OSB Debugger Event manager.
 * <p>
 * It keeps track of all the currently running threads and is responsible
 * for managing them.
 * <p>
 * Here are the main operations:
 * <pre>
 * 1.enter    - enters a new program element (action/case/pipeline)
 * 2.fork     - forks a new thread
 * 3.step     - continue execution (step into, over, return)
 * 4.stepped  - generated event
 * 5.exit     - exits program
 * 6.suspend  - on matching requests
 * 7.resume   - from client
 * </pre>
 * 
 */
public class ThreadStateManager implements IEventManager, IDisconnectListener {
    /** Request Manager. */
    private RequestManager _requestManager;

    /** Callback to get/set the affinity attribute. */
    private IALSBAffinityHandler _affinityHandler;

    /** Map of all the threads. Essentially this is a simple map of stacks. */
    private Map<ProgramThreadKey, ProgramThread> _threads = new ConcurrentHashMap<ProgramThreadKey, ProgramThread>();

    /**
     * Initialize the debugger event manager.
     * 
     * @param requestManager
     *            debugger request manager; non-nullable.
     * @param affinityHandler
     *            nullable affinity handler.
     */
    public void init(RequestManager requestManager, IALSBAffinityHandler affinityHandler) {
        _requestManager = requestManager;
        _affinityHandler = affinityHandler;
    }

    /**
     * Disconnected event. It will resume all the threads.
     */
    public void disconnected() {
    	if (LoggerUtils.enabled()) {
    		LoggerUtils.debug("++++ Debugger.disconnected()");
    	}

        // Every registered thread is resumed so none stays blocked without a client.
        // ConcurrentHashMap iteration tolerates dispose removing entries during the loop.
        for (ProgramThread thread : _threads.values()) {
            resume(thread);
        }
    }
    
    /**
     * Enters a new program point.
     * 
     * @param frame
     *            location where execution enters.
     * @param behavior
     *            enter behavior (stack or require).
     */
    public IProgramThread enter(IStackFrame frame, StackBehavior behavior) {
    	// Assertions run only when enabled; otherwise a null behavior matches neither branch and
    	// reaches the IllegalStateException.
    	assert behavior != null;

    	if (LoggerUtils.enabled()) {
    		LoggerUtils.debug("++++ Debugger.enter:"
                           + "  behavior:" + behavior
                           + "  frame=" + frame.id()
                           + "  " + frame.location());
    	}

    	// require always starts a new thread. stack joins the thread whose key the affinity
    	// context holds, and falls back to a new thread when none is set or no handler was given.
    	if (behavior == StackBehavior.require) {
            return newThread(frame);
        } else if (behavior == StackBehavior.stack) {
            ProgramThreadKey key = getThreadKey();
            if (key == null) {
                return newThread(frame);
            } else {
            	return continueThread(key, frame);
            }
        } else {
            throw new IllegalStateException("Invalid StackBehavior");
        }
	}

    /**
     * Enters a new stack frame on a new thread.
     * 
     * @param frame
     *            initial stack frame.
     */
    private ProgramThreadHandle newThread(IStackFrame frame) {
        ProgramThread thread = new ProgramThread();
        ProgramThreadHandle handle = new ProgramThreadHandle(thread.key());

    	IInternalStackFrame iframe = new ActiveStackFrame(handle, frame);
        thread.add(iframe);        

        // Recording the key lets a later stack enter on the same context land on this thread.
        setThreadKey(thread.key());
        _threads.put(thread.key(), thread);
        
        return handle;
    }

    /**
     * Enters a new stack frame on an existing thread.
     * 
     * @param key
     *            known thread key.
     * @param frame
     *            initial stack frame.
     */
	private ProgramThreadHandle continueThread(ProgramThreadKey key, IStackFrame frame) {
        ProgramThread thread = _threads.get(key);
        // The affinity key may name a thread already removed by dispose; in that case a fresh
        // thread is started.
        if (thread == null) {
        	return newThread(frame);
        }
        
        thread.acquire();
        try {
            // Each frame gets its own handle carrying the same key, because copy() rewrites keys
            // per handle.
            ProgramThreadHandle handle = new ProgramThreadHandle(thread.key());
        	IInternalStackFrame iframe = new ActiveStackFrame(handle, frame);
            thread.add(iframe);
            return handle;
        } finally {
            thread.release();
        }
	}
    
	/**
	 * Forks a thread and enters a new branch.
	 */
	public IProgramThread fork(IProgramThread ithread, IStackFrame frame) {
    	assert ithread instanceof ProgramThreadHandle;

    	if (LoggerUtils.enabled()) {
    		LoggerUtils.debug("++++ Debugger.enter:"
                           + "  behavior: fork"
                           + "  frame=" + frame.id()
                           + "  " + frame.location());
    	}

    	ProgramThread parentThread = _threads.get(((ProgramThreadHandle) ithread).getKey());
        // If the parent is gone, the fork becomes an unrelated new thread with no parent link.
        if (parentThread == null) {
        	return newThread(frame);
        }
        
        // Holding the parent lock serializes the fork with step, exit and resume on the parent.
        parentThread.acquire();
        try {
        	ProgramThread childThread = new ProgramThread(parentThread);

            ProgramThreadHandle handle = new ProgramThreadHandle(childThread.key());
        	IInternalStackFrame iframe = new ActiveStackFrame(handle, frame);
        	childThread.add(iframe);

        	// The affinity context now points at the child, so subsequent stack enters go to the
        	// branch.
        	setThreadKey(childThread.key());
        	_threads.put(childThread.key(), childThread);
            
            return handle;
        } finally {
            parentThread.release();
        }
    }
    
    /**
     * Generate a step event. The thread reference passed should be the same as
     * the thread reference passed to {@link #enter}.
     * 
     * Time line for step into/over/return:
     * 	  more deeper          c         c
     * 	  same level           c         f->c->f
     * 	  less deeper          f         f->c->f
	 *    exit                 f
	 *    
     * @param ithread
     *            program thread.
     * @param frame
     *            frame after calling the step method.
     */
	public void step(IProgramThread ithread, IStackFrame frame) {
    	assert ithread instanceof ProgramThreadHandle;

    	if (LoggerUtils.enabled()) {
    		LoggerUtils.debug("++++ Debugger.step: "
                           + " " + ithread
                           + "  - frame=" + frame.id()
                           + "  " + frame.location());
    	}
    	
		ProgramThreadHandle handle = (ProgramThreadHandle) ithread;
        ProgramThread thread = _threads.get(handle.getKey());        
        if (thread == null) {
        	return;
        }
        
        // sanitize may return a different thread, a copy, when the stepped frame was not on top.
        // Everything after this works on that returned thread.
        thread = sanitize(thread, frame);

        thread.acquire();
        try {
        	// After sanitize the top frame has the stepped id. It is rewrapped with the new frame
        	// but keeps its handle, so the caller's handle stays valid.
        	IInternalStackFrame iframe = thread.pop();
        	iframe = new ActiveStackFrame(iframe.handle(), frame);
        	thread.add(iframe);
        } finally {
            thread.release();
        }

        // The key is set before suspend so the affinity context is already correct while the
        // caller is blocked.
        setThreadKey(thread.key());
		
        // This blocks the calling thread until resume() if a request matches.
        suspend(thread, frame);
    }
    
	/**
     * Generate an internal step event. This event will sanitize the thread
     * and set up the key for the thread.
     * 
     * @param ithread
     *            program thread.
     * @param frame
     *            frame after calling the step method.
     */
	public void stepped(IProgramThread ithread, IStackFrame frame) {
    	assert ithread instanceof ProgramThreadHandle;
    	if (LoggerUtils.enabled()) {
    		LoggerUtils.debug("++++ Debugger.stepped: "
                           + " " + ithread
                           + "  - frame=" + frame.id()
                           + "  " + frame.location());
    	}
    	
		ProgramThreadHandle handle = (ProgramThreadHandle) ithread;
        ProgramThread thread = _threads.get(handle.getKey());        
        if (thread == null) {
        	return;
        }
        
        thread = sanitize(thread, frame);
        setThreadKey(thread.key());
	}

    /**
     * We may step within a thread or in case of an exit we may alter the stack
     * (e.g. in case of step). If the stepped frame is not on top, the frames up
     * to it are copied into a new thread.
     * 
     * @return sanitized thread.
     */
	private ProgramThread sanitize(ProgramThread thread, IStackFrame frame) {
        thread.acquire();
        try {
        	
        	int idx = -1;
        	// The search runs from the top down, and the first frame with a matching id wins. For
        	// example, in [A,B,C,D] with D on top, stepping B gives idx 1. That makes a new thread
        	// [A,B], while the old thread keeps inactive A and B with C and D unchanged.
        	for (int i = thread.size() - 1; i >= 0; i--) {
                IInternalStackFrame iframe = thread.get(i);
                if (iframe.id().equals(frame.id())) {
                	if (!iframe.isActive()) {
                		// An inactive match means that frame was already moved to a copy, so the
                		// caller holds a stale frame.
                		throw new IllegalStateException("Oracle Service Bus Debugger: stepping an inactive frame.");
                	}
                	idx = i;
                	break;
                }
        	}

        	if (idx == -1) {
        		throw new IllegalStateException("Oracle Service Bus Debugger: stepping an inexisting frame.");
        	} else if (idx == (thread.size() - 1)) {
        		return thread;
        	} else {
                if (LoggerUtils.enabled()) {
                	LoggerUtils.debug("++++ Debugger.sanitizing:"
                                   + "  frame=" + frame.id()
                                   + "  " + frame.location());
                }
                
                // copy runs while this thread's lock, and through acquire() its ancestors' locks,
                // are held.
                return copy(thread, idx + 1);
        	}
        } finally {
        	thread.release();
        }
	}

	/**
	 * Caution: copy thread and its parent threads. The old thread keeps inactive copies of the frames.
	 */
	private ProgramThread copy(ProgramThread thread, int length) {
		ProgramThread parentThread = thread.parent();
		if (parentThread != null) {
			// Parents are copied whole, so the new thread gets a parent chain mirroring the old
			// one. Both old and new threads stay registered.
			parentThread = copy(parentThread, parentThread.size());
		}
		
		ProgramThread newThread = new ProgramThread(parentThread);
		_threads.put(newThread.key(), newThread);
		
		// Frames at index length and above stay in the old thread untouched.
		for (int i = 0; i < length; i++) {
            IInternalStackFrame iframe = thread.get(i);
            // The old thread keeps an inactive snapshot at the same index, so its size and ids are
            // unchanged, while the active frame object moves to the new thread.
            thread.set(i, new InactiveStackFrame(iframe));
            if (iframe.isActive()) {
                // Redirecting the shared handle makes callers holding it reach the copy on their
                // next call.
                iframe.handle().setKey(newThread.key());
            }
            newThread.add(iframe);
		}
		
		return newThread;
	}
    
    /**
     * Generate an exit event.
     * 
     * Please note that it is not necessary to call {@link #step} event before
     * calling this method.
     */
	public void exit(IProgramThread ithread, IStackFrame frame) {
    	assert ithread instanceof ProgramThreadHandle;
    	if (LoggerUtils.enabled()) {
    		LoggerUtils.debug("++++ Debugger.exit: "
                           + " " + ithread
                           + "  - frame=" + frame.id()
                           + "  " + frame.location());
    	}
    	
		ProgramThreadHandle handle = (ProgramThreadHandle) ithread;
        ProgramThread thread = _threads.get(handle.getKey());
        if (thread == null) {
        	return;
        }

        thread = sanitize(thread, frame);
        
        thread.acquire();
        try {
        	if (thread.isEmpty()) {
                throw new IllegalStateException("Oracle Service Bus Debugger - exit: empty program thread.");
        	}
        	
        	// After sanitize the exiting frame is the top one.
        	IInternalStackFrame iframe = thread.pop();
        	
        	if (!iframe.isActive()) {
                throw new IllegalStateException("Oracle Service Bus Debugger - exit: inactive program thread.");
        	}
        	
        	if (!iframe.id().equals(frame.id())) {
                throw new IllegalStateException("Oracle Service Bus Debugger - exit: frame mismatch.");
        	}
        	
        	iframe.dispose();
        	// This runs under this thread's lock; it may also remove ancestors from the map.
        	dispose(thread);

        } finally {
        	thread.release();
        }
    }
	
	/**
	 * Recursively dispose all threads up to root.
	 */
	private void dispose(ProgramThread thread) {
		// A thread stays registered while its top frame is active or while it is suspended. An
		// empty thread, or one whose top is an inactive snapshot, is removed, and the same check
		// then repeats up the parent chain.
		if (!thread.isEmpty() && thread.top().isActive()) {
			return;
		}
    
		if (thread.suspended()) {
			return;
		}

		_threads.remove(thread.key());

        ProgramThread parentThread = thread.parent();
        if (parentThread != null) {
            dispose(parentThread);
        }
	}

	/**
	 * Suspend a program thread if there is an active match.  
	 */
	private void suspend(ProgramThread thread, IStackFrame frame) {
		AbstractRequest request = _requestManager.match(thread, frame);
		if (request != null) {
			// The flag is set before sending the event. A resume that arrives before suspend()
			// blocks then leaves a permit, and suspend() returns at once.
			thread.prepareSuspend();
			_requestManager.sendEvent(request, thread, frame);
			thread.suspend();
		}		
	}

	/**
	 * Resume a program thread. Undo the suspend state. 
	 * <p>
	 * Has two phases: first we set the internal state and unblock any locks.
	 * Then, we clean up the hierarchy by removing non-inspectable frames.
	 */
	public void resume(ProgramThread thread) {
		// The flag must be cleared before dispose runs, because dispose keeps any thread still
		// marked suspended. Unblocking needs no lock, since step releases the lock before
		// suspending.
		thread.resume();
		thread.acquire();
		try {
            dispose(thread);
		} finally {
			thread.release();
		}
	}

	/**
     * Getter for all the threads.
     */
    public Map<ProgramThreadKey, ProgramThread> threads() {
        // This returns the live map, not a copy.
        return _threads;
    }

	/**
     * Get the current thread context.
     */
    private ProgramThreadKey getThreadKey() {
        if (_affinityHandler !=null) {
            // The stored affinity value is cast to a key; any other type throws
            // ClassCastException.
            return (ProgramThreadKey) _affinityHandler.get();
        }
        return null;
    }
    
    /**
     * Set the current thread context.
     */
    private void setThreadKey(ProgramThreadKey key) {
        if (_affinityHandler != null) {
            _affinityHandler.set(key);
        }
    }
}
