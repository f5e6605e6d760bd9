package com.bea.alsb.debug.internal.server.model;

import com.bea.alsb.debug.server.IProgramThread;

/**
 * What the event manager hands the runtime for a thread. It names the thread by its key; the key
 * is redirected when the thread's frames move to a copy of the thread.
 */
public class ProgramThreadHandle implements IProgramThread {

	private volatile ProgramThreadKey _key;

	public ProgramThreadHandle(ProgramThreadKey key) {
		_key = key;
	}

	public ProgramThreadKey getKey() {
		return _key;
	}

	public void setKey(ProgramThreadKey key) {
		_key = key;
	}

	@Override
	public String toString() {
		return "handle:" + _key;
	}
}
