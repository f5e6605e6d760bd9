package com.bea.alsb.expression.function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Function descriptor.
 * 
 */
public final class FunctionDescriptor implements Serializable {

	private final String name;
	private final List<Class> argTypes;

	public FunctionDescriptor(String name, List<Class> argTypes) {
		this.name = name;
		// A null list gives arity zero; otherwise the list is copied and made unmodifiable, so
		// later changes to the caller's list never alter the arity.
		this.argTypes = argTypes == null ? Collections.<Class>emptyList() : Collections.unmodifiableList(new ArrayList<Class>(argTypes));
	}

	/**
	 * Function's name.
	 *
	 * @return function's name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Function's arity.
	 *
	 * @return function's arity
	 */
	public int getArity() {
		return argTypes.size();
	}

	/**
	 * Function's argument types.
	 *
	 * @return function's argument types
	 */
	public List<Class> getArgTypes() {
		return argTypes;
	}

}
