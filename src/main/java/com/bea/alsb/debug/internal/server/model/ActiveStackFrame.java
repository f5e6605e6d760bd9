package com.bea.alsb.debug.internal.server.model;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.server.IStackFrame;
import com.bea.alsb.debug.server.IVariable;

import java.util.List;
import java.util.Map;

/**
 * An active stack frame.
 * <p>
 * An active stack frame is attached to either a program, action or pipeline
 * pair and allows access to the runtime state.
 * 
 */
public class ActiveStackFrame implements IInternalStackFrame {

	/** Handle to the program thread */
	private ProgramThreadHandle _handle;

	/** Underlying stack frame. */
	private IStackFrame _frame;

	/**
	 * Constructor.
	 * 
	 * @param handle
	 *            program thread handle.
	 * @param frame
	 *            underlying stack frame.
	 */
	public ActiveStackFrame(ProgramThreadHandle handle, IStackFrame frame) {
		// The handle and frame are kept as given; every accessor below reads through to the
		// wrapped frame.
		_handle = handle;
		_frame = frame;		
	}

    /**
     * An active stack frame always returns true.
     * <p>
     * An active stack frame is a "working" frame. It allows access to the
     * service bus runtime.
     */
    public boolean isActive() {
        return true;
    }

	public String id() {
		// After dispose() clears the wrapped frame, every delegating accessor throws
		// NullPointerException.
		return _frame.id();
	}

	public Map<String, String> attributes() {
		return _frame.attributes();
	}

	public List<IVariable> variables() {
		return _frame.variables();
	}

	public IVariable variable(String id) {
		return _frame.variable(id);
	}

	public ILocation location() {
		return _frame.location();
	}

	public String modelID() {
		return _frame.modelID();
	}

	public ProgramThreadHandle handle() {
		return _handle;
	}

	public void dispose() {
		// Dropping both references means a disposed frame no longer keeps the runtime frame or the
		// handle reachable.
		_handle = null;
		_frame = null;
	}
}
