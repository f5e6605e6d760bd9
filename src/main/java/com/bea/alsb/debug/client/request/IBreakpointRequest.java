package com.bea.alsb.debug.client.request;

import com.bea.alsb.debug.ILocatable;

/**
 * Stop any thread that reaches the location.
 */
public interface IBreakpointRequest extends IEventRequest, ILocatable {
}
