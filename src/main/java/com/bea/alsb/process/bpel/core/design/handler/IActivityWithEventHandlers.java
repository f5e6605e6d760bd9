/*
 * Same getter and add pair as for compensation handlers, but here for event handlers, and it
 * extends no model interface.
 */
package com.bea.alsb.process.bpel.core.design.handler;

public interface IActivityWithEventHandlers {

	public IEventHandlers getEventHandlers();

	public IEventHandlers addEventHandlers();
}
