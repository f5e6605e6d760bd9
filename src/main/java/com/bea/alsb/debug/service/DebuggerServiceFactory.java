package com.bea.alsb.debug.service;

import com.bea.alsb.debug.server.IALSBDebugger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The debugger servers running in this process, by name. The runtime reports its execution to a
 * debugger only while one is registered under the debugger's name.
 */
public final class DebuggerServiceFactory {

	private static final Map<String, IALSBDebugger> DEBUGGERS = new ConcurrentHashMap<String, IALSBDebugger>();

	private DebuggerServiceFactory() {
	}

	/**
	 * Registers a started debugger under the name; it replaces one registered before.
	 */
	public static void register(String name, IALSBDebugger debugger) {
		DEBUGGERS.put(name, debugger);
	}

	public static void unregister(String name) {
		DEBUGGERS.remove(name);
	}

	/**
	 * The debugger registered under the name, or null.
	 */
	public static IALSBDebugger get(String name) {
		return name == null ? null : DEBUGGERS.get(name);
	}

	public static boolean isEnabled(String name) {
		return name != null && DEBUGGERS.containsKey(name);
	}
}
