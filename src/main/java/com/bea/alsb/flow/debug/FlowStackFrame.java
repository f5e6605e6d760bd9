/*
 * Presents one flow scope frame to the debugger as a stack frame with an ID, a location and the
 * scope's variables, which are built lazily and wrapped as flow variables.
 */
package com.bea.alsb.flow.debug;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.server.IStackFrame;
import com.bea.alsb.debug.server.IVariable;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.listener.context.ScopeFrame;
import com.bea.bpel.listener.context.Variable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class FlowStackFrame implements IStackFrame {
	private final String id;
	private final ILocation location;
	private final ScopeFrame frame;
	private List<IVariable> variables;
	private final ProcessMetaData metadata;

	FlowStackFrame(String id, ILocation location, ScopeFrame frame,
			ProcessMetaData metadata) {
		this.id = id;
		this.location = location;
		this.frame = frame;
		this.metadata = metadata;
	}

	/**
	 * Used for frames without a scope, such as flow start and exit frames; their variable list is
	 * empty.
	 */
	FlowStackFrame(String id, ILocation location) {
		this(id, location, null, null);
	}

	public String modelID() {
		return "com.bea.alsb.flow.debug";
	}

	public String id() {
		return id;
	}

	public ILocation location() {
		return location;
	}

	public Map<String, String> attributes() {
		return Collections.<String, String> emptyMap();
	}

	/**
	 * The list is built on the first call and cached, so later changes to the scope's set of
	 * variables are not reflected here.
	 */
	public List<IVariable> variables() {
		if (variables == null) {
			variables = createVariables();
		}
		
		return variables;
	}

	/**
	 * Linear, case-sensitive name match over the sorted list; returns null when no variable has
	 * that name.
	 */
	public IVariable variable(String name) {
		List<IVariable> variables = variables();
		for (IVariable variable : variables) {
			if (variable.name().equals(name)) {
				return variable;
			}
		}

		return null;
	}

	private List<IVariable> createVariables() {
		if (frame == null) {
			return Collections.<IVariable> emptyList();
		}

		List<IVariable> variables = new ArrayList<IVariable>();
		for (Variable scopeVar : frame.getVariablesInScope().values()) {
			variables.add(new FlowVariable(scopeVar, metadata));
		}
		
		// Sorting ignores case, so "b" comes before "C".
		Collections.sort(variables, new Comparator<IVariable>() {
			public int compare(IVariable o1, IVariable o2) {
				return o1.name().compareToIgnoreCase(o2.name());
			}
		});

		return variables;
	}
}
