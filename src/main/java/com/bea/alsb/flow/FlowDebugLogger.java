/*
 * Gives flow code static access to three debug loggers, one each for resource, transport and
 * deployment work, each fetched from ALSBDebug on every call.
 */
package com.bea.alsb.flow;

import com.bea.wli.sb.debug.ALSBDebug;

import weblogic.diagnostics.debug.DebugLogger;

public class FlowDebugLogger {

	public static DebugLogger getResourceLogger() {
		return ALSBDebug.getFlowResourceDebugLogger();
	}

	public static DebugLogger getTransportLogger() {
		return ALSBDebug.getFlowTransportDebugLogger();
	}

	public static DebugLogger getDeploymentLogger() {
		return ALSBDebug.getFlowDeploymentDebugLogger();
	}
}
