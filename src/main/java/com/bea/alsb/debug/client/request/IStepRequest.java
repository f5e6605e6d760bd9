package com.bea.alsb.debug.client.request;

import com.bea.alsb.debug.client.IProgramThread;

/**
 * Stop a thread after its next step of the given kind (step into, step, step over, step out).
 */
public interface IStepRequest extends IEventRequest {

	int stepType();

	IProgramThread thread();
}
