/*
 * Gives callers a debugger through its public interface, building a new instance on every call
 * from the supplied properties, context and affinity handler.
 */
package com.bea.alsb.debug.server;

import com.bea.alsb.debug.ALSBDebuggerException;
import com.bea.alsb.debug.internal.server.ALSBDebugger;

public class ALSBDebuggerFactory {

	public static IALSBDebugger create(ALSBDebuggerProperties properties, IALSBDebuggerContext context, IALSBAffinityHandler affinityHdlr) throws ALSBDebuggerException {
		return new ALSBDebugger(properties, context, affinityHdlr);
	}
}
