package com.bea.alsb.debug.internal.server.model;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/**
 * A Service Bus Debugger program thread.
 * <p>
 * A OSB Program thread is similar to a stack, but it also allows multiple thread elements
 * for a single service path.
 * <pre>
 * Example: a stack like:
 * 	Aa     Aa1    
 *  Bb  =  Aa2   =  [Bb,Aa2,Aa1,Aa]
 *  Cc     Bb     
 *  Dd     Cc     
 *         Dd     
 * </pre>
 * This stack changes every time we continue a path and essentially every time we step a case:
 * Each step makes a copy of the visited portion of stack.
 * <p>
 * A program thread also can have a parent thread in case of forks.
 * This relationship helps with cleaning up.
 */
public class ProgramThread extends ArrayList<IInternalStackFrame> {

    /** Unique thread ID. */
    private final ProgramThreadKey _key;
    
    /** Parent thread in case of a forked thread; nullable in the other case. */
    private final ProgramThread _parentThread;
    
    /** Locking object for the current thread */ 
    private final Semaphore _threadLock = new Semaphore(1);

    /** Suspension object; blocks the thread  */
    private final Semaphore _suspendLock = new Semaphore(0);

    /** Suspension flag. */
    private volatile boolean _suspended;

    /**
     * Constructor.
     */
    public ProgramThread() {
        this(null);
    }
    
    /**
     * Constructor for forks.
     * 
     * @param parent
     * 			forking parent.
     */
    public ProgramThread(ProgramThread parent) {
        // Every thread, including a fork, gets a fresh key from the shared counter.
        _key = new ProgramThreadKey();
        _parentThread = parent;
    }

    /**
     * Program thread key; unique identifier of this thread.
     * 
     * @return
     * 		a unique thread id.
     */
    public ProgramThreadKey key() {
        return _key;
    }

    /**
     * Forking parent thread (if any).
     * 
     * @return
     * 		parent.
     */
    public ProgramThread parent() {
        return _parentThread;
    }
    
    /**
     * Mark the thread for suspension.
     * <p>
     * Please see {@link #suspend()} for the blocking part.
     */
	public void prepareSuspend() {
		_suspended = true;
	}

    /**
	 * Block the current thread until it is resumed.
	 * 
	 * @see #resume()
	 */
	public void suspend() {
		// Permits start at 0, so this blocks until resume() releases one. If resume() already ran
		// after prepareSuspend(), its permit is waiting and this returns at once.
		_suspendLock.acquireUninterruptibly();
	}

    /**
     * Resume a thread: if it is suspended, clear the flag and release
     * the suspension lock so execution continues.
     */
    public void resume() {
    	// A permit is released only when the flag is set, so resuming a running thread leaves no
    	// spare permit that would let a later suspend() pass without blocking.
    	if (_suspended) {
    		_suspended = false;
    		_suspendLock.release();
    	}
    }
    
	/**
	 * Return whether a thread is currently suspended.
	 */
    public boolean suspended() {
    	return _suspended;
    }

    /**
     * Allows cross thread safety.
     */
    public void acquire() {
        // Locks are taken from the root parent down and released in the reverse order, so nested
        // forks always lock in the same order. Locking a child also locks all its ancestors.
        if (_parentThread != null) {
            _parentThread.acquire();
        }
        // A one-permit semaphore is not reentrant: calling acquire twice without a release in
        // between blocks forever.
        _threadLock.acquireUninterruptibly();
    }
    
    /**
     * Should call in a finally block:
     * <pre>
     *  thread.acquire();
     *  try {
     *    ...
     *  } finally {
     *    thread.release();
     *  }
     * </pre>
     */
    public void release() {
        _threadLock.release();
        if (_parentThread != null) {
            _parentThread.release();
        }
    }
    
    /**
     * Current stack frame.
     * 
     * @return stack frame; non null.
     */
    public IInternalStackFrame top() {
        // On an empty thread, size() - 1 is -1 and this throws IndexOutOfBoundsException; callers
        // check isEmpty() first.
        return get(size() - 1);
    }
    
    /**
     * Remove the currently active stack frame (pop thread).
     * 
     * @return stack frame; non null.
     */
    public IInternalStackFrame pop() {
        return remove(size() - 1);
    }
}
