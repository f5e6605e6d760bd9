/*
 * Shared lookups for commands that act on a suspended program thread. thread resolves a key
 * through the state manager, frames flattens the thread's frames together with those of its
 * parents, and frame and variable index into that result. Each lookup failure throws a
 * ProtocolException, and AbstractCommand.process sends its code back as the error reply.
 */
package com.bea.alsb.debug.internal.server.command;

import com.bea.alsb.debug.internal.LoggerUtils;
import com.bea.alsb.debug.internal.protocol.ProtocolException;
import com.bea.alsb.debug.internal.server.model.IInternalStackFrame;
import com.bea.alsb.debug.internal.server.model.ProgramThread;
import com.bea.alsb.debug.internal.server.model.ProgramThreadKey;
import com.bea.alsb.debug.internal.server.model.ThreadStateManager;
import com.bea.alsb.debug.server.IVariable;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractThreadCommand extends AbstractCommand
{
	protected ThreadStateManager _stateManager;
	
	
	public AbstractThreadCommand(short cmdSet, short cmd,
		ThreadStateManager stateManager)
	{
		super(cmdSet, cmd);
		
		_stateManager = stateManager;
	}
	
	
	protected ProgramThread thread(ProgramThreadKey key)
	throws ProtocolException
	{
		if (LoggerUtils.enabled())
        {
            LoggerUtils.debug("++++ Debugger.command.thread:  " + key + "  cmd=" + this.getClass().getName());
        }
		// An unknown key fails with code 10, and a thread that is not currently suspended fails
		// with code 11.
		ProgramThread thread = _stateManager.threads().get(key);
		if (thread == null)
		{
	        if (LoggerUtils.enabled())
	        {
	            LoggerUtils.debug("++++ Debugger.command.thread:  cannot find " + key + "  cmd=" + this.getClass().getName());
	        }
			throw new ProtocolException((short) 10);
		}
		if (!thread.suspended())
		{
		    if (LoggerUtils.enabled())
            {
		        LoggerUtils.debug("++++ Debugger.command.thread:  " + key + " is not suspended.  cmd=" + this.getClass().getName());
            }
			throw new ProtocolException((short) 11);
		}
		return thread;
	}

	protected List<IInternalStackFrame> frames(ProgramThread thread)
	throws ProtocolException
	{
		// add the frames of the thread and its parent(s).
		List<IInternalStackFrame> frames = new ArrayList<IInternalStackFrame>();
		addFrames(frames, thread, true);
		
		// done
		return frames;
	}
	
	private void addFrames(List<IInternalStackFrame> frames, ProgramThread thread, boolean top)
	{
		// The starting thread contributes all its frames and each parent all but its last. For
		// example, a thread of size 3 whose parent has size 2 yields thread frames 2, 1, 0, then
		// parent frame 0.
		int length = thread.size() - (top ? 0 : 1);
		// Walking from the highest index down puts the thread's last frame at position 0 of the
		// list.
		for (int i=length-1; i>=0; i--)
		{
			frames.add(thread.get(i));
		}
		
		if (thread.parent() != null)
		{
			// Recursion continues up the parent chain until it reaches a thread without a parent.
			addFrames(frames, thread.parent(), false);
		}
	}
	
	
	protected IInternalStackFrame frame(List<IInternalStackFrame> frames, int idx)
	throws ProtocolException
	{
		// An index equal to or beyond the list size fails with code 12; with 3 frames, index 3 is
		// rejected. A negative index passes this check, and the exception from get becomes code 2
		// in process.
		if (idx + 1 > frames.size())
		{
			throw new ProtocolException((short) 12);
		}
		return frames.get(idx);
	}
	
	protected IVariable variable(IInternalStackFrame frame, String varName)
	throws ProtocolException
	{
		IVariable variable = frame.variable(varName);
		if (variable == null)
		{
			// A name that the frame does not resolve fails with code 20.
			throw new ProtocolException((short) 20);
		}
		return variable;
	}
}
