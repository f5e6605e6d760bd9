/*
 * Pairs each step kind with the Eclipse DebugEvent detail reported for it and with the number
 * handed to the runtime for that step.
 */
package com.bea.alsb.debug.core.internal.model;

import org.eclipse.debug.core.DebugEvent;

public enum AlsbStepType {
	
	INTO (DebugEvent.STEP_INTO, 0),
	OVER (DebugEvent.STEP_OVER, 2),
	RETURN (DebugEvent.STEP_RETURN, 3);

	final int _debugEventType, _runtimeType;
	
	private AlsbStepType (int debugEventType, int runtimeType) {
		_debugEventType = debugEventType;
		_runtimeType = runtimeType;
	}
	
	public int getDebugEventType () {
		return _debugEventType;
	}
	
	public int getRuntimeType () {
		return _runtimeType;
	}

}
