package com.bea.alsb.debug.internal.server.model;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.server.IStackFrame;
import com.bea.alsb.debug.server.IVariable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A inactive stack frame.
 * <p>
 * An inactive stack frame does not hold any reference to the runtime; it keeps
 * a copy of the frame id, location, model id and attributes.
 * 
 */
public class InactiveStackFrame implements IInternalStackFrame {

	/** Input control id. */
	private String _modelID;

	/** Real stack location. */
	private ILocation _location;

	/** Stack element id. */
	private String _id;

	/** Map of typed attributes. */
	private Map<String, String> _attributes;

	/**
	 * Constructor.
	 *
     * @param frame underlying stack frame.
	 */
	public InactiveStackFrame(IStackFrame frame) {
		// Only the id, location, model id and attributes are read; the source frame is not
		// referenced after construction.
		_modelID = frame.modelID();
		_location = frame.location();
		_id = frame.id();
        // The copy is taken once, so later changes to the source frame's map do not show here, and
        // callers cannot modify it; a null map from the frame throws NullPointerException.
        _attributes = Collections.unmodifiableMap(new HashMap<String,String>(frame.attributes()));
	}

	/**
     * An inactive stack frame returns always false.
     * <p>
     * An inactive stack frame does not hold any reference to the service bus
     * runtime.
     */
    public boolean isActive() {
        return false;
    }

	/**
     * An inactive stack frame never returns a program thread handle.
     */
    public ProgramThreadHandle handle() {
		return null;
	}

	/** Input control id. */
	public String modelID() {
		return _modelID;
	}

	/**
     * Location copied from the original frame.
     */
    public ILocation location() {
		return _location;
	}

	/** Stack frame id. */
	public String id() {
		return _id;
	}

	public Map<String, String> attributes() {
		return _attributes;
	}

	public List<IVariable> variables() {
		// No runtime state is kept, so variables are always empty and variable lookup always
		// returns null.
		return Collections.emptyList();
	}

	public IVariable variable(String id) {
		return null;
	}

	/** Nothing to dispose. */
	public void dispose() {
	}
}
