/*
 * Describes one frame by its id, string attributes and variables, which can be listed or looked up
 * by name.
 */
package com.bea.alsb.debug.server;

import com.bea.alsb.debug.ILocatable;
import com.bea.alsb.debug.IModelExtension;

import java.util.List;
import java.util.Map;

public interface IStackFrame extends ILocatable, IModelExtension {

	String id();

	Map<String, String> attributes();

	List<IVariable> variables();

	IVariable variable(String variable);
}
