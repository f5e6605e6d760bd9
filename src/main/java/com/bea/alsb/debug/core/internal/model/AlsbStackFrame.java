/*
 * Adapts one runtime frame (IStackFrame) to the Eclipse debug frame model. Location, attributes
 * and activity are read straight from the wrapped frame. Variables are fetched from the runtime on
 * first request, wrapped as AlsbVariable and cached. Step, resume, suspend and terminate calls,
 * and their can/is queries, all go to the owning AlsbThread, so the frame keeps no run state of
 * its own. Line and character positions are not available.
 */
package com.bea.alsb.debug.core.internal.model;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.client.IStackFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;

/**
 * A frame of a suspended runtime thread: its location in a resource of the configuration and, for an
 * active frame, the variables the runtime shows there. Stepping and resuming go to the thread.
 */
public final class AlsbStackFrame extends AlsbDebugElement implements IAlsbStackFrame {

	private final AlsbThread _thread;
	private final IStackFrame _frame;
	/**
	 * Null until getVariables first succeeds; after that every call returns the same array.
	 */
	private IVariable[] _variables;

	protected AlsbStackFrame(AlsbDebugTarget target, AlsbThread thread, IStackFrame frame) {
		super(target);
		_thread = thread;
		_frame = frame;
	}

	public boolean isActive() {
		return _frame.isActive();
	}

	public ILocation getLocation() {
		return _frame.location();
	}

	public Map<String, String> getAttributes() {
		return _frame.attributes();
	}

	public IThread getThread() {
		return _thread;
	}

	/**
	 * Read from the runtime once; an inactive frame has none.
	 */
	public synchronized IVariable[] getVariables() throws DebugException {
		// The null check runs under the method's lock, so concurrent callers fetch from the
		// runtime only once. A failed fetch leaves the field null, and the next call tries again.
		if (_variables == null) {
			List<IVariable> variables = new ArrayList<IVariable>();
			try {
				// Any failure here, including InvalidStackFrameException, is wrapped in a
				// DebugException whose status message is the exception's message.
				for (com.bea.alsb.debug.client.IVariable variable : _frame.variables()) {
					variables.add(new AlsbVariable((AlsbDebugTarget) getDebugTarget(), variable));
				}
			} catch (Exception e) {
				throw new DebugException(new Status(IStatus.ERROR, "com.bea.alsb.debug.core", e.getMessage(), e));
			}
			_variables = variables.toArray(new IVariable[variables.size()]);
		}
		return _variables;
	}

	public boolean hasVariables() throws DebugException {
		// This starts the fetch when needed, so it can throw the same DebugException as
		// getVariables.
		return getVariables().length > 0;
	}

	public int getLineNumber() throws DebugException {
		// -1 here and in the two char methods below reports that no source position is known; the
		// frame is placed by its attributes instead.
		return -1;
	}

	public int getCharStart() throws DebugException {
		return -1;
	}

	public int getCharEnd() throws DebugException {
		return -1;
	}

	/**
	 * The resource's name, then the attributes that place the frame in it, for example
	 * "default/OrderProxy [route, RouteNode1]".
	 */
	public String getName() throws DebugException {
		ILocation location = getLocation();
		if (location == null) {
			return "";
		}
		// A missing ref gives an empty prefix, so the name can begin with " [".
		StringBuilder name = new StringBuilder(location.ref() != null ? location.ref().name() : "");
		// The TreeMap orders the values by attribute key, so the name does not depend on the order
		// of the source map. Only the values are shown. For example, {b=RouteNode1, a=route} gives
		// "[route, RouteNode1]".
		Map<String, String> attributes = new TreeMap<String, String>(location.attributes());
		if (!attributes.isEmpty()) {
			name.append(" [");
			String separator = "";
			for (String value : attributes.values()) {
				name.append(separator).append(value);
				separator = ", ";
			}
			name.append(']');
		}
		return name.toString();
	}

	public IRegisterGroup[] getRegisterGroups() throws DebugException {
		return new IRegisterGroup[0];
	}

	public boolean hasRegisterGroups() throws DebugException {
		return false;
	}

	public boolean canStepInto() {
		return _thread.canStepInto();
	}

	public boolean canStepOver() {
		return _thread.canStepOver();
	}

	public boolean canStepReturn() {
		return _thread.canStepReturn();
	}

	public boolean isStepping() {
		return _thread.isStepping();
	}

	public void stepInto() throws DebugException {
		_thread.stepInto();
	}

	public void stepOver() throws DebugException {
		_thread.stepOver();
	}

	public void stepReturn() throws DebugException {
		_thread.stepReturn();
	}

	public boolean canResume() {
		return _thread.canResume();
	}

	public boolean canSuspend() {
		return _thread.canSuspend();
	}

	public boolean isSuspended() {
		return _thread.isSuspended();
	}

	public void resume() throws DebugException {
		_thread.resume();
	}

	public void suspend() throws DebugException {
		_thread.suspend();
	}

	public boolean canTerminate() {
		return _thread.canTerminate();
	}

	public boolean isTerminated() {
		return _thread.isTerminated();
	}

	public void terminate() throws DebugException {
		_thread.terminate();
	}
}
