package com.bea.alsb.debug.client.event;

/**
 * A thread completed a step.
 */
public interface IStepEvent extends ILocatableEvent {
}
