package com.bea.alsb.debug.client.event;

import com.bea.alsb.debug.ILocatable;
import com.bea.alsb.debug.client.IProgramThread;

/**
 * An event raised by a program thread at a location.
 */
public interface ILocatableEvent extends IEvent, ILocatable {

	IProgramThread thread();
}
